package org.ixravio.tests._database;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.database.CCDatabase;
import org.ixravio.database.DatabaseSpecifier;
import org.ixravio.database.SimpleTable;
import org.ixravio.util.FileUtils;

/**
 * While CCSingleDB tests deal with maybe one database at a time, and
 * mainly focus on table population.
 */
public class CCSingleDBTests extends CCTestHelper
{
    public CCSingleDBTests(String name)
    {
        super(name);
    }

    public static Test suite()
    {
        return new TestSuite(CCSingleDBTests.class);
    }
    
    public void test_parameters() throws Exception
    {
        // The parameters file is named in this test's code comment. The only check is that it
        // produces a live connection.
        String filename = get_parameters_file_from_code_comment(this);
        DatabaseSpecifier db_spec = get_database_specifier_for_test(filename);
        Assert.assertNotNull(db_spec.getConnection());
    }
   
    /**
     * Tests populating from a single database.
     */
    public void test_populate_where_one_db_present() throws Exception
    {
        CCDatabase db = new CCDatabase();
        // There are no assertions here. The test passes if initialize throws nothing for a single
        // database.
        db.initialize(FileUtils.get_path_to_class_java_file(this)+"GoodCCDatabase1");
    }

    
    /**
     * Check that populated tables are the same
     *
     * @throws Exception
     */
    public void test_populated_data_where_one_db_present() throws Exception
    {
        CCDatabase db = new CCDatabase();
        db.initialize(FileUtils.get_path_to_class_java_file(this)+"GoodCCDatabase1");

        // Table, column and row counts are checked before any cell, so a wrong table layout fails
        // with a clear message.
        Assert.assertEquals("Check number of tables", 2, db.getNumberOfTables());
        Assert.assertEquals("Check number of columns in 1st table", 4, db.getTable("FirstTable").getNumberOfColumns());
        Assert.assertEquals("Check number of columns in 2nd table", 3, db.getTable("SecondTable").getNumberOfColumns());

        Assert.assertEquals("Check number of rows in 1st table",  2, db.getTable("FirstTable").getNumberOfRows());
        Assert.assertEquals("Check number of rows in 2nd table",  3, db.getTable("SecondTable").getNumberOfRows());

        SimpleTable table1 = db.getTable("FirstTable");
        Assert.assertEquals(  149899, Integer.valueOf(table1.getRow(0).get_column_data_as_string("column1")).intValue());
        Assert.assertEquals(  "astr",                 table1.getRow(0).get_column_data_as_string("column2"));
        // Cells are parsed from text, so 8.1413 yields the same double as the literal. The 1.0E-11
        // tolerance only absorbs representation differences.
        Assert.assertEquals(  8.1413, Double.valueOf( table1.getRow(0).get_column_data_as_string("column3")).doubleValue(), 1.0E-11);
        Assert.assertEquals(  "true",                 table1.getRow(0).get_column_data_as_string("column4"));
        Assert.assertEquals(  984715, Integer.valueOf(table1.getRow(1).get_column_data_as_string("column1")).intValue());
        Assert.assertEquals(  "fooo",                 table1.getRow(1).get_column_data_as_string("column2"));
        Assert.assertEquals(  3.1465, Double.valueOf( table1.getRow(1).get_column_data_as_string("column3")).doubleValue(), 1.0E-11);
        Assert.assertEquals(  "false",                table1.getRow(1).get_column_data_as_string("column4"));

        SimpleTable table2 = db.getTable("SecondTable");
        Assert.assertEquals(  1,    Integer.valueOf(table2.getRow(0).get_column_data_as_string("some1")).intValue());
        Assert.assertEquals(  2,    Integer.valueOf(table2.getRow(0).get_column_data_as_string("some2")).intValue());
        // some3 is compared as a string, so the cell must read "3" exactly, with no padding or
        // decimal point.
        Assert.assertEquals(  "3",                table2.getRow(0).get_column_data_as_string("some3"));
        // Row 2 is the third and last row of SecondTable.
        Assert.assertEquals(  9,    Integer.valueOf(table2.getRow(2).get_column_data_as_string("some1")).intValue());
        Assert.assertEquals(  10,   Integer.valueOf(table2.getRow(2).get_column_data_as_string("some2")).intValue());
        Assert.assertEquals(  "11",               table2.getRow(2).get_column_data_as_string("some3"));
    }


}

/* Code-comment database and parameters of these tests (syntax: org.ixravio.database.CCDatabase).

#database GoodCCDatabase1
#table FirstTable
column1	column2	column3	column4
INTEGER	VARCHAR	DOUBLE	BOOLEAN
149899	astr	8.1413	true
984715	fooo	3.1465	false
#table SecondTable
some1	some2	some3
INTEGER	INTEGER	INTEGER
1	2	3
5	6	7
9	10	11
#end

#parameters test_parameters
<?xml version="1.0" encoding="UTF-8" ?>
<!DOCTYPE ixravio-parameters SYSTEM "org/ixravio/ixravio-parameters.dtd">
<ixravio-parameters>
  <dataset>
    <database contains="scenario-data">
      <cc-jdbc url="jdbc:ixravio-cc-db:org/ixravio/tests/_database/CCSingleDBTests.java#GoodCCDatabase1"/>
    </database>
  </dataset>
</ixravio-parameters>
#end
*/
