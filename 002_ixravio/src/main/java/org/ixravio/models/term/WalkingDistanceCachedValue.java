package org.ixravio.models.term;

import org.ixravio.data.DataSet;

/**
 * A value of a grid cell that a Model2 sums over the cells within walking distance of each grid
 * cell, and caches by cell (see Model2.index_of_this_cached_value). Subclasses are named
 * CACHER_&lt;type&gt;_&lt;name&gt;.
 */
public abstract class WalkingDistanceCachedValue {

	/** The data set of the grid cells, set by the model before the first compute. */
	public DataSet _dataset;
}
