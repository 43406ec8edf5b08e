package org.ixravio.householdsynthesizer;

import org.ixravio.householdsynthesizer.hyperarray.HyperArrayIndex;

/**
 * A block group of the block_groups table, in the PUMA whose sample households describe it.
 * Its hyper_index in the "block_groups" dimension numbers the block groups 1..n.
 */
public class PUMABlockGroup {

	int _block_group_id;
	int _puma;
	HyperArrayIndex _hyper_index;

	public PUMABlockGroup(int block_group_id, int puma, HyperArrayIndex hyper_index) {
		_block_group_id = block_group_id;
		_puma = puma;
		_hyper_index = hyper_index;
	}

	public HyperArrayIndex hyper_index() {
		return _hyper_index;
	}

	/** Selects the block group's row of a marginal table; follows the table name. */
	public String where_clause() {
		return " WHERE BLOCK_GROUP_ID = "+_block_group_id;
	}
}
