/*
 * Wraps a raw Iterator of events and casts each item to Event; EventQueue.get_by_year builds one
 * for each year.
 */
package org.ixravio.data.events;

import java.util.Iterator;

public class EventIterator {

    Iterator _iter;

    EventIterator(Iterator iter) {
        _iter = iter;
    }

    public boolean hasNext() {
        return _iter.hasNext();
    }

    public Event next() {
        return (Event) _iter.next();
    }
}
