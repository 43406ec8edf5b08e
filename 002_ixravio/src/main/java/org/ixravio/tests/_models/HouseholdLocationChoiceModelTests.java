package org.ixravio.tests._models;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.data.DataSet;
import org.ixravio.data.gridcells.GridCell;
import org.ixravio.data.gridcells.GridCellIterator;
import org.ixravio.models.HouseholdLocationChoiceModel;
import org.ixravio.models.term.Term;
import org.ixravio.models.variables.CACHER_S_number_of_households_within_walking_distance;
import org.ixravio.models.variables.TERM_percent_minority_households_within_walking_distance;
import org.ixravio.tests.IxraVioTestCase;
import org.ixravio.util.SimulationTime;

/**
 * The household location choice model on Testville, whose cells lie on a grid of 150 apart with a
 * walking distance of 400: cells 1 and 9, at opposite corners, are the only ones out of each
 * other's walking distance.
 */
public class HouseholdLocationChoiceModelTests extends IxraVioTestCase {

    public HouseholdLocationChoiceModelTests(String name) {
        super(name);
    }

    public static Test suite() {
        return new TestSuite(HouseholdLocationChoiceModelTests.class);
    }

    HouseholdLocationChoiceModel initialized_model(DataSet dataset) throws Exception {
        HouseholdLocationChoiceModel model = new HouseholdLocationChoiceModel();
        model.initialize(null, dataset, dataset._scenario, null);
        return model;
    }

    /** A year places the unplaced household in a cell with a vacant unit. */
    public void test_run() throws Exception {
        DataSet dataset = get_Testville_baseyeardata_dataset();
        assertEquals(1, dataset.households().number_of_unplaced_households());
        initialized_model(dataset).run(new SimulationTime((short) 1990), dataset, null);
        assertEquals(0, dataset.households().number_of_unplaced_households());
        for (GridCellIterator iter = dataset.grid_cells().iterator_ordered(); iter.hasNext();) {
            GridCell gc = iter.next();
            assertTrue("cell " + gc.id(), gc.number_of_households() <= gc.residential_units());
        }
    }

    /**
     * The terms are the variables of the specification in name order, devtype_N one a
     * development type, each with the coefficient of its name.
     */
    public void test_terms() throws Exception {
        Term[] terms = initialized_model(get_Testville_baseyeardata_dataset()).get_terms();
        String names = "";
        for (int i = 0; i < terms.length; i++)
            names += terms[i].name() + " ";
        assertEquals("cost_to_income_ratio devtype_1 devtype_2 devtype_3 devtype_4 devtype_5 ln_available_residential_units "
            + "ln_residential_units_within_walking_distance percent_commercial_within_walking_distance "
            + "percent_industrial_within_walking_distance percent_minority_households_within_walking_distance "
            + "percent_mixed_use_within_walking_distance percent_residential_within_walking_distance travel_time_to_CBD ", names);
        assertEquals(-1.5, terms[0].coefficient(null, null), 0);
        assertEquals(-0.6, terms[3].coefficient(null, null), 0);
    }

    /** The cache holds the households of the cells within walking distance. */
    public void test_cacher() throws Exception {
        DataSet dataset = get_Testville_baseyeardata_dataset();
        HouseholdLocationChoiceModel model = initialized_model(dataset);
        int index = model.index_of_this_cached_value(CACHER_S_number_of_households_within_walking_distance.class);
        model.fill_caches(dataset);
        // 19 households are placed, 1 of them in cell 9.
        assertEquals(18, model._cache_short[index][dataset.grid_cells().get_by_id(1).index()]);
        assertEquals(19, model._cache_short[index][dataset.grid_cells().get_by_id(5).index()]);
    }

    /** Of the households within walking distance, the percent that are minority. */
    public void test_walking_distance_variable() throws Exception {
        DataSet dataset = get_Testville_baseyeardata_dataset();
        HouseholdLocationChoiceModel model = initialized_model(dataset);
        TERM_percent_minority_households_within_walking_distance term = new TERM_percent_minority_households_within_walking_distance();
        term.initialize_caches(model, dataset);
        model.fill_caches(dataset);
        SimulationTime year = new SimulationTime((short) 1990);
        // 8 of the 19 placed households are minority; cell 9 holds 1 minority household, cell 1
        // 4 households that aren't.
        assertEquals(100.0 * 7 / 18, term.variable_value(null, dataset.grid_cells().get_by_id(1), year), 1e-9);
        assertEquals(100.0 * 8 / 19, term.variable_value(null, dataset.grid_cells().get_by_id(5), year), 1e-9);
        assertEquals(100.0 * 8 / 15, term.variable_value(null, dataset.grid_cells().get_by_id(9), year), 1e-9);
    }
}
