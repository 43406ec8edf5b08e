package org.ixravio.models.term;

/**
 * A term whose value does not depend on its agent.
 */
public interface Agent_is_not_used {
}
