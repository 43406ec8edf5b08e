package org.ixravio.data.misc;

import java.util.Set;

/**
 * Something that needs DataSet members: depends_on() gives their classes, which load first.
 * Implementers have a public no-argument constructor.
 */
public interface DataSetDependency {

	public Set depends_on();
}
