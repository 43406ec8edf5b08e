package org.ixravio.models.variables;

import org.ixravio.data.gridcells.GridCell;
import org.ixravio.models.term.WalkingDistanceCachedShortArrayValue;

/**
 * The cells within walking distance, counted by development type id.
 */
public class CACHER_SA_number_of_cells_within_walking_distance_by_development_type extends WalkingDistanceCachedShortArrayValue {

    /**
     * An array of the length of s, or, without s, with a slot for each development type id.
     */
    public short[] create(short[] s) {
        return new short[s != null ? s.length : _dataset.development_types().max_id() + 1];
    }

    /**
     * Counts the cell in s.
     */
    public void compute(GridCell gc, short[] s) {
        s[gc.development_type().id()]++;
    }
}
