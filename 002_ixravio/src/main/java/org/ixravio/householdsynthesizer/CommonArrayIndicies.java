package org.ixravio.householdsynthesizer;

/**
 * A set of indices into a CommonHyperArray, at most one a dimension.
 */
public interface CommonArrayIndicies {
}
