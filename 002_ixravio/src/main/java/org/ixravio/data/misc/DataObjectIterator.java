package org.ixravio.data.misc;

/**
 * Iterator over DataObjects; each subinterface declares its own typed next().
 */
public interface DataObjectIterator {

	public boolean hasNext();
}
