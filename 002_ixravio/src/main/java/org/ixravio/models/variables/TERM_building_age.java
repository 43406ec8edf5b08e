/*
 * Gives a grid cell's building age as seen in the given simulation year. The agent argument is
 * ignored, and the choice must be a GridCell.
 */
package org.ixravio.models.variables;

import org.ixravio.data.gridcells.GridCell;
import org.ixravio.models.term.Agent_is_not_used;
import org.ixravio.models.term.Choice_is_GridCell;
import org.ixravio.models.term.Term2;
import org.ixravio.util.SimulationTime;

public class TERM_building_age extends Term2 implements Choice_is_GridCell, Agent_is_not_used {
    public double variable_value(Object agent, Object choice, SimulationTime currentYear) {
        GridCell gc = (GridCell) choice;
        return gc.building_age(currentYear);
    }
}
