package org.ixravio.tests._models;

import java.util.ArrayList;
import java.util.List;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.data.DataSet;
import org.ixravio.data.employment.Job;
import org.ixravio.data.employment.JobIterator;
import org.ixravio.data.gridcells.GridCell;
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
	 * A year places each unplaced job of Testville in a cell with room for it: a home-based job
	 * in one with a residential unit for it (its residential units times the jobs per unit of its
	 * development type), the others in one with non-residential sqft for them (its sqft over the
	 * sqft a job takes). Testville has room for exactly its 3 unplaced home-based jobs.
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

		EmploymentLocationChoiceModel model = new EmploymentLocationChoiceModel();
		model.initialize(null, dataset, dataset._scenario, null);
		model.run(dataset._scenario.start_time(), dataset, null);

		for (int j = 0; j < unplaced.size(); j++) {
			Job job = (Job) unplaced.get(j);
			GridCell cell = job.grid_cell();
			assertNotNull("job " + job.id() + " is placed", cell);
			int jobs = 0;
			for (JobIterator iter = dataset.jobs().iterator_ordered(); iter.hasNext();) {
				Job other = iter.next();
				if (other.grid_cell() == cell && other.is_home_based() == job.is_home_based())
					jobs++;
			}
			int room = job.is_home_based()
				? (int) (cell.attribute(GridCell.FIRST_DEVELOPMENT_ATTRIBUTE)
					* dataset._residential_units_for_home_based_jobs_table.get_units_by_development_type(cell.development_type()))
				: (int) ((cell.attribute(GridCell.FIRST_DEVELOPMENT_ATTRIBUTE + 1) + cell.attribute(GridCell.FIRST_DEVELOPMENT_ATTRIBUTE + 2)
					+ cell.attribute(GridCell.FIRST_DEVELOPMENT_ATTRIBUTE + 3))
					/ dataset.sqft_for_non_home_based_jobs_table().get_sqft_by_development_type(cell.development_type()));
			assertTrue(jobs + " jobs like job " + job.id() + " in cell " + cell.id() + " with room for " + room, jobs <= room);
		}
	}
}
