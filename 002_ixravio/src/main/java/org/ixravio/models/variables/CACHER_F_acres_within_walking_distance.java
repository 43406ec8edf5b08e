/*
 * Feeds the model one float per grid cell, the cell's acres, cast down from whatever type acres()
 * returns.
 */
package org.ixravio.models.variables;

import org.ixravio.data.gridcells.GridCell;
import org.ixravio.models.term.WalkingDistanceCachedFloatValue;

/**
 * The acres of a cell.
 */
public class CACHER_F_acres_within_walking_distance extends WalkingDistanceCachedFloatValue {
    /**
     * The per-acre land value term divides the summed land value by the sum of these values.
     */
    public float compute(GridCell gc) {
        return (float) gc.acres();
    }
}
