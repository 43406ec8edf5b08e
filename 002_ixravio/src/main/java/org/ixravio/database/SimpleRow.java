/*
 * Stores one row as an array of strings whose positions match the owning table's schema. Access by
 * name finds the column through the schema, ignoring case, and throws SQLException for an unknown
 * name. get_column_data_as_comparable converts the text to a type chosen by the column's declared
 * type, so numeric columns compare numerically. Writes through setColumn mark the owning table
 * data changed; addColumn and removeColumn only reshape the array and leave the flag to
 * SimpleTableData.
 */
package org.ixravio.database;

import java.sql.SQLException;

public abstract class SimpleRow {
	// Column values are stored as strings; names and types live in the table schema.
	protected String[] _column_values;
	protected SimpleTableData _owner_table_data;

	// Constructor
	public SimpleRow(String[] column_values, SimpleTableData table_data) {
		// The caller's array is kept rather than copied, so later writes here also show in that
		// array.
		_column_values = column_values;
		_owner_table_data = table_data;
	}
	SimpleRow() {
		throw new Error("use SimpleRow(String[],SimpleTable)");
	}

	// Database operations
	public int getNumberOfColumns() {
		return _column_values.length;
	}
	public String getColumnData(int i) {
		return _column_values[i];
	}
	public String get_column_data_as_string(String columnName) throws SQLException {
		int idx = _owner_table_data.owner_table().getColumnIndex(columnName);
		if(idx < 0) throw new SQLException("In table " + _owner_table_data.owner_table().getName() + ": no such column " + columnName + " in table " + _owner_table_data.owner_table().getName());
		return _column_values[idx];
	}
	public Comparable get_column_data_as_comparable(String columnName) throws SQLException {
		int idx = _owner_table_data.owner_table().getColumnIndex(columnName);
		if(idx < 0) throw new SQLException("In table " + _owner_table_data.owner_table().getName() + ": no such column " + columnName + " in table " + _owner_table_data.owner_table().getName());
		SimpleSchemaPair schema = _owner_table_data.owner_table().getColumnSchema(idx);

		// The declared type decides the order: as VARCHAR "10" sorts before "9", but as INTEGER 10
		// sorts after 9. Text that does not parse as the numeric type throws
		// NumberFormatException.
		if(schema.type.equals("BOOLEAN"))
			return _column_values[idx];
		else if(schema.type.equals("BYTE"))
			return new Byte(_column_values[idx]);
		else if(schema.type.equals("DOUBLE"))
			return new Double(_column_values[idx]);
		else if(schema.type.equals("FLOAT"))
			return new Float(_column_values[idx]);
		else if(schema.type.equals("INTEGER"))
			return new Integer(_column_values[idx]);
		else if(schema.type.equals("SHORT"))
			return new Short(_column_values[idx]);
		else if(schema.type.equals("VARCHAR"))
			return _column_values[idx];
		else
			return _column_values[idx];
	}
	public void setColumn(int i, String s) {
		_column_values[i] = s;
		_owner_table_data.set_to_changed();
	}
	public void setColumn(String colName, String s) throws SQLException {
		int idx = _owner_table_data.owner_table().getColumnIndex(colName);
		if(idx < 0) throw new SQLException("In table " + _owner_table_data.owner_table().getName() + ": no such column " + colName + " in table " + _owner_table_data.owner_table().getName());
		setColumn(idx, s);
	}
	void addColumn() {
		String[] newcolumns = new String[_column_values.length + 1];
		for(int i = 0; i < _column_values.length; i++)
			newcolumns[i] = _column_values[i];
		// A new column starts as the empty string, which matches the column that
		// SimpleTable.addColumn appends to the schema.
		newcolumns[_column_values.length] = "";
		_column_values = newcolumns;
	}
	void removeColumn(int idx) {
		String[] newcolumns = new String[_column_values.length - 1];
		int i;
		// Copies the values before idx, then shifts the rest down by one: removing index 1 from
		// [a, b, c] gives [a, c].
		for(i = 0; i < idx; i++)
			newcolumns[i] = _column_values[i];
		for(; i < newcolumns.length; i++)
			newcolumns[i] = _column_values[i+1];
		_column_values = newcolumns;
	}
	/**
	 * Writes the table name and then each chosen value, each followed by "|": table t with values
	 * a and b gives "t|a|b|".
	 */
	String distinctify_key(int[] column_indicies) {
		StringBuffer buf = new StringBuffer();
		buf.append(_owner_table_data.owner_table().getName());
		buf.append("|");
		for(int i = 0; i < column_indicies.length; i++) {
			buf.append(_column_values[column_indicies[i]]);
			buf.append("|");
		}
		return buf.toString();
	}
}
