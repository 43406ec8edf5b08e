/*
 * Gives two-car households the log of entry 2 of the chosen cell's zone access to employment, and
 * 0 to everyone else.
 */
package org.ixravio.models.variables;

import org.ixravio.data.gridcells.GridCell;
import org.ixravio.data.households.Household;
import org.ixravio.models.term.Agent_is_Household;
import org.ixravio.models.term.Choice_is_GridCell;
import org.ixravio.models.term.Term2;
import org.ixravio.util.SimulationTime;

public class TERM_ln_home_access_to_employment_2_cars extends Term2 implements Choice_is_GridCell, Agent_is_Household {
    public double variable_value(Object agent, Object choice, SimulationTime currentYear) {
        Household hh = (Household) agent;
        // Only two-car households take access entry 2; every other household scores 0 on this term.
        if (hh.cars() == 2) {
            GridCell gc = (GridCell) choice;

            // Every cell in the same zone gets the same value, since the value comes from the
            // zone.
            return Term2.ln_bounded(gc.zone().home_access_to_employment()[2]);
        }
        return 0;
    }
}
