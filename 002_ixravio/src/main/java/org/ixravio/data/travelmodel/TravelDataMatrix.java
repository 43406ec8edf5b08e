/*
 * Reads the travel data table into a short array indexed by from zone id, to zone id and logsum
 * number, and answers lookups from it. Zones must load first, as the array is sized by their
 * largest id; loading fills a new matrix and sets it on the data set.
 */
package org.ixravio.data.travelmodel;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Set;

import org.ixravio.data.DataSet;
import org.ixravio.data.misc.AbstractDataSetMember;
import org.ixravio.data.misc.TableNames;
import org.ixravio.database.DatabaseSpecifierException;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;

/**
 * The travel data between zones: the logsums LOGSUM0, LOGSUM1... of each pair of zones, each
 * kept as a short, the logsum times 100 truncated toward zero.
 */
public class TravelDataMatrix extends AbstractDataSetMember {

    /**
     * Pairs absent from the table, and ids with no zone, keep all logsums at 0.
     */
    short[][][] _logsums;  // [from zone id][to zone id][logsum]

    public Set depends_on() {
        Set result = new HashSet();
        result.add(ZoneSet.class);
        return result;
    }

    public void load_from_database(DataSet dataset, StatusNotifierEntryPoint notifier)
            throws ClassNotFoundException, SQLException, DatabaseSpecifierException {
        TravelDataMatrix matrix = new TravelDataMatrix();
        Connection connection = dataset._database_specifier.getConnection();
        DatabaseMetaData meta_data = connection.getMetaData();
        ResultSet columns = meta_data.getColumns(null, null, TableNames.TRAVEL_DATA.toString(), null);
        int number_of_logsums = 0;
        while (columns.next()) {
            // Counts columns whose upper-cased name starts with LOGSUM; rows are then read as
            // LOGSUM0 through LOGSUM(count-1).
            if (columns.getString("COLUMN_NAME").toUpperCase().startsWith("LOGSUM")) number_of_logsums++;
        }
        // Largest id plus one so that id is a valid index; with no zones max_id is 0, so [0][0]
        // still exists for number_of_logsums.
        int size = dataset.zones().max_id() + 1;
        matrix._logsums = new short[size][size][number_of_logsums];
        Statement statement = connection.createStatement();
        ResultSet results = statement.executeQuery("SELECT * FROM " + TableNames.TRAVEL_DATA + ";");
        while (results.next()) {
            short[] logsums = matrix._logsums[results.getInt("FROM_ZONE_ID")][results.getInt("TO_ZONE_ID")];
            for (int i = 0; i < logsums.length; i++) {
                // Scales and truncates toward zero: 1.237 becomes 123.7, stored as 123; -1.237 is
                // stored as -123.
                logsums[i] = (short) (results.getFloat("LOGSUM" + i) * 100d);
            }
        }
        statement.close();
        dataset._traveldata_matrix = matrix;
    }

    /** Logsum number logsum from zone from to zone to, times 100. */
    public short get(Zone from, Zone to, int logsum) {
        return _logsums[from.id()][to.id()][logsum];
    }

    public int number_of_logsums() {
        return _logsums[0][0].length;
    }
}
