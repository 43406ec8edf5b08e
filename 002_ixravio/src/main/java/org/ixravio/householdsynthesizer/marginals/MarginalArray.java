package org.ixravio.householdsynthesizer.marginals;

import org.ixravio.householdsynthesizer.PUMABlockGroup;
import org.ixravio.householdsynthesizer.hyperarray.HyperArrayIndex;
import org.ixravio.householdsynthesizer.hyperarray.HyperArrayIndicies;

/**
 * A marginal distribution of household characteristics: a count for each combination of
 * indices that its table names.
 */
public abstract class MarginalArray {

	/** The count of this block group for these indices. */
	public abstract double get(HyperArrayIndex group_index, HyperArrayIndicies indicies);

	public abstract boolean is_all_zeros_for_block_group(PUMABlockGroup group);
}
