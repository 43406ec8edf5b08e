package org.ixravio.tests._data;

import java.io.ByteArrayOutputStream;
import java.util.HashSet;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.application.IxraVio;
import org.ixravio.data.DataSet;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;
import org.ixravio.statusnotifier.StatusNotifierOut;
import org.ixravio.tests.IxraVioTestCase;

public class DataSetTests extends IxraVioTestCase {

	public DataSetTests(String name) {
		super(name);
	}

	public static Test suite() {
		return new TestSuite(DataSetTests.class);
	}

	/**
	 * Testville passes every check of every member; a scenario running past the last year of
	 * target_vacancies fails the deep check, which needs the loaded base year and scenario.
	 */
	public void test_check_for_models_and_extras() throws Exception {
		assertEquals("", check(get_Testville_baseyeardata_dataset()));
		String errors = check(get_dataset_from_code_comment(this));
		assertTrue(errors, errors.indexOf("Error[tv_04]") >= 0 && errors.indexOf("YEAR=1991") >= 0);
	}

	String check(DataSet dataset) throws Exception {
		StatusNotifierOut out = new StatusNotifierOut(80);
		ByteArrayOutputStream text = out.add_ByteArrayOutputStream();
		StatusNotifierEntryPoint notifier = new StatusNotifierEntryPoint(out);
		dataset.check_for_models_and_extras(new HashSet(), IxraVio.production_dataset_member_factories(), notifier);
		return text.toString();
	}
}

/*
#database test_check_for_models_and_extras
#parent examples/Testville_tab
#table target_vacancies
YEAR	TARGET_TOTAL_RESIDENTIAL_VACANCY	TARGET_TOTAL_NON_RESIDENTIAL_VACANCY
INTEGER	DOUBLE	DOUBLE
1989	0.05	0.1
1990	0.05	0.1
#end
*/
