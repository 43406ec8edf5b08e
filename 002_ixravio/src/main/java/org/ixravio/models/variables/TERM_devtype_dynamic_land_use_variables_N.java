/*
 * Group-membership indicator that gives 1.0 when the chosen cell is in this term's development
 * type group, and 0.0 otherwise. The agent is never read.
 */
package org.ixravio.models.variables;

import org.ixravio.data.development.DevelopmentTypeGroup;
import org.ixravio.data.gridcells.GridCell;
import org.ixravio.models.term.Agent_is_not_used;
import org.ixravio.models.term.Choice_is_GridCell;
import org.ixravio.models.term.Term2;
import org.ixravio.util.SimulationTime;

class TERM_devtype_dynamic_land_use_variables_N extends Term2 implements Agent_is_not_used, Choice_is_GridCell {
    DevelopmentTypeGroup _group;

    TERM_devtype_dynamic_land_use_variables_N(DevelopmentTypeGroup group, String name_prototype) {
        // The group's name, not a numeric id, goes into the prototype to form this term's name,
        // and the group itself is kept for the membership test.
        initialize_name(replace_N_with(name_prototype, group.name()));
        _group = group;
    }

    public double variable_value(Object agent, Object choice, SimulationTime currentYear) {
        GridCell gc = (GridCell) choice;

        if (gc.is_in_development_type_group(_group)) return 1.0;
        return 0.0;
    }
}
