/*
 * Combines a household's income with the chosen cell's year built.
 */
package org.ixravio.models.variables;

import org.ixravio.data.gridcells.GridCell;
import org.ixravio.data.households.Household;
import org.ixravio.models.term.Agent_is_Household;
import org.ixravio.models.term.Choice_is_GridCell;
import org.ixravio.models.term.Term2;
import org.ixravio.util.SimulationTime;

/**
 * income_n * year_built_n
 */
public class TERM_income_and_year_built extends Term2 implements Choice_is_GridCell, Agent_is_Household {

    public double variable_value(Object agent, Object choice, SimulationTime currentYear) {
        Household hh = (Household) agent;
        GridCell gc = (GridCell) choice;

        // For example, an income of 50000 and a year built of 1990 give 99500000, so the value
        // grows with both income and construction year.
        return hh.income() * gc.year_built();
    }
}
