package org.ixravio.database;

import java.sql.SQLException;

/**
 * Base of the six comparisons. Both sides are converted to the type of the column they are
 * compared with, so 'changed value' matches the text changed value and 10 sorts after 9.
 */
public abstract class SQLComparisonExpression extends SQLBinaryExpression {

	/**
	 * The left column if the left side is one, else the right column; null when neither side is a
	 * column, and then the sides compare as text.
	 */
	SQLColumnName _column;

	/**
	 * Tells from the sign of compareTo whether the comparison holds.
	 */
	abstract boolean holds(int comparison);

	void check_semantics(SQLTables tables) throws SQLException {
		super.check_semantics(tables);
		if (_left instanceof SQLColumnExpression) _column = ((SQLColumnExpression)_left)._column;
		else if (_right instanceof SQLColumnExpression) _column = ((SQLColumnExpression)_right)._column;
	}

	String evaluate(SimpleRow row) throws SQLException {
		Comparable left = value(_left, row);
		Comparable right = value(_right, row);
		// An empty value in a column that is not text stands for NULL, and no comparison with NULL
		// holds.
		if (_column != null && !_column.is_string() && (left.equals("") || right.equals(""))) return "0";
		return holds(left.compareTo(right)) ? "1" : "0";
	}

	Comparable value(SQLExpressionNode side, SimpleRow row) throws SQLException {
		String svalue = side.evaluate(row);
		if (_column == null) return svalue;
		return (Comparable)SQLHelperMethods.convert_column_value(_column, svalue);
	}
}
