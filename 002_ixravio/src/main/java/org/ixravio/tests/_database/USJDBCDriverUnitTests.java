/*
 * Exercises the project's JDBC driver through DriverManager in three cases: a URL with an unknown
 * subprotocol gets no connection, a tab-file database answers SELECTs and rejects misrouted or
 * cut-short statements, and a tab+html URL layers HTML tables over tab tables. Each test loads the
 * driver class by name before calling getConnection, following the usual JDBC pattern for
 * registering a driver.
 */
package org.ixravio.tests._database;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.tests.IxraVioTestCase;

public class  USJDBCDriverUnitTests  extends IxraVioTestCase { 
    public USJDBCDriverUnitTests (String name) throws SQLException, ClassNotFoundException { 
        super (name); 
    }
     
    public static Test suite () { 
        return new TestSuite (USJDBCDriverUnitTests.class); 
    } 

    public void testBadURLandConnection1 () throws ClassNotFoundException, SQLException { 
        // load the driver
        Class.forName ("org.ixravio.database.USJDBCDriver");
        // make a URL
        String url = "jdbc:oink:test1";
        // create a connection
        Connection con;
        // DriverManager.getConnection throws rather than returning null when no registered driver
        // accepts the URL, so con becomes null only through the catch; a driver that accepted
        // "oink" would make the assertion fail.
        try {
            con = DriverManager.getConnection (url,"","");
        } 
        catch (SQLException sqle) {
            con = null;
        }
        Assert.assertTrue("Connection should be null",con == null);
    }

    /**
     * Only a SELECT gives a ResultSet; a statement sent to the wrong entry point, or cut short,
     * is an SQLException.
     */
    public void test_statement_kinds () throws ClassNotFoundException, SQLException {
        Class.forName ("org.ixravio.database.USJDBCDriver");
        Connection con = DriverManager.getConnection ("jdbc:ixravio-tab-db:org/ixravio/tests/files/tabs/test9","","");
        Statement stmt = con.createStatement();
        // execute returns true only when the statement produced a ResultSet; table1 in test9 is
        // expected to hold 4 rows.
        Assert.assertTrue (stmt.execute ("SELECT COUNT(*) FROM table1;"));
        Assert.assertTrue (stmt.getResultSet().next());
        Assert.assertEquals (4, stmt.getResultSet().getInt(1));
        // without ORDER BY the rows come in table order
        ResultSet rs = stmt.executeQuery ("SELECT col2 FROM table1;");
        String[] col2 = {"hello", "world", "this", "is it"};
        for (int i = 0; i < col2.length; i++) {
            Assert.assertTrue (rs.next());
            Assert.assertEquals (col2[i], rs.getString(1));
        }
        // The first entry sends an UPDATE to executeQuery; the second is a SELECT cut off after
        // FROM.
        String[] wrong = {"UPDATE table1 SET col2='x';", "SELECT * FROM"};
        for (int i = 0; i < wrong.length; i++) {
            try {
                stmt.executeQuery (wrong[i]);
                // Assert.fail throws an AssertionFailedError, not an SQLException, so it passes
                // through the empty catch and fails the test when no SQLException is raised.
                Assert.fail (wrong[i]);
            }
            catch (SQLException e) {}
        }
        try {
            // This is the reverse mismatch: a SELECT given to executeUpdate must also be refused.
            stmt.executeUpdate ("SELECT * FROM table1;");
            Assert.fail ();
        }
        catch (SQLException e) {}
        con.close();
    }
     
    /**
     * A tab+html database: the tab tables, then each table of the first HTML file replaces its
     * namesake and each table of the second adds its rows.
     */
    public void test_tab_html_database () throws Exception {
        Class.forName ("org.ixravio.database.USJDBCDriver");
        // Each HTML table below is laid out row by row as table name, column names, column types,
        // then data rows.
        File replace = File.createTempFile ("replace", ".htm");
        File add = File.createTempFile ("add", ".htm");
        write (replace, "<table><tr><td>table2</td></tr><tr><td>onlycol</td></tr><tr><td>BOOLEAN</td></tr><tr><td>1</td></tr></table>");
        write (add, "<table><tr><td>table1</td></tr><tr><td>col2</td><td>col1</td></tr><tr><td>VARCHAR</td><td>INTEGER</td></tr>"
            + "<tr><td>added</td><td>5</td></tr></table>");
        // The URL joins the tab directory and the two HTML paths with '|', in this order: the base
        // tables, the replacing file, then the adding file.
        Connection con = DriverManager.getConnection ("jdbc:ixravio-tab+html-db:org/ixravio/tests/files/tabs/test9|" + replace + "|" + add, "", "");
        Statement stmt = con.createStatement();
        // table2 now holds only the single row from the replacing file, so its count is 1 whatever
        // test9 held for it.
        ResultSet rs = stmt.executeQuery ("SELECT COUNT(*) FROM table2;");
        Assert.assertTrue (rs.next());
        Assert.assertEquals (1, rs.getInt(1));
        // The adding file lists col2 before col1, so this query checks that the row's values land
        // under the columns they are listed with.
        rs = stmt.executeQuery ("SELECT col2 FROM table1 WHERE col1 = 5;");
        Assert.assertTrue (rs.next());
        Assert.assertEquals ("added", rs.getString(1));
        con.close();
        replace.delete();
        add.delete();
    }

    /**
     * Writes text with the platform default charset, replacing anything already in the file.
     */
    static void write (File file, String text) throws IOException {
        FileWriter out = new FileWriter (file);
        out.write (text);
        out.close();
    }

    static Class test_class; 
     
}
