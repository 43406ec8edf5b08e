/*
 * Acceptance tests against MySQL. One runs the shared MySQL acceptance helper on two Testville
 * parameter files in turn. The other builds a one-row table holding NULL and checks that comparing
 * the database with itself reports no difference.
 */
package org.ixravio.tests.accept_test3;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Types;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.ixravio.database.DatabaseSpecifier;
import org.ixravio.tests.AcceptanceTestHelper;
import org.ixravio.tools.CompareDatabases;
import org.ixravio.util.DatabaseUtils;

public class AcceptTest3 extends AcceptanceTestHelper {

	public AcceptTest3(String test_name) {
		super(test_name);
	}
	
	public String acceptance_test_name() { return "Acceptance Test 3"; }
	
    public static Test suite() {
        return new TestSuite(AcceptTest3.class);
    }
    
    public static void main(String[] args) {
        String[] testCaseName = { AcceptTest3.class.getName()};
        TestRunner.main(testCaseName);
    }
	
	public void testAcceptTest3() throws Exception {
		// Both runs use the same Testville database prefix and scenario name, so the indicators
		// run follows the plain run against the same names.
		run_mysql_acceptance_test(this, "Testville_parameters_mysql.xml",
				"Testville", "scenario_accepttest");
		
		run_mysql_acceptance_test(this, "Testville_indicators_parameters_mysql.xml",
				"Testville", "scenario_accepttest");
	}

	/**
	 * A MySQL table that holds NULL in a text column compares equal to itself.
	 */
	public void test_a_table_with_null_compares_equal_to_itself() throws Exception {
		DatabaseSpecifier dbspec = get_database_specifier_for_mysql_database("test_database_for_connecting_to_mysql");
		Connection con = dbspec.getConnection();
		// Dropping first lets the test be rerun when the table already exists from an earlier run.
		DatabaseUtils.drop_table(con.createStatement(), "with_null");
		con.createStatement().execute("CREATE TABLE with_null (id INTEGER, name VARCHAR(10));");
		PreparedStatement insert = con.prepareStatement("INSERT INTO with_null (id, name) VALUES (?, ?)");
		insert.setInt(1, 1);
		insert.setNull(2, Types.VARCHAR);
		insert.executeUpdate();
		con.close();
		// Two specifiers for the same database name, so the table is compared with itself.
		CompareDatabases compare = new CompareDatabases(dbspec, get_database_specifier_for_mysql_database("test_database_for_connecting_to_mysql"));
		// This test expects an empty string from is_table_same when the tables match.
		assertEquals("", compare.is_table_same("with_null"));
	}

}
