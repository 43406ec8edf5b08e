/*
 * Computes the log of a cell's total residential value per residential unit from the cell itself,
 * without caches or the agent.
 */
package org.ixravio.models.variables;

import org.ixravio.data.gridcells.GridCell;
import org.ixravio.models.term.Agent_is_not_used;
import org.ixravio.models.term.Choice_is_GridCell;
import org.ixravio.models.term.Term2;
import org.ixravio.util.SimulationTime;

/**
 * ln(total_residential_value_n / residential_units_n)
 */
public class TERM_ln_total_residential_value_per_residential_unit extends Term2 implements Choice_is_GridCell, Agent_is_not_used {
    public double variable_value(Object agent, Object choice, SimulationTime currentYear) {
        GridCell gc = (GridCell) choice;

        // A cell without units returns 0 rather than dividing by zero.
        if (gc.residential_units() == 0) return 0.0;

        // The double cast keeps fractions: 100000 over 3 units gives about 33333.3.
        return Term2.ln_bounded((double) gc.total_residential_value() / gc.residential_units());
    }
}
