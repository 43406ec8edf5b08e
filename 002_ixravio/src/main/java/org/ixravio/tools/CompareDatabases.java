package org.ixravio.tools;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xpath.XPathAPI;
import org.ixravio.database.DatabaseSpecifier;
import org.ixravio.database.DatabaseSpecifierCollection;
import org.ixravio.database.DatabaseSpecifierException;
import org.ixravio.database.SimpleTableSchema;
import org.ixravio.util.DatabaseUtils;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Given the parameters for two databases, determine whether they
 * have the same table names and contents.
 */

public class CompareDatabases {

    /**
     * The constructor takes the dataset parameters for the two scenarios.
     */
    public CompareDatabases(DatabaseSpecifier output, DatabaseSpecifier expected_output) {
        // This constructor never expects changes. Any difference between the databases is an
        // error.
        initialize(output, expected_output);
        _expect_changes = false;
    }

    /**
     * With expect_changes true, are_databases_as_expected reports an error when the two databases
     * turn out identical.
     */
    public CompareDatabases(boolean expect_changes, DatabaseSpecifier output, DatabaseSpecifier expected_output)
    throws ClassNotFoundException, SQLException
    {
        initialize(output, expected_output);
        _expect_changes = expect_changes;
    }


    /**
      * Alternate constructor that reads the dataset from a parameters file and
      * compares the two databases with the given names.
      */
    public CompareDatabases(String parameters_filename, String database1_name, String database2_name) throws Exception {
        Node parameters=null;
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // The parameters are read without validation, so the DTD named in the file is not checked.
        // CDATA is merged into text.
        factory.setValidating(false);
        factory.setIgnoringComments(true);
        factory.setCoalescing(true); // Convert CDATA nodes to Text nodes
        DocumentBuilder builder = factory.newDocumentBuilder();
        InputSource input = new InputSource(parameters_filename);
        parameters = builder.parse(input);

        // The two databases are looked up by name among the specifiers under the dataset element.
        Node dataset_node = XPathAPI.selectSingleNode(parameters, "/ixravio-parameters/dataset");
        DatabaseSpecifierCollection collection = new DatabaseSpecifierCollection(dataset_node);
        DatabaseSpecifier dbspec1 = collection.get(database1_name);
        DatabaseSpecifier dbspec2 = collection.get(database2_name);

        initialize(dbspec1, dbspec2);
        _expect_changes = false;
    }


    public DatabaseSpecifier output() { return _output; }
    public DatabaseSpecifier expected_output() { return _expected_output; }
    void initialize(DatabaseSpecifier output, DatabaseSpecifier expected_output) {
        _output = output;
        _expected_output = expected_output;
    }
    public void close_connections() throws SQLException {
        _output.closeConnection();
        _expected_output.closeConnection();
    }
    
    /**
     * Return empty string if the given outputdata and the expected_output databases are the same
     * as expected. If not, return a description of the differences.
     */
    public String are_databases_as_expected() throws SQLException, ClassNotFoundException, DatabaseSpecifierException {
        // The ignore set is empty, so every table in both databases is compared.
        String error_msg = are_databases_same(new HashSet());
        boolean found_error=false;
        // Expecting changes but finding none is an error. Expecting changes and finding them
        // copies output over the expected database and returns "", so that database holds the new
        // data afterwards.
        if (_expect_changes) {
            if (error_msg.length()==0) {
                error_msg = "Did not find expected changes in outputdata for \"" + _output._url + "\" and \"" + _expected_output._url + "\"";
                found_error = true;
            } else {
                // we found differences between "output" and "expected output", so copy
                // "output" to the expected output database
                DatabaseUtils.copy_database(_output, _expected_output);
            }
        } else {
            // there shouldn't be any differences
            if (error_msg.length()>0)
                found_error = true;
        }
        if (found_error) {
            return error_msg;
        } else
            return "";
    }

