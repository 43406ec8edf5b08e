package org.ixravio.tests._database;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.data.misc.TableNames;
import org.ixravio.database.CCDatabase;
import org.ixravio.database.SimpleException;
import org.ixravio.database.SimpleTable;
import org.ixravio.util.FileUtils;

/**
 * Tests of CCDatabase initialization involving more than one database.
 */
public class CCMultipleDBTests extends CCTestHelper
{
    public CCMultipleDBTests(String name)
    {
        super(name);
    }

    public static Test suite()
    {
        return new TestSuite(CCMultipleDBTests.class);
    }
    
    /**
     * Test that a database defined in two places is detected.
     */
    public void test_multiple_db_detection() throws Exception
    {
        String error = null;
        
        try 
        {
            CCDatabase db = new CCDatabase();

            // Fixture paths are built by appending a name to the path returned for this test
            // class's source file.
            db.initialize(FileUtils.get_path_to_class_java_file(this)+
        "defined_in_two_places");

        } catch (Error e) {
            error = e.toString();
            // ok - this is what is supposed to happen.
            return;
        } finally {
            Assert.assertNotNull(error);
         Assert.assertTrue(error.indexOf("Detected at least two databases with the name") != -1);
        }
        
    }
    
    public void test_use_full_database_name() throws Exception
    {

        CCDatabase db = new CCDatabase();

        db.initialize(FileUtils.get_path_to_class_java_file(this)+
        "test_use_full_database_name");

        Assert.assertNotNull(db);
        // 51 is the table count defined by this fixture.
        Assert.assertEquals("Number of tables",51,db.getNumberOfTables());

        
    }

    /**
     * Test with bad combination of root path and tab-path.
     */
    public void test_tab_base_database_with_bad_parent_path() throws Exception
    {

      boolean threw_exception = false;
      
      // Only SimpleException counts as the expected outcome. Any other exception propagates and
      // fails the test.
      try {
        CCDatabase db = new CCDatabase();
        db.initialize(FileUtils.get_path_to_class_java_file(this)+ "test_tab_base_database_with_bad_parent_path");
      } catch (SimpleException e) {
        threw_exception = true;  // this is what we expect
      } 

      Assert.assertTrue(threw_exception);
    }
    
    
    /**
     * Test overwriting database with new data
     */
    public void test_tab_base_database_with_overwrite() throws Exception
    {

        CCDatabase db = new CCDatabase();
        // This first initialize call sets the baseline that the second call on the same object is
        // measured against.
        db.initialize(
        FileUtils.get_path_to_class_java_file(this)+
        "Testville_baseyear");

        int num_tables_before = db.getNumberOfTables();
        
          
        db.initialize(
        FileUtils.get_path_to_class_java_file(this)+
        "test_tab_base_database_with_overwrite");

        Assert.assertNotNull(db);
        // An unchanged table count shows the second database replaced an existing table rather
        // than adding one.
        Assert.assertEquals("Number of tables",num_tables_before,db.getNumberOfTables());

        // check that the jobs table has been replaced.
        SimpleTable table = db.getTable("jobs");
        Assert.assertNotNull(table);
        // Row 0 of jobs must now carry the replacing data in column one_col.
        Assert.assertEquals("replaced",table.getRow(0).get_column_data_as_string("one_col"));

        
    }
    

    /**
     * Test loading a tab-based database;
     * e.g., table 'household_characteristics_for_ht' 
     */
    public void test_tab_base_database() throws Exception
    {
        CCDatabase db = new CCDatabase();

        db.initialize(
        FileUtils.get_path_to_class_java_file(this)+
        "test_tab_base_database");

        Assert.assertNotNull(db);
        Assert.assertEquals("Number of tables",51,db.getNumberOfTables());

        SimpleTable table = db.getTable(TableNames.HOUSEHOLD_CHARACTERISTICS_FOR_HT.toString());
        Assert.assertNotNull(table);
        // Row indices below are zero-based, so 16 is the seventeenth row.
        Assert.assertEquals("Number of rows in a table",43,table. getNumberOfRows());
        Assert.assertEquals("Number of columns in a table", 3,table.getNumberOfColumns()); 
        Assert.assertEquals("Children",table.getRow( 16).get_column_data_as_string("CHARACTERISTIC"));
        // MIN and MAX are read as text and parsed, so a non-numeric cell throws
        // NumberFormatException.
        Assert.assertEquals( 20,Integer.valueOf(table.getRow( 19).get_column_data_as_string("MIN")).intValue());
        Assert.assertEquals( 64,Integer.valueOf(table.getRow( 27).get_column_data_as_string("MAX")).intValue());


    }

    
    
    
    public void test_ignore_rest_of_line() throws Exception
    {
      CCDatabase db = new CCDatabase();
      db.initialize(
      FileUtils.get_path_to_class_java_file(this)+
      "FirstDB");
      // FirstDB must yield exactly two tables.
      Assert.assertEquals("Check number of tables",2,db.getNumberOfTables());
      
      SimpleTable table = db.getTable("FirstTable");
      
      Assert.assertEquals("Check number of rows",3,table.getNumberOfRows());
      Assert.assertEquals("Check number of columns",4,table.getRow(0).getNumberOfColumns());
      // Each column4 cell must read exactly "true" or "false", with nothing from the rest of the
      // line attached.
      Assert.assertEquals("true",  table.getRow(0).get_column_data_as_string("column4")); 
      Assert.assertEquals("false", table.getRow(1).get_column_data_as_string("column4")); 
      Assert.assertEquals("true",  table.getRow(2).get_column_data_as_string("column4"));     

    }

