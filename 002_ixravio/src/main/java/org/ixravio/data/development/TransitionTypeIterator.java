package org.ixravio.data.development;

/**
* iterate over some or all of the TransitionTypes.
*/
public  interface TransitionTypeIterator {
	/**
	 * No remove method is declared, so callers can only read through it.
	 */
	public boolean hasNext();
	public TransitionType next();
} // TransitionTypeIterator
