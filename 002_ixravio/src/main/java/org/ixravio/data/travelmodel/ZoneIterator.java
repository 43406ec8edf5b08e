/*
 * Wraps a raw Iterator over zones, casting each element to Zone; ZoneSet.iterator_unordered
 * creates it.
 */
package org.ixravio.data.travelmodel;

import java.util.Iterator;

public class ZoneIterator {

    Iterator _iter;

    ZoneIterator(Iterator iter) {
        _iter = iter;
    }

    public boolean hasNext() {
        return _iter.hasNext();
    }

    public Zone next() {
        return (Zone) _iter.next();
    }
}
