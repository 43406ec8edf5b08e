/*
 * Tests AccessibilityModel in three ways. A full run on the Testville base-year dataset is checked
 * against bounds and hand-computed values. A one-zone dataset defined in a comment must initialize
 * and run. The dataset checker must report no errors or warnings for that model.
 * runModelAndVerifyResults does the full run and then makes three passes over the zones: it sums
 * the counts, checks the bounds, then compares exact values. Expected values are built with the
 * local exp helper and compared within a fixed tolerance.
 */
package org.ixravio.tests._models;

import java.util.HashSet;
import java.util.Set;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.data.DataSet;
import org.ixravio.data.Scenario;
import org.ixravio.data.travelmodel.Zone;
import org.ixravio.data.travelmodel.ZoneIterator;
import org.ixravio.models.AccessibilityModel;
import org.ixravio.models.Model;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;
import org.ixravio.statusnotifier.StatusNotifierOut;
import org.ixravio.tests.IxraVioTestCase;
import org.ixravio.util.SimulationTime;
import org.w3c.dom.Node;

public class AccessibilityModelUnitTests extends IxraVioTestCase {
    /**
     * Largest absolute difference accepted between an expected and a computed accessibility value
     * in logsum_compare.
     */
    private final double EPSILON_TOLERANCE = 0.001;

    public AccessibilityModelUnitTests(String name) {
        super(name);
    }

    public static Test suite() {
        return new TestSuite(AccessibilityModelUnitTests.class);
    }

    /*------------------------------------------------------------------------------------------
     * Sanity test with a lightweight test dataset
     *------------------------------------------------------------------------------------------*/

    public void testTrivialData_Lightweight()
            throws Exception {
        DataSet dataset = get_Testville_baseyeardata_dataset();

        // runModelAndVerifyResults only accepts zone ids 1, 2 and 3, so it needs a dataset with
        // exactly those zones.
        runModelAndVerifyResults(dataset);
    }

    /*
    A single zone with a single cell, job and household.
    #database test_minimal_dataset
    #parent examples/Testville_tab
    #table zones
    ZONE_ID	TRAVEL_TIME_TO_AIRPORT	TRAVEL_TIME_TO_CBD
    INTEGER	INTEGER	INTEGER
    1	60	10
    #table travel_data
    FROM_ZONE_ID	TO_ZONE_ID	LOGSUM0
    INTEGER	INTEGER	FLOAT
    1	1	-0.1
    #table grid_cells
    GRID_ID	ZONE_ID	PLAN_TYPE_ID	DEVELOPMENT_TYPE_ID	IS_OUTSIDE_URBAN_GROWTH_BOUNDARY	FRACTION_RESIDENTIAL_LAND	DISTANCE_TO_HIGHWAY	PERCENT_WATER	PERCENT_FLOODPLAIN	PERCENT_WETLAND	PERCENT_OPEN_SPACE	PERCENT_PUBLIC_SPACE	PERCENT_ROADS	PERCENT_STREAM_BUFFER	PERCENT_SLOPE	RESIDENTIAL_UNITS	COMMERCIAL_SQFT	INDUSTRIAL_SQFT	GOVERNMENTAL_SQFT	RESIDENTIAL_IMPROVEMENT_VALUE	COMMERCIAL_IMPROVEMENT_VALUE	INDUSTRIAL_IMPROVEMENT_VALUE	GOVERNMENTAL_IMPROVEMENT_VALUE	X_COORDINATE	Y_COORDINATE	ACRES	YEAR_BUILT	LAND_VALUE
    INTEGER	INTEGER	INTEGER	INTEGER	BOOLEAN	FLOAT	FLOAT	INTEGER	INTEGER	INTEGER	INTEGER	INTEGER	INTEGER	INTEGER	INTEGER	INTEGER	INTEGER	INTEGER	INTEGER	INTEGER	INTEGER	INTEGER	INTEGER	FLOAT	FLOAT	FLOAT	INTEGER	FLOAT
    1	1	1	1	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	5.56	1990	1000
    #table jobs
    JOB_ID	GRID_ID	SECTOR_ID
    INTEGER	INTEGER	INTEGER
    1	1	1
    #table households
    HOUSEHOLD_ID	GRID_ID	RACE_ID	PERSONS	WORKERS	AGE_OF_HEAD	INCOME	CHILDREN	CARS
    INTEGER	INTEGER	INTEGER	INTEGER	INTEGER	INTEGER	INTEGER	INTEGER	INTEGER
    1	1	1	2	1	40	1000	0	1
    #end
    */
    public void test_simulator_minimal_dataset()
            throws Exception {
        AccessibilityModel model = new AccessibilityModel();
        // Loads the test_minimal_dataset block from the comment above: one zone, one grid cell,
        // one job, one household and a single logsum of -0.1.
        DataSet            dataset = get_dataset_from_code_comment(model, this, "test_minimal_dataset");
        Assert.assertNotNull(dataset);

        // Passes null for the parameters node and the other arguments. There is no assertion on
        // the results, so the test passes as long as initialize and run do not throw.
        model.initialize(null, dataset, null, null);
        model.run(null, dataset, null);
    }

