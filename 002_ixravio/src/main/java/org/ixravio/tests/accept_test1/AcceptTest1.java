/*
 * Runs the checker before the simulation on the same parameters file, then reads back models_run
 * from the output database that file names, and cleans the output up.
 */
package org.ixravio.tests.accept_test1;

import java.sql.ResultSet;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.ixravio.data.misc.TableNames;
import org.ixravio.tests.AcceptanceTestHelper;
import org.ixravio.util.FileUtils;

/**
 * Runs the consistency checker and the simulation on Testville, as its users do; both must end
 * without an error, and the output database must name every simulated year in models_run.
 */
public class AcceptTest1 extends AcceptanceTestHelper {

	public String acceptance_test_name() {
		return "Acceptance Test 1";
	}

	public AcceptTest1(String test_name) {
		super(test_name);
	}

	public static Test suite() {
		return new TestSuite(AcceptTest1.class);
	}

	public static void main(String[] args) {
		TestRunner.main(new String[] {AcceptTest1.class.getName()});
	}

	public void testAcceptTest() throws Exception {
		String parameters_filename = "examples/Testville_tab/Testville_parameters.xml";
		String output_filename = "examples/Testville_tab/outputdata";
		// Deleting outputdata first keeps years of an earlier run out of models_run.
		FileUtils.delete_directory(output_filename);

		run_consistency_checker(parameters_filename);
		run_ixravio(parameters_filename, _temp_directory_name);

		// The output database is found by its "outputdata" name in the parameters file the runs
		// used.
		ResultSet rs = get_database_specifier_from_parameters_file(parameters_filename, "outputdata").getConnection()
			.createStatement().executeQuery("SELECT YEAR FROM " + TableNames.MODELS_RUN + " ORDER BY YEAR;");
		StringBuffer years = new StringBuffer();
		while (rs.next())
			years.append(rs.getInt("YEAR")).append(' ');
		rs.close();
		Assert.assertEquals("1990 1991 ", years.toString());
		// Reached only after a passing check; a failed assertion leaves the output in place.
		FileUtils.delete_directory(output_filename);
		acceptance_test_println(" Done with IxraVio2 acceptance test ");
	}
}
