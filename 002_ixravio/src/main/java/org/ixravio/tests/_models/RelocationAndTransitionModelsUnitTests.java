package org.ixravio.tests._models;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.data.DataSet;
import org.ixravio.data.employment.EmploymentSector;
import org.ixravio.data.employment.EmploymentSectorIterator;
import org.ixravio.data.employment.Job;
import org.ixravio.data.employment.JobIterator;
import org.ixravio.data.households.Household;
import org.ixravio.data.households.HouseholdIterator;
import org.ixravio.data.households.HouseholdType;
import org.ixravio.data.households.HouseholdTypeIterator;
import org.ixravio.models.EmploymentRelocationChoiceModel;
import org.ixravio.models.EmploymentTransitionModel;
import org.ixravio.models.HouseholdRelocationChoiceModel;
import org.ixravio.models.HouseholdTransitionModel;
import org.ixravio.tests.IxraVioTestCase;
import org.ixravio.util.SimulationTime;

/**
 * One simulated year of each relocation and transition model on Testville.
 */
public class RelocationAndTransitionModelsUnitTests extends IxraVioTestCase {

	static final SimulationTime YEAR = new SimulationTime((short) 1990);

	public RelocationAndTransitionModelsUnitTests(String name) {
		super(name);
	}

	public static Test suite() {
		return new TestSuite(RelocationAndTransitionModelsUnitTests.class);
	}

	/** Heads of 40 or more leave at a rate of 1, the others stay at 0; household 20 was unplaced. */
	public void testHouseholdRelocation() throws Exception {
		DataSet dataset = get_dataset_from_code_comment(new HouseholdRelocationChoiceModel(), this);
		new HouseholdRelocationChoiceModel().run(YEAR, dataset, null);
		for (HouseholdIterator iter = dataset.households().iterator_ordered(); iter.hasNext();) {
			Household household = iter.next();
			assertEquals("household " + household.id(), household.age_of_head() >= 40, household.grid_cell() == null);
		}
	}

	/** Jobs of sectors 1 to 3 leave at a rate of 1, the others stay at 0. */
	public void testEmploymentRelocation() throws Exception {
		DataSet dataset = get_dataset_from_code_comment(new EmploymentRelocationChoiceModel(), this);
		new EmploymentRelocationChoiceModel().run(YEAR, dataset, null);
		for (JobIterator iter = dataset.jobs().iterator_ordered(); iter.hasNext();) {
			Job job = iter.next();
			assertEquals("job " + job.id(), job.sector().id() <= 3, job.grid_cell() == null);
		}
	}

	/**
	 * Each type meets its 1990 total; the 20 new households are unplaced, beside household 20.
	 */
	public void testHouseholdTransition() throws Exception {
		DataSet dataset = get_Testville_baseyeardata_dataset();
		new HouseholdTransitionModel().run(YEAR, dataset, null);
		for (HouseholdTypeIterator iter = dataset.household_types().iterator_unordered(); iter.hasNext();) {
			HouseholdType type = iter.next();
			assertEquals(dataset.annual_household_control_totals().target_total_household(type, YEAR),
				dataset.households().number_with_household_type(type));
		}
		assertEquals(21, dataset.households().number_of_unplaced_households());
	}

	/**
	 * Each sector meets its 1990 total; the new jobs are unplaced (the year's events, which the
	 * simulation applies before the models, are not applied here).
	 */
	public void testEmploymentTransition() throws Exception {
		DataSet dataset = get_Testville_baseyeardata_dataset();
		new EmploymentTransitionModel().run(YEAR, dataset, null);
		int unplaced = 0;
		for (EmploymentSectorIterator sectors = dataset.employment_sectors().iterator_ordered(); sectors.hasNext();) {
			EmploymentSector sector = sectors.next();
			int jobs = 0;
			for (JobIterator iter = dataset.jobs().iterator_ordered(); iter.hasNext();) {
				Job job = iter.next();
				if (job.sector() == sector) {
					jobs++;
					unplaced += job.grid_cell() == null ? 1 : 0;
				}
			}
			assertEquals(dataset.annual_employment_control_totals().target_employment(sector, YEAR), jobs);
		}
		assertEquals(1249, unplaced);
	}
}

/* Testville with relocation rates of 1 and 0 (syntax: org.ixravio.database.CCDatabase).

#database testHouseholdRelocation
#parent examples/Testville_tab
#table annual_relocation_rates_for_households
AGE_MIN	AGE_MAX	INCOME_MIN	INCOME_MAX	PROBABILITY_OF_RELOCATING
INTEGER	INTEGER	INTEGER	INTEGER	DOUBLE
0	39	0	-1	0
40	-1	0	-1	1
#end

#database testEmploymentRelocation
#parent examples/Testville_tab
#table annual_relocation_rates_for_jobs
SECTOR_ID	JOB_RELOCATION_PROBABILITY
INTEGER	DOUBLE
1	1
2	1
3	1
4	0
5	0
6	0
7	0
#end
*/
