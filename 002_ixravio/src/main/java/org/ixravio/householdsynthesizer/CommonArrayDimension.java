package org.ixravio.householdsynthesizer;

import java.util.Iterator;

/**
 * A dimension of a CommonHyperArray, whose iterator yields a CommonArrayIndex for each of its
 * indices.
 */
public interface CommonArrayDimension {
	public Iterator iterator();
}
