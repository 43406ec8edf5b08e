package org.ixravio.data.gridcells;

import org.ixravio.data.DataSet;

/**
 * Gives tests the transitions of a cell in every year.
 */
public class GridCellTransitionSet_TestPoint extends GridCellTransitionSet {

    public GridCellTransitionSet_TestPoint(DataSet dataset) {
        super(dataset);
    }

    public GridCellTransitionIterator subset_belonging_to_grid_cell(GridCell grid_cell) {
        return subset_belonging_to_grid_cell(grid_cell, null);
    }
}
