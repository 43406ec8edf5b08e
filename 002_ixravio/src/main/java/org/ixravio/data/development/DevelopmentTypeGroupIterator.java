/*
 * Steps through DevelopmentTypeGroups one at a time; it has no remove method.
 */
package org.ixravio.data.development;

/**
 * Iterates over DevelopmentTypeGroups.
 */
public interface DevelopmentTypeGroupIterator {
	public boolean hasNext();
	public DevelopmentTypeGroup next();
}
