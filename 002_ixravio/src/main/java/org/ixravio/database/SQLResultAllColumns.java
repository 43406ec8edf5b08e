/*
 * Handles the * result item. It parses only the star token, and during semantic checking it
 * replaces itself with one SQLResultColumn per table column, in schema order.
 */
package org.ixravio.database;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Set;

public class SQLResultAllColumns extends SQLResultName {

	boolean wants_to_parse(SQLTokenizer tokenizer) {
		return tokenizer.is_current_token("*");
	}

	void parse(SQLTokenizer tokenizer) throws IOException, SQLException {
		tokenizer.expect("*");
	}

	/**
	 * Only the expanded columns are added to new_results, never this node, so the checked list
	 * never calls column_index, compute or name here.
	 */
	void check_semantics(SQLTables tables, ArrayList new_results) throws SQLException {
		for (int i=0; i<tables.the_table().getNumberOfColumns(); i++) {
			SQLResultColumn res_col = new SQLResultColumn(tables.the_table().getColumnSchema(i).name);
			res_col.check_semantics(tables, new_results);
		}
	}

	int column_index() {
		throw new Error("should not happen");
	}

	int compute(Set rows) {
		throw new Error("should not happen");
	}

	String name() {
		throw new Error("should not happen");
	}
}
