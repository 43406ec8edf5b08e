package org.ixravio.data.gridcells;

import java.util.ArrayList;
import java.util.Iterator;

import org.ixravio.data.DataSet;
import org.ixravio.util.SimulationTime;

/**
 * The grid cell transitions of the recent years, those no more than
 * IxraVioConstants.recent_years() before the current year.
 */
public class GridCellTransitionSet {

    int _recent_years;
    ArrayList _transitions = new ArrayList();

    public GridCellTransitionSet(DataSet dataset) {
        _recent_years = dataset.ixravio_constants().recent_years();
    }

    public void add_transition(GridCellTransition transition) {
        _transitions.add(transition);
    }

    /**
     * The transitions of the cell (matched by id) in recent years of current_year, or in every
     * year if it is null.
     */
    public GridCellTransitionIterator subset_belonging_to_grid_cell(GridCell grid_cell, SimulationTime current_year) {
        ArrayList subset = new ArrayList();
        for (Iterator iter = _transitions.iterator(); iter.hasNext();) {
            GridCellTransition transition = (GridCellTransition) iter.next();
            if (transition._grid_cell.id() == grid_cell.id()
                    && (current_year == null || is_recent(transition, current_year))) {
                subset.add(transition);
            }
        }
        return new GridCellTransitionIterator(subset.iterator());
    }

    public void remove_non_recent_years(SimulationTime current_year) {
        for (Iterator iter = _transitions.iterator(); iter.hasNext();) {
            if (!is_recent((GridCellTransition) iter.next(), current_year)) iter.remove();
        }
    }

    boolean is_recent(GridCellTransition transition, SimulationTime current_year) {
        return transition.year().year() >= current_year.year() - _recent_years;
    }
}
