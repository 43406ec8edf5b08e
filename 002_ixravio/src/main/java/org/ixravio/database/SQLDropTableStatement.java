package org.ixravio.database;

import java.io.IOException;
import java.sql.SQLException;

/**
 * Handles DROP TABLE table ;
 */
public class SQLDropTableStatement extends SQLStatement {
	SimpleDatabase _database;
	SQLTable _table = null;

	USJDBCResultSet executeQuery() throws SQLException {
		throw new SQLException("DROP TABLE statements cannot be used with executeQuery()");
	}

	/**
	 * The database decides what removal means; a TAB database deletes the table's file at once.
	 */
	int executeUpdate() throws SQLException {
		_database.removeTable(_table._table_name);

		return 0;
	}

	boolean execute() throws SQLException {
		executeUpdate();

		return false;
	}

	boolean wants_to_parse(SQLTokenizer tokenizer, SimpleDatabase database) {
		if (!tokenizer.is_current_token("DROP")) return false;
		_database = database;
		return true;
	}

	void parse(SQLTokenizer tokenizer) throws SQLException, IOException {
		tokenizer.expect("DROP");
		tokenizer.expect("TABLE");
		_table = new SQLTable();
		_table.parse(tokenizer, _database);
		tokenizer.expect(";");
	}
}
