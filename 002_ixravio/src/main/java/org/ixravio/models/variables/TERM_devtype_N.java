/*
 * Indicator term that gives 1.0 when the chosen grid cell has the development type held by this
 * term, and 0.0 otherwise. FACTORY_devtype_N creates one of these terms per type.
 */
package org.ixravio.models.variables;

import org.ixravio.data.development.DevelopmentType;
import org.ixravio.data.gridcells.GridCell;
import org.ixravio.models.term.Agent_is_not_used;
import org.ixravio.models.term.Choice_is_GridCell;
import org.ixravio.models.term.Term2;
import org.ixravio.util.SimulationTime;

class TERM_devtype_N extends Term2 implements Agent_is_not_used, Choice_is_GridCell {
    DevelopmentType _devtype;

    TERM_devtype_N(DevelopmentType dt, String name_prototype) {
        // The term's name is built from the prototype and the type's numeric id.
        initialize_name(replace_N_with(name_prototype, Integer.toString(dt.id())));
        _devtype = dt;
    }

    public double variable_value(Object agent, Object choice, SimulationTime currentYear) {
        GridCell gc = (GridCell) choice;

        if (gc.is_development_type(_devtype)) return 1.0;
        return 0.0;
    }
}
