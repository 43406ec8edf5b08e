package org.ixravio.database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * One database of a parameters file: how to connect to it, and the SQL dialect (type names,
 * boolean strings, rows per INSERT) used when writing to it. Element of the <database> element:
 * <tab-jdbc url=""/> and <cc-jdbc url=""/> (ixravio's own driver), <mysql-jdbc url=""/> or
 * <jdbc driver="" url=""/>; each may have the attributes username, password, driver, byte-type,
 * short-type, integer-type, float-type, double-type, string-type, boolean-type, true-string,
 * false-string and multiple-value-inserts.
 */
public class DatabaseSpecifier {
	public String _url;
	public String _driver_class = "org.ixravio.database.USJDBCDriver";
	public String _username = "";
	public String _password = "";
	public int _multiple_value_inserts = 0;	// rows per INSERT statement when copying into it; 0: one row per statement

	static final String[] USJDBC_TYPE_NAMES = {"BYTE", "SHORT", "INTEGER", "FLOAT", "DOUBLE", "VARCHAR", "BOOLEAN"};
	static final String[] MYSQL_TYPE_NAMES = {"SMALLINT", "SMALLINT", "INTEGER", "DOUBLE", "DOUBLE", "VARCHAR(255)", "TINYINT"};
	static final String[] TYPE_ATTRIBUTES = {"byte-type", "short-type", "integer-type", "float-type", "double-type", "string-type", "boolean-type"};

	String[] _type_names = USJDBC_TYPE_NAMES.clone();
	String _true_string = "1";
	String _false_string = "0";

	List _others = new ArrayList();	// the further elements of the same <database>, looked in after this one
	Connection _connection;

	public DatabaseSpecifier() {
	}

	/**
	 * From one element of a <database> element.
	 */
	DatabaseSpecifier(Element element) throws DatabaseSpecifierException {
		String kind = element.getTagName();
		if (kind.equals("mysql-jdbc")) {
			_driver_class = "org.gjt.mm.mysql.Driver";
			_type_names = MYSQL_TYPE_NAMES.clone();
			_multiple_value_inserts = 100;
		} else if (!kind.equals("tab-jdbc") && !kind.equals("cc-jdbc") && !kind.equals("jdbc"))
			throw new DatabaseSpecifierException("Unknown database element <" + kind + ">");
		_url = element.getAttribute("url");
		_driver_class = attribute(element, "driver", _driver_class);
		_username = element.getAttribute("username");
		_password = element.getAttribute("password");
		for (int i = 0; i < TYPE_ATTRIBUTES.length; i++)
			_type_names[i] = attribute(element, TYPE_ATTRIBUTES[i], _type_names[i]);
		_true_string = attribute(element, "true-string", _true_string);
		_false_string = attribute(element, "false-string", _false_string);
		try {
			_multiple_value_inserts = Integer.parseInt(attribute(element, "multiple-value-inserts", "" + _multiple_value_inserts));
		} catch (NumberFormatException e) {
			throw new DatabaseSpecifierException("multiple-value-inserts of <" + kind + " url=\"" + _url + "\"> is not a number");
		}
	}

	static String attribute(Element element, String name, String default_value) {
		return element.hasAttribute(name) ? element.getAttribute(name) : default_value;
	}

	/**
	 * The open connection, or a new one. With further elements in the <database>, a
	 * USMultiConnection that takes each table from the first of them that has it.
	 */
	public Connection getConnection() throws ClassNotFoundException, SQLException {
		if (_connection != null && !_connection.isClosed())
			return _connection;
		Connection con = connect();
		if (!_others.isEmpty()) {
			List connections = new ArrayList();
			Map urls = new HashMap();
			connections.add(con);
			urls.put(con, _url);
			for (int i = 0; i < _others.size(); i++) {
				DatabaseSpecifier other = (DatabaseSpecifier) _others.get(i);
				Connection c = other.connect();
				connections.add(c);
				urls.put(c, other._url);
			}
			con = new USMultiConnection(connections, urls);
		}
		_connection = con;
		return con;
	}

	Connection connect() throws ClassNotFoundException, SQLException {
		Class.forName(_driver_class);
		return DriverManager.getConnection(_url, _username, _password);
	}

	public void closeConnection() throws SQLException {
		if (_connection != null)
			_connection.close();
		_connection = null;
	}

	/**
	 * Keep only the first element of the <database>, so that getConnection gives its plain
	 * connection (for writing, and for listing the tables).
	 */
	public void force_to_single_connection() throws SQLException {
		if (_others.isEmpty())
			return;
		closeConnection();
		_others.clear();
	}

	/**
	 * The path part of an ixravio url, e.g. "dir" of "jdbc:ixravio-tab-db:dir".
	 */
	public String get_database_path() {
		return _url.substring(_url.indexOf(':', "jdbc:".length()) + 1);
	}

	/**
	 * The types that ixravio's own tab and cc databases accept.
	 */
	public static boolean is_allowed_USJDBC_data_type_name(String name) {
		for (int i = 0; i < USJDBC_TYPE_NAMES.length; i++)
			if (USJDBC_TYPE_NAMES[i].equals(name))
				return true;
		return false;
	}

	public String get_database_type_name_for_byte() { return _type_names[0]; }
	public String get_database_type_name_for_short() { return _type_names[1]; }
	public String get_database_type_name_for_integer() { return _type_names[2]; }
	public String get_database_type_name_for_float() { return _type_names[3]; }
	public String get_database_type_name_for_double() { return _type_names[4]; }
	public String get_database_type_name_for_string() { return _type_names[5]; }
	public String get_database_type_name_for_boolean() { return _type_names[6]; }

	public String get_database_string_for_java_boolean(boolean b) {
		return b ? _true_string : _false_string;
	}
}
