package org.ixravio.models.term;

import org.ixravio.data.gridcells.GridCell;

/**
 * A walking distance cached value of type 'byte' per grid cell.
 */
public abstract class WalkingDistanceCachedByteValue extends WalkingDistanceCachedValue {

    /**
     * Computes the byte value for the given grid cell.
     * @return The byte value.
     */
    public abstract byte compute(GridCell gridCell);

}
