/*
 * Reads a table name from the tokenizer and, when a database is given, resolves it to that
 * database's table object. An unknown name is reported as an SQLException.
 */
package org.ixravio.database;

import java.io.IOException;
import java.sql.SQLException;

public class SQLTable {

	String _table_name;
	SimpleTable _table = null;

	public void rename(String new_name) throws SQLException {
		_table.rename(new_name);
	}
	
	void parse(SQLTokenizer tokenizer, SimpleDatabase database) throws SQLException, IOException {
		// The current token is taken as the name without checking it, then consumed.
		_table_name = tokenizer.current_token();
		tokenizer.next_token();

		// With a null database only the name is recorded, and the_table then returns null.
		if (database != null) {
			_table = database.getTable(_table_name);
			if (_table == null) throw new SQLException("no table named " + _table_name);
		}
	}

	SimpleTable the_table() {
		return _table;
	}
}
