package org.ixravio.householdsynthesizer;

/**
 * One index into one dimension of a CommonHyperArray.
 */
public interface CommonArrayIndex {
}
