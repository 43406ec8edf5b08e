package org.ixravio.models.term;

import org.ixravio.data.gridcells.GridCell;

/**
 * A walking distance cached value of type 'int' per grid cell.
 */
public abstract class WalkingDistanceCachedIntValue extends WalkingDistanceCachedValue {

    /**
     * Computes the int value for the given grid cell.
     * @return The int value.
     */
	public abstract int compute(GridCell gridCell);

}
