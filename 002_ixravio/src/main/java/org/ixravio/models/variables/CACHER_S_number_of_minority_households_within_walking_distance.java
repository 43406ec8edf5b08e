/*
 * Counts a cell's households that test as minority, walking the cell's household iterator once and
 * returning the tally as a short.
 */
package org.ixravio.models.variables;

import org.ixravio.data.gridcells.GridCell;
import org.ixravio.data.households.HouseholdIterator;
import org.ixravio.models.term.WalkingDistanceCachedShortValue;

/**
 * The minority households of a cell.
 */
public class CACHER_S_number_of_minority_households_within_walking_distance extends WalkingDistanceCachedShortValue {
    public short compute(GridCell gc) {
        short count = 0;
        // Each household is fetched by next() once and tested a single time; an empty iterator
        // leaves the count at 0.
        for (HouseholdIterator iter = gc.placed_households_iterator(); iter.hasNext();) {
            if (iter.next().is_minority()) count++;
        }
        return count;
    }
}
