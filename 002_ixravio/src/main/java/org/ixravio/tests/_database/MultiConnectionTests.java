/*
 * Checks USMultiConnection, which puts several tab-database connections behind one JDBC
 * connection. Queries and DatabaseMetaData.getColumns run through it, and the tests compare table
 * sums and column names to see which database answers. The tests open their connections one at a
 * time through get_database_specifier_for_tab_database and pass them to the constructor as a list,
 * together with a map keyed by connection.
 */
package org.ixravio.tests._database;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.database.DatabaseSpecifier;
import org.ixravio.database.USMultiConnection;
import org.ixravio.tests.IxraVioTestCase;

public class MultiConnectionTests extends IxraVioTestCase {

	public MultiConnectionTests( String name ) {
		super( name );
	}

	public static Test suite() {
		return new TestSuite( MultiConnectionTests.class );
	}
	
	/**
	 * With only multi1 behind the wrapper, every answer comes from that one database.
	 */
	public void test_one_db() throws Exception
	{
		DatabaseSpecifier dbspec = get_database_specifier_for_tab_database( "org/ixravio/tests/files/tabs/multi1",
			"scenario-data" );
		
		List conns = new ArrayList();
		conns.add( dbspec.getConnection() );
		// The second argument is keyed by connection; here it is empty, while test_three_dbs fills
		// it with each specifier's _url.
		USMultiConnection multi = new USMultiConnection( conns, new HashMap() );
		
		//read of table1
		Statement statement = multi.createStatement();
		try {
			ResultSet rs = statement.executeQuery("SELECT SUM(column1) FROM table1;");
			rs.next();
			Assert.assertEquals(6, rs.getInt(1));
			rs.close();
		
			//read of table2
			rs = statement.executeQuery("SELECT SUM(column3) FROM table2;");
			rs.next();
			Assert.assertEquals(4, rs.getInt(1));
			rs.close();
		
			//read of table3
			rs = statement.executeQuery("SELECT SUM(column5) FROM table3;");
			rs.next();
			Assert.assertEquals(33, rs.getInt(1));
			rs.close();
		
			//read of missing table
			boolean saw_exception = false;
			// Either executeQuery or next may throw; a SQLException from either counts as the
			// expected failure for table4, which none of the databases hold.
			try {
				rs = statement.executeQuery("SELECT * FROM table4;");
				rs.next();
				rs.close();
			}
			catch( SQLException e ) {
				saw_exception = true;
			}
			Assert.assertTrue( saw_exception );
		
			boolean saw_A = false;
			boolean saw_B = false;
			DatabaseMetaData metadata = multi.getMetaData();
			rs = metadata.getColumns(null, null, "table2", null );
			while ( rs.next() ) {
				// In a DatabaseMetaData.getColumns result, column 4 is COLUMN_NAME.
				String name = rs.getString( 4 );
				if ( name.equals("columnB" ) ) saw_B = true;
				if ( name.equals("columnA" ) ) saw_A = true;
			}
			rs.close();
			Assert.assertTrue( !saw_A );
			Assert.assertTrue( saw_B );
		} finally {
			statement.close();
			multi.close();
		}
	}
	
	/**
	 * Same queries as test_one_db, but with multi3, multi2 and multi1 connected in that order.
	 */
	public void test_three_dbs() throws Exception
	{
		List conns = new ArrayList();
		Map debug = new HashMap();
		
		//connection to multi3 db
		DatabaseSpecifier dbspec = get_database_specifier_for_tab_database( "org/ixravio/tests/files/tabs/multi3",
		"scenario-data" );
		Object con = dbspec.getConnection();
		conns.add( con );
		debug.put( con, dbspec._url );
	
		//connection to multi2 db
		dbspec = get_database_specifier_for_tab_database( "org/ixravio/tests/files/tabs/multi2",
			"scenario-data" );
		con = dbspec.getConnection();
		conns.add( con );
		debug.put( con, dbspec._url );
	
		//connection to multi1 db
		dbspec = get_database_specifier_for_tab_database( "org/ixravio/tests/files/tabs/multi1",
			"scenario-data" );
		con = dbspec.getConnection();
		conns.add( con );
		debug.put( con, dbspec._url );
	
		// The debug map ties each connection object to the _url of the specifier that made it.
		USMultiConnection multi = new USMultiConnection( conns, debug );
	
		//read of table1
		Statement statement = multi.createStatement();
		try {
			ResultSet rs = statement.executeQuery("SELECT SUM(column1) FROM table1;");
			rs.next();
			Assert.assertEquals(6, rs.getInt(1));
			rs.close();
		
			//read of table2
			rs = statement.executeQuery("SELECT SUM(column3) FROM table2;");
			rs.next();
			// The sums differ from the single-database test (table2 goes from 4 to 6, table3 from
			// 33 to 63), so these tables are not served by multi1 alone.
			Assert.assertEquals(6, rs.getInt(1));
			rs.close();
		
			//read of table3
			rs = statement.executeQuery("SELECT SUM(column5) FROM table3;");
			rs.next();
			Assert.assertEquals(63, rs.getInt(1));
			rs.close();
		
			//read of missing table
			boolean saw_exception = false;
			try {
				rs = statement.executeQuery("SELECT * FROM table4;");
				rs.next();
				rs.close();
			}
			catch( SQLException e ) {
				saw_exception = true;
			}
			Assert.assertTrue( saw_exception );
		
			boolean saw_A = false;
			boolean saw_B = false;
			DatabaseMetaData metadata = multi.getMetaData();
			rs = metadata.getColumns(null, null, "table2", null );
			while ( rs.next() ) {
				String name = rs.getString( 4 );
				if ( name.equals("columnB" ) ) saw_B = true;
				if ( name.equals("columnA" ) ) saw_A = true;
			}
			rs.close();
			// Here table2 shows columnA and not columnB, the opposite of multi1's table2 in
			// test_one_db.
			Assert.assertTrue( saw_A );
			Assert.assertTrue( !saw_B );
		} finally {
			statement.close();
			multi.close();
		}
	}
	
}
