package org.ixravio.data.events;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.ixravio.data.DataSet;
import org.ixravio.data.development.DevelopmentType;
import org.ixravio.data.development.TransitionType;
import org.ixravio.data.gridcells.GridCell;
import org.ixravio.util.Distribution;
import org.ixravio.util.SimulationTime;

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

    /**
     * The development of the cell by the transition, in the year: adds to the cell the units,
     * square feet and improvement values drawn from the transition's distributions, and gives it
     * the transition's ending development type.
     */
    public DevelopmentEvent(GridCell cell, TransitionType transition, SimulationTime scheduled_year) {
        super(cell.id(), scheduled_year);
        Distribution[] distributions = {transition.housing_units_distribution(), transition.commercial_sqft_distribution(),
                transition.industrial_sqft_distribution(), transition.governmental_sqft_distribution(),
                transition.housing_improvement_value_distribution(), transition.commercial_improvement_value_distribution(),
                transition.industrial_improvement_value_distribution(), transition.govermental_improvement_value_distribution()};
        for (int i = 0; i < _values.length; i++) {
            _values[i] = distributions[i].get_sample();
            _change_types[i] = ADD;
        }
        _devtype = transition.ending_dev_type();
        _devtype_change_type = REPLACE;
    }

    public int residential_units() {
        return _values[0];
    }

    /** The commercial, industrial and governmental square feet. */
    public int sqft() {
        return _values[1] + _values[2] + _values[3];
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
