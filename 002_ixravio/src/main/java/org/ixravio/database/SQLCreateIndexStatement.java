/*
 * Parses and runs CREATE INDEX name ON table (columns);. wants_to_parse must run before parse,
 * since it keeps the database that parse resolves the table in; running only records the index
 * name on the table.
 */
package org.ixravio.database;

import java.io.IOException;
import java.sql.SQLException;

/**
 * Handles CREATE INDEX index ON table ( column, ... ) ; Only the index name is recorded on the
 * table; lookups do not use it.
 */
public class SQLCreateIndexStatement extends SQLStatement {
	SimpleDatabase _database;
	String _index_name;
	SQLTable _table = null;

	USJDBCResultSet executeQuery() throws SQLException {
		throw new SQLException("CREATE INDEX statements cannot be used with executeQuery()");
	}

	int executeUpdate() throws SQLException {
		// A second index of the same name on the table is refused.
		if (_table.the_table().is_index_defined(_index_name))
			throw new SQLException("index " + _index_name + " already exists on table " + _table._table_name);
		_table.the_table().add_index_name(_index_name);

		// Reports 0 rows affected.
		return 0;
	}

	/**
	 * Returns false: the statement yields no result set.
	 */
	boolean execute() throws SQLException {
		executeUpdate();

		return false;
	}

	boolean wants_to_parse(SQLTokenizer tokenizer, SimpleDatabase database) {
		if (!tokenizer.is_current_token("CREATE") || !tokenizer.is_next_token("INDEX")) return false;
		_database = database;
		return true;
	}

	void parse(SQLTokenizer tokenizer) throws SQLException, IOException {
		tokenizer.expect("CREATE");
		tokenizer.expect("INDEX");
		_index_name = tokenizer.current_token();
		tokenizer.next_token();
		tokenizer.expect("ON");
		_table = new SQLTable();
		_table.parse(tokenizer, _database);
		tokenizer.expect("(");
		SQLColumnNames columns = new SQLColumnNames();
		columns.parse(tokenizer);
		// The columns are checked against the table but not kept.
		columns.check_semantics(_table);
		tokenizer.expect(")");
		tokenizer.expect(";");
	}
}
