package org.ixravio.data.gridcells;

import java.util.Iterator;

public class GridCellTransitionIterator {

    Iterator _iter;

    GridCellTransitionIterator(Iterator iter) {
        _iter = iter;
    }

    public boolean hasNext() {
        return _iter.hasNext();
    }

    /** The next transition, or null when there is none. */
    public GridCellTransition next() {
        return _iter.hasNext() ? (GridCellTransition) _iter.next() : null;
    }
}
