package org.ixravio.tests._models;

import java.util.ArrayList;
import java.util.List;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.data.DataSet;
import org.ixravio.data.employment.Job;
import org.ixravio.data.employment.JobIterator;
import org.ixravio.data.gridcells.GridCell;
import org.ixravio.models.AccessibilityModel;
import org.ixravio.models.EmploymentLocationChoiceModel;
import org.ixravio.tests.IxraVioTestCase;

public class EmploymentLocationChoiceModelTests extends IxraVioTestCase {

	public EmploymentLocationChoiceModelTests(String name) {
		super(name);
	}

	public static Test suite() {
		return new TestSuite(EmploymentLocationChoiceModelTests.class);
	}

	/**
	 * A year places each unplaced job of Testville in a cell with room for it: a cell has room
	 * for home-based jobs in its residential units (times the jobs per unit of its development
	 * type) and for others in its non-residential sqft (over the sqft a job takes). Testville has
	 * room for exactly its 13 unplaced jobs. The zones' access, which some terms read, is the
	 * accessibility model's.
	 */
	public void test_a_year_places_every_unplaced_job_in_a_cell_with_room() throws Exception {
		DataSet dataset = get_Testville_baseyeardata_dataset();
		List unplaced = new ArrayList();
		for (JobIterator iter = dataset.jobs().iterator_ordered(); iter.hasNext();) {
			Job job = iter.next();
			if (job.grid_cell() == null)
				unplaced.add(job);
		}
		assertEquals(13, unplaced.size());

		new AccessibilityModel().run(dataset._scenario.start_time(), dataset, null);
		EmploymentLocationChoiceModel model = new EmploymentLocationChoiceModel();
		model.initialize(null, dataset, dataset._scenario, null);
		model.run(dataset._scenario.start_time(), dataset, null);

		for (int j = 0; j < unplaced.size(); j++) {
			GridCell cell = ((Job) unplaced.get(j)).grid_cell();
			assertNotNull("job " + ((Job) unplaced.get(j)).id() + " is placed", cell);
			int jobs = 0;
			for (JobIterator iter = dataset.jobs().iterator_ordered(); iter.hasNext();)
				jobs += iter.next().grid_cell() == cell ? 1 : 0;
			int room = (int) (cell.residential_units()
					* dataset._residential_units_for_home_based_jobs_table.get_units_by_development_type(cell.development_type()))
				+ (int) ((cell.commercial_sqft() + cell.industrial_sqft() + cell.governmental_sqft())
					/ dataset.sqft_for_non_home_based_jobs_table().get_sqft_by_development_type(cell.development_type()));
			assertTrue(jobs + " jobs in cell " + cell.id() + " with room for " + room, jobs <= room);
		}
	}
}
