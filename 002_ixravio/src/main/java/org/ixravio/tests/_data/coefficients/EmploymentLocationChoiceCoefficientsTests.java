/*
 * Checks the employment location choice coefficients loaded from Testville: the values read by
 * sector and by development type, and the terms built for the model, whose coefficient depends on
 * the sector of the job passed in.
 */
package org.ixravio.tests._data.coefficients;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.data.DataSet;
import org.ixravio.data.Scenario;
import org.ixravio.data.coefficients.EmploymentLocationChoiceCoefficients;
import org.ixravio.data.employment.EmploymentSector;
import org.ixravio.data.employment.Job;
import org.ixravio.data.employment.JobIterator;
import org.ixravio.models.term.Term;
import org.ixravio.tests.IxraVioTestCase;
import org.ixravio.util.SimulationTime;

public class EmploymentLocationChoiceCoefficientsTests extends IxraVioTestCase {

	public EmploymentLocationChoiceCoefficientsTests(String name) {
		super(name);
	}

	public static Test suite() {
		return new TestSuite(EmploymentLocationChoiceCoefficientsTests.class);
	}

	/**
	 * The table of Testville answers its accessors with the coefficient of the sector's
	 * sub-model, and gives the employment location choice model's terms when the scenario runs
	 * that model: a job's term has the coefficient of the job's sector.
	 */
	public void test_testville() throws Exception {
		DataSet dataset = get_Testville_baseyeardata_dataset();
		EmploymentLocationChoiceCoefficients coeffs = dataset.employment_location_choice_coeffs();
		EmploymentSector sector_1 = dataset.employment_sectors().get_by_id(1);
		EmploymentSector sector_2 = dataset.employment_sectors().get_by_id(2);
		assertEquals(0.33, coeffs.is_near_highway(sector_1), 0);
		assertEquals(0.36, coeffs.is_near_highway(sector_2), 0);
		assertEquals(0.24, coeffs.devtype_N(dataset.development_types().get_by_id(2), sector_2), 0);
		// The scenario runs from 1990 to 1991 on the same dataset and names no model yet.
		Scenario scenario = new Scenario(new SimulationTime((short) 1990), new SimulationTime((short) 1991), dataset);
		// When the scenario does not name the model, the table returns null rather than an empty
		// array.
		assertNull(coeffs.terms_used_by_this_model(dataset, scenario, null));
		scenario.names_of_models_to_run().add("employment-location-choice-model");
		Term[] terms = coeffs.terms_used_by_this_model(dataset, scenario, null);
		Job job = null;
		// Steps the ordered iterator until it reaches the first job of sector 2; next is called
		// without an end check, so Testville must hold such a job.
		for (JobIterator iter = dataset.jobs().iterator_ordered(); job == null || job.sector() != sector_2;)
			job = iter.next();
		int found = 0;
		// Scans every term by name, so the count shows that is_near_highway appears exactly once;
		// for a sector 2 job, its coefficient equals the 0.36 that the accessor returned above.
		for (int i = 0; i < terms.length; i++) {
			if (terms[i].name().equals("is_near_highway")) {
				assertEquals(0.36, terms[i].coefficient(job, null), 0);
				found++;
			}
		}
		assertEquals(1, found);
	}
}
