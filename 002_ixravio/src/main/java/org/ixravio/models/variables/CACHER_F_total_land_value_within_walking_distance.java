package org.ixravio.models.variables;

import org.ixravio.data.gridcells.GridCell;
import org.ixravio.models.term.WalkingDistanceCachedFloatValue;

/**
 * The residential and nonresidential land value of a cell.
 */
public class CACHER_F_total_land_value_within_walking_distance extends WalkingDistanceCachedFloatValue {
    public float compute(GridCell gc) {
        return gc.residential_land_value() + gc.nonresidential_land_value();
    }
}
