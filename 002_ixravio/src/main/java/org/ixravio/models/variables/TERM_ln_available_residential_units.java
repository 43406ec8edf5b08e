/*
 * Scores a cell by the logarithm of its available residential units, taken through
 * Term2.ln_bounded. Only the cell is read, never the agent.
 */
package org.ixravio.models.variables;

import org.ixravio.data.gridcells.GridCell;
import org.ixravio.models.term.Agent_is_not_used;
import org.ixravio.models.term.Choice_is_GridCell;
import org.ixravio.models.term.Term2;
import org.ixravio.util.SimulationTime;

/**
 * ln(available_residential_units_n)
 */
public class TERM_ln_available_residential_units extends Term2 implements Choice_is_GridCell, Agent_is_not_used {
    public double variable_value(Object agent, Object choice, SimulationTime currentYear) {
        GridCell gc = (GridCell) choice;

        // The count is read from the cell on each call, not cached in this term.
        return Term2.ln_bounded(gc.number_of_available_residential_units());
    }
}
