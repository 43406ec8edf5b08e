/*
 * Result item for a plain table column, and the fallback parse node. It accepts any token, so only
 * the column name parser can reject bad input here.
 */
package org.ixravio.database;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Set;

public class SQLResultColumn extends SQLResultName {

	SQLColumnName _column;

	SQLResultColumn() {
	}

	/**
	 * Used by * expansion, where the name comes from the table schema and not from the tokenizer.
	 */
	SQLResultColumn(String name) {
		_column = new SQLColumnName(name);
	}

	boolean wants_to_parse(SQLTokenizer tokenizer) {
		return true;			// parse if all else does not (must be done last!)
	}

	void parse(SQLTokenizer tokenizer) throws IOException, SQLException {
		_column = new SQLColumnName();
		_column.parse(tokenizer);
	}

	void check_semantics(SQLTables tables, ArrayList new_results) throws SQLException {
		_column.check_semantics(tables);

		new_results.add(this);
	}

	int column_index() {
		return _column.column_index();
	}

	/**
	 * executeQuery calls compute only for items with a negative column index, which this plain
	 * column is not expected to have.
	 */
	int compute(Set rows) {
		throw new Error("should not happen");
	}

	String name() {
		return _column.name();
	}
}
