/*
 * Tests the database that keeps each table as a .tab file inside a directory. Fixtures under
 * org/ixravio/tests/files/tabs are opened in one of two ways: directly through
 * DirectoryTABDatabase (initialize, then populate or getTable), or through a DatabaseSpecifier
 * that hands out JDBC connections. Results are checked as table, row and column counts and as
 * values. Tests that write use a scratch directory, either a copy of a fixture or a fresh .tmp
 * directory, so the shared fixtures stay as they are. They then read the data back through a new
 * connection, a second populate or a second database object. Broken fixtures go through
 * get_bad_table, which expects a given text in the thrown error.
 */
package org.ixravio.tests._database;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.sql.ResultSet;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.database.DatabaseSpecifier;
import org.ixravio.database.DirectoryTABDatabase;
import org.ixravio.database.DirectoryTABRow;
import org.ixravio.database.DirectoryTABTable;
import org.ixravio.database.SimpleException;
import org.ixravio.database.SimpleSchemaPair;
import org.ixravio.database.SimpleTable;
import org.ixravio.tests.IxraVioTestCase;
import org.ixravio.tests._util.TestUtilities;
import org.ixravio.util.DatabaseUtils;
import org.ixravio.util.FileUtils;

/**
 * The inherited get_database_specifier_for_tab_database is what turns a tab directory into a
 * source that hands out JDBC connections.
 */
public class DirectoryTABTests extends IxraVioTestCase
{
    public DirectoryTABTests (String name) {
        super (name);
    }

    /**
     * JUnit 3 style: TestSuite built from the class runs every public void method whose name
     * starts with test.
     */
    public static Test suite () {
        return new TestSuite (DirectoryTABTests.class);
    }

    /**
     * Checks that SQL updates persist in table1.tab. The test changes col2, then the key col1,
     * then runs a range update, and finally reads the changes back through a second connection
     * from the same specifier.
     */
    public void test_that_changed_table_gets_written_back_to_file() throws Exception
    {
        // A relative path, so the scratch copy is made in the current working directory; other
        // tests here use the same name.
        String temp_directory = "test_database";

        FileUtils.create_directory(temp_directory);
        Assert.assertTrue(new File(temp_directory).exists());
        FileUtils.copy_directory //(recursively)
            ("org/ixravio/tests/files/tabs/test_table", //source databasedir
             temp_directory); //destination database dir
        Assert.assertTrue(new File(temp_directory+"/table1.tab").exists());

        //Now, open this directory through the DatabaseSpecifier (CONNECT-like interface).
        DatabaseSpecifier from =
            get_database_specifier_for_tab_database (temp_directory, "scenario-data");

        from.force_to_single_connection();

        java.sql.Connection con = from.getConnection();
        java.sql.Statement stmt = con.createStatement();

        // The fixture must hold a row with col1=2 whose col2 is world, or this first check fails.
        ResultSet rs = stmt.executeQuery("SELECT col2 FROM table1 WHERE col1=2;");
        Assert.assertTrue(rs.next());
        Assert.assertTrue(rs.getString("col2").equals("world"));
        
        //Now change this datum
        stmt.executeUpdate("UPDATE table1 SET col2='changed value' WHERE col1=2;");
        
        // The key update that follows finds its row by col2='changed value', so it only works if
        // this first update ran before it.
        rs = stmt.executeQuery("SELECT col2 FROM table1 WHERE col1=2;");
        Assert.assertTrue(rs.next());
        Assert.assertTrue( rs.getString("col2"), rs.getString("col2").equals("changed value"));

        //Now update the key!
        stmt.executeUpdate("UPDATE table1 SET col1=100 WHERE col2='changed value';");
        
        // The row is looked up by its new col2, because after the key update it no longer has
        // col1=2.
        rs = stmt.executeQuery("SELECT * FROM table1 WHERE col2='changed value';");
        Assert.assertTrue(rs.next());
        Assert.assertEquals(100, rs.getInt("col1"));
        
        // now set all rows except the changed one to a new value
        stmt.executeUpdate("UPDATE table1 SET col2='new value' WHERE col1<=99;");
        
        // Worked trace: afterwards the keys are 1,3,4,100, since 2 became 100. The range col1<=99
        // matches 1, 3 and 4 only, so ORDER BY col1 must give those three with new value and then
        // 100.
        rs = stmt.executeQuery("SELECT * FROM table1 ORDER BY col1;");
        Assert.assertTrue(rs.next());
        Assert.assertEquals(1, rs.getInt("col1"));
        Assert.assertTrue(rs.getString("col2"), rs.getString("col2").equals("new value"));

        Assert.assertTrue(rs.next());
        Assert.assertEquals(3, rs.getInt("col1"));
        Assert.assertTrue(rs.getString("col2"), rs.getString("col2").equals("new value"));
        
        Assert.assertTrue(rs.next());
        Assert.assertEquals(4, rs.getInt("col1"));
        Assert.assertTrue(rs.getString("col2"), rs.getString("col2").equals("new value"));
        
        Assert.assertTrue(rs.next());
        Assert.assertEquals(100, rs.getInt("col1"));
        // Key 100 lies outside col1<=99, so this row must still hold changed value.
        Assert.assertTrue(rs.getString("col2"), ! rs.getString("col2").equals("new value"));
        
        // Exactly four rows: the key update must not leave a second row under the old key 2.
        Assert.assertTrue(! rs.next());
        
        // Both the statement and the connection are closed before reconnecting, so the checks
        // below see only what the first connection left behind.
        stmt.close();
        con.close();
        
        //Now, re-open, and check for persistence of changes!
        con = from.getConnection();
        stmt = con.createStatement();

        // Persistence is checked by looking up the new key, 100, and testing its col2.
        rs = stmt.executeQuery("SELECT * FROM table1 WHERE col1=100;");
        Assert.assertTrue(rs.next());
        //Column 2 should have changed value!
        Assert.assertTrue(rs.getString("col2"), rs.getString("col2").equals("changed value"));

        //Only one row should be present
        Assert.assertTrue(! rs.next());
        stmt.close();
        con.close();

        // Removes the scratch copy so the next test using test_database starts from a fresh copy.
        FileUtils.delete_directory(temp_directory);
    }

