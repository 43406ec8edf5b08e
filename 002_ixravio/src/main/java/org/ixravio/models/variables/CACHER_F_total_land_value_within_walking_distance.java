/*
 * Gives the model each cell's land value as a float; the per-acre term divides the
 * walking-distance sum of these by the summed acres.
 */
package org.ixravio.models.variables;

import org.ixravio.data.gridcells.GridCell;
import org.ixravio.models.term.WalkingDistanceCachedFloatValue;

/**
 * The land value of a cell.
 */
public class CACHER_F_total_land_value_within_walking_distance extends WalkingDistanceCachedFloatValue {
    public float compute(GridCell gc) {
        return (float) gc.land_value();
    }
}
