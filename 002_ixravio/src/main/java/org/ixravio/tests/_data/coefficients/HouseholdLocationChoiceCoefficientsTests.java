/*
 * Checks the household location choice coefficients of Testville through three accessors, then the
 * fourteen terms the table builds once the scenario names the household location choice model.
 */
package org.ixravio.tests._data.coefficients;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.data.DataSet;
import org.ixravio.data.Scenario;
import org.ixravio.data.coefficients.HouseholdLocationChoiceCoefficients;
import org.ixravio.models.term.Term;
import org.ixravio.tests.IxraVioTestCase;
import org.ixravio.util.SimulationTime;

public class HouseholdLocationChoiceCoefficientsTests extends IxraVioTestCase {

	public HouseholdLocationChoiceCoefficientsTests(String name) {
		super(name);
	}

	public static Test suite() {
		return new TestSuite(HouseholdLocationChoiceCoefficientsTests.class);
	}

	/**
	 * The table of Testville answers its accessors, by development type and group too, and gives
	 * the household location choice model's terms, with its estimates, when the scenario runs
	 * that model.
	 */
	public void test_testville() throws Exception {
		DataSet dataset = get_Testville_baseyeardata_dataset();
		// The table is read straight from the dataset's field, not through an accessor.
		HouseholdLocationChoiceCoefficients coeffs = dataset._household_location_choice_coefficients;
		assertEquals(-1.5, coeffs.cost_to_income_ratio(), 0);
		assertEquals(-0.6, coeffs.devtype_N(dataset.development_types().get_by_id(3)), 0);
		assertEquals(0.01, coeffs.percent_N_within_walking_distance(dataset.development_type_groups().get_by_name("mixed_use")), 0);
		Scenario scenario = new Scenario(new SimulationTime((short) 1990), new SimulationTime((short) 1991), dataset);
		// No model is named yet, so the table gives no terms.
		assertNull(coeffs.terms_used_by_this_model(dataset, scenario, null));
		scenario.names_of_models_to_run().add("household-location-choice-model");
		Term[] terms = coeffs.terms_used_by_this_model(dataset, scenario, null);
		assertEquals(14, terms.length);
		// Each term's coefficient, asked with a null agent and a null choice, must equal the
		// table's value under the term's name, so none of these coefficients depends on the agent;
		// the name serves as the failure message.
		for (int i = 0; i < terms.length; i++)
			assertEquals(terms[i].name(), coeffs.get_coefficient(terms[i].name()), terms[i].coefficient(null, null), 0);
	}
}
