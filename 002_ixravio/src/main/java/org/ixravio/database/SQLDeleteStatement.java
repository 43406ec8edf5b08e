package org.ixravio.database;

import java.io.IOException;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;

/**
 * Handles DELETE FROM table [WHERE expr] ;
 */
public class SQLDeleteStatement extends SQLStatement {
	SimpleDatabase _database;
	SQLTable _table = null;
	SQLWhereClause _where = null;

	USJDBCResultSet executeQuery() throws SQLException {
		throw new SQLException("DELETE statements cannot be used with executeQuery()");
	}

	/**
	 * Removes every row that passes the WHERE clause (all rows without one) and returns how many.
	 */
	int executeUpdate() throws SQLException {
		SimpleTable table = _table.the_table();
		Set rows = new HashSet();
		for (int i=0; i<table.getNumberOfRows(); i++) rows.add(table.getRow(i));
		if (_where != null) rows = _where.filter(rows);

		// Backwards, so removing a row does not shift the ones still to visit.
		for (int i=table.getNumberOfRows()-1; i>=0; i--) {
			if (rows.contains(table.getRow(i))) table.removeRow(i);
		}

		return rows.size();
	}

	boolean execute() throws SQLException {
		executeUpdate();

		return false;
	}

	boolean wants_to_parse(SQLTokenizer tokenizer, SimpleDatabase database) {
		if (!tokenizer.is_current_token("DELETE")) return false;
		_database = database;
		return true;
	}

	void parse(SQLTokenizer tokenizer) throws SQLException, IOException {
		tokenizer.expect("DELETE");
		tokenizer.expect("FROM");
		_table = new SQLTable();
		_table.parse(tokenizer, _database);
		_where = SQLWhereClause.create_parse_node(tokenizer);
		if (_where != null) _where.parse(tokenizer, _table);
		tokenizer.expect(";");
	}
}
