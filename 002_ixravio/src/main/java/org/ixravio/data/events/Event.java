package org.ixravio.data.events;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.ixravio.data.DataSet;
import org.ixravio.data.gridcells.GridCell;
import org.ixravio.util.SimulationTime;

/**
 * A change to a grid cell scheduled for a year.
 */
public abstract class Event {

    /**
     * Change types of an event's values: leave the cell's value, add the event's value to it, or
     * replace it with the event's value.
     */
    public static final int NO_CHANGE = 0, ADD = 1, REPLACE = 2;

    int _grid_id;
    SimulationTime _scheduled_year;

    Event(int grid_id, SimulationTime scheduled_year) {
        _grid_id = grid_id;
        _scheduled_year = scheduled_year;
    }

    /** Reads GRID_ID and SCHEDULED_YEAR. */
    Event(ResultSet results) throws SQLException {
        this(results.getInt("GRID_ID"), new SimulationTime((short) results.getInt("SCHEDULED_YEAR")));
    }

    public SimulationTime scheduled_year() {
        return _scheduled_year;
    }

    /** Makes the change in the data set. */
    public abstract void do_event(DataSet dataset);

    static double changed(double old_value, int change_type, double value) {
        if (change_type == ADD) return old_value + value;
        if (change_type == REPLACE) return value;
        return old_value;
    }

    /**
     * Reads the columns of the grid cell's int attributes first, first+1... and their
     * _CHANGE_TYPE columns.
     */
    static void read(ResultSet results, int first, int[] values, int[] change_types) throws SQLException {
        for (int i = 0; i < values.length; i++) {
            values[i] = results.getInt(GridCell.COLUMNS[first + i]);
            change_types[i] = results.getInt(GridCell.COLUMNS[first + i] + "_CHANGE_TYPE");
        }
    }

    /** Changes the int attributes first, first+1... of the cell. */
    static void change(GridCell cell, int first, int[] values, int[] change_types) {
        for (int i = 0; i < values.length; i++) {
            cell.set_attribute(first + i, (int) changed(cell.attribute(first + i), change_types[i], values[i]));
        }
    }
}
