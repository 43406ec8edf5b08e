/*
 * Holds an ordered list of column name and type pairs; a column's position here is its index in
 * every row's value array. Lookup by name ignores case and returns the first match, or -1 if there
 * is none.
 */
package org.ixravio.database;

import java.util.ArrayList;

public class SimpleTableSchema {
	protected ArrayList _schema;
	protected boolean _schema_has_changed = false;

	public SimpleTableSchema() {
		_schema = new ArrayList();
	}

	public SimpleTableSchema(String table_spec[][]) {
		_schema = new ArrayList();

		// Each column goes through addColumn, so a schema built from a spec already reports itself
		// as changed.
		for(int i = 0; i < table_spec.length; i++)
			this.addColumn( new SimpleSchemaPair(table_spec[i][0], table_spec[i][1]) );
	}

	public int getNumberOfColumns() {
		return _schema.size();
	}
	public SimpleSchemaPair getColumnSchema(int i) {
		return (SimpleSchemaPair)_schema.get(i);
	}
	
	public int getColumnIndex(String columnName) {
		for(int i = 0; i < this.getNumberOfColumns(); i++)
			if(getColumnSchema(i).name.equalsIgnoreCase(columnName))
				return i;

		return -1;
	}
	
	public void addColumn(SimpleSchemaPair c) {
		_schema.add(c);
		_schema_has_changed = true;
	}
	
	public void removeColumn(int idx) {
		_schema.remove(idx);
		_schema_has_changed = true;
	}
	
	// Changed operations
	public boolean has_schema_changed() {
		return _schema_has_changed;
	}
	public void set_to_unchanged() {
		_schema_has_changed = false;
	}
}
