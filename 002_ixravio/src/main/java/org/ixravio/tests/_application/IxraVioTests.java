package org.ixravio.tests._application;

import java.sql.ResultSet;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.data.misc.TableNames;
import org.ixravio.database.DatabaseSpecifier;
import org.ixravio.tests.AcceptanceTestHelper;
import org.ixravio.util.FileUtils;

public class IxraVioTests extends AcceptanceTestHelper {

	public String acceptance_test_name() {
		return "IxraVio Tests";
	}

	public IxraVioTests(String name) {
		super(name);
	}

	public static Test suite() {
		return new TestSuite(IxraVioTests.class);
	}

	protected void tearDown() throws Exception {
		FileUtils.delete_directory("tempouts/IxraVioTests");
		super.tearDown();
	}

	/**
	 * The run on Testville writes a row of models_run for each year of its scenario. The events
	 * of a simulated year are applied in that year, once: Testville's employment events add 55
	 * jobs to cell 3 in 1990, 10 to cell 1 and 5 to cell 2 in 1991; those of 2004 lie after the
	 * scenario.
	 */
	public void test_events() throws Exception {
		run_ixravio_in_this_process(get_parameters_file_from_code_comment(this));
		DatabaseSpecifier output = get_database_specifier_from_code_comment_parameters(this, "test_events", "outputdata");
		ResultSet results = output.getConnection().createStatement().executeQuery("SELECT YEAR FROM " + TableNames.MODELS_RUN + ";");
		String years = "";
		while (results.next())
			years += results.getInt("YEAR") + " ";
		assertEquals("1990 1991 ", years);
		results = output.getConnection().createStatement().executeQuery("SELECT * FROM " + TableNames.JOBS_EXPORTED + ";");
		int[] jobs_by_cell = new int[10];
		while (results.next())
			if (results.getInt("GRID_ID") > 0)
				jobs_by_cell[results.getInt("GRID_ID")]++;
		output.closeConnection();
		assertEquals("[0, 13, 8, 58, 1, 1, 0, 0, 0, 0]", java.util.Arrays.toString(jobs_by_cell));
	}
}

/* The parameters of the tests (syntax: org.ixravio.database.CCDatabase).

#parameters test_events
<!DOCTYPE ixravio-parameters SYSTEM "org/ixravio/ixravio-parameters.dtd">
<ixravio-parameters>
  <models />
  <dataset>
    <database contains="scenario-data"><tab-jdbc url="jdbc:ixravio-tab-db:examples/Testville_tab" /></database>
    <database contains="outputdata"><tab-jdbc url="jdbc:ixravio-tab-db:tempouts/IxraVioTests" /></database>
  </dataset>
  <exporter />
</ixravio-parameters>
#end
*/
