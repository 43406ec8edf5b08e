package org.ixravio.database;

import java.sql.SQLException;

public class SQLOrExpression extends SQLBinaryExpression {

	String operator_name() {
		return "OR";
	}

	/**
	 * The right side is not evaluated when the left is true; the result is always "0" or "1".
	 */
	String evaluate(SimpleRow row) throws SQLException {
		if (!_left.evaluate(row).equals("0")) return "1";
		if (!_right.evaluate(row).equals("0")) return "1";
		return "0";
	}
}
