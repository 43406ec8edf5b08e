/*
 * Checks the event queue of the Testville base-year dataset. get_by_year must return only events
 * scheduled in the requested year, the 1990 employment event must carry the expected grid cell,
 * job count and sector, and a year with no rows must give an empty iterator. A second test runs
 * the first 1990 event against the dataset and checks the zone employee count it changes.
 */
package org.ixravio.tests._data.employment;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.data.DataSet;
import org.ixravio.data.events.EmploymentEvent;
import org.ixravio.data.events.EmploymentEvent_TestPoint;
import org.ixravio.data.events.Event;
import org.ixravio.data.events.EventIterator;
import org.ixravio.data.events.EventQueue;
import org.ixravio.tests.IxraVioTestCase;
import org.ixravio.util.SimulationTime;

/**
* TestCase for Testing the data/employment/EmploymentEventTests table
*/
public class EmploymentEventTests extends IxraVioTestCase {

    protected DataSet dataset;
    
    public EmploymentEventTests(String name) {
        super(name);
    }
    public static Test suite() {

        return new TestSuite(EmploymentEventTests.class);
    }

    public void test_event_queue() throws Exception {

        DataSet dataset =  get_Testville_baseyeardata_dataset();
        EventQueue event_queue = dataset.events();
        EventIterator iter;
        SimulationTime year = new SimulationTime((short)1990);
        int cnt = 0;

        iter = event_queue.get_by_year(year);
        while(iter.hasNext()) {
            Event event = iter.next();
            assertEquals(1990, event.scheduled_year().year());
            if (event instanceof EmploymentEvent) {
                // Wrapping the event in EmploymentEvent_TestPoint gives the test access to its
                // grid id, job count and sector.
                EmploymentEvent_TestPoint e_event = new EmploymentEvent_TestPoint((EmploymentEvent)event);
                if (e_event.grid_id() == 3) {
                    assertEquals(55, e_event.jobs());
                    assertEquals(3, e_event.employment_sector().id());
                    cnt++;
                }
                if (e_event.grid_id() == 4) {
                    assertEquals(160, e_event.jobs());
                    assertEquals(1 , e_event.employment_sector().id());

                    cnt++;
                }

            }

        }
        // Only one of the grid 3 and grid 4 branches may match in 1990; a count of 0 or 2 fails.
        assertEquals(1, cnt);

        // try year not in data; i.e. 1492
        year = new SimulationTime((short)1492);
        iter = event_queue.get_by_year(year);
        assertTrue(!iter.hasNext());     // this should be true if there are no events for 1492
    }

    /** The 1990 event puts 55 jobs in cell 3 of zone 1, which had 9. */
    public void test_do_event() throws Exception {
        DataSet dataset = get_Testville_baseyeardata_dataset();
        // Only the first event the 1990 iterator returns is run, and it is applied to the same
        // dataset that is then queried, so the zone total reflects its jobs.
        dataset.events().get_by_year(new SimulationTime((short)1990)).next().do_event(dataset);
        assertEquals(64, dataset.zones().get_by_id(1).employee_count(null, null));
    }

}