    /**
     * Checks that DatabaseUtils.drop_table on table1 deletes every table1.tab file under the
     * database directory, including the one in the table1_too subdirectory.
     */
    public void test_remove_table() throws Exception
    {
        String temp_directory = "test_database";

        FileUtils.create_directory(temp_directory);
        // test9 provides table1.tab and table2.tab, which the existence checks below rely on.
        FileUtils.copy_directory //(recursively)
            ("org/ixravio/tests/files/tabs/test9", //source databasedir
             temp_directory); //destination database dir
        // A second table1, in a subdirectory, comes right after the first.
        FileUtils.copy_directory("org/ixravio/tests/files/tabs/test9", temp_directory+"/table1_too");

        //Open this directory through the DatabaseSpecifier (CONNECT-like interface).
        DatabaseSpecifier from =
            get_database_specifier_for_tab_database (temp_directory, "scenario-data");

        from.force_to_single_connection();

        java.sql.Connection con = from.getConnection();
        java.sql.Statement stmt = con.createStatement();

        // Both files must exist after connecting and before the drop, so their absence afterwards
        // can only come from drop_table.
        Assert.assertTrue(new File(temp_directory+"/table1.tab").exists());
        Assert.assertTrue(new File(temp_directory+"/table2.tab").exists());

        DatabaseUtils.drop_table(stmt, "table1");
        // The drop must delete both table1.tab files at once, while the connection is still open.
        Assert.assertTrue(temp_directory+"/table1.tab", ! new File(temp_directory+"/table1.tab").exists());
        Assert.assertTrue(temp_directory+"/table1_too/table1.tab", ! new File(temp_directory+"/table1_too/table1.tab").exists());
        stmt.close();
        con.close();

        FileUtils.delete_directory(temp_directory);
    }