    /**
     * Return an empty string if "output" and "expected_output" database objects correspond to
     * the same database, except for any tables in "table_names_to_ignore".
     * Return a description of the differences if the databases are different,
     * or an error message when comparing the contents.
     */
    public String are_databases_same(HashSet table_names_to_ignore) throws ClassNotFoundException, SQLException, DatabaseSpecifierException {
        Connection con1 = _output.getConnection();
        Connection con2 = _expected_output.getConnection();
        HashSet table_names1 = DatabaseUtils.get_table_names(con1);
        HashSet table_names2 = DatabaseUtils.get_table_names(con2);

        // strip away the table_names_to_ignore
        for (Iterator iter = table_names_to_ignore.iterator(); iter.hasNext(); ) {
            String table_name = (String)iter.next();
            table_names1.remove(table_name);
            table_names2.remove(table_name);
        }

        // make sure all the expected tables are there
        for (Iterator iter = table_names1.iterator(); iter.hasNext(); ) {
            String table_name = (String)iter.next();
            if (!table_names2.contains(table_name))
                return "Table \"" + table_name + "\" expected but not found in database \"" + _expected_output._url + "\"";
            table_names2.remove(table_name);
        }

        // make sure the expected output doesn't have smuggled-in tables
        if (!table_names2.isEmpty()) {
            return "Database \"" + _expected_output._url + "\" has more tables than database \"" + _output._url + "\"";
        }

        // compare the tables
        for (Iterator iter = table_names1.iterator(); iter.hasNext(); ) {
            String table_name = (String)iter.next();
            String error_msg = is_table_same(table_name);
            if (error_msg.length()>0) {
                return error_msg;
            }
        }

        return "";
    }

    /**
     * Return empty string if the given table exists and contains the same data
     * in both output and expected_output. Otherwise, return a description of
     * the difference, naming the table and both databases.
     */
    public String is_table_same(String table_name) throws ClassNotFoundException, SQLException, DatabaseSpecifierException {
        Connection con1 = _output.getConnection();
        Connection con2 = _expected_output.getConnection();
        String error_msg = compare_table(con1, con2, table_name);
        con2.close();
        con1.close();
        // A message from compare_table gets the table name and both database URLs appended.
        if (error_msg.length()>0) {
            return error_msg + " for table \"" + table_name + "\" in databases " + _output._url + " and " + _expected_output._url;
        } else {
            return "";
        }
    }

    /**
     * Look in the given database to see if the given test is to expect changes in outputs. The
     * database has a table named "expected_changes_in_outputdata", which contains the columns
     * "test_name" of type VARCHAR(80) and "expect_change" of type BIT. If "test_name" equals
     * the given name, return true if "expect_change" is true, otherwise return false.
     */
    boolean expect_change_in_outputdata(DatabaseSpecifier expected_changes, String test_name)
    throws SQLException, ClassNotFoundException
    {
        // The first row whose TEST_NAME matches, ignoring case, decides the result. When no row
        // matches, the result is false.
        Connection con = expected_changes.getConnection();
        Statement stmt = con.createStatement();
        try {
            ResultSet rs = stmt.executeQuery("SELECT * FROM expected_changes_in_outputdata;");
            while(rs.next()) {
                if (test_name.equalsIgnoreCase(rs.getString("TEST_NAME"))) {
                    return rs.getBoolean("EXPECT_CHANGE");
                }
            }
            return false;
        } finally {
            stmt.close();
        }
    }


