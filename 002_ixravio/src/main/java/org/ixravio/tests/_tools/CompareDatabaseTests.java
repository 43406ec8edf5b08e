package org.ixravio.tests._tools;

import java.io.IOException;
import java.sql.SQLException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.data.misc.TableNames;
import org.ixravio.database.DatabaseSpecifier;
import org.ixravio.database.DatabaseSpecifierException;
import org.ixravio.tests.IxraVioTestCase;
import org.ixravio.tools.CompareDatabases;
import org.xml.sax.SAXException;

/**
 * Tests CompareDatabases. An empty result string means the two databases or tables match. Any
 * non-empty string is a report of the differences.
 */
public class CompareDatabaseTests extends IxraVioTestCase
{

	public CompareDatabaseTests( final String method_name )
	{
		super( method_name );
	}

	public static Test suite()
	{
		return new TestSuite( CompareDatabaseTests.class );
	}

	/**
	 * Each pair is checked in both argument orders, so a table or column that exists on one side
	 * only is caught whichever database comes first.
	 */
	public void test_database_compare() throws Exception {
		assert_databases_equal_both_ways( "database_one_table", "database_same" );
		assert_databases_not_equal_both_ways( "database_one_table", "database_two_tables" );
		assert_databases_not_equal_both_ways( "database_two_tables", "database_one_table" );
		assert_databases_not_equal_both_ways( "database_two_tables", "database_two_tables_different_table_names" );
		assert_databases_not_equal_both_ways( "database_two_tables", "database_two_tables_different_column_names" );
		assert_databases_not_equal_both_ways( "database_two_tables", "database_two_tables_different_column_types" );
		assert_databases_not_equal_both_ways( "database_two_tables", "database_two_tables_different_column_values" );
	}

	/**
	 * Swapping the arguments means the comparison must not depend on which database is passed
	 * first.
	 */
	void assert_databases_equal_both_ways( final String database_name_1, final String database_name_2 ) throws Exception
	{
		assert_databases_equal( database_name_1, database_name_2 );
		assert_databases_equal( database_name_2, database_name_1 );
	}

	void assert_databases_not_equal_both_ways( final String database_name_1, final String database_name_2 ) throws Exception
	{
		assert_databases_not_equal( database_name_1, database_name_2 );
		assert_databases_not_equal( database_name_2, database_name_1 );
	}

	void assert_databases_equal( final String database_name_1, final String database_name_2 ) throws Exception
	{
		assert_database_equality_for_code_comment_databases( database_name_1, database_name_2, true );
	}

	void assert_databases_not_equal( final String database_name_1, final String database_name_2 ) throws Exception
	{
		assert_database_equality_for_code_comment_databases( database_name_1, database_name_2, false );
	}

	/**
	 * The comparator's result is also the assertion message, so a failing check prints its report.
	 * Any text at all counts as a difference.
	 */
	void assert_database_equality_for_code_comment_databases( final String database_name_1, final String database_name_2, final boolean should_be_equal ) throws Exception
	{
		final CompareDatabases compare = get_comparator_for_these_code_comment_databases( database_name_1, database_name_2 );

		final String result = compare.are_databases_as_expected();

		if( should_be_equal )
			Assert.assertTrue( result, result.length() == 0 );
		else
			Assert.assertTrue( result, result.length() > 0 );
	}

	public void test_cc_databases_with_Testville_parent_tab_database() throws Exception
	{
		do_test_table_equality_for_code_comment_databases( "Testville_tab_1", "Testville_tab_2", TableNames.JOBS.toString(), true );
	}

	public void test_tab_tables_in_cc_databases() throws Exception
	{
		do_test_table_equality_for_code_comment_databases( "test1a", "test1b", TableNames.JOBS.toString(), true );
	}

	public void test_tab_databases() throws Exception
	{
		do_test_table_equality_for_tab_databases( "org/ixravio/tests/files/tabs/test1a", "org/ixravio/tests/files/tabs/test1b", TableNames.JOBS.toString(), true );
	}

