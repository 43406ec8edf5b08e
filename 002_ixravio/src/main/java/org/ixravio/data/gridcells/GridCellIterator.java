/*
 * Typed wrapper over a raw iterator that casts each element to GridCell; GridCellSet supplies its
 * values.
 */
package org.ixravio.data.gridcells;

import java.util.Iterator;

public class GridCellIterator {

    Iterator _iter;

    GridCellIterator(Iterator iter) {
        _iter = iter;
    }

    public boolean hasNext() {
        return _iter.hasNext();
    }

    public GridCell next() {
        return (GridCell) _iter.next();
    }
}
