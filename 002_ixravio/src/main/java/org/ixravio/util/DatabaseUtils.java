package org.ixravio.util;

import java.io.File;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ixravio.database.DatabaseSpecifier;
import org.ixravio.database.DatabaseSpecifierCollection;
import org.ixravio.database.SimpleSchemaPair;
import org.ixravio.database.SimpleTableSchema;
import org.w3c.dom.Element;

/**
 * Helpers over JDBC connections: table names, schemas and row counts, dropping tables, and
 * copying a database into one of another SQL dialect.
 */
public class DatabaseUtils {

  /**
   * ixravio's own types, widest first, so that a dialect name shared by two of them (MySQL's
   * DOUBLE, SMALLINT) maps back to the wider one.
   */
  static final String[] TYPES = {"BOOLEAN", "VARCHAR", "INTEGER", "DOUBLE", "FLOAT", "SHORT", "BYTE"};

  static String[] type_names(DatabaseSpecifier spec) {
    return new String[] {spec.get_database_type_name_for_boolean(), spec.get_database_type_name_for_string(),
        spec.get_database_type_name_for_integer(), spec.get_database_type_name_for_double(),
        spec.get_database_type_name_for_float(), spec.get_database_type_name_for_short(),
        spec.get_database_type_name_for_byte()};
  }

  public static HashSet get_table_names(Connection con) throws SQLException {
    HashSet names = new HashSet();
    ResultSet rs = con.getMetaData().getTables(null, null, "%", new String[] {"TABLE"});
    while (rs.next())
      names.add(rs.getString("TABLE_NAME"));
    rs.close();
    return names;
  }

  /**
   * The columns of the table, with the database's type names (in the dialect of spec) turned
   * into ixravio's own (INTEGER, DOUBLE, ...); a type name the dialect doesn't name stays as it is.
   */
  public static SimpleTableSchema get_table_schema(DatabaseSpecifier spec, DatabaseMetaData metadata, String table_name) throws SQLException {
    String[] names = type_names(spec);
    SimpleTableSchema schema = new SimpleTableSchema();
    ResultSet rs = metadata.getColumns(null, null, table_name, null);
    while (rs.next()) {
      String type = rs.getString("TYPE_NAME");
      for (int i = 0; i < names.length; i++)
        if (names[i].replaceFirst("\\(.*\\)$", "").equalsIgnoreCase(type)) {
          type = TYPES[i];
          break;
        }
      schema.addColumn(new SimpleSchemaPair(rs.getString("COLUMN_NAME"), type));
    }
    rs.close();
    return schema;
  }

  public static int get_number_of_rows_in_table(Connection con, String table_name) throws SQLException {
    Statement stmt = con.createStatement();
    ResultSet rs = stmt.executeQuery("SELECT COUNT(*) FROM " + table_name + ";");
    rs.next();
    int count = rs.getInt(1);
    rs.close();
    stmt.close();
    return count;
  }

  /**
   * Drops the table if it is there.
   */
  public static void drop_table(Statement stmt, String table_name) {
    try {
      stmt.execute("DROP TABLE " + table_name + ";");
    } catch (SQLException e) {
      // no such table
    }
  }

  public static void drop_all_tables(Connection con) throws SQLException {
    Statement stmt = con.createStatement();
    for (Iterator iter = get_table_names(con).iterator(); iter.hasNext();)
      drop_table(stmt, (String) iter.next());
    stmt.close();
  }

  /**
   * Replaces each table of "to" that "from" has by a copy of it, written with the type names,
   * boolean strings and rows per INSERT (_multiple_value_inserts) of "to"; then closes the
   * connection to "to", so that a tab database writes its files. ixravio's own driver takes no
   * parameters, so its INSERTs hold the values as quoted literals, which it reads for any type.
   */
  public static void copy_database(DatabaseSpecifier from, DatabaseSpecifier to) throws ClassNotFoundException, SQLException {
    for (Iterator iter = get_table_names(from.getConnection()).iterator(); iter.hasNext();) {
      String table_name = (String) iter.next();
      copy_table(from, table_name, to, table_name);
    }
    to.closeConnection();
  }

  /**
   * Replaces the table to_table of "to" by a copy of the table from_table of "from", as
   * copy_database does.
   */
  public static void copy_table(DatabaseSpecifier from, String from_table, DatabaseSpecifier to, String to_table) throws ClassNotFoundException, SQLException {
    Connection from_con = from.getConnection();
    Connection to_con = to.getConnection();
    Statement to_stmt = to_con.createStatement();
    boolean literals = to._driver_class.equals("org.ixravio.database.USJDBCDriver");
    String[] to_names = type_names(to);
    int rows_per_insert = Math.max(1, to._multiple_value_inserts);

    SimpleTableSchema schema = get_table_schema(from, from_con.getMetaData(), from_table);
    String columns = "";
    String create = "";
    for (int c = 0; c < schema.getNumberOfColumns(); c++) {
      SimpleSchemaPair column = schema.getColumnSchema(c);
      String type = column.type;
      for (int i = 0; i < TYPES.length; i++)
        if (TYPES[i].equals(type))
          type = to_names[i];
      columns += (c > 0 ? ", " : "") + column.name;
      create += (c > 0 ? ", " : "") + column.name + " " + type;
    }
    drop_table(to_stmt, to_table);
    to_stmt.execute("CREATE TABLE " + to_table + " (" + create + ");");

    Statement from_stmt = from_con.createStatement();
    ResultSet rs = from_stmt.executeQuery("SELECT * FROM " + from_table + ";");
    boolean more = rs.next();
    while (more) {
      String insert = "INSERT INTO " + to_table + " (" + columns + ") VALUES ";
      List values = new ArrayList();
      for (int r = 0; r < rows_per_insert && more; r++, more = rs.next()) {
        insert += (r > 0 ? ", (" : "(");
        for (int c = 0; c < schema.getNumberOfColumns(); c++) {
          SimpleSchemaPair column = schema.getColumnSchema(c);
          String value = column.type.equals("BOOLEAN")
              ? to.get_database_string_for_java_boolean(rs.getBoolean(column.name))
              : rs.getString(column.name);
          values.add(value);
          insert += (c > 0 ? ", " : "") + (literals ? "'" + value + "'" : "?");
        }
        insert += ")";
      }
      if (literals)
        to_stmt.executeUpdate(insert + ";");
      else {
        PreparedStatement prepared = to_con.prepareStatement(insert + ";");
        for (int i = 0; i < values.size(); i++)
          prepared.setString(i + 1, (String) values.get(i));
        prepared.executeUpdate();
        prepared.close();
      }
    }
    rs.close();
    from_stmt.close();
    to_stmt.close();
  }

  /**
   * Copies a database of a parameters file into another of it, by their "contains" names:
   * DatabaseUtils <parameters file> <from> <to> (e.g. Testville into a MySQL database).
   */
  public static void main(String[] args) throws Exception {
    Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(args[0])).getDocumentElement();
    DatabaseSpecifierCollection databases = new DatabaseSpecifierCollection(root.getElementsByTagName("dataset").item(0));
    copy_database(databases.get(args[1]), databases.get(args[2]));
  }
}
