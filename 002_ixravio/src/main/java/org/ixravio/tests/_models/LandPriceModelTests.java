package org.ixravio.tests._models;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.data.DataSet;
import org.ixravio.data.gridcells.GridCell;
import org.ixravio.models.AccessibilityModel;
import org.ixravio.models.LandPriceModel;
import org.ixravio.models.Model;
import org.ixravio.tests.IxraVioTestCase;
import org.ixravio.util.SimulationTime;

public class LandPriceModelTests extends IxraVioTestCase {

	public LandPriceModelTests(String name) {
		super(name);
	}

	public static Test suite() {
		return new TestSuite(LandPriceModelTests.class);
	}

	/**
	 * Testville's coefficients: constant 7, ln_home_access_to_population_1 0.1, percent_slope
	 * -0.01, plantype_2 0.3, all others 0. A year of the models, in their order, sets each land
	 * value to the exponent of the sum.
	 */
	public void test_a_year_sets_the_land_values_by_the_coefficients() throws Exception {
		DataSet dataset = get_Testville_baseyeardata_dataset();
		SimulationTime year = new SimulationTime((short) 1990);
		Model[] models = {new AccessibilityModel(), new LandPriceModel()};
		for (int i = 0; i < models.length; i++) {
			models[i].initialize(null, dataset, null, null);
			models[i].run(year, dataset, null);
		}
		// zone 2, plan type 1, 75 percent slope
		GridCell cell = dataset.grid_cells().get_by_id(4);
		assertEquals(Math.exp(7 + 0.1 * Math.log(cell.zone().home_access_to_population()[1]) - 0.75), cell.land_value(), 1e-9);
		// zone 3, plan type 2, no slope
		cell = dataset.grid_cells().get_by_id(8);
		assertEquals(Math.exp(7 + 0.1 * Math.log(cell.zone().home_access_to_population()[1]) + 0.3), cell.land_value(), 1e-9);
	}
}
