package org.ixravio.models.variables;

import org.ixravio.data.households.Household;
import org.ixravio.models.term.Agent_is_Household;
import org.ixravio.util.SimulationTime;

public class TERM_ln_retail_within_walking_distance_fewer_cars_than_workers extends COMMON_ln_retail_within_walking_distance implements Agent_is_Household {
    public double variable_value(Object agent, Object choice, SimulationTime currentYear) {
        Household hh = (Household) agent;
        // Only households with fewer cars than workers take the value; every other household scores 0.
        if (hh.cars() < hh.workers()) return super.variable_value(agent, choice, currentYear);
        return 0;
    }
}
