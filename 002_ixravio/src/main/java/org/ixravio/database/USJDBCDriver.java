package org.ixravio.database;

import java.io.IOException;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * JDBC driver for the databases kept in files:
 *   jdbc:ixravio-tab-db:<directory>                                       DirectoryTABDatabase
 *   jdbc:ixravio-tab+html-db:<directory>|<html replacing>[|<html adding>] DirectoryTABHTMLDatabase
 *   jdbc:ixravio-cc-db:<path/File.java>#<database name>                  CCDatabase
 * It registers itself when the class is loaded. User name and password are ignored.
 */
public class USJDBCDriver implements Driver {
	static {
		try {
			DriverManager.registerDriver(new USJDBCDriver());
		} catch (SQLException e) {
			throw new Error(e.toString());
		}
	}

	/**
	 * A new, empty database of the kind the URL names, or null for a URL of another driver.
	 */
	SimpleDatabase create_database(String url) {
		if (url.startsWith("jdbc:ixravio-tab-db:")) return new DirectoryTABDatabase();
		if (url.startsWith("jdbc:ixravio-tab+html-db:")) return new DirectoryTABHTMLDatabase();
		if (url.startsWith("jdbc:ixravio-cc-db:")) return new CCDatabase();
		return null;
	}

	public Connection connect(String url, Properties info) throws SQLException {
		SimpleDatabase database = create_database(url);
		if (database == null) return null;
		try {
			// the part after "jdbc:<subprotocol>:"
			database.initialize(url.substring(url.indexOf(':', 5) + 1));
		} catch (IOException e) {
			throw new SQLException(e.toString());
		} catch (SimpleException e) {
			throw new SQLException(e.toString());
		}
		return new USJDBCConnection(database);
	}

	public boolean acceptsURL(String url) throws SQLException {
		return create_database(url) != null;
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 0;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException("unimplemented method Driver.getParentLogger");
	}
}
