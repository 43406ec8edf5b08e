/*
 * Computes the log of the candidate cell's own residential units directly from the cell, with no
 * cache; the TERM subclass adds the agent-free marker.
 */
package org.ixravio.models.variables;

import org.ixravio.data.gridcells.GridCell;
import org.ixravio.models.term.Choice_is_GridCell;
import org.ixravio.models.term.Term2;
import org.ixravio.util.SimulationTime;

/**
 * ln(residential_units_n)
 */
public class COMMON_ln_residential_units extends Term2 implements Choice_is_GridCell {
    public double variable_value(Object agent, Object choice, SimulationTime currentYear) {
        GridCell gc = (GridCell) choice;

        return Term2.ln_bounded(gc.residential_units());
    }
}
