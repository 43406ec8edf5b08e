/*
 * Counts a cell's households that test as low income, walking the cell's household iterator once
 * and returning the tally as a short.
 */
package org.ixravio.models.variables;

import org.ixravio.data.gridcells.GridCell;
import org.ixravio.data.households.HouseholdIterator;
import org.ixravio.models.term.WalkingDistanceCachedShortValue;

/**
 * The low income households of a cell.
 */
public class CACHER_S_number_of_low_income_households_within_walking_distance extends WalkingDistanceCachedShortValue {
    public short compute(GridCell gc) {
        short count = 0;
        // The percent term divides the walking-distance sum of these counts by the sum of all
        // households; an empty iterator leaves the count at 0.
        for (HouseholdIterator iter = gc.placed_households_iterator(); iter.hasNext();) {
            if (iter.next().is_low_income()) count++;
        }
        return count;
    }
}
