package org.ixravio.tests._application;

import java.io.ByteArrayOutputStream;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.application.InputDataConsistencyChecker;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;
import org.ixravio.statusnotifier.StatusNotifierOut;
import org.ixravio.tests.IxraVioTestCase;

public class InputDataConsistencyCheckerTests extends IxraVioTestCase {

	public InputDataConsistencyCheckerTests(String name) {
		super(name);
	}

	public static Test suite() {
		return new TestSuite(InputDataConsistencyCheckerTests.class);
	}

	/**
	 * Testville is consistent; its copy whose target_vacancies lacks the years of the scenario
	 * is not.
	 */
	public void test_checker() throws Exception {
		String status = check("examples/Testville_tab/Testville_parameters.xml", Integer.MAX_VALUE);
		assertTrue(status, status.indexOf("Error") < 0);
		status = check(get_parameters_file_from_code_comment(this, "one_inconsistency"), Integer.MAX_VALUE);
		assertTrue(status, status.indexOf("Error[tv_04]: Table target_vacancies must contain a row with YEAR=1991") >= 0);
	}

	/**
	 * The check stops once the number of errors reaches the maximum: of the copy's two errors,
	 * one is reported.
	 */
	public void test_max_number_of_errors() throws Exception {
		String status = check(get_parameters_file_from_code_comment(this, "one_inconsistency"), 1);
		assertEquals(status, 1, status.split("Error\\[").length - 1);
	}

	String check(String parameters_file, int max) throws Exception {
		InputDataConsistencyChecker checker = new InputDataConsistencyChecker();
		StatusNotifierOut out = new StatusNotifierOut(80);
		ByteArrayOutputStream status = out.add_ByteArrayOutputStream();
		checker.set_status_notifier(new StatusNotifierEntryPoint(out));
		checker.set_max_number_of_errors_before_termination(max);
		checker.inner_main(parameters_file);
		return status.toString();
	}
}

/* The parameters and the database of the tests (syntax: org.ixravio.database.CCDatabase).

#parameters one_inconsistency
<!DOCTYPE ixravio-parameters SYSTEM "org/ixravio/ixravio-parameters.dtd">
<ixravio-parameters>
  <dataset>
    <database contains="scenario-data"><cc-jdbc url="jdbc:ixravio-cc-db:org/ixravio/tests/_application/InputDataConsistencyCheckerTests.java#one_inconsistency" /></database>
  </dataset>
</ixravio-parameters>
#end

#database one_inconsistency
#parent examples/Testville_tab
#table target_vacancies
YEAR	TARGET_TOTAL_RESIDENTIAL_VACANCY	TARGET_TOTAL_NON_RESIDENTIAL_VACANCY
INTEGER	DOUBLE	DOUBLE
1989	0.05	0.1
#end
*/
