package org.ixravio.database;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * One connection over several databases. Each statement goes to the first connection, in list
 * order, that holds the table the statement names; the map gives each connection's URL for
 * messages.
 */
public class USMultiConnection extends USJDBCAbstractConnection {
	List _connections;
	Map _connection_to_url_for_messages;
	boolean _closed = false;

	public USMultiConnection(List connections, Map connection_to_url_for_messages) {
		_connections = connections;
		_connection_to_url_for_messages = connection_to_url_for_messages;
	}

	/**
	 * The first connection whose tables include the named one, or null. Names are matched exactly,
	 * since getTables of some drivers ignores the name pattern.
	 */
	Connection get_connection_for_table(String table) throws SQLException {
		for (Iterator iter = _connections.iterator(); iter.hasNext();) {
			Connection connection = (Connection)iter.next();
			ResultSet tables = connection.getMetaData().getTables(null, null, table, null);
			while (tables.next())
				if (table.equals(tables.getString("TABLE_NAME"))) return connection;
		}
		return null;
	}

	static final List TABLE_KEYWORDS = Arrays.asList(new String[] {"FROM", "UPDATE", "INTO", "TABLE", "ON"});

	/**
	 * The connection for the table named after the first FROM, UPDATE, INTO, TABLE or ON.
	 */
	Connection get_connection_for_sql(String sql) throws SQLException {
		String[] tokens = new SQLTokenizer(sql)._tokens;
		for (int i = 0; i + 1 < tokens.length; i++) {
			if (!TABLE_KEYWORDS.contains(tokens[i].toUpperCase())) continue;
			Connection connection = get_connection_for_table(tokens[i+1]);
			if (connection == null) throw new SQLException("no table " + tokens[i+1] + " in " + _connection_to_url_for_messages.values());
			return connection;
		}
		throw new SQLException("no table named in " + sql);
	}

	public Statement createStatement() throws SQLException {
		return new USJDBCAbstractStatement() {
			Statement _statement = null;	// the last one a statement was sent to

			Statement route(String sql) throws SQLException {
				_statement = get_connection_for_sql(sql).createStatement();
				return _statement;
			}
			public ResultSet executeQuery(String sql) throws SQLException { return route(sql).executeQuery(sql); }
			public int executeUpdate(String sql) throws SQLException { return route(sql).executeUpdate(sql); }
			public boolean execute(String sql) throws SQLException { return route(sql).execute(sql); }
			public void close() throws SQLException { if (_statement != null) _statement.close(); }
		};
	}

	public DatabaseMetaData getMetaData() throws SQLException {
		return new USMultiDatabaseMetaData(this);
	}

	public boolean isClosed() throws SQLException {
		return _closed;
	}

	public void close() throws SQLException {
		_closed = true;
		for (Iterator iter = _connections.iterator(); iter.hasNext();)
			((Connection)iter.next()).close();
	}
}