	/**
	 * Both sides use the same "scenario-data" argument, so only the directory path differs between
	 * the two specifiers.
	 */
	void do_test_table_equality_for_tab_databases( final String database_path_1, final String database_path_2, final String table_name, final boolean should_be_equal ) throws Exception
	{
		final DatabaseSpecifier dbspec1 = get_database_specifier_for_tab_database( database_path_1, "scenario-data" );
		Assert.assertNotNull( dbspec1 );
		dbspec1.force_to_single_connection();

		final DatabaseSpecifier dbspec2 = get_database_specifier_for_tab_database( database_path_2, "scenario-data" );
		Assert.assertNotNull( dbspec2 );
		dbspec2.force_to_single_connection();

		final CompareDatabases compare = new CompareDatabases( dbspec1, dbspec2 );
		Assert.assertNotNull( compare );

		final String result = compare.is_table_same( table_name );

		if( should_be_equal )
			Assert.assertTrue( result, result.length() == 0 );
		else
			Assert.assertTrue( result, result.length() > 0 );
	}

	/**
	 * The tiny DOUBLE and FLOAT differences are expected to compare equal, while the medium and
	 * large ones are not. A table missing on either side is always a difference.
	 */
	public void test_compares_with_table_test_table() throws Exception
	{
		assert_table_test_table_is_not_equal( "base", "missing_the_table" );
		assert_table_test_table_is_not_equal( "missing_the_table", "base" );

		assert_table_test_table_is_equal( "DOUBLE_value_1", "DOUBLE_value_tiny_difference" );
		assert_table_test_table_is_not_equal( "DOUBLE_value_1", "DOUBLE_value_medium_difference" );
		assert_table_test_table_is_not_equal( "DOUBLE_value_1", "DOUBLE_value_large_difference" );

		assert_table_test_table_is_equal( "FLOAT_value_1", "FLOAT_value_tiny_difference" );
		assert_table_test_table_is_not_equal( "FLOAT_value_1", "FLOAT_value_large_difference" );

		assert_table_test_table_is_not_equal( "base", "different_VARCHAR_value" );
		assert_table_test_table_is_not_equal( "base", "different_INTEGER_value" );

		assert_table_test_table_is_not_equal( "base", "different_number_of_rows" );

		assert_table_test_table_is_not_equal( "base", "different_column_type" );

		assert_table_test_table_is_not_equal( "duplicate_column_name_1", "duplicate_column_name_2" );

		assert_table_test_table_is_not_equal( "base", "more_columns_but_duplicate_column_name" );

		assert_table_test_table_is_not_equal( "base", "more_columns" );

		assert_table_test_table_is_not_equal( "base", "duplicate_column_name_1" );

		assert_table_test_table_is_not_equal( "base", "different_column_names" );

		assert_table_test_table_is_not_equal( "base", "fewer_columns" );

		assert_table_test_table_is_not_equal( "base", "fewer_columns" );

		assert_table_test_table_is_equal( "base", "same_contents" );

		// Comparing a database with itself must give an empty report.
		assert_table_test_table_is_equal( "base", "base" );
	}

	void assert_table_test_table_is_equal( final String database_name_1, final String database_name_2 ) throws Exception
	{
		do_test_table_equality_for_code_comment_databases( database_name_1, database_name_2, "test_table", true );
	}

	void assert_table_test_table_is_not_equal( final String database_name_1, final String database_name_2 ) throws Exception
	{
		do_test_table_equality_for_code_comment_databases( database_name_1, database_name_2, "test_table", false );
	}

	void do_test_table_equality_for_code_comment_databases( final String database_name_1, final String database_name_2, final String table_name, final boolean should_be_equal ) throws Exception
	{
		final CompareDatabases compare = get_comparator_for_these_code_comment_databases( database_name_1, database_name_2 );

		final String result = compare.is_table_same( table_name );

		if( should_be_equal )
			Assert.assertTrue( result, result.length() == 0 );
		else
			Assert.assertTrue( result, result.length() > 0 );
	}

