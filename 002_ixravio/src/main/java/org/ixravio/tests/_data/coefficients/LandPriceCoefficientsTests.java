package org.ixravio.tests._data.coefficients;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.data.DataSet;
import org.ixravio.data.Scenario;
import org.ixravio.data.coefficients.LandPriceCoefficients;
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
}
