package org.ixravio.data.development;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A named collection of development type groups that share no development type, such as the
 * groups of the "dynamic_land_use_variables".
 */
public class DevelopmentTypeNonOverlappingGroups {

	ArrayList _groups = new ArrayList();

	public DevelopmentTypeGroupIterator iterator() {
		final Iterator iter = _groups.iterator();
		return new DevelopmentTypeGroupIterator() {
			public boolean hasNext() { return iter.hasNext(); }
			public DevelopmentTypeGroup next() { return (DevelopmentTypeGroup) iter.next(); }
		};
	}
}
