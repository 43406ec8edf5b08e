/*
 * Tests the project's tab-file JDBC driver on a three-row table t that setUp builds fresh for each
 * test. tearDown closes the connection and deletes the directory, so no test sees another's rows.
 * Helper ids turns a query's ids into a comma list, and assert_fails passes only when a statement
 * throws SQLException.
 */
package org.ixravio.tests._database;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.tests.IxraVioTestCase;
import org.ixravio.util.FileUtils;

/**
 * Runs each kind of SQL statement through the embedded driver against a tab database that setUp
 * creates in a temporary directory.
 */
public class SQLDatabaseUnitTests extends IxraVioTestCase {
    static final String DIRECTORY = "test_sql_database";

    Connection con;
    Statement stmt;

    public SQLDatabaseUnitTests (String name) { super (name); }

    public static Test suite () {
        return new TestSuite (SQLDatabaseUnitTests.class);
    }

    /**
     * The type is written in lower case on purpose: it must still count as INTEGER, so that
     * comparisons and ORDER BY below are numeric (10 after 9).
     */
    protected void setUp () throws Exception {
        super.setUp();
        // Deleting first clears a directory left by an aborted run, so CREATE TABLE t doesn't meet
        // an existing t.
        FileUtils.delete_directory(DIRECTORY);
        connect();
        stmt.executeUpdate("CREATE TABLE t (id integer, name VARCHAR(20));");
        Assert.assertEquals(3, stmt.executeUpdate("INSERT INTO t VALUES (1, 'one'), (2, 'two'), (10, 'ten');"));
    }

    void connect () throws Exception {
        Class.forName ("org.ixravio.database.USJDBCDriver");
        con = DriverManager.getConnection ("jdbc:ixravio-tab-db:" + DIRECTORY, "", "");
        stmt = con.createStatement();
    }

    protected void tearDown () throws Exception {
        con.close();
        FileUtils.delete_directory(DIRECTORY);
        super.tearDown();
    }

    /**
     * The ids of the rows that pass the WHERE clause, in ORDER BY order, e.g. "1,10".
     */
    String ids (String where) throws SQLException {
        ResultSet rs = stmt.executeQuery("SELECT id FROM t WHERE " + where + " ORDER BY id;");
        // Starts empty so the first id gets no leading comma; with no matching rows the result is
        // "".
        String ids = "";
        while (rs.next()) ids += (ids.length() == 0 ? "" : ",") + rs.getInt("id");
        return ids;
    }

    void assert_fails (String sql) {
        try {
            stmt.execute(sql);
            // Reached only if execute returned without error; the empty catch below is the passing
            // path.
            Assert.fail("no SQLException for " + sql);
        }
        catch (SQLException e) {}
    }

    public void test_create_and_insert_are_written_on_close () throws Exception {
        Assert.assertEquals(1, stmt.executeUpdate("INSERT INTO t (id) VALUES (3);"));
        // Closing writes t.tab: a row of column names, a row of types with the lower-case integer
        // as INTEGER, then the rows in insert order, with row 3's missing name as an empty field.
        con.close();
        Assert.assertEquals("id\tname\nINTEGER\tVARCHAR\n1\tone\n2\ttwo\n10\tten\n3\t\n",
                FileUtils.get_file_text(DIRECTORY + "/t.tab"));
    }

    public void test_select_where () throws Exception {
        // Trace: 10 passes id > 9, and 1 passes the bracketed part; 2 fails both. ORDER BY id
        // gives 1,10, which would be 10,1 if ids were compared as text.
        Assert.assertEquals("1,10", ids("id > 9 OR (id <= 1 AND name = 'one')"));
        Assert.assertEquals("2", ids("id <> 1 AND id < 10 AND id >= 2"));
    }

    public void test_delete () throws Exception {
        // Rows 1 and 2 are below 10, so the count is 2 and only 10 remains.
        Assert.assertEquals(2, stmt.executeUpdate("DELETE FROM t WHERE id < 10;"));
        Assert.assertEquals("10", ids("id > 0"));
    }

    public void test_drop_table () throws Exception {
        // Closing first puts t.tab on disk, so its absence after the drop shows that DROP TABLE
        // deletes the file.
        con.close();
        Assert.assertTrue(new File(DIRECTORY + "/t.tab").exists());
        connect();
        stmt.executeUpdate("DROP TABLE t;");
        Assert.assertFalse(new File(DIRECTORY + "/t.tab").exists());
        assert_fails("SELECT * FROM t;");
    }

    public void test_create_index () throws Exception {
        stmt.executeUpdate("CREATE INDEX i ON t (id, name);");
        // Reusing the index name i must fail even on a different column list.
        assert_fails("CREATE INDEX i ON t (id);");
    }

    public void test_errors () throws Exception {
        // In order: an unknown command, an unknown column, text for an integer column, fewer
        // values than named columns, a table that already exists and an unknown type.
        assert_fails("FOO t;");
        assert_fails("SELECT nope FROM t;");
        assert_fails("INSERT INTO t VALUES ('x', 'y');");
        assert_fails("INSERT INTO t (id, name) VALUES (4);");
        assert_fails("CREATE TABLE t (id INTEGER);");
        assert_fails("CREATE TABLE u (a BOGUS);");
    }
}
