/*
 * Reports a cell's industrial square footage as an int; the industrial ln term finds the resulting
 * walking-distance cache through this class.
 */
package org.ixravio.models.variables;

import org.ixravio.data.gridcells.GridCell;
import org.ixravio.models.term.WalkingDistanceCachedIntValue;

/**
 * The industrial sqft of a cell.
 */
public class CACHER_I_industrial_sqft_within_walking_distance extends WalkingDistanceCachedIntValue {
    public int compute(GridCell gc) {
        return gc.industrial_sqft();
    }
}
