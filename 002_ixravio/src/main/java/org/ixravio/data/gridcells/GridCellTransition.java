package org.ixravio.data.gridcells;

import org.ixravio.data.DataSet;
import org.ixravio.data.development.DevelopmentType;
import org.ixravio.util.SimulationTime;

/**
 * A development of a grid cell in a year: from one development type to another, with the
 * residential units and square feet built.
 */
public class GridCellTransition {

    DevelopmentType _starting_type;
    GridCell _grid_cell;
    int _residential_units;
    int _sqft;
    DevelopmentType _ending_type;
    SimulationTime _year;

    public GridCellTransition(DataSet dataset, DevelopmentType starting_type, GridCell grid_cell,
            int residential_units, int sqft, DevelopmentType ending_type, SimulationTime year) {
        _starting_type = starting_type;
        _grid_cell = grid_cell;
        _residential_units = residential_units;
        _sqft = sqft;
        _ending_type = ending_type;
        _year = year;
    }

    public SimulationTime year() {
        return _year;
    }
}