    public void test_checker_minimal_dataset()
            throws Exception {
        AccessibilityModel model = new AccessibilityModel();
        DataSet            dataset = get_dataset_from_code_comment(model, this, "test_minimal_dataset");
        Assert.assertNotNull(dataset);

        // The notifier collects whatever the checker reports; its toString() text becomes the
        // assertion message below, so a failure shows what was reported.
        StatusNotifierOut   notifier_out = new StatusNotifierOut(80);
        notifier_out.add_ByteArrayOutputStream();
        StatusNotifierEntryPoint notifier = new StatusNotifierEntryPoint(notifier_out);
        // The scenario starts in 1990, the same year as the YEAR_BUILT value in the minimal
        // dataset's only grid cell. It is stored on the dataset before the check runs.
        Scenario                 scenario = 
                         new Scenario(new SimulationTime((short)1990),
                                      new SimulationTime((short)1995),
                                      dataset);
        dataset._scenario = scenario;

        // The checker gets only this model, and the empty second set means no extras are
        // requested.
        Set models = new HashSet();
        models.add(model);

        dataset.check_for_models_and_extras(models, new HashSet(), notifier);

        // Both errors and warnings count as failures.
        Assert.assertTrue(notifier.toString(), !notifier.hasErrors());
        Assert.assertTrue(notifier.toString(), !notifier.had_warning());
    }

