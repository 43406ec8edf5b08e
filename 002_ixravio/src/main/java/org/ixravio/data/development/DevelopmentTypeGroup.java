package org.ixravio.data.development;

import gnu.trove.TIntHashSet;

import org.ixravio.data.gridcells.GridCell;

/**
 * A named group of development types, such as "residential" or "developed". Groups may overlap.
 */
public class DevelopmentTypeGroup {

	String _name;
	TIntHashSet _development_type_ids = new TIntHashSet();

	DevelopmentTypeGroup(String name) {
		_name = name;
	}

	public String name() {
		return _name;
	}

	/**
	 * Membership is by development type id.
	 */
	public boolean is_development_type_in_group(DevelopmentType development_type) {
		return _development_type_ids.contains(development_type.id());
	}

	public boolean is_cell_in_group(GridCell cell) {
		return is_development_type_in_group(cell.development_type());
	}
}
