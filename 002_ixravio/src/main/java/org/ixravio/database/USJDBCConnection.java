package org.ixravio.database;

import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * A connection to one SimpleDatabase. Closing it writes the changed tables back, unless the
 * database is read only; closing again does nothing.
 */
class USJDBCConnection extends USJDBCAbstractConnection {
	SimpleDatabase _database;

	USJDBCConnection(SimpleDatabase database) {
		_database = database;
	}

	SimpleDatabase database() throws SQLException {
		if (_database == null) throw new SQLException("connection is closed");
		return _database;
	}

	public Statement createStatement() throws SQLException {
		return new USJDBCStatement(database(), this);
	}

	public DatabaseMetaData getMetaData() throws SQLException {
		return new USJDBCDatabaseMetaData(database());
	}

	public boolean isClosed() throws SQLException {
		return _database == null;
	}

	public void close() throws SQLException {
		if (_database != null && !_database.read_only()) _database.write_and_drop_all_tables();
		_database = null;
	}
}
