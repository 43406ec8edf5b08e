/*
 * Scores 1 when a young household is matched with a cell of the high_density_residential
 * development type group, and 0 otherwise. initialize_caches must run before variable_value,
 * because it is what looks up the group that variable_value tests each cell against.
 */
package org.ixravio.models.variables;

import org.ixravio.data.DataSet;
import org.ixravio.data.development.DevelopmentTypeGroup;
import org.ixravio.data.gridcells.GridCell;
import org.ixravio.data.households.Household;
import org.ixravio.models.Model2;
import org.ixravio.models.term.Agent_is_Household;
import org.ixravio.models.term.Choice_is_GridCell;
import org.ixravio.models.term.Term2;
import org.ixravio.util.SimulationTime;

public class TERM_young_household_in_high_density_residential extends Term2 implements Choice_is_GridCell, Agent_is_Household {
    /**
     * Null until initialize_caches runs.
     */
    private DevelopmentTypeGroup _high_density_residential_group;

    public double variable_value(Object agent, Object choice, SimulationTime currentYear) {
        Household hh = (Household) agent;
        GridCell gc = (GridCell) choice;

        // 1 only for a young household in a high density residential cell; every other pairing
        // gives 0.
        if (_high_density_residential_group.is_cell_in_group(gc) && hh.is_young()) return 1;
        return 0;
    }

    public void initialize_caches(Model2 model, DataSet dataset) {
        super.initialize_caches(model, dataset);
        // The group is found by name once here, not on every call to variable_value.
        _high_density_residential_group = dataset.development_type_groups().get_by_name("high_density_residential");
    }
}
