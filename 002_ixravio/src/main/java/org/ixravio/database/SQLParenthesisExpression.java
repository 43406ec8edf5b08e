package org.ixravio.database;

import java.io.IOException;
import java.sql.SQLException;

/**
 * Parses "( expression )" and returns the inner expression, so parentheses leave no node of their
 * own in the tree.
 */
public class SQLParenthesisExpression extends SQLExpressionNode {

	SQLExpressionNode parse(SQLTokenizer tokenizer, int level) throws IOException, SQLException {
		if (!tokenizer.is_current_token("(")) return parse_from_level(tokenizer, level+1);

		tokenizer.expect("(");
		SQLExpressionNode inner = parse_from_level(tokenizer, 0);
		tokenizer.expect(")");
		return inner;
	}

	/**
	 * Unreachable, because parse returns the inner node instead of this one.
	 */
	String evaluate(SimpleRow row) {
		throw new Error("should not happen");
	}

	void check_semantics(SQLTables tables) {
		throw new Error("should not happen");
	}
}