    /**
     * test_17 to test_19 each hand a broken fixture to get_bad_table, along with the text its
     * error must contain.
     */
    public void test_17_db_errors() throws Exception {
        get_bad_table
            ("org/ixravio/tests/files/tabs/test17",
             "an_empty_table",
             "Table an_empty_table must contain at least one column",
             false);
    }

    public void test_18_db_errors() throws Exception {
        get_bad_table
            ("org/ixravio/tests/files/tabs/test18",
             "bad_num_columns",
             "Number of columns names does not match number of type names",
             false);
    }

    /**
     * as_int is true, so "4" is parsed to table index 4 and the lookup must fail with an
     * IndexOutOfBoundsException. An ArrayIndexOutOfBoundsException would also match, since the
     * expected text is a substring of its name.
     */
    public void test_19_db_errors() throws Exception {
        get_bad_table
            ("org/ixravio/tests/files/tabs/test19",
             "4",
             "IndexOutOfBoundsException",
             true);
    }

    /**
     * Expects a table kept in a nested subdirectory to be found by name right after initialize,
     * with no populate call.
     */
    public void test_20_db_errors() throws Exception {
        DirectoryTABDatabase db = new DirectoryTABDatabase();
        db.initialize("org/ixravio/tests/files/tabs/test20");
        Assert.assertNotNull(db);

        SimpleTable t = db.getTable("deeply_nested_table");
        Assert.assertNotNull(t);
    }

    /**
     * Adds a row to the nested table in a scratch copy of test20, writes, then populates again.
     * Seeing still one table shows the write did not produce a second table.
     */
    public void test_nested_table_is_written_back_to_its_file() throws Exception {
        String temp_directory = "test_database";
        FileUtils.copy_directory("org/ixravio/tests/files/tabs/test20", temp_directory);
        DirectoryTABDatabase db = new DirectoryTABDatabase();
        db.initialize(temp_directory);
        SimpleTable t = db.getTable("deeply_nested_table");
        t.addRow(new DirectoryTABRow(new String[] {"1"}, t));
        db.write();

        // Read again: still one table, now with the row.
        db.populate();
        Assert.assertEquals(1, db.getNumberOfTables());
        // One row after adding one means the fixture table must start with no rows.
        Assert.assertEquals(1, db.getTable(0).getNumberOfRows());
        FileUtils.delete_directory(temp_directory);
    }

    /**
     * Loads db_name and looks up table_name, either by name or, when as_int is true, by the
     * integer it parses to. It passes only if something thrown carries expected_error_msg in its
     * toString text.
     */
    private void get_bad_table(String db_name, String table_name, String expected_error_msg, boolean as_int) {
        boolean expected_error_occurred = false;
        String error_msg_seen = "[no error]";

        try {
            DirectoryTABDatabase db = new DirectoryTABDatabase();
            db.initialize(db_name);
            Assert.assertNotNull(db);

            if (as_int) {
                db.getTable(Integer.valueOf(table_name).intValue());
            } else {
                db.getTable(table_name);
            }
        } catch (Throwable e) {
            error_msg_seen = e.toString();
            // The match must start past index 0. toString puts the class name first, so for
            // example "java.lang.Error: X" places X at index 17.
            if (error_msg_seen.indexOf(expected_error_msg) > 0) {
                expected_error_occurred = true;
            }
        } finally {
            // This runs in finally, so when nothing is thrown it fails with "[no error] != "
            // followed by the expected text.
            Assert.assertTrue(error_msg_seen+" != "+expected_error_msg, expected_error_occurred);
        }

    }

