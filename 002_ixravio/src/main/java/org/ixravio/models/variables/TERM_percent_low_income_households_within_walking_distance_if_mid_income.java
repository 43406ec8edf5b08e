/*
 * Passes the shared walking-distance low-income percentage term through for mid-income households
 * and gives 0 for all others, so the term counts for mid-income households alone.
 */
package org.ixravio.models.variables;

import org.ixravio.data.households.Household;
import org.ixravio.models.term.Agent_is_Household;
import org.ixravio.util.SimulationTime;

public class TERM_percent_low_income_households_within_walking_distance_if_mid_income extends COMMON_percent_low_income_households_within_walking_distance implements Agent_is_Household {
    public double variable_value(Object agent, Object choice, SimulationTime currentYear) {
        // The cast needs the agent to be a Household, the type that Agent_is_Household declares;
        // any other agent throws ClassCastException.
        Household hh = (Household) agent;
        // Only mid income households take the value; every other household scores 0.
        if (hh.is_mid_income()) return super.variable_value(agent, choice, currentYear);
        return 0;
    }
}