    public void test_populated_data_with_multi_dbs1() throws Exception
    {

      SimpleTable table;
      int num_tables_before;
      CCDatabase db = new CCDatabase();
      
      db.initialize(
      FileUtils.get_path_to_class_java_file(this)+
      "Testville_baseyear");


      num_tables_before = db.getNumberOfTables();   

      
      db.initialize(FileUtils.get_path_to_class_java_file(this)+
      "SecondDB");
      // SecondDB layered on Testville must add exactly one table, Rogue.
      Assert.assertEquals("Check number of tables", num_tables_before+1, db.getNumberOfTables());
      
      table = db.getTable("Rogue");
      Assert.assertEquals("Check number of columns", 1, table.getRow(0).getNumberOfColumns());
      Assert.assertEquals(258   , Integer.valueOf(table.getRow(0).get_column_data_as_string("rc1")).intValue());
      
    }    

    
    /**
     * Overwrite the jobs table and check that it is properly overwritten.
     */
    public void test_table_overwrite() throws Exception
    {

        CCDatabase db = new CCDatabase();

        db.initialize(FileUtils.get_path_to_class_java_file(this)+
        "test_table_overwrite");

        Assert.assertEquals("Check number of tables",2,db.getNumberOfTables());
        
        SimpleTable table = db.getTable("jobs");

        // The first jobs row must carry -1 as GRID_ID, and the fixture must still yield only two
        // tables.
        Assert.assertEquals(-1,Integer.valueOf(table.getRow(0).get_column_data_as_string("GRID_ID")).intValue());


        
    }


    /**
     * Test for ccdb with trailing white space in file
     */
    public void test_table_trailing_white_space() throws Exception
    {

        CCDatabase db = new CCDatabase();

        db.initialize(FileUtils.get_path_to_class_java_file(this)+
        "trailing_whitespace");
        
        SimpleTable table = db.getTable("jobs");

        // If trailing whitespace were kept, Integer.valueOf would throw on the GRID_ID text.
        Assert.assertEquals(-1,Integer.valueOf(table.getRow(0).get_column_data_as_string("GRID_ID")).intValue());


        
    }
    
      /**
       * Check that populated tables are the same with multiple databases
       *
       * @throws Exception
       */
      public void test_populated_data_with_multi_dbs2() throws Exception
      {
        CCDatabase db = new CCDatabase();

        db.initialize(
        FileUtils.get_path_to_class_java_file(this)+
        "ThirdDB");
        // ThirdDB must yield two tables, ein and zwei.
        Assert.assertEquals("Check number of tables",2,db.getNumberOfTables());

       //  EIN DB
        SimpleTable table = db.getTable("ein");
        Assert.assertEquals("Check number of columns", 2, table.getRow(0).getNumberOfColumns());
        Assert.assertEquals("hello",      table.getRow(0).get_column_data_as_string("einc1"));
        Assert.assertEquals(22222   , Integer.valueOf(table.getRow(0).get_column_data_as_string("einc2")).intValue());
//      ZWEI DB contains one column.
        table = db.getTable("zwei");
        Assert.assertEquals("Check number of columns", 1, table.getRow(0).getNumberOfColumns());
        Assert.assertEquals(333333   , Integer.valueOf(table.getRow(0).get_column_data_as_string("zwe1")).intValue());

      }

}

/* Code-comment databases of these tests (syntax: org.ixravio.database.CCDatabase).

#database defined_in_two_places
#end
#database defined_in_two_places
#end

#database test_use_full_database_name
#parent examples/Testville_tab
#table extra_1
c
INTEGER
#table extra_2
c
INTEGER
#table extra_3
c
INTEGER
#table extra_4
c
INTEGER
#table extra_5
c
INTEGER
#table extra_6
c
INTEGER
#table extra_7
c
INTEGER
#table extra_8
c
INTEGER
#table extra_9
c
INTEGER
#end

#database test_tab_base_database
#parent examples/Testville_tab
#table extra_1
c
INTEGER
#table extra_2
c
INTEGER
#table extra_3
c
INTEGER
#table extra_4
c
INTEGER
#table extra_5
c
INTEGER
#table extra_6
c
INTEGER
#table extra_7
c
INTEGER
#table extra_8
c
INTEGER
#table extra_9
c
INTEGER
#end

#database Testville_baseyear
#parent examples/Testville_tab
#end

#database test_tab_base_database_with_bad_parent_path
#parent examples/Testville_tab_missing
#end

#database test_tab_base_database_with_overwrite
#table jobs
one_col
VARCHAR
replaced
#end

#database FirstDB
#table FirstTable
column1	column2	column3	column4
INTEGER	VARCHAR	DOUBLE	BOOLEAN
1	a	1.5	true	the rest of a line is ignored
2	b	2.5	false	ignored
3	c	3.5	true
#table SecondTable
column1
INTEGER
1
#end

#database SecondDB
#table Rogue
rc1
INTEGER
258
#end

#database test_table_overwrite
#table jobs
GRID_ID
INTEGER
5
#table other
column1
INTEGER
1
#table jobs
GRID_ID
INTEGER
-1
#end

#database trailing_whitespace
#table jobs
GRID_ID  
INTEGER  
-1  
#end

#database ThirdDB
#table ein
einc1	einc2
VARCHAR	INTEGER
hello	22222
#table zwei
zwe1
INTEGER
333333
#end
*/
