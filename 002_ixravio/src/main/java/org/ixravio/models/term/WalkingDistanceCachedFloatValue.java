package org.ixravio.models.term;

import org.ixravio.data.gridcells.GridCell;

/**
 * A walking distance cached value of type 'float' per grid cell.
 */
public abstract class WalkingDistanceCachedFloatValue extends WalkingDistanceCachedValue {

    /**
     * Computes the float value for the given grid cell.
     * @return The float value.
     */
    public abstract float compute(GridCell gridCell);

}
