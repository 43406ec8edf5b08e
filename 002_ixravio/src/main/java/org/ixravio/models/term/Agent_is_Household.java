package org.ixravio.models.term;

/**
 * The agent of a term is a Household.
 */
public interface Agent_is_Household {
}