    /**
     * Checks that getNumberOfTables counts distinct tables: repeated getTable calls must not add
     * entries, and each addTable adds exactly one.
     */
    public void test_16_number_of_tables_changes() throws IOException, SimpleException, java.sql.SQLException {
        String test_dir = "org/ixravio/tests/files/tabs/test16";
        DirectoryTABDatabase db = new DirectoryTABDatabase();
        db.initialize(test_dir);
        Assert.assertNotNull(db);
        Assert.assertEquals("2 tables should be loaded", 2, db.getNumberOfTables());
        //first test that loading a table again doesn't result in more tables being loaded.
        db.getTable("planets");
        SimpleTable pt = db.getTable("planets");
        // Cells are read both by column name and by column index; each fixture row must hold the
        // value asserted here.
        Assert.assertEquals("mars", pt.getRow(2).get_column_data_as_string("planet"));
        Assert.assertEquals("unknown", pt.getRow(6).getColumnData(1));
        db.getTable("trek");
        SimpleTable tt = db.getTable("trek");
        Assert.assertEquals("Klingon", tt.getRow(1).get_column_data_as_string("species"));
        Assert.assertEquals("Ears", tt.getRow(2).getColumnData(1));

        // This table has one INTEGER column, while empty_table below has none; both still count
        // toward getNumberOfTables.
        DirectoryTABTable a_table = new DirectoryTABTable("test_write_table");
        a_table.addColumn(new SimpleSchemaPair("dummy", "INTEGER"));
        db.addTable(a_table);
        Assert.assertEquals("2 tables should be loaded", 3, db.getNumberOfTables());
        //now make sure that loading a table again doesn't result in additional tables being loaded
        db.getTable("planets");
        Assert.assertEquals("1 table should be loaded", 3, db.getNumberOfTables());

        db.addTable(new DirectoryTABTable("empty_table"));
        Assert.assertEquals("2 tables should be loaded", 4, db.getNumberOfTables());
        //now make sure that loading a table again doesn't result in additional tables being loaded
        db.getTable("trek");
        Assert.assertEquals("1 table should be loaded", 4, db.getNumberOfTables());

        // write is never called and test_dir is the shared fixture, so the added tables must stay
        // in memory and leave no empty_table.tab there.
        File empty_table_file = new File(test_dir+"/empty_table.tab");
        Assert.assertTrue(!empty_table_file.exists());
    }

    /**
     * testTest1 to testTest5 load fixtures through populate_for_test. Where they use getTable(0)
     * or getTable(1), they depend on the order in which populate lists the tables.
     */
    public void testTest1 () throws IOException, SimpleException
    {
        DirectoryTABDatabase db = populate_for_test ("test1");
        Assert.assertEquals (0, db.getNumberOfTables());
    }

    public void testTest2 () throws IOException, SimpleException
    {
        DirectoryTABDatabase db = populate_for_test ("test2");
        Assert.assertEquals (1, db.getNumberOfTables());
        Assert.assertEquals (3, db.getTable(0).getNumberOfColumns());
    }

    public void testTest3 () throws IOException, SimpleException
    {
        DirectoryTABDatabase db = populate_for_test ("test3");
        Assert.assertEquals (2, db.getNumberOfTables());
    }

    public void testTest4 () throws IOException, SimpleException
    {
        DirectoryTABDatabase db = populate_for_test ("test4");
        Assert.assertEquals (2, db.getTable(0).getNumberOfRows());
        // getColumnData returns text, so numeric cells are compared as strings such as "1" and
        // "5".
        Assert.assertEquals ("1", db.getTable(0).getRow(0).getColumnData(0) );
        Assert.assertEquals ("5", db.getTable(0).getRow(1).getColumnData(1) );
    }

    public void testTest5 () throws IOException, SimpleException
    {
        DirectoryTABDatabase db = populate_for_test ("test5");
        Assert.assertEquals (2, db.getNumberOfTables());
        Assert.assertEquals ("hello", db.getTable(0).getRow(1).getColumnData(1));
    }

    public void testTest6 () throws IOException, SimpleException
    {
        // Passes only if populate throws java.lang.Error with exactly this message; reaching
        // assertTrue(false) means nothing was thrown.
        try {
            populate_for_test ("test6");
        }
        catch (Error e) {
            Assert.assertTrue (e.toString(), e.toString().equals("java.lang.Error: Number of columns names does not match number of type names in table Foobar."));
            return;
        }
        Assert.assertTrue (false);
    }

