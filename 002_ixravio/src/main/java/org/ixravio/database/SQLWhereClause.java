/*
 * Represents an optional WHERE condition. create_parse_node returns null when the current token is
 * not WHERE, and callers then skip filtering. Otherwise parse reads one expression and checks it
 * against the tables, and filter later evaluates it for each row.
 */
package org.ixravio.database;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.Set;

public class SQLWhereClause {
	SQLExpressionNode _expression;

	static SQLWhereClause create_parse_node( SQLTokenizer tokenizer ) throws SQLException, IOException {
		if(!tokenizer.is_current_token("WHERE")) return null;

		return new SQLWhereClause();
	}

	void parse( SQLTokenizer tokenizer, SQLTable table ) throws SQLException, IOException {
		SQLTables tables = new SQLTables(table);
		parse(tokenizer, tables);
	}

	void parse( SQLTokenizer tokenizer, SQLTables tables ) throws SQLException, IOException {
		tokenizer.expect("WHERE");
		_expression = SQLExpressionNode.parse(tokenizer);
		_expression.check_semantics(tables);
	}

	Set filter(Set rows) throws SQLException {
		for (Iterator iter = rows.iterator(); iter.hasNext();) {
			SimpleRow row = (SimpleRow) iter.next();
			// Only a result equal to "0" drops a row; the given set is changed in place and
			// returned.
			if(_expression.evaluate(row).equals("0"))
				iter.remove();
		}

		return rows;
	}
}
