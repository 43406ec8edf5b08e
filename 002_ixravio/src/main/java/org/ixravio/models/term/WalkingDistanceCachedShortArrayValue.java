package org.ixravio.models.term;

import org.ixravio.data.gridcells.GridCell;

/**
 * A walking distance cached value holding an array of type 'short[]'
 * per grid cell.
 */
public abstract class WalkingDistanceCachedShortArrayValue extends WalkingDistanceCachedArrayValue {

    /**
     * Creates the short array to cache, based on the given array.
     * @return The short array.
     */
    public abstract short[] create(short[] s);

	/**
	 * Computes the values for the given grid cell into the given short array.
	 * @param gridCell The Gridcell.
	 */
	public abstract void compute(GridCell gridCell, short[] s);

}
