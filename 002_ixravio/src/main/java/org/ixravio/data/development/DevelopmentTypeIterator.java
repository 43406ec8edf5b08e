package org.ixravio.data.development;

/**
 * Iterates over some or all of the DevelopmentTypes of a set.
 */
public interface DevelopmentTypeIterator {
	public boolean hasNext();
	public DevelopmentType next();
	/**
	 * Removes the type last returned by next() from the set.
	 */
	public void remove();
}
