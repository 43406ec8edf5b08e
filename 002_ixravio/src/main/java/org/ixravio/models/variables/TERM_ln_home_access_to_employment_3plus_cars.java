/*
 * Scores households with three or more cars on the log of zone access entry 3 for the chosen cell,
 * and all other households at 0.
 */
package org.ixravio.models.variables;

import org.ixravio.data.gridcells.GridCell;
import org.ixravio.data.households.Household;
import org.ixravio.models.term.Agent_is_Household;
import org.ixravio.models.term.Choice_is_GridCell;
import org.ixravio.models.term.Term2;
import org.ixravio.util.SimulationTime;

public class TERM_ln_home_access_to_employment_3plus_cars extends Term2 implements Choice_is_GridCell, Agent_is_Household {
    public double variable_value(Object agent, Object choice, SimulationTime currentYear) {
        // A non-Household agent throws a ClassCastException at this cast.
        Household hh = (Household) agent;
        // Households of three cars or more take access entry 3; every other household scores 0.
        if (hh.cars() >= 3) {
            GridCell gc = (GridCell) choice;

            return Term2.ln_bounded(gc.zone().home_access_to_employment()[3]);
        }
        return 0;
    }
}
