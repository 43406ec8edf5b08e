package org.ixravio.data.misc;

/**
 * An object of the data set with an id of its own, such as a household or a grid cell.
 */
public interface DataObject {

	public int id();
}
