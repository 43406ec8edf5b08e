/*
 * Loads every row of the grid cells table into a TreeMap keyed by cell id. The set then answers
 * lookups by id, zone subsets and iteration in id order. load_from_database builds a fresh set and
 * stores it on the dataset rather than filling the receiver. depends_on lists the zone, plan type
 * and development type set classes that this set relies on.
 */
package org.ixravio.data.gridcells;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;

import org.ixravio.data.DataSet;
import org.ixravio.data.development.DevelopmentTypeSet;
import org.ixravio.data.misc.AbstractDataSetMember;
import org.ixravio.data.misc.TableNames;
import org.ixravio.data.travelmodel.Zone;
import org.ixravio.data.travelmodel.ZoneSet;
import org.ixravio.database.DatabaseSpecifierException;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;

/**
 * The grid cells of the data set, by id.
 */
public class GridCellSet extends AbstractDataSetMember {

    /**
     * Keys are Integer ids, so values come out in ascending id order, and a repeated id replaces
     * the earlier cell.
     */
    TreeMap _cells = new TreeMap();

    public Set depends_on() {
        Set result = new HashSet();
        result.add(ZoneSet.class);
        result.add(PlanTypeSet.class);
        result.add(DevelopmentTypeSet.class);
        return result;
    }

    public void load_from_database(DataSet dataset, StatusNotifierEntryPoint notifier)
            throws ClassNotFoundException, SQLException, DatabaseSpecifierException {
        GridCellSet set = new GridCellSet();
        Statement statement = dataset._database_specifier.getConnection().createStatement();
        ResultSet results = statement.executeQuery("SELECT * FROM " + TableNames.GRID_CELLS + ";");
        while (results.next()) {
            GridCell cell = new GridCell(dataset, results);
            // _index is the number of cells already in the set, so distinct ids get 0, 1, 2 and so
            // on in table row order.
            cell._index = set._cells.size();
            set.add(cell);
        }
        statement.close();
        dataset._grid_cells = set;
    }

    void add(GridCell cell) {
        _cells.put(Integer.valueOf(cell.id()), cell);
    }

    /** The cell with this id, or null. */
    public GridCell get_by_id(int id) {
        return (GridCell) _cells.get(Integer.valueOf(id));
    }

    /**
     * The id must be present, because clone is called on the looked-up cell.
     */
    public GridCell get_copy_by_id(int id) {
        return (GridCell) get_by_id(id).clone();
    }

    public GridCellSet subset_in_zone(Zone zone) {
        GridCellSet subset = new GridCellSet();
        for (Iterator iter = _cells.values().iterator(); iter.hasNext();) {
            GridCell cell = (GridCell) iter.next();
            // Zones are compared by identity, and the subset holds the same cell objects with
            // their original _index.
            if (cell.zone() == zone) subset.add(cell);
        }
        return subset;
    }

    public int size() {
        return _cells.size();
    }

    /** In id order. */
    public GridCellIterator iterator_ordered() {
        return new GridCellIterator(_cells.values().iterator());
    }
}
