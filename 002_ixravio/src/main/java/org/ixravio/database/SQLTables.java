/*
 * Wraps exactly one SQLTable for a FROM clause. the_table needs a table set by parse or by the
 * second constructor.
 */
package org.ixravio.database;

import java.io.IOException;
import java.sql.SQLException;

public class SQLTables {

	SQLTable _table;
	
	public SQLTables() {
		_table = null;
	}

	public SQLTables(SQLTable table) {
		_table = table;
	}
	
	void parse(SQLTokenizer tokenizer, SimpleDatabase database) throws SQLException, IOException {
		_table = new SQLTable();
		_table.parse(tokenizer, database);
	}

	SimpleTable the_table() {
		// Delegates, so a table that was parsed with no database yields null here.
		return _table.the_table();
	}

}
