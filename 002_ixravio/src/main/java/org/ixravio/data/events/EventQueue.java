/*
 * Loads the scheduled employment, development and land-use events and files them in lists keyed by
 * their scheduled year. load_from_database reads the three tables in that order into a new queue
 * and installs it as the data set's events. So within one year, employment events come before
 * development events, and those before land-use events. get_by_year returns a year's events in the
 * order they were added, and remove_events_with_years_outside_range drops whole years. Lookups by
 * year rely on SimulationTime's equals and hashCode, since it is the map key.
 */
package org.ixravio.data.events;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.ixravio.data.DataSet;
import org.ixravio.data.development.DevelopmentTypeSet;
import org.ixravio.data.employment.EmploymentSectorSet;
import org.ixravio.data.employment.JobSet;
import org.ixravio.data.gridcells.GridCellSet;
import org.ixravio.data.gridcells.PlanTypeSet;
import org.ixravio.data.misc.AbstractDataSetMember;
import org.ixravio.data.misc.TableNames;
import org.ixravio.database.DatabaseSpecifierException;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;
import org.ixravio.util.SimulationTime;

/**
 * The scheduled events of the data set, by year: the employment, development and land-use events.
 */
public class EventQueue extends AbstractDataSetMember {

    HashMap _events = new HashMap();  // SimulationTime -> ArrayList of Event

    /**
     * The event rows are matched to sectors, development types and plan types as they are read, so
     * those sets must be loaded first.
     */
    public Set depends_on() {
        Set result = new HashSet();
        result.add(GridCellSet.class);
        result.add(JobSet.class);
        result.add(EmploymentSectorSet.class);
        result.add(DevelopmentTypeSet.class);
        result.add(PlanTypeSet.class);
        return result;
    }

    public void load_from_database(DataSet dataset, StatusNotifierEntryPoint notifier)
            throws ClassNotFoundException, SQLException, DatabaseSpecifierException {
        EventQueue queue = new EventQueue();
        Statement statement = dataset._database_specifier.getConnection().createStatement();
        ResultSet results = statement.executeQuery("SELECT * FROM " + TableNames.EMPLOYMENT_EVENTS + ";");
        while (results.next()) {
            queue.add(new EmploymentEvent(results, dataset));
        }
        // Under JDBC, running a new query on the same statement closes the previous result set, so
        // only the statement is closed at the end.
        results = statement.executeQuery("SELECT * FROM " + TableNames.DEVELOPMENT_EVENTS + ";");
        while (results.next()) {
            queue.add(new DevelopmentEvent(results, dataset));
        }
        results = statement.executeQuery("SELECT * FROM " + TableNames.LAND_USE_EVENTS + ";");
        while (results.next()) {
            queue.add(new LandUseEvent(results, dataset));
        }
        statement.close();
        dataset._events = queue;
    }

    public void add(Event event) {
        // All events of one year share one list, which is created when that year's first event
        // arrives.
        ArrayList events = (ArrayList) _events.get(event.scheduled_year());
        if (events == null) {
            events = new ArrayList();
            _events.put(event.scheduled_year(), events);
        }
        events.add(event);
    }

    /** The events of the year, in the order added; none if the year has none. */
    public EventIterator get_by_year(SimulationTime year) {
        ArrayList events = (ArrayList) _events.get(year);
        // A year without events yields an empty iterator, so callers never get null.
        return new EventIterator(events == null ? Collections.EMPTY_LIST.iterator() : events.iterator());
    }

    /** Keeps the events of the years first to last, both included. */
    public void remove_events_with_years_outside_range(SimulationTime first, SimulationTime last) {
        for (Iterator iter = _events.keySet().iterator(); iter.hasNext();) {
            SimulationTime year = (SimulationTime) iter.next();
            // Removing through the key-set iterator drops the year's whole list without a
            // ConcurrentModificationException. For example, a range of 2000 to 2005 keeps 2000 and
            // 2005 and drops 1999 and 2006.
            if (first.after(year) || year.after(last)) iter.remove();
        }
    }
}
