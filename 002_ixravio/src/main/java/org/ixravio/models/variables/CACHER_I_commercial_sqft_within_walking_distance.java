/*
 * Reports a cell's commercial square footage as an int, the per-cell value behind the cache that
 * the commercial sqft ln term reads.
 */
package org.ixravio.models.variables;

import org.ixravio.data.gridcells.GridCell;
import org.ixravio.models.term.WalkingDistanceCachedIntValue;

/**
 * The commercial sqft of a cell.
 */
public class CACHER_I_commercial_sqft_within_walking_distance extends WalkingDistanceCachedIntValue {
    public int compute(GridCell gc) {
        return gc.commercial_sqft();
    }
}
