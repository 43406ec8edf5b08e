/*
 * Parses COUNT(*) as a result item that returns the size of the row set it is given. It names no
 * column, so column_index is -1, which marks it as a special result.
 */
package org.ixravio.database;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Set;

public class SQLResultCOUNT extends SQLResultName {

	boolean wants_to_parse(SQLTokenizer tokenizer) {
		return tokenizer.is_current_token("COUNT");
	}

	void parse(SQLTokenizer tokenizer) throws IOException, SQLException {
		tokenizer.expect("COUNT");
		tokenizer.expect("(");
		tokenizer.expect("*");
		tokenizer.expect(")");
	}


	void check_semantics(SQLTables tables, ArrayList new_results) throws SQLException {
		new_results.add(this);
	}

	int column_index() {
		return -1;
	}

	/**
	 * Gets the rows left after WHERE and DISTINCT, because executeQuery computes special results
	 * after both filters.
	 */
	int compute(Set rows) {
		return rows.size();
	}

	String name() {
		return "$COUNT";
	}
}
