/*
 * Takes the shared residential value per unit term's value unchanged, using no agent.
 */
package org.ixravio.models.variables;

import org.ixravio.models.term.Agent_is_not_used;

public class TERM_ln_total_residential_value_per_residential_unit_within_walking_distance extends COMMON_ln_total_residential_value_per_residential_unit_within_walking_distance implements Agent_is_not_used {}
