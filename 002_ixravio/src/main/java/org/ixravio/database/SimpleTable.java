/*
 * Models one named table as a schema of typed columns plus a list of string rows, and tracks
 * changes to its name, schema and data. Column changes go to both the schema and every row, so
 * their widths stay equal. Subclasses provide row creation and the input file name used in error
 * messages. The owning database is null until SimpleDatabase.addTable sets it.
 */
package org.ixravio.database;

import java.sql.SQLException;
import java.util.HashSet;

public abstract class SimpleTable {
	protected String _name;
	protected SimpleTableData _row_data;
	protected SimpleTableSchema _schema;
	protected boolean _has_table_name_changed;

	private SimpleDatabase _database;
	protected HashSet _index_names = new HashSet();

	// Constructor
	public SimpleTable(String n) {
		_name=n;
		_row_data = new SimpleTableData(this);
		_schema = new SimpleTableSchema();
		_has_table_name_changed = false;
		set_database(null);
	}
	
	public abstract SimpleRow factory_createRow(String[] columnArray, SimpleTable table);
	protected abstract String input_filename();


	// Table operations
	public String getName() {
		return _name;
	}

	// Row operations
	public int getNumberOfRows() {
		return _row_data.getNumberOfRows();
	}
	public SimpleRow getRow(int i) {
		return _row_data.getRow(i);
	}
	
	public void addRow(SimpleRow r) {
		_row_data.addRow(r);
	}
	public void removeRow(int i) {
		_row_data.removeRow(i);
	}
	
	public int getMax(String colName) throws SimpleException {
		return getMinMax(colName, false);
	}
	
	public int getMin(String colName) throws SimpleException {
		return getMinMax(colName, true);
	}
	
	/**
	 * Starts from the opposite extreme and keeps the smaller or larger parsed value: rows 3, 7 and
	 * 5 give 3 for MIN and 7 for MAX. An empty table or a non-INTEGER column raises
	 * SimpleException. An unknown name gives index -1, so the schema lookup throws
	 * IndexOutOfBoundsException before those checks are reached.
	 */
	int getMinMax(String colName, boolean minFlag) throws SimpleException {
		int columnIndex = getColumnIndex(colName);
		String type = getColumnSchema(columnIndex).type;
		
		int val;
		if (minFlag) {
			val = Integer.MAX_VALUE;
		} else {
			val = Integer.MIN_VALUE;
		}
		
		int numRows = _row_data.getNumberOfRows();
		
		if (numRows == 0) {
			throw new SimpleException("MIN/MAX is undefined for a table with no rows");
		}
		
		if (!type.equals("INTEGER")) {
			throw new SimpleException("MIN/MAX only implemented for integer columns");
		}
		
		for (int i=0; i < numRows; i++) {
			int temp = Integer.parseInt(getRow(i).getColumnData(columnIndex));
			
			if  ((minFlag && (val > temp)) || (!minFlag && (val < temp))) {
				val = temp;
			}
		}
		return val;
	}

	public int getNumberOfColumns() {
		return _schema.getNumberOfColumns();
	}
	public SimpleSchemaPair getColumnSchema(int i) {
		return _schema.getColumnSchema(i);
	}
	public int getColumnIndex(String columnName) {
		return _schema.getColumnIndex(columnName);
	}
	public void addColumn(SimpleSchemaPair c) throws SimpleException {
		// The type check runs before the schema or rows change, so a rejected type leaves the
		// table as it was.
		if(!DatabaseSpecifier.is_allowed_USJDBC_data_type_name(c.type.toUpperCase()))
			throw new SimpleException("In file \"" + this.input_filename() + "\" SQL data type \"" + c.type + "\" is not supported");

		_schema.addColumn(c);
		_row_data.addColumn();
	}
	
	public void removeColumn(int idx) {
		_schema.removeColumn(idx);
		_row_data.removeColumn(idx);
	}
	
	public void rename(String new_name) throws SQLException {
		// The name is not held by the schema or data objects, so the table keeps its own flag for
		// a rename.
		_name = new_name;
		_has_table_name_changed = true;
	}

	// Changed operations
	public boolean is_table_changed() {
		return _has_table_name_changed || _schema.has_schema_changed() || _row_data.has_data_changed();
	}
	public void set_table_to_unchanged() {
		_schema.set_to_unchanged();
		_row_data.set_to_unchanged();
		_has_table_name_changed = false;
	}

	protected void set_database( SimpleDatabase database ) {
		_database = database;
	}
	protected SimpleDatabase get_database() {
		return _database;
	}

	/**
	 * Index names are only recorded in a set: duplicates collapse and lookups are case-sensitive.
	 */
	public void add_index_name(String index_name) {
		_index_names.add(index_name);
	}
	public boolean is_index_defined(String index_name) {
		return _index_names.contains(index_name);
	}
}
