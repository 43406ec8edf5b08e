package org.ixravio.data.events;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.ixravio.data.DataSet;
import org.ixravio.data.gridcells.GridCell;
import org.ixravio.data.gridcells.PlanType;

/**
 * A change of a grid cell's land use: its percent attributes, plan type and urban growth
 * boundary, a row of the land_use_events table.
 */
public class LandUseEvent extends Event {

    int[] _values = new int[GridCell.FIRST_DEVELOPMENT_ATTRIBUTE];
    int[] _change_types = new int[GridCell.FIRST_DEVELOPMENT_ATTRIBUTE];
    PlanType _plan_type;
    int _plan_type_change_type;
    boolean _is_outside_ugb;
    int _is_outside_ugb_change_type;

    LandUseEvent(ResultSet results, DataSet dataset) throws SQLException {
        super(results);
        read(results, 0, _values, _change_types);
        _plan_type = dataset.plan_types().get_by_id(results.getInt("PLAN_TYPE_ID"));
        _plan_type_change_type = results.getInt("PLAN_TYPE_ID_CHANGE_TYPE");
        _is_outside_ugb = results.getBoolean("IS_OUTSIDE_URBAN_GROWTH_BOUNDARY");
        _is_outside_ugb_change_type = results.getInt("IS_OUTSIDE_URBAN_GROWTH_BOUNDARY_CHANGE_TYPE");
    }

    /** Any change of the plan type or the boundary replaces it. */
    public void do_event(DataSet dataset) {
        GridCell cell = dataset.grid_cells().get_by_id(_grid_id);
        change(cell, 0, _values, _change_types);
        if (_plan_type_change_type != NO_CHANGE) cell.set_plan_type(_plan_type);
        if (_is_outside_ugb_change_type != NO_CHANGE) cell.set_is_outside_ugb(_is_outside_ugb);
    }
}
