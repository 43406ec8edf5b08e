/*
 * Ratio of a cell's total annual rent to a household's income: for example, a rent of 12000 over
 * an income of 48000 gives 0.25.
 */
package org.ixravio.models.variables;

import org.ixravio.data.gridcells.GridCell;
import org.ixravio.data.households.Household;
import org.ixravio.models.term.Agent_is_Household;
import org.ixravio.models.term.Choice_is_GridCell;
import org.ixravio.models.term.Term2;
import org.ixravio.util.SimulationTime;

public class TERM_cost_to_income_ratio extends Term2 implements Choice_is_GridCell, Agent_is_Household {
    public double variable_value(Object agent, Object choice, SimulationTime currentYear) {
        Household hh = (Household) agent;
        GridCell gc = (GridCell) choice;

        // Zero income yields 0.0 rather than an infinite or NaN ratio.
        if (hh.income() == 0) return 0.0;

        return (double) gc.total_annual_rent() / hh.income();
    }
}
