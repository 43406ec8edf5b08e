package org.ixravio.database;

import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Runs SQL on one SimpleDatabase. Each call takes one statement, which must end in ";". Only a
 * SELECT gives a ResultSet; every other kind gives an update count (0 for ALTER, CREATE and DROP).
 */
class USJDBCStatement extends USJDBCAbstractStatement {
	SimpleDatabase _database;
	Connection _connection;
	ResultSet _result_set = null;

	USJDBCStatement(SimpleDatabase database, Connection connection) {
		_database = database;
		_connection = connection;
	}

	public Connection getConnection() throws SQLException {
		return _connection;
	}

	SQLStatement parse(String sql) throws SQLException {
		try {
			SQLTokenizer tokenizer = new SQLTokenizer(sql);
			SQLStatement statement = SQLStatement.create_parse_node(tokenizer, _database);
			statement.parse(tokenizer);
			return statement;
		} catch (IOException e) {
			throw new SQLException(e.toString());
		} catch (ArrayIndexOutOfBoundsException e) {
			// the parsers read past the last token of an incomplete statement
			throw new SQLException("unexpected end of statement: " + sql);
		}
	}

	/**
	 * ALTER runs only through its execute(), so it is dispatched here by kind.
	 */
	int update(SQLStatement statement) throws SQLException {
		if (statement instanceof SQLSelectStatement) throw new SQLException("a SELECT gives no update count");
		if (!(statement instanceof SQLAlterStatement)) return statement.executeUpdate();
		statement.execute();
		return 0;
	}

	public ResultSet executeQuery(String sql) throws SQLException {
		SQLStatement statement = parse(sql);
		if (!(statement instanceof SQLSelectStatement)) throw new SQLException("only a SELECT gives a ResultSet: " + sql);
		return statement.executeQuery();
	}

	public int executeUpdate(String sql) throws SQLException {
		return update(parse(sql));
	}

	public boolean execute(String sql) throws SQLException {
		SQLStatement statement = parse(sql);
		_result_set = statement instanceof SQLSelectStatement ? statement.executeQuery() : null;
		if (_result_set == null) update(statement);
		return _result_set != null;
	}

	public ResultSet getResultSet() throws SQLException {
		return _result_set;
	}

	public void close() throws SQLException {
	}
}
