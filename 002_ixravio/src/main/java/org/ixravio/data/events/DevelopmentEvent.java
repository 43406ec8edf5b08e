package org.ixravio.data.events;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.ixravio.data.DataSet;
import org.ixravio.data.development.DevelopmentType;
import org.ixravio.data.gridcells.GridCell;

/**
 * A change of a grid cell's development: its development type, units, square feet, improvement
 * values and fraction of residential land, a row of the development_events table.
 */
public class DevelopmentEvent extends Event {

    int[] _values = new int[GridCell.COLUMNS.length - GridCell.FIRST_DEVELOPMENT_ATTRIBUTE];
    int[] _change_types = new int[_values.length];
    DevelopmentType _devtype;
    int _devtype_change_type;
    double _fraction_residential_land;
    int _fraction_residential_land_change_type;

    DevelopmentEvent(ResultSet results, DataSet dataset) throws SQLException {
        super(results);
        read(results, GridCell.FIRST_DEVELOPMENT_ATTRIBUTE, _values, _change_types);
        _devtype = dataset.development_types().get_by_id(results.getInt("DEVELOPMENT_TYPE_ID"));
        _devtype_change_type = results.getInt("DEVELOPMENT_TYPE_ID_CHANGE_TYPE");
        _fraction_residential_land = results.getDouble("FRACTION_RESIDENTIAL_LAND");
        _fraction_residential_land_change_type = results.getInt("FRACTION_RESIDENTIAL_LAND_CHANGE_TYPE");
    }

    /** Any change of the development type replaces it. */
    public void do_event(DataSet dataset) {
        GridCell cell = dataset.grid_cells().get_by_id(_grid_id);
        change(cell, GridCell.FIRST_DEVELOPMENT_ATTRIBUTE, _values, _change_types);
        if (_devtype_change_type != NO_CHANGE) cell.set_development_type(_devtype);
        cell.set_fraction_residential_land(changed(cell.fraction_residential_land(),
                _fraction_residential_land_change_type, _fraction_residential_land));
    }
}