    public void runModelAndVerifyResults(DataSet dataset)
            throws Exception {
        Node  node  = get_Testville_parameters_node();
        // Initialized with the Testville parameters node, unlike the minimal-dataset tests, which
        // pass null.
        Model model = new AccessibilityModel();

        model.initialize(node, dataset, null, null);
        model.run(null, dataset, null);

        // First pass: totals of employees and persons over all zones. They are the strict upper
        // bounds for every accessibility value in the second pass. Iteration order does not matter
        // because only sums are kept.
        int          global_employee_count = 0;
        int          global_person_count = 0;
        ZoneIterator iter                = dataset.zones().iterator_unordered();
        while (iter.hasNext()) {
            Zone zone = iter.next();

            global_employee_count += zone.employee_count(null, null);

            global_person_count   += zone.person_count(null, null);
        }

        // Sets how many entries of each accessibility array are checked. logsum_compare indexes
        // the four-entry expected arrays with it, so the dataset must have at most four logsums.
        int              number_of_logsums   = dataset.traveldataMatrix().number_of_logsums();

        // A fresh iterator is needed because the first pass used up the previous one.
        iter = dataset.zones().iterator_unordered();
        while (iter.hasNext()) {
            Zone zone = iter.next();

            // Each value must be strictly above 0 and strictly below the global total. A zone with
            // zero accessibility, or one equal to the whole region's count, fails here.
            for (int i=0; i<number_of_logsums; i++) {
                Assert.assertTrue("home_access_to_employment check",
                                  (0                           < zone.home_access_to_employment()[i]) &&
                                  (zone.home_access_to_employment()[i] < global_employee_count));

                Assert.assertTrue("home_access_to_population check",
                                  (0                           < zone.home_access_to_population()[i]) &&
                                  (zone.home_access_to_population()[i] < global_person_count));

                Assert.assertTrue("work_access_to_employment check",
                                  (0                           < zone.work_access_to_employment()[i]) &&
                                  (zone.work_access_to_employment()[i] < global_employee_count));

                Assert.assertTrue("work_access_to_population check",
                                  (0                           < zone.work_access_to_population()[i]) &&
                                  (zone.work_access_to_population()[i] < global_person_count));
	        }
        }

        // Third pass: exact values per zone. The switch on zone.id() makes the unordered iteration
        // safe.
        iter = dataset.zones().iterator_unordered();
        // Each expected entry is a weighted sum of three exp terms, one per logsum value. Index i
        // of a zone's array uses the i-th set of logsums. For zone 1, index 0 weights 9 by
        // exp(-0.1), 2 by exp(-0.11) and 0 by exp(-0.12), so its third term is always zero.
        double[] expected_home_access_to_employment1 = 
                   new double[]{
                       9.0 * exp(-0.1) + 2.0 * exp(-0.11) + 0.0 * exp(-0.12),
                       9.0 * exp(-0.2) + 2.0 * exp(-0.21) + 0.0 * exp(-0.22),
                       9.0 * exp(-0.3) + 2.0 * exp(-0.31) + 0.0 * exp(-0.32),
                       9.0 * exp(-0.4) + 2.0 * exp(-0.41) + 0.0 * exp(-0.42)
                   };
        double[] expected_work_access_to_population1 = 
                   new double[]{
                       25.0 * exp(-0.1) + 6.0 * exp(-0.11) + 7.0 * exp(-0.12),
                       25.0 * exp(-0.2) + 6.0 * exp(-0.21) + 7.0 * exp(-0.22),
                       25.0 * exp(-0.3) + 6.0 * exp(-0.31) + 7.0 * exp(-0.32),
                       25.0 * exp(-0.4) + 6.0 * exp(-0.41) + 7.0 * exp(-0.42)
                   };
        double[] expected_home_access_to_employment2 = 
                   new double[]{
                       9.0 * exp(-0.4) + 2.0 * exp(-0.41) + 0.0 * exp(-0.42),
                       9.0 * exp(-0.5) + 2.0 * exp(-0.51) + 0.0 * exp(-0.52),
                       9.0 * exp(-0.7) + 2.0 * exp(-0.71) + 0.0 * exp(-0.72),
                       9.0 * exp(-0.8) + 2.0 * exp(-0.81) + 0.0 * exp(-0.82)
                   };
        double[] expected_work_access_to_population2 = 
                   new double[]{
                       25.0 * exp(-0.4) + 6.0 * exp(-0.41) + 7.0 * exp(-0.42),
                       25.0 * exp(-0.5) + 6.0 * exp(-0.51) + 7.0 * exp(-0.52),
                       25.0 * exp(-0.7) + 6.0 * exp(-0.71) + 7.0 * exp(-0.72),
                       25.0 * exp(-0.8) + 6.0 * exp(-0.81) + 7.0 * exp(-0.82)
                   };
        // For zone 3, index 0 uses logsum -0.7 and index 1 uses -0.6, so its logsums do not
        // decrease steadily by index as they do for zones 1 and 2.
        double[] expected_home_access_to_employment3 = 
                   new double[]{
                       9.0 * exp(-0.7) + 2.0 * exp(-0.71) + 0.0 * exp(-0.72),
                       9.0 * exp(-0.6) + 2.0 * exp(-0.61) + 0.0 * exp(-0.62),
                       9.0 * exp(-0.8) + 2.0 * exp(-0.81) + 0.0 * exp(-0.82),
                       9.0 * exp(-0.9) + 2.0 * exp(-0.91) + 0.0 * exp(-0.92)
                   };
        double[] expected_work_access_to_population3 = 
                   new double[]{
                       25.0 * exp(-0.7) + 6.0 * exp(-0.71) + 7.0 * exp(-0.72),
                       25.0 * exp(-0.6) + 6.0 * exp(-0.61) + 7.0 * exp(-0.62),
                       25.0 * exp(-0.8) + 6.0 * exp(-0.81) + 7.0 * exp(-0.82),
                       25.0 * exp(-0.9) + 6.0 * exp(-0.91) + 7.0 * exp(-0.92)
                   };
        while (iter.hasNext()) {
            Zone     zone   = iter.next();
            double[] values;

            switch (zone.id()) {
                case 1: 
                        values = zone.home_access_to_employment();
                        logsum_compare("home_access_to_employment, zone=1 logsum=",
                                       expected_home_access_to_employment1,
                                       values, number_of_logsums);
    
                        values = zone.work_access_to_population();
                        logsum_compare("work_access_to_population, zone=1 logsum=",
                                       expected_work_access_to_population1,
                                       values, number_of_logsums);
    
                        // home_access_to_population is compared with the work_access_to_population
                        // expectations. That asserts the two arrays are equal for this zone.
                        values = zone.home_access_to_population();
                        logsum_compare("home_access_to_population, zone=1 logsum=",
                                       expected_work_access_to_population1,
                                       values, number_of_logsums);
    
                        // Likewise, work_access_to_employment must equal the
                        // home_access_to_employment expectations.
                        values = zone.work_access_to_employment();
                        logsum_compare("work_access_to_employment, zone=1 logsum=",
                                       expected_home_access_to_employment1,
                                       values, number_of_logsums);
                        break;
                case 2: 
                        values = zone.home_access_to_employment();
                        logsum_compare("home_access_to_employment, zone=2 logsum=",
                                       expected_home_access_to_employment2,
                                       values, number_of_logsums);

                        values = zone.work_access_to_population();
                        logsum_compare("work_access_to_population, zone=2 logsum=",
                                       expected_work_access_to_population2,
                                       values, number_of_logsums);

                        values = zone.home_access_to_population();
                        logsum_compare("home_access_to_population, zone=2 logsum=",
                                       expected_work_access_to_population2,
                                       values, number_of_logsums);

                        values = zone.work_access_to_employment();
                        logsum_compare("work_access_to_employment, zone=2 logsum=",
                                       expected_home_access_to_employment2,
                                       values, number_of_logsums);
                        break;
                case 3: 
                        values = zone.home_access_to_employment();
                        logsum_compare("home_access_to_employment, zone=3 logsum=",
                                       expected_home_access_to_employment3,
                                       values, number_of_logsums);

                        values = zone.work_access_to_population();
                        logsum_compare("work_access_to_population, zone=3 logsum=",
                                       expected_work_access_to_population3,
                                       values, number_of_logsums);

                        values = zone.home_access_to_population();
                        logsum_compare("home_access_to_population, zone=3 logsum=",
                                       expected_work_access_to_population3,
                                       values, number_of_logsums);

                        values = zone.work_access_to_employment();
                        logsum_compare("work_access_to_employment, zone=3 logsum=",
                                       expected_home_access_to_employment3,
                                       values, number_of_logsums);
                        break;
                default:
			// Any zone id other than 1, 2 or 3 fails the test.
			Assert.assertTrue("no such zone", false);
            }
        }
    }

    // Truncates the logsum to two decimal places before exponentiating.
    private double exp(double logsum) {
	// The value is first narrowed to float and then scaled by 100. Casting to short then drops the
	// fractional part, truncating toward zero.
	short x = (short)((float)logsum * 100d);
	return Math.exp(x/100d);
    }

    /**
     * Compares only the first num_logsums entries; any further entries in either array are
     * ignored. The index is appended to the message, as in "home_access_to_employment, zone=1
     * logsum=0", so a failure names the logsum.
     */
    private void logsum_compare(String msg,
			    	double[] expected_values, double[] values,
		                int num_logsums) {
	for (int i=0; i<num_logsums; i++) {
            Assert.assertEquals(msg + i,
			        expected_values[i], values[i], EPSILON_TOLERANCE);
	}
    }

}
