/*
 * Reports a cell's residential units as an int; both the ln units term and the value-per-unit term
 * look up this cache.
 */
package org.ixravio.models.variables;

import org.ixravio.data.gridcells.GridCell;
import org.ixravio.models.term.WalkingDistanceCachedIntValue;

/**
 * The residential units of a cell.
 */
public class CACHER_I_residential_units_within_walking_distance extends WalkingDistanceCachedIntValue {
    public int compute(GridCell gc) {
        return gc.residential_units();
    }
}
