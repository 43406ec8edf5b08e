package org.ixravio.database;

import java.io.IOException;
import java.sql.SQLException;

/**
 * A number or a quoted string, kept as the raw token, quotes included. The last level: any other
 * token is an error.
 */
public class SQLConstantExpression extends SQLExpressionNode {

	String _value;

	SQLExpressionNode parse(SQLTokenizer tokenizer, int level) throws IOException, SQLException {
		_value = tokenizer.current_token();
		if (!_value.matches("[\\+\\-]?\\d+(\\.\\d*)?(E[\\+\\-]\\d+)?") && !_value.matches("([\\\"\\']).*\\1"))
			throw new SQLException("expected a value at " + _value + " in " + tokenizer.full_string());
		tokenizer.next_token();
		return this;
	}

	String evaluate(SimpleRow row) {
		return _value;
	}

	void check_semantics(SQLTables tables) {
	}

	public String toString() {
		return _value;
	}
}
