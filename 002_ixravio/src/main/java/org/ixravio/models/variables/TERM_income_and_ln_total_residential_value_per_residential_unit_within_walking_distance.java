/*
 * Combines household income with the inherited walking-distance value of residential value per
 * residential unit by returning their product. An income of 0 gives 0 when the inherited value is
 * finite.
 */
package org.ixravio.models.variables;

import org.ixravio.data.households.Household;
import org.ixravio.models.term.Agent_is_Household;
import org.ixravio.util.SimulationTime;

public class TERM_income_and_ln_total_residential_value_per_residential_unit_within_walking_distance extends COMMON_ln_total_residential_value_per_residential_unit_within_walking_distance implements Agent_is_Household {
    public double variable_value(Object agent, Object choice, SimulationTime currentYear) {
        Household hh = (Household) agent;

        return hh.income() * super.variable_value(agent, choice, currentYear);
    }
}
