/*
 * Typed wrapper over a raw iterator that casts each element to PlanType; PlanTypeSet supplies its
 * values.
 */
package org.ixravio.data.gridcells;

import java.util.Iterator;

public class PlanTypeIterator {

    Iterator _iter;

    PlanTypeIterator(Iterator iter) {
        _iter = iter;
    }

    public boolean hasNext() {
        return _iter.hasNext();
    }

    public PlanType next() {
        return (PlanType) _iter.next();
    }
}
