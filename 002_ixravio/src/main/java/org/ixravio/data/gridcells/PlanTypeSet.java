/*
 * Reads the PLAN_TYPE_ID column of the plan types table into a TreeMap from id to PlanType. The
 * set then offers lookup by id and iteration in ascending id order. Loading builds a new set and
 * stores it on the dataset, and it depends on no other set.
 */
package org.ixravio.data.gridcells;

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
 * The plan types of the data set, by id.
 */
public class PlanTypeSet extends AbstractDataSetMember {

    /**
     * Integer keys keep the values in ascending id order, and a repeated id in the table keeps
     * only the last PlanType.
     */
    TreeMap _plan_types = new TreeMap();

    public Set depends_on() {
        return new HashSet();
    }

    public void load_from_database(DataSet dataset, StatusNotifierEntryPoint notifier)
            throws ClassNotFoundException, SQLException, DatabaseSpecifierException {
        PlanTypeSet set = new PlanTypeSet();
        Statement statement = dataset._database_specifier.getConnection().createStatement();
        ResultSet results = statement.executeQuery("SELECT PLAN_TYPE_ID FROM " + TableNames.PLAN_TYPES + ";");
        while (results.next()) {
            // Column 1 is PLAN_TYPE_ID, the only column selected.
            int id = results.getInt(1);
            set._plan_types.put(Integer.valueOf(id), new PlanType(id));
        }
        statement.close();
        dataset._plan_types = set;
    }

    /** The plan type with this id, or null. */
    public PlanType get_by_id(int id) {
        return (PlanType) _plan_types.get(Integer.valueOf(id));
    }

    /** In id order. */
    public PlanTypeIterator iterator_ordered() {
        return new PlanTypeIterator(_plan_types.values().iterator());
    }
}
