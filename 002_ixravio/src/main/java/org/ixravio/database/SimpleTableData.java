/*
 * Keeps a table's rows in order, with a flag that every change to them sets. Adding or removing a
 * column is passed on to each row. set_to_changed lets a row report a value it changed in place.
 */
package org.ixravio.database;

import java.util.ArrayList;

public class SimpleTableData {
	protected ArrayList _rows;
	protected SimpleTable _owner_table;

	protected boolean _data_has_changed = false;

	public SimpleTableData(SimpleTable table) {
		_owner_table = table;
		_rows = new ArrayList();
	}

	public SimpleTable owner_table() {
		return _owner_table;
	}

	public int getNumberOfRows() {
		return _rows.size();
	}

	public SimpleRow getRow(int i) {
		return (SimpleRow)_rows.get(i);
	}

	public void addRow(SimpleRow r) {
		_rows.add(r);
		_data_has_changed = true;
	}
	public void removeRow(int i) {
		_rows.remove(i);
		_data_has_changed = true;
	}
	/**
	 * Each existing row gains an empty value at the end, matching the column just added to the
	 * schema.
	 */
	public void addColumn() {
		for(int i = 0; i < _rows.size(); i++)
			this.getRow(i).addColumn();
		_data_has_changed = true;
	}
	public void removeColumn(int idx) {
		for(int i = 0; i < _rows.size(); i++)
			this.getRow(i).removeColumn(idx);
		_data_has_changed = true;
	}
	// Changed operations
	public boolean has_data_changed() {
		return _data_has_changed;
	}
	public void set_to_unchanged() {
		_data_has_changed = false;
	}
	public void set_to_changed() {
		_data_has_changed = true;
	}
}
