/*
 * Reuses the shared walking-distance residential units log through super, but only for households
 * without a car; the parent's initialize_caches must still have run, since super reads its cache.
 */
package org.ixravio.models.variables;

import org.ixravio.data.households.Household;
import org.ixravio.models.term.Agent_is_Household;
import org.ixravio.util.SimulationTime;

public class TERM_ln_residential_units_within_walking_distance_0_cars extends COMMON_ln_residential_units_within_walking_distance implements Agent_is_Household {
    public double variable_value(Object agent, Object choice, SimulationTime currentYear) {
        Household hh = (Household) agent;
        // Only households without a car take the value; every other household scores 0.
        if (hh.cars() == 0) return super.variable_value(agent, choice, currentYear);
        return 0;
    }
}
