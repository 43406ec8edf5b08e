/*
 * Logarithm, taken through Term2.ln_bounded, of the chosen cell's distance to highway as expressed
 * through value_in_units(0).
 */
package org.ixravio.models.variables;

import org.ixravio.data.gridcells.GridCell;
import org.ixravio.data.misc.IxraVioLength;
import org.ixravio.models.term.Agent_is_not_used;
import org.ixravio.models.term.Choice_is_GridCell;
import org.ixravio.models.term.Term2;
import org.ixravio.util.SimulationTime;

public class TERM_ln_distance_to_highway extends Term2 implements Choice_is_GridCell, Agent_is_not_used {

    /**
     * One IxraVioLength per term is handed to distance_to_highway on every call instead of a new
     * one being created each time.
     */
    IxraVioLength distance_cache = new IxraVioLength();

    public double variable_value(Object agent, Object choice, SimulationTime currentYear) {
        GridCell gc = (GridCell) choice;

        return Term2.ln_bounded(gc.distance_to_highway(distance_cache).value_in_units(0));
    }
}
