package org.ixravio.tests.Eugene_1980;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.ixravio.tests.AcceptanceTestHelper;

/**
 * The long run of the nightly tests: the consistency checker and the simulation on a MySQL copy
 * of a whole data set, with its output compared with the expected output database. No other
 * data set than Testville ships with ixravio, so this runs Testville, over a longer scenario
 * (1990 to 1993, from #longer_scenario below) than the other acceptance tests, in databases of
 * its own (Eugene_1980_scenario_accepttest and its version, Eugene_1980_output_...).
 */
public class Eugene_1980_acceptTest extends AcceptanceTestHelper {

	public Eugene_1980_acceptTest(String test_name) {
		super(test_name);
	}

	public String acceptance_test_name() { return "Eugene 1980 Acceptance Test"; }

	public static Test suite() {
		return new TestSuite(Eugene_1980_acceptTest.class);
	}

	public static void main(String[] args) {
		TestRunner.run(suite());
	}

	public void testEugene_1980() throws Exception {
		run_mysql_acceptance_test(this, "Testville_parameters_mysql.xml", "Eugene_1980", "scenario_accepttest");
	}
}

/* The scenario of the test, in front of the tables of Testville, which hold its years (syntax:
   org.ixravio.database.CCDatabase).

#database longer_scenario
#table scenario_information
END_YEAR
INTEGER
1993
#end
*/
