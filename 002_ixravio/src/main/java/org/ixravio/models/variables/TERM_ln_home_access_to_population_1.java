/*
 * Returns the log of entry 1 of the chosen cell's zone access-to-population array, the same for
 * any agent; cells that share a zone share the value.
 */
package org.ixravio.models.variables;

import org.ixravio.data.gridcells.GridCell;
import org.ixravio.models.term.Agent_is_not_used;
import org.ixravio.models.term.Choice_is_GridCell;
import org.ixravio.models.term.Term2;
import org.ixravio.util.SimulationTime;

/**
 * ln(home_access_to_population_1)
 */
public class TERM_ln_home_access_to_population_1 extends Term2 implements Choice_is_GridCell, Agent_is_not_used {
    public double variable_value(Object agent, Object choice, SimulationTime currentYear) {
        GridCell gc = (GridCell) choice;

        return Term2.ln_bounded(gc.zone().home_access_to_population()[1]);
    }
}
