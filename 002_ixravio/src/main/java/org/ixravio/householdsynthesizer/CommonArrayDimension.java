package org.ixravio.householdsynthesizer;

import java.util.Iterator;

/**
 * A dimension of a CommonHyperArray: its name, its number of indices, and an iterator that
 * yields a CommonArrayIndex for each of them.
 */
public interface CommonArrayDimension {
	public String name();
	public int size();
	public Iterator iterator();
}