    /**
     * Builds two tables in memory, writes them to a fresh directory and compares each written file
     * with the expected test9 fixture.
     */
    public void testTest9Write () throws IOException, SimpleException
    {
        File f = new File("testTest9Write.tmp");
        // A leftover directory from an earlier run is removed first, since any extra file in it
        // would break the count of two below.
        if ( f.exists() ) {
            FileUtils.delete_directory("testTest9Write.tmp");
        }
        try {
            DirectoryTABDatabase db = new DirectoryTABDatabase();
            db.initialize(f.getPath());

            DirectoryTABTable t1 = new DirectoryTABTable ("table1");
            DirectoryTABTable t2 = new DirectoryTABTable ("table2");
            db.addTable(t1);
            db.addTable(t2);

            // Columns and rows are added after addTable, so write is expected to include changes
            // made to tables already added to the database.
            t1.addColumn(new SimpleSchemaPair("col1", "INTEGER"));
            t1.addColumn(new SimpleSchemaPair("col2", "VARCHAR"));

            t2.addColumn(new SimpleSchemaPair("onlycol", "BOOLEAN"));

            String[] s1 = {"1", "hello"};
            DirectoryTABRow r = new DirectoryTABRow(s1, t1);
            t1.addRow(r);

            String[] s2 = {"2", "world"};
            r = new DirectoryTABRow(s2, t1);
            t1.addRow(r);

            String[] s3 = {"3", "this"};
            r = new DirectoryTABRow(s3, t1);
            t1.addRow(r);

            String[] s4 = {"4", "is it"};
            r = new DirectoryTABRow(s4, t1);
            t1.addRow(r);

            // BOOLEAN cells are given as 1 and 0 here, which is how the test9 fixture file is
            // expected to look; testTest10 uses 't' and 'f' instead.
            String[] s5 = {"1"};
            r = new DirectoryTABRow(s5, t2);
            t2.addRow(r);

            String[] s6 = {"0"};
            r = new DirectoryTABRow(s6, t2);
            t2.addRow(r);

            db.write();

            // now create a file list of interest
            File[] list = f.listFiles();
            // Sorted, because Java does not guarantee an order for listFiles.
            java.util.Arrays.sort(list);
            Assert.assertEquals(2, list.length);
            Assert.assertEquals("table1.tab", list[0].getName());
            Assert.assertEquals("table2.tab", list[1].getName());

            // compare the newly written files with the expected files in test9
            String s = "org/ixravio/tests/files/tabs/test9/table1.tab";
            // The expected file is found through the system class loader, so the fixture directory
            // must be on the classpath.
            URL url = ClassLoader.getSystemResource(s);
            File ff = new File (url.getPath());
            // assertNull means compare_files must report no difference, by returning null.
            Assert.assertNull(TestUtilities.compare_files (ff, list[0], true));

            s = "org/ixravio/tests/files/tabs/test9/table2.tab";
            url = ClassLoader.getSystemResource(s);
            ff = new File (url.getPath());
            Assert.assertNull(TestUtilities.compare_files (ff, list[1], true));
        } finally { // clean up after ourself
            // Runs whatever the outcome, so a failed assert does not leave testTest9Write.tmp for
            // the next run.
            if ( f.exists() ) FileUtils.delete_directory ("testTest9Write.tmp");
        }
    }

