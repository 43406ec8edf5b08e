package org.ixravio.models.term;

import org.ixravio.data.gridcells.GridCell;

/**
 * A walking distance cached value of type 'short' per grid cell.
 */
public abstract class WalkingDistanceCachedShortValue extends WalkingDistanceCachedValue {

    /**
     * Computes the short value for the given grid cell.
     * @return The short value.
     */
	public abstract short compute(GridCell gridCell);

}
