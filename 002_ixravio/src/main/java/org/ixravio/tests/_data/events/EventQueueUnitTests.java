/*
 * Exercises EventQueue's per-year lookup, range removal and insertion on the Testville base-year
 * data. Each test gets events through get_by_year and counts what its EventIterator yields.
 * test_remove depends on its order of steps, counting 2004 before the range cut and again after
 * it, while test_add checks that a newly added event is found under its scheduled year.
 */
package org.ixravio.tests._data.events;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.data.DataSet;
import org.ixravio.data.events.EmploymentEvent;
import org.ixravio.data.events.Event;
import org.ixravio.data.events.EventIterator;
import org.ixravio.data.events.EventQueue;
import org.ixravio.tests.IxraVioTestCase;
import org.ixravio.util.SimulationTime;

public class EventQueueUnitTests extends IxraVioTestCase
{
    public EventQueueUnitTests(String name)
    {
        super(name);
    }

    public static Test suite()
    {
        return new TestSuite(EventQueueUnitTests.class);
    }
    
    /**
     * Every event returned must carry the requested year, and only employment events are counted,
     * so other kinds of event in 1991 do not change the count.
     */
    public void test_get_by_year() throws Exception
    {
       DataSet dataset = get_Testville_baseyeardata_dataset();
        EventQueue event_queue = dataset.events();        
        SimulationTime year = new SimulationTime( (short) 1991 );
        EventIterator iter = event_queue.get_by_year( year );
        int cnt = 0;
        while ( iter.hasNext() ) {
            Event event = iter.next();
            assertEquals( 1991, event.scheduled_year().year() );
            if ( event instanceof EmploymentEvent )
                cnt++;                
        }
        assertEquals( "iterated through 2 employment events in 1991", 2, cnt );
    }
    
    public void test_remove() throws Exception
    {
        DataSet dataset = get_Testville_baseyeardata_dataset();
        EventQueue event_queue = dataset.events();
        SimulationTime year = new SimulationTime( (short) 2004 );
        EventIterator iter = event_queue.get_by_year( year );
        int cnt = 0;
        while ( iter.hasNext() ) {
            Event event = iter.next();
            assertEquals( 2004, event.scheduled_year().year() );
            if ( event instanceof EmploymentEvent )
                cnt++;                            
        }
        assertEquals( "iterated through 2 employment events in 2004", 2, cnt );
        // Keeps years 1991 through 2003; the checks below expect 2004 and 1990 to be gone and
        // 1991, the lower bound, to remain, so the lower bound is inclusive.
        event_queue.remove_events_with_years_outside_range( 
                new SimulationTime( (short) 1991 ), new SimulationTime( (short) 2003 ) );
        // test that 2004 is now gone:
        cnt = 0;
        // A fresh iterator is needed because the earlier one was run to its end before the
        // removal.
        iter = event_queue.get_by_year( year );
        while ( iter.hasNext() ) { iter.next();
            cnt++;                            
        }
        assertEquals( "2004 removed", 0, cnt );
        cnt = 0;
        iter = event_queue.get_by_year( new SimulationTime( (short) 1990 ) );
        while ( iter.hasNext() ) { iter.next();
            cnt++;                            
        }
        assertEquals( "1990 removed", 0, cnt );
        cnt = 0;
        iter = event_queue.get_by_year( new SimulationTime( (short) 1991 ) );
        while ( iter.hasNext() ) { iter.next();
            cnt++;                            
        }
        assertTrue( "1991 present", cnt > 0 );
    }
    
    public void test_add() throws Exception
    {
        DataSet dataset = get_Testville_baseyeardata_dataset();
        EventQueue event_queue = dataset.events();
        // The expected count of exactly one holds only if the dataset has no event in year 999
        // before this one is added.
        EmploymentEvent event = new EmploymentEvent( 999, new SimulationTime( (short) 999 ), 999, dataset.employment_sectors().get_by_id( 1 ) );
        event_queue.add( event );
        EventIterator iter = event_queue.get_by_year( new SimulationTime( (short) 999 ) );
        int cnt = 0;
        while ( iter.hasNext() ) { iter.next();
            cnt++;                            
        }
        assertEquals( "Saw 1 event with year 999", 1, cnt );        
    }
    
}