	/**
	 * Both specifiers are built from fixture names with this test case as context. Each is limited
	 * to a single connection before the comparator gets it.
	 */
	CompareDatabases get_comparator_for_these_code_comment_databases( final String database_name_1, final String database_name_2 ) throws IOException, ClassNotFoundException, SQLException, TransformerException, DatabaseSpecifierException, ParserConfigurationException, SAXException
	{
		final DatabaseSpecifier dbspec1 = get_database_specifier_for_code_comment_database( this, database_name_1 );
		Assert.assertNotNull( dbspec1 );
		dbspec1.force_to_single_connection();

		final DatabaseSpecifier dbspec2 = get_database_specifier_for_code_comment_database( this, database_name_2);
		Assert.assertNotNull( dbspec2 );
		dbspec2.force_to_single_connection();

		final CompareDatabases compare = new CompareDatabases( dbspec1, dbspec2 );
		Assert.assertNotNull( compare );
		return compare;
	}

}

/* Code-comment databases of these tests (syntax: org.ixravio.database.CCDatabase).

#database database_one_table
#table t1
a
INTEGER
1
#end

#database database_same
#table t1
a
INTEGER
1
#end

#database database_two_tables
#table t1
a
INTEGER
1
#table t2
b
VARCHAR
1
#end

#database database_two_tables_different_table_names
#table t1
a
INTEGER
1
#table t3
b
VARCHAR
1
#end

#database database_two_tables_different_column_names
#table t1
a
INTEGER
1
#table t2
c
VARCHAR
1
#end

#database database_two_tables_different_column_types
#table t1
a
INTEGER
1
#table t2
b
INTEGER
1
#end

#database database_two_tables_different_column_values
#table t1
a
INTEGER
1
#table t2
b
VARCHAR
2
#end

#database Testville_tab_1
#parent examples/Testville_tab
#end

#database Testville_tab_2
#parent examples/Testville_tab
#end

#database test1a
#parent org/ixravio/tests/files/tabs/test1a
#end

#database test1b
#parent org/ixravio/tests/files/tabs/test1b
#end

#database base
#table test_table
id	name
INTEGER	VARCHAR
1	a
2	b
#end

#database same_contents
#table test_table
name	id
VARCHAR	INTEGER
b	2
a	1
#end

#database missing_the_table
#table other_table
id
INTEGER
1
#end

#database DOUBLE_value_1
#table test_table
v
DOUBLE
1.5
#end

#database DOUBLE_value_tiny_difference
#table test_table
v
DOUBLE
1.50000000000000000001
#end

#database DOUBLE_value_medium_difference
#table test_table
v
DOUBLE
1.5000001
#end

#database DOUBLE_value_large_difference
#table test_table
v
DOUBLE
2.5
#end

#database FLOAT_value_1
#table test_table
v
FLOAT
1.5
#end

#database FLOAT_value_tiny_difference
#table test_table
v
FLOAT
1.500000001
#end

#database FLOAT_value_large_difference
#table test_table
v
FLOAT
2.5
#end

#database different_VARCHAR_value
#table test_table
id	name
INTEGER	VARCHAR
1	a
2	c
#end

#database different_INTEGER_value
#table test_table
id	name
INTEGER	VARCHAR
1	a
3	b
#end

#database different_number_of_rows
#table test_table
id	name
INTEGER	VARCHAR
1	a
#end

#database different_column_type
#table test_table
id	name
SHORT	VARCHAR
1	a
2	b
#end

#database duplicate_column_name_1
#table test_table
id	id
INTEGER	INTEGER
1	1
#end

#database duplicate_column_name_2
#table test_table
name	name
VARCHAR	VARCHAR
a	a
#end

#database more_columns_but_duplicate_column_name
#table test_table
id	name	id
INTEGER	VARCHAR	INTEGER
1	a	1
2	b	2
#end

#database more_columns
#table test_table
id	name	extra
INTEGER	VARCHAR	INTEGER
1	a	0
2	b	0
#end

#database different_column_names
#table test_table
id	label
INTEGER	VARCHAR
1	a
2	b
#end

#database fewer_columns
#table test_table
id
INTEGER
1
2
#end
*/
