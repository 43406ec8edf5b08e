package org.ixravio.models.term;

/**
 * The choice of a term is a GridCell.
 */
public interface Choice_is_GridCell {
}
