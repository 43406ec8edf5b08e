package org.ixravio.database;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Handles INSERT INTO table [(columns)] VALUES (values) [, (values) ...] ;
 */
public class SQLInsertStatement extends SQLStatement {
	SimpleDatabase _database;
	SQLTable _table = null;
	SQLColumnNames _columns = null;
	/**
	 * One String[] per VALUES list, in table column order. Columns not named get "".
	 */
	ArrayList _rows = new ArrayList();

	USJDBCResultSet executeQuery() throws SQLException {
		throw new SQLException("INSERT statements cannot be used with executeQuery()");
	}

	/**
	 * Appends the rows and returns how many there were.
	 */
	int executeUpdate() throws SQLException {
		SimpleTable table = _table.the_table();
		for (int i=0; i<_rows.size(); i++) table.addRow(table.factory_createRow((String[])_rows.get(i), table));

		return _rows.size();
	}

	boolean execute() throws SQLException {
		executeUpdate();

		return false;
	}

	boolean wants_to_parse(SQLTokenizer tokenizer, SimpleDatabase database) {
		if (!tokenizer.is_current_token("INSERT")) return false;
		_database = database;
		return true;
	}

	/**
	 * Without a column list the values fill every column in schema order.
	 */
	void parse(SQLTokenizer tokenizer) throws SQLException, IOException {
		tokenizer.expect("INSERT");
		tokenizer.expect("INTO");
		_table = new SQLTable();
		_table.parse(tokenizer, _database);

		if (tokenizer.is_current_token("(")) {
			tokenizer.expect("(");
			_columns = new SQLColumnNames();
			_columns.parse(tokenizer);
			tokenizer.expect(")");
		} else {
			_columns = new SQLColumnNames(_table.the_table());
		}
		_columns.check_semantics(_table);

		tokenizer.expect("VALUES");
		while (true) {
			parse_values(tokenizer);
			if (!tokenizer.is_current_token(",")) break;
			tokenizer.expect(",");
		}
		tokenizer.expect(";");
	}

	/**
	 * Parses one "( value, ... )" with exactly one value per column; each value is stored as
	 * converted to its column's type.
	 */
	void parse_values(SQLTokenizer tokenizer) throws SQLException, IOException {
		String[] row = new String[_table.the_table().getNumberOfColumns()];
		for (int i=0; i<row.length; i++) row[i] = "";

		tokenizer.expect("(");
		for (int i=0; i<_columns.size(); i++) {
			if (i > 0) tokenizer.expect(",");
			SQLColumnNameValuePair pair = new SQLColumnNameValuePair(_columns.get(i), tokenizer.current_token());
			tokenizer.next_token();
			pair.check_semantics(_table);
			row[_columns.get(i).column_index()] = pair.value().toString();
		}
		tokenizer.expect(")");

		_rows.add(row);
	}
}