    /**
     * Given 2 connections and a table name, return an empty string if the
     * specified table has the same columns and contents in both the databases
     * and a description of the differences otherwise.
     * Column orders need not match as long as the column names, types and
     * values are matched.
     */
    static final double EPSILON_FOR_FLOAT = 1.0e-10;
    static final double EPSILON_FOR_DOUBLE = 1.0e-20;
    /**
     * The tolerances are absolute, not relative. At a value near 1.0 a float can only step by
     * about 1.19e-7, so any FLOAT that differs at all fails the 1.0e-10 test.
     */
    String compare_table(Connection con1, Connection con2, String table_name) throws ClassNotFoundException, SQLException, DatabaseSpecifierException {
        // see whether each table is in each database
        DatabaseMetaData metadata1 = con1.getMetaData();
        DatabaseMetaData metadata2 = con2.getMetaData();

        // get_metadata_for_table leaves the cursor past the last row when no name matched. That
        // position is the "not found" signal.
        ResultSet tables_rs1 = get_metadata_for_table(table_name, metadata1);
        if (tables_rs1.isAfterLast())
            return "cannot find table in first database";
        ResultSet tables_rs2 = get_metadata_for_table(table_name, metadata2);
        if (tables_rs2.isAfterLast())
            return "cannot find table in second database";

        // get column names
        SimpleTableSchema schema1 = DatabaseUtils.get_table_schema(_output, metadata1, table_name);
        SimpleTableSchema schema2 = DatabaseUtils.get_table_schema(_expected_output, metadata2, table_name);

        if (schema1.getNumberOfColumns()!=schema2.getNumberOfColumns())
            return "different number of columns";
        // make sure each column name in each table is in the other table
        for (int c1=0; c1<schema1.getNumberOfColumns(); c1++) {
            String column_name = schema1.getColumnSchema(c1).name;
            if (schema2.getColumnIndex(column_name)==-1)
                return "missing column name \"" + column_name + "\" in second database";
            else {
                int c2 = schema2.getColumnIndex(column_name);
                String column_type_1 = schema1.getColumnSchema(c1).type;
                String column_type_2 = schema2.getColumnSchema(c2).type;
                if (!column_type_1.equalsIgnoreCase(column_type_2))
                    return "column types don't match for column \"" + column_name + "\"";
                // discard this column name
                schema2.removeColumn(c2);
            }
        }
        // Any column still left in schema2 was not matched by name in the first table.
        if (schema2.getNumberOfColumns() > 0) {
            return "different number of columns in the tables";
        }

        // find out how many rows are in each table
        if (DatabaseUtils.get_number_of_rows_in_table(con1, table_name)!=DatabaseUtils.get_number_of_rows_in_table(con2, table_name))
            return "different number of rows in the tables";

        // assemble query
        String query = "SELECT * FROM " + table_name + " ORDER BY";
        for (int c1=0; c1<schema1.getNumberOfColumns(); c1++) {
            if (c1>0)
                query = query + ",";
            query = query + " " + schema1.getColumnSchema(c1).name;
        }
        query = query + ";";

        // select *
        Statement stmt1 = con1.createStatement();
        ResultSet results1 = stmt1.executeQuery(query);
        Statement stmt2 = con2.createStatement();
        ResultSet results2 = stmt2.executeQuery(query);

        // step through row by row
        while (results1.next() && results2.next()) {
            for (int c=0; c<schema1.getNumberOfColumns(); c++) {
                // compare each column's values
                String column_name = schema1.getColumnSchema(c).name;
                String column_type = schema1.getColumnSchema(c).type;
                if (column_type.equalsIgnoreCase("FLOAT")) {
					if (Math.abs(results1.getFloat(column_name)-results2.getFloat(column_name))>EPSILON_FOR_FLOAT)
						return "value differs for column \"" + column_name + "\" with tolerance of " + EPSILON_FOR_FLOAT;
                } else if (column_type.equalsIgnoreCase("DOUBLE")) {
					if (Math.abs(results1.getDouble(column_name)-results2.getDouble(column_name))>EPSILON_FOR_DOUBLE)
						return "value differs for column \"" + column_name + "\" with tolerance of " + EPSILON_FOR_DOUBLE;
				} else {
                    // All other types are compared as text ignoring case, so "ABC" matches "abc";
                    // NULL matches only NULL.
                    String value1 = results1.getString(column_name);
                    String value2 = results2.getString(column_name);
                    if (value1 == null ? value2 != null : !value1.equalsIgnoreCase(value2))
                        return "value differs for column \"" + column_name + "\"";
                }
            }
        }
        results1.close();
        results2.close();
        stmt1.close();
        stmt2.close();
        con1.close();
        con2.close();

        return "";
    }

    /**
     * Scans every table ignoring case. The cursor is left on the matching row, or past the last
     * row when none matches.
     */
    ResultSet get_metadata_for_table(String table_name, DatabaseMetaData metadata) throws SQLException {
        ResultSet tables_rs = metadata.getTables(null, null, null, null);
        while (tables_rs.next()) {
            if (table_name.equalsIgnoreCase(tables_rs.getString("TABLE_NAME")))
                break;
        }
        return tables_rs;
    }

    boolean _expect_changes=false;
    DatabaseSpecifier _output;
    DatabaseSpecifier _expected_output;
}
