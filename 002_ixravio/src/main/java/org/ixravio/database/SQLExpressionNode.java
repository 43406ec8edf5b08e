package org.ixravio.database;

import java.io.IOException;
import java.sql.SQLException;

/**
 * A node of a WHERE expression tree. Each precedence level has its own node class; a node that
 * finds no operator of its own returns the node of the next level, so only real operators stay
 * in the tree.
 */
public abstract class SQLExpressionNode {

	/**
	 * Loosest first: OR, AND, the comparisons, then the operands.
	 */
	static Class[] _levels = {
		SQLOrExpression.class,
		SQLAndExpression.class,
		SQLEqualsExpression.class,
		SQLNotEqualsExpression.class,
		SQLLessThanExpression.class,
		SQLGreaterThanExpression.class,
		SQLLessOrEqualExpression.class,
		SQLGreaterOrEqualExpression.class,
		SQLColumnExpression.class,
		SQLParenthesisExpression.class,
		SQLConstantExpression.class
	};

	abstract SQLExpressionNode parse(SQLTokenizer tokenizer, int level) throws IOException, SQLException;

	/**
	 * "0" means false; any other value is true.
	 */
	abstract String evaluate(SimpleRow row) throws SQLException;

	abstract void check_semantics(SQLTables tables) throws SQLException;

	static SQLExpressionNode parse(SQLTokenizer tokenizer) throws IOException, SQLException {
		return parse_from_level(tokenizer, 0);
	}

	/**
	 * Parses without binding columns to a table, so the tree can be checked on its own.
	 */
	public static SQLExpressionNode test_parse(SQLTokenizer tokenizer) throws IOException, SQLException {
		return parse(tokenizer);
	}

	static SQLExpressionNode parse_from_level(SQLTokenizer tokenizer, int level) throws IOException, SQLException {
		try {
			SQLExpressionNode node = (SQLExpressionNode)_levels[level].newInstance();
			return node.parse(tokenizer, level);
		} catch (IllegalAccessException e) {
			throw new SQLException(e.toString());
		} catch (InstantiationException e) {
			throw new SQLException(e.toString());
		}
	}
}
