/*
 * Multiplies the inherited walking-distance residential-units value by the household's persons
 * count. The agent must be a Household, or the cast fails with a ClassCastException.
 */
package org.ixravio.models.variables;

import org.ixravio.data.households.Household;
import org.ixravio.models.term.Agent_is_Household;
import org.ixravio.util.SimulationTime;

public class TERM_household_size_and_ln_residential_units_within_walking_distance extends COMMON_ln_residential_units_within_walking_distance implements Agent_is_Household {
    public double variable_value(Object agent, Object choice, SimulationTime currentYear) {
        Household hh = (Household) agent;

        return hh.persons() * super.variable_value(agent, choice, currentYear);
    }
}
