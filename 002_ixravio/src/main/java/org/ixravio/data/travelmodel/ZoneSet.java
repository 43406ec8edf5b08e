/*
 * Holds the data set's zones in a TreeMap keyed by Integer id and offers lookup by id, the largest
 * id, and iteration. Loading has no prerequisites and fills a new set that replaces
 * dataset._zones.
 */
package org.ixravio.data.travelmodel;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeMap;

import org.ixravio.data.DataSet;
import org.ixravio.data.misc.AbstractDataSetMember;
import org.ixravio.data.misc.TableNames;
import org.ixravio.database.DatabaseSpecifierException;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;

/**
 * The zones of the data set, by id.
 */
public class ZoneSet extends AbstractDataSetMember {

    /**
     * Sorted by id, so lastKey is the largest id and values iterate in ascending id order.
     */
    TreeMap _zones = new TreeMap();

    public Set depends_on() {
        return new HashSet();
    }

    public void load_from_database(DataSet dataset, StatusNotifierEntryPoint notifier)
            throws ClassNotFoundException, SQLException, DatabaseSpecifierException {
        ZoneSet set = new ZoneSet();
        Statement statement = dataset._database_specifier.getConnection().createStatement();
        ResultSet results = statement.executeQuery("SELECT * FROM " + TableNames.ZONES + ";");
        while (results.next()) {
            Zone zone = new Zone(dataset, results);
            // A repeated ZONE_ID replaces the earlier zone.
            set._zones.put(Integer.valueOf(zone.id()), zone);
        }
        statement.close();
        dataset._zones = set;
    }

    /** The zone with this id, or null. */
    public Zone get_by_id(int id) {
        return (Zone) _zones.get(Integer.valueOf(id));
    }

    public int max_id() {
        // Returns 0 for an empty set, which TravelDataMatrix turns into a size of 1.
        return _zones.isEmpty() ? 0 : ((Integer) _zones.lastKey()).intValue();
    }

    public ZoneIterator iterator_unordered() {
        return new ZoneIterator(_zones.values().iterator());
    }
}
