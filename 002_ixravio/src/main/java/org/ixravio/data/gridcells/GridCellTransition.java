package org.ixravio.data.gridcells;

import org.ixravio.data.DataSet;
import org.ixravio.data.development.DevelopmentType;
import org.ixravio.util.SimulationTime;

/**
 * A development of a grid cell in a year: from one development type to another, with the
 * residential units and square feet built.
 */
public class GridCellTransition {

    GridCell _grid_cell;
    SimulationTime _year;

    public GridCellTransition(DataSet dataset, DevelopmentType starting_type, GridCell grid_cell,
            int residential_units, int sqft, DevelopmentType ending_type, SimulationTime year) {
        _grid_cell = grid_cell;
        _year = year;
    }

    public SimulationTime year() {
        return _year;
    }
}