    /**
     * Writes the same shape of data as testTest9Write, then a second database object reads the
     * directory back. The copy must match the table count and two sample cells.
     */
    public void testTest10WriteThenRead () throws IOException, SimpleException
    {
        File f = new File("test10.tmp");
        if ( f.exists() ) {
            FileUtils.delete_directory("test10.tmp");
        }
        try {
            DirectoryTABDatabase db = new DirectoryTABDatabase();
            db.initialize(f.getPath());

            DirectoryTABTable t1 = new DirectoryTABTable ("table1");
            DirectoryTABTable t2 = new DirectoryTABTable ("table2");
            db.addTable(t1);
            db.addTable(t2);

            t1.addColumn(new SimpleSchemaPair("col1", "INTEGER"));
            t1.addColumn(new SimpleSchemaPair("col2", "VARCHAR"));

            t2.addColumn(new SimpleSchemaPair("onlycol", "BOOLEAN"));

            String[] s1 = {"1", "hello"};
            DirectoryTABRow r = new DirectoryTABRow(s1, t1);
            t1.addRow(r);

            String[] s2 = {"2", "world"};
            r = new DirectoryTABRow(s2, t1);
            t1.addRow(r);

            String[] s3 = {"3", "this"};
            r = new DirectoryTABRow(s3, t1);
            t1.addRow(r);

            String[] s4 = {"4", "is it"};
            r = new DirectoryTABRow(s4, t1);
            t1.addRow(r);

            String[] s5 = {"'t'"};
            r = new DirectoryTABRow(s5, t2);
            t2.addRow(r);

            String[] s6 = {"'f'"};
            r = new DirectoryTABRow(s6, t2);
            t2.addRow(r);

            db.write();

            // now load up the database again as a sanity check, and make sure the data matches
            DirectoryTABDatabase db2 = new DirectoryTABDatabase();
            db2.initialize(f.getPath());
            db2.populate();
            Assert.assertEquals(db.getNumberOfTables(), db2.getNumberOfTables());
            // On the db side these cells are world, from table 0, row 1, column 1, and 't', from
            // table 1, row 0, column 0; db2 must read back the same strings.
            Assert.assertEquals(db.getTable(0).getRow(1).getColumnData(1), db2.getTable(0).getRow(1).getColumnData(1));
            Assert.assertEquals(db.getTable(1).getRow(0).getColumnData(0), db2.getTable(1).getRow(0).getColumnData(0));
        } finally { // clean up after ourself
            if ( f.exists() ) FileUtils.delete_directory ("test10.tmp");
        }
    }

    public void test14VariousIntegerTypes () throws IOException, SimpleException
    {
        DirectoryTABDatabase db1 = populate_for_test ("test14");
        // test14 holds columns of several integer types; each is read back as plain digits, such
        // as "2" and "6".
        Assert.assertEquals ("2", db1.getTable(0).getRow(0).getColumnData(1));
        Assert.assertEquals ("6", db1.getTable(0).getRow(1).getColumnData(2));
    }

    public void testTest12Import () throws FileNotFoundException, IOException, SimpleException
    {

        DirectoryTABDatabase db = populate_for_test ("test12a");

        // test multi-comment lines
        DirectoryTABTable t = (DirectoryTABTable) db.getTable("BarFoo");
        // Counts of two, three, four and two rows below come from the test12a fixture.
        Assert.assertEquals (2, t.getNumberOfRows());

        // test " " format for null
        t = (DirectoryTABTable) db.getTable("SICtoSectorNames");
        Assert.assertEquals (3, t.getNumberOfRows());

        //test multi-character BOOLEAN fields
        t = (DirectoryTABTable) db.getTable("Foobar");
        Assert.assertEquals (4, t.getNumberOfRows());
        Assert.assertEquals ("1", t.getRow(0).getColumnData(0));

        t = (DirectoryTABTable) db.getTable("First");
        Assert.assertEquals (2, t.getNumberOfRows());
        Assert.assertEquals ("1", t.getRow(0).getColumnData(0));
    }

    public void test15InvalidType () throws IOException, SimpleException
    {
        // Stays false if populate succeeds, which makes the last assert fail. Any exception other
        // than SimpleException propagates and fails the test.
        boolean threw_exception = false;
        try {
            populate_for_test ("test15");
        }
        catch (SimpleException e) {
            threw_exception = true;
            Assert.assertTrue (e.toString().indexOf("SQL data type \"BOGUS\" is not supported") > 0);
        }
        Assert.assertTrue (threw_exception);
    }

    /**
     * Finds the tabs fixture root on the classpath, appends the subdirectory name, then runs
     * initialize followed by populate. If the root is not on the classpath, getSystemResource
     * returns null and getPath throws a NullPointerException.
     */
    DirectoryTABDatabase populate_for_test (String filename) throws FileNotFoundException, IOException, SimpleException
    {
        String s = "org/ixravio/tests/files/tabs";
        URL url = ClassLoader.getSystemResource(s);
        s = url.getPath();
        s = s+"/"+filename;
        File f = new File(s);
        DirectoryTABDatabase db = new DirectoryTABDatabase();
        db.initialize(f.getPath());
        db.populate();
        return db;
    }

    static Class test_class;
}
