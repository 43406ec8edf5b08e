/*
 * Log of the cell zone's home access to employment at index 0, counted only for households that
 * own no cars.
 */
package org.ixravio.models.variables;

import org.ixravio.data.gridcells.GridCell;
import org.ixravio.data.households.Household;
import org.ixravio.models.term.Agent_is_Household;
import org.ixravio.models.term.Choice_is_GridCell;
import org.ixravio.models.term.Term2;
import org.ixravio.util.SimulationTime;

public class TERM_ln_home_access_to_employment_0_cars extends Term2 implements Choice_is_GridCell, Agent_is_Household {
    public double variable_value(Object agent, Object choice, SimulationTime currentYear) {
        Household hh = (Household) agent;
        // Any other car count gives 0 for every cell, and in that case the cell is never read.
        if (hh.cars() == 0) {
            GridCell gc = (GridCell) choice;

            return Term2.ln_bounded(gc.zone().home_access_to_employment()[0]);
        }
        return 0;
    }
}
