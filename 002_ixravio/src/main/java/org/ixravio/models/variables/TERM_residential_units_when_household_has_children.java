package org.ixravio.models.variables;

import org.ixravio.data.gridcells.GridCell;
import org.ixravio.data.households.Household;
import org.ixravio.models.term.Agent_is_Household;
import org.ixravio.models.term.Choice_is_GridCell;
import org.ixravio.models.term.Term2;
import org.ixravio.util.SimulationTime;

/**
 * residential_units_n if the household has children, else 0
 */
public class TERM_residential_units_when_household_has_children extends Term2 implements Choice_is_GridCell, Agent_is_Household {
    public double variable_value(Object agent, Object choice, SimulationTime currentYear) {
        Household hh = (Household) agent;
        GridCell gc = (GridCell) choice;

        // The cell's units count only for a household with children.
        if (hh.children() > 0) return gc.residential_units();
        return 0;
    }
}
