package org.ixravio.tests._data.coefficients;

import java.util.HashSet;
import java.util.Set;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.data.DataSet;
import org.ixravio.data.Scenario;
import org.ixravio.data.coefficients.LandPriceCoefficients;
import org.ixravio.models.LandPriceModel;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;
import org.ixravio.statusnotifier.StatusNotifierOut;
import org.ixravio.tests.IxraVioTestCase;
import org.ixravio.util.SimulationTime;

public class LandPriceCoefficientsTests extends IxraVioTestCase {

	public LandPriceCoefficientsTests(String name) {
		super(name);
	}

	public static Test suite() {
		return new TestSuite(LandPriceCoefficientsTests.class);
	}

	/**
	 * The table of Testville answers its accessors, a name it lacks throws, and it gives the
	 * land price model's terms when the scenario runs that model: one for each coefficient.
	 */
	public void test_testville() throws Exception {
		DataSet dataset = get_Testville_baseyeardata_dataset();
		LandPriceCoefficients coeffs = dataset._land_price_coefficients;
		assertEquals(7.0, coeffs.constant(), 0);
		assertEquals(0.3, coeffs.plantype_N(dataset.plan_types().get_by_id(2)), 0);
		try {
			coeffs.get_coefficient("plantype_6");
			fail();
		} catch (IllegalArgumentException e) {
		}
		Scenario scenario = new Scenario(new SimulationTime((short) 1990), new SimulationTime((short) 1991), dataset);
		assertNull(coeffs.terms_used_by_this_model(dataset, scenario, null));
		scenario.names_of_models_to_run().add("land-price-model");
		assertEquals(40, coeffs.terms_used_by_this_model(dataset, scenario, null).length);
	}

/*
#database test_checks
#parent examples/Testville_tab
#table land_price_model_coefficients
SUB_MODEL_ID	EQUATION_ID	COEFFICIENT_NAME	ESTIMATE
INTEGER	INTEGER	VARCHAR	DOUBLE
-1	-1	constant	7
2	-1	percent_slope	-0.01
#table land_price_model_specification
SUB_MODEL_ID	EQUATION_ID	VARIABLE_NAME	COEFFICIENT_NAME
INTEGER	INTEGER	VARCHAR	VARCHAR
-1	3	constant	constant
-1	-1	percent_slope	percent_slope
#end
*/
	/**
	 * The checker reports a sub-model or equation id other than the unused one in either table,
	 * and the coefficients that the specification names and the table lacks: percent_slope for no
	 * sub-model, which the table only has for sub-model 2, and constant for equation 3.
	 */
	public void test_checks() throws Exception {
		DataSet dataset = get_dataset_from_code_comment(new HashSet(), this, "test_checks");
		StatusNotifierOut out = new StatusNotifierOut(1000);
		out.add_ByteArrayOutputStream();
		StatusNotifierEntryPoint notifier = new StatusNotifierEntryPoint(out);
		Set models = new HashSet();
		models.add(new LandPriceModel());
		dataset.check_for_models_and_extras(models, new HashSet(), notifier);
		String s = notifier.toString();
		assertEquals(s, 4, notifier.number_of_errors());
		String[] expected = {"coeff_01]: Coefficient percent_slope with SUB_MODEL_ID=-1 of table land_price_model_specification",
			"coeff_01]: Coefficient constant with SUB_MODEL_ID=-1 of table land_price_model_specification",
			"coeff_03]: SUB_MODEL_ID=2 in table land_price_model_coefficients", "coeff_03]: EQUATION_ID=3 in table land_price_model_specification"};
		for (int i = 0; i < expected.length; i++)
			assertTrue(s, s.indexOf(expected[i]) >= 0);
	}
}
