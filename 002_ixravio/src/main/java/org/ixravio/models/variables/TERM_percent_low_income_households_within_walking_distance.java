package org.ixravio.models.variables;

import org.ixravio.models.term.Agent_is_not_used;

/**
 * The agent-free form of the shared term; the variants by income take this same value.
 */
public class TERM_percent_low_income_households_within_walking_distance extends COMMON_percent_low_income_households_within_walking_distance implements Agent_is_not_used {}
