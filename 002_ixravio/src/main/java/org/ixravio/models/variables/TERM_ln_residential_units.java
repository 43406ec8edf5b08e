package org.ixravio.models.variables;

import org.ixravio.models.term.Agent_is_not_used;

/**
 * The agent-free form of the shared term; the income and household size variants multiply this same value.
 */
public class TERM_ln_residential_units extends COMMON_ln_residential_units implements Agent_is_not_used {}
