package org.ixravio.database;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The rows of a SELECT, read forward once in the order of the given set. Column i (from 1) is the
 * row value at column_indicies[i-1], or, where that index is negative, the aggregate
 * special_results[-index]. Columns are found by name ignoring case.
 */
class USJDBCResultSet extends USJDBCAbstractResultSet {
	Iterator _rows;
	SimpleRow _row = null;
	boolean _after_last = false;
	String[] _column_names;
	int[] _column_indicies;
	int[] _special_results;

	USJDBCResultSet(Set rows, String[] column_names, int[] column_indicies, int[] special_results) {
		_rows = rows.iterator();
		_column_names = column_names;
		_column_indicies = column_indicies;
		_special_results = special_results;
	}

	/**
	 * Rows of plain values, each column taken from its own position; used for the metadata results.
	 */
	USJDBCResultSet(String[][] rows, String[] column_names) {
		this(rows_of(rows), column_names, new int[column_names.length], new int[0]);
		for (int i = 0; i < column_names.length; i++) _column_indicies[i] = i;
	}

	static Set rows_of(String[][] values) {
		Set rows = new LinkedHashSet();
		for (int i = 0; i < values.length; i++) rows.add(new SimpleRow(values[i], null) {});
		return rows;
	}

	public boolean next() throws SQLException {
		_row = _rows.hasNext() ? (SimpleRow)_rows.next() : null;
		_after_last = _row == null;
		return !_after_last;
	}

	/**
	 * True once next() has returned false, also when there were no rows at all.
	 */
	public boolean isAfterLast() throws SQLException {
		return _after_last;
	}

	public int findColumn(String columnName) throws SQLException {
		for (int i = 0; i < _column_names.length; i++)
			if (_column_names[i].equalsIgnoreCase(columnName)) return i+1;
		throw new SQLException("no such column " + columnName);
	}

	public String getString(int columnIndex) throws SQLException {
		if (_row == null) throw new SQLException("no current row");
		if (columnIndex < 1 || columnIndex > _column_names.length) throw new SQLException("no column " + columnIndex);
		int idx = _column_indicies[columnIndex-1];
		return idx >= 0 ? _row.getColumnData(idx) : String.valueOf(_special_results[-idx]);
	}

	/**
	 * True for 1, true and t, in any case.
	 */
	public boolean getBoolean(int columnIndex) throws SQLException {
		String s = getString(columnIndex).trim();
		return s.equals("1") || s.equalsIgnoreCase("true") || s.equalsIgnoreCase("t");
	}

	/**
	 * The cell's text for a number; an empty cell, SQL NULL, reads as 0, as JDBC has it.
	 */
	String number(int columnIndex) throws SQLException {
		String s = getString(columnIndex).trim();
		return s.length() == 0 ? "0" : s;
	}

	public int getInt(int columnIndex) throws SQLException {
		try { return Integer.parseInt(number(columnIndex)); }
		catch (NumberFormatException e) { throw new SQLException(e.toString()); }
	}

	public float getFloat(int columnIndex) throws SQLException {
		try { return Float.parseFloat(number(columnIndex)); }
		catch (NumberFormatException e) { throw new SQLException(e.toString()); }
	}

	public double getDouble(int columnIndex) throws SQLException {
		try { return Double.parseDouble(number(columnIndex)); }
		catch (NumberFormatException e) { throw new SQLException(e.toString()); }
	}

	public String getString(String columnName) throws SQLException { return getString(findColumn(columnName)); }
	public boolean getBoolean(String columnName) throws SQLException { return getBoolean(findColumn(columnName)); }
	public int getInt(String columnName) throws SQLException { return getInt(findColumn(columnName)); }
	public float getFloat(String columnName) throws SQLException { return getFloat(findColumn(columnName)); }
	public double getDouble(String columnName) throws SQLException { return getDouble(findColumn(columnName)); }
}
