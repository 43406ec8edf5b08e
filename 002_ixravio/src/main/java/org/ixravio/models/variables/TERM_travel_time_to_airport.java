/*
 * A choice-only term: for a grid cell, it reads the airport travel time stored on the cell's zone
 * and ignores the agent and the year.
 */
package org.ixravio.models.variables;

import org.ixravio.data.gridcells.GridCell;
import org.ixravio.models.term.Agent_is_not_used;
import org.ixravio.models.term.Choice_is_GridCell;
import org.ixravio.models.term.Term2;
import org.ixravio.util.SimulationTime;

/**
 * The travel time from the cell's zone to the airport.
 */
public class TERM_travel_time_to_airport extends Term2 implements Choice_is_GridCell, Agent_is_not_used {
    public double variable_value(Object agent, Object choice, SimulationTime currentYear) {
        GridCell gc = (GridCell) choice;

        // All cells of one zone share this value, because it comes from the zone and not from the
        // cell.
        return gc.zone().travel_time_to_airport();
    }
}
