package org.ixravio.tests._data.coefficients;

import java.io.ByteArrayOutputStream;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.application.InputDataConsistencyChecker;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;
import org.ixravio.statusnotifier.StatusNotifierOut;
import org.ixravio.tests.IxraVioTestCase;

public class EmploymentLocationChoiceCoefficientsTests extends IxraVioTestCase {

	public EmploymentLocationChoiceCoefficientsTests(String name) {
		super(name);
	}

	public static Test suite() {
		return new TestSuite(EmploymentLocationChoiceCoefficientsTests.class);
	}

	/**
	 * The checker of a copy of Testville with a sector 8 that has no coefficients reports each
	 * coefficient that sector 8 lacks: the 22 of one sector (elcc_01), those of the employment in
	 * each of the 8 sectors (elcc_02), those of the 5 development types (elcc_03), and the 7 of
	 * employment in sector 8 that the other sectors lack (elcc_02).
	 */
	public void test_completeness_check() throws Exception {
		InputDataConsistencyChecker checker = new InputDataConsistencyChecker();
		StatusNotifierOut out = new StatusNotifierOut(80);
		ByteArrayOutputStream status = out.add_ByteArrayOutputStream();
		checker.set_status_notifier(new StatusNotifierEntryPoint(out));
		checker.set_max_number_of_errors_before_termination(Integer.MAX_VALUE);
		checker.inner_main(get_parameters_file_from_code_comment(this, "sector_without_coefficients"));
		String text = status.toString();
		assertEquals(text, 22, text.split("Error\\[elcc_01\\]").length - 1);
		assertEquals(text, 15, text.split("Error\\[elcc_02\\]").length - 1);
		assertEquals(text, 5, text.split("Error\\[elcc_03\\]").length - 1);
		assertTrue(text, text.indexOf("Error[elcc_01]: Missing coefficient is_near_highway with SUB_MODEL_ID=8 in table employment_location_choice_model_coefficients") >= 0);
		assertTrue(text, text.indexOf("Error[elcc_02]: Missing coefficient employment_in_sector_8_within_walking_distance with SUB_MODEL_ID=3 in table employment_location_choice_model_coefficients") >= 0);
		assertTrue(text, text.indexOf("Error[elcc_03]: Missing coefficient devtype_5 with SUB_MODEL_ID=8 in one or more") >= 0);
	}
}

/* The parameters and the database of the test (syntax: org.ixravio.database.CCDatabase).

#parameters sector_without_coefficients
<!DOCTYPE ixravio-parameters SYSTEM "org/ixravio/ixravio-parameters.dtd">
<ixravio-parameters>
  <models><employment-location-choice-model /></models>
  <dataset>
    <database contains="scenario-data"><cc-jdbc url="jdbc:ixravio-cc-db:org/ixravio/tests/_data/coefficients/EmploymentLocationChoiceCoefficientsTests.java#sector_without_coefficients" /></database>
  </dataset>
</ixravio-parameters>
#end

#database sector_without_coefficients
#parent examples/Testville_tab
#table employment_sectors
SECTOR_ID	NAME
INTEGER	VARCHAR
1	agriculture
2	wood
3	retail
4	services
5	fashion
6	government
7	education
8	mining
#end
*/
