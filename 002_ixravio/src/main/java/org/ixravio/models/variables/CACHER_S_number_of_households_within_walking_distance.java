package org.ixravio.models.variables;

import org.ixravio.data.gridcells.GridCell;
import org.ixravio.models.term.WalkingDistanceCachedShortValue;

/**
 * The households of a cell; the model sums them over the cells within walking distance.
 */
public class CACHER_S_number_of_households_within_walking_distance extends WalkingDistanceCachedShortValue {
    public short compute(GridCell gc) {
        return (short) gc.number_of_households();
    }
}
