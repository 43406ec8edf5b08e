package org.ixravio.data.travelmodel;

import gnu.trove.TIntIntHashMap;

import java.lang.ref.SoftReference;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.ixravio.data.DataSet;
import org.ixravio.data.employment.JobIterator;
import org.ixravio.data.gridcells.GridCell;
import org.ixravio.data.households.Household;
import org.ixravio.data.households.HouseholdIterator;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;

/**
 * A traffic analysis zone, a row of the zones table; its grid cells name it.
 */
public class Zone {

    DataSet _dataset;
    int _id;
    int _travel_time_to_airport;
    int _travel_time_to_CBD;
    /** By logsum; set by the accessibility model each year. */
    double[] _home_access_to_employment, _home_access_to_population, _work_access_to_employment, _work_access_to_population;

    Zone(DataSet dataset, ResultSet results) throws SQLException {
        _dataset = dataset;
        _id = results.getInt("ZONE_ID");
        _travel_time_to_airport = results.getInt("TRAVEL_TIME_TO_AIRPORT");
        _travel_time_to_CBD = results.getInt("TRAVEL_TIME_TO_CBD");
    }

    public int id() {
        return _id;
    }

    public int travel_time_to_airport() {
        return _travel_time_to_airport;
    }

    public int travel_time_to_CBD() {
        return _travel_time_to_CBD;
    }

    public double[] home_access_to_employment() {
        return _home_access_to_employment;
    }

    public double[] home_access_to_population() {
        return _home_access_to_population;
    }

    public double[] work_access_to_employment() {
        return _work_access_to_employment;
    }

    public double[] work_access_to_population() {
        return _work_access_to_population;
    }

    public void set_access(double[] home_access_to_employment, double[] home_access_to_population,
            double[] work_access_to_employment, double[] work_access_to_population) {
        _home_access_to_employment = home_access_to_employment;
        _home_access_to_population = home_access_to_population;
        _work_access_to_employment = work_access_to_employment;
        _work_access_to_population = work_access_to_population;
    }

    /**
     * The number of jobs placed in the grid cells of this zone. The counts of all zones are made in
     * one pass; a cache array, if given, keeps them in its slot 0 for the calls on the other zones.
     */
    public int employee_count(SoftReference[] cache, StatusNotifierEntryPoint notifier) {
        TIntIntHashMap counts = cached_counts(cache);
        if (counts == null) {
            counts = new TIntIntHashMap();
            for (JobIterator iter = _dataset.jobs().iterator_ordered(); iter.hasNext();) {
                add(counts, iter.next().grid_cell(), 1);
            }
            store(cache, counts);
        }
        return counts.get(_id);
    }

    /**
     * The number of persons in the households placed in the grid cells of this zone; the cache
     * works as in employee_count.
     */
    public int person_count(SoftReference[] cache, StatusNotifierEntryPoint notifier) {
        TIntIntHashMap counts = cached_counts(cache);
        if (counts == null) {
            counts = new TIntIntHashMap();
            for (HouseholdIterator iter = _dataset.households().iterator_ordered(); iter.hasNext();) {
                Household household = iter.next();
                add(counts, household.grid_cell(), household.persons());
            }
            store(cache, counts);
        }
        return counts.get(_id);
    }

    static TIntIntHashMap cached_counts(SoftReference[] cache) {
        return cache == null || cache[0] == null ? null : (TIntIntHashMap) cache[0].get();
    }

    static void store(SoftReference[] cache, TIntIntHashMap counts) {
        if (cache != null) cache[0] = new SoftReference(counts);
    }

    /** Adds n to the count of the cell's zone, unless the cell is null (unplaced). */
    static void add(TIntIntHashMap counts, GridCell cell, int n) {
        if (cell != null) counts.adjustOrPutValue(cell.zone().id(), n, n);
    }
}
