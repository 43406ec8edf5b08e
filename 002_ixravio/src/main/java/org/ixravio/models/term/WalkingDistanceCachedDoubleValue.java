package org.ixravio.models.term;

import org.ixravio.data.gridcells.GridCell;

/**
 * A walking distance cached value of type 'double' per grid cell.
 */
public abstract class WalkingDistanceCachedDoubleValue extends WalkingDistanceCachedValue {

	/**
	 * Computes the double value for the given grid cell.
	 * @return The double value for the given gridcell.
	 */
	public abstract double compute(GridCell gridCell);

}
