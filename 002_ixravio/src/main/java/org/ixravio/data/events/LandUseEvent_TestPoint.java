/*
 * Gives tests the grid id, plan type, eight percent attributes and urban growth boundary flag of a
 * wrapped LandUseEvent, each with its change type. The percent values are read from the event's
 * arrays with the GridCell index constants. This works because LandUseEvent fills its arrays
 * starting from attribute 0, so an array index equals the GridCell attribute index.
 */
package org.ixravio.data.events;

import org.ixravio.data.gridcells.GridCell;
import org.ixravio.data.gridcells.PlanType;

/**
 * Gives tests the values of a LandUseEvent and their change types.
 */
public class LandUseEvent_TestPoint {

    /**
     * Read at each call, so later changes to the event show through.
     */
    LandUseEvent _event;

    public LandUseEvent_TestPoint(LandUseEvent event) {
        _event = event;
    }

    public int grid_id() { return _event._grid_id; }
    public PlanType plan_type() { return _event._plan_type; }
    public int plan_type_change_type() { return _event._plan_type_change_type; }
    /**
     * PERCENT_WATER is 0, the first slot, which Event.read filled from the PERCENT_WATER column.
     */
    public int percent_water() { return _event._values[GridCell.PERCENT_WATER]; }
    public int percent_water_change_type() { return _event._change_types[GridCell.PERCENT_WATER]; }
    public int percent_floodplain() { return _event._values[GridCell.PERCENT_FLOODPLAIN]; }
    public int percent_floodplain_change_type() { return _event._change_types[GridCell.PERCENT_FLOODPLAIN]; }
    public int percent_wetland() { return _event._values[GridCell.PERCENT_WETLAND]; }
    public int percent_wetland_change_type() { return _event._change_types[GridCell.PERCENT_WETLAND]; }
    public int percent_open_space() { return _event._values[GridCell.PERCENT_OPEN_SPACE]; }
    public int percent_open_space_change_type() { return _event._change_types[GridCell.PERCENT_OPEN_SPACE]; }
    public int percent_public_space() { return _event._values[GridCell.PERCENT_PUBLIC_SPACE]; }
    public int percent_public_space_change_type() { return _event._change_types[GridCell.PERCENT_PUBLIC_SPACE]; }
    public int percent_roads() { return _event._values[GridCell.PERCENT_ROADS]; }
    public int percent_roads_change_type() { return _event._change_types[GridCell.PERCENT_ROADS]; }
    public int percent_stream_buffer() { return _event._values[GridCell.PERCENT_STREAM_BUFFER]; }
    public int percent_stream_buffer_change_type() { return _event._change_types[GridCell.PERCENT_STREAM_BUFFER]; }
    /**
     * PERCENT_SLOPE is 7, the last slot, since the arrays have FIRST_DEVELOPMENT_ATTRIBUTE, that
     * is 8, entries.
     */
    public int percent_slope() { return _event._values[GridCell.PERCENT_SLOPE]; }
    public int percent_slope_change_type() { return _event._change_types[GridCell.PERCENT_SLOPE]; }
    /**
     * The boundary flag is a separate boolean field, not an array slot.
     */
    public boolean is_outside_ugb() { return _event._is_outside_ugb; }
    public int is_outside_ugb_change_type() { return _event._is_outside_ugb_change_type; }
}
