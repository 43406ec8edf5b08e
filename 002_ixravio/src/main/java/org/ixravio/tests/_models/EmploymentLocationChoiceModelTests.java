package org.ixravio.tests._models;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.data.DataSet;
import org.ixravio.data.employment.Job;
import org.ixravio.data.employment.JobIterator;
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
	 * A year places each unplaced job of Testville in a cell with room for it. Testville has
	 * room for exactly its 3 unplaced home-based jobs: 1 in cell 12 and 2 in cell 13 (residential
	 * units times the jobs per unit of the cell's development type), and for 20 others in each of
	 * cells 10, 11 and 12 (non-residential sqft over the sqft a job takes).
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

		int[][] room = {{12, 1, 20}, {13, 2, 0}, {10, 0, 20}, {11, 0, 20}};
		HashMap placed = new HashMap();
		for (int j = 0; j < unplaced.size(); j++) {
			Job job = (Job) unplaced.get(j);
			assertNotNull("job " + job.id() + " is placed", job.grid_cell());
			String key = job.grid_cell().id() + (job.is_home_based() ? " home-based" : " other");
			int count = placed.containsKey(key) ? ((Integer) placed.get(key)).intValue() + 1 : 1;
			placed.put(key, new Integer(count));
			int limit = 0;
			for (int r = 0; r < room.length; r++)
				if (room[r][0] == job.grid_cell().id())
					limit = room[r][job.is_home_based() ? 1 : 2];
			assertTrue(count + " jobs in cell " + key, count <= limit);
		}
	}
}
