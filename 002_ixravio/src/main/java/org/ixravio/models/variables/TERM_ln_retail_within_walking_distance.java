package org.ixravio.models.variables;

import org.ixravio.models.term.Agent_is_not_used;

/**
 * The agent-free form of the shared term.
 */
public class TERM_ln_retail_within_walking_distance extends COMMON_ln_retail_within_walking_distance implements Agent_is_not_used {}
