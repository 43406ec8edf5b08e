/*
 * Checks the 1991 land-use events of the Testville base-year data: first the amounts and change
 * types the events carry for grid cells 4 and 8, then the cells' attributes after those two events
 * are applied. Events come from EventQueue.get_by_year, are filtered with instanceof LandUseEvent,
 * and are read through a LandUseEvent_TestPoint wrapper whose grid id selects the cells.
 */
package org.ixravio.tests._data.events;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.data.DataSet;
import org.ixravio.data.events.Event;
import org.ixravio.data.events.EventIterator;
import org.ixravio.data.events.EventQueue;
import org.ixravio.data.events.LandUseEvent;
import org.ixravio.data.events.LandUseEvent_TestPoint;
import org.ixravio.data.gridcells.GridCell;
import org.ixravio.tests.IxraVioTestCase;
import org.ixravio.util.SimulationTime;

public class LandUseEventTests extends IxraVioTestCase
{
	protected DataSet dataset;
	
    public LandUseEventTests(String name)
    {
        super(name);
    }

    public static Test suite()
    {
        return new TestSuite(LandUseEventTests.class);
    }
    
    /**
     * Three 1991 land-use events are counted, but only those for cells 4 and 8 have their fields
     * checked; any other is only counted.
     */
    public void test_read_from_database() throws Exception
    {
        DataSet dataset = get_Testville_baseyeardata_dataset();
		
    	EventQueue event_queue = dataset.events();

    	EventIterator iter = event_queue.get_by_year( new SimulationTime( (short) 1991 ) );
    	int cnt = 0;
        while ( iter.hasNext() ) {
            Event event = iter.next();
            assertEquals( 1991, event.scheduled_year().year() );
            if ( event instanceof LandUseEvent )  {
            	cnt++;
            	LandUseEvent_TestPoint tp = new LandUseEvent_TestPoint( (LandUseEvent) event );
                if (tp.grid_id() == 4)
                {
            	    assertEquals(3, tp.plan_type().id());           
            	    assertEquals(2, tp.plan_type_change_type());
            	    assertEquals(25, tp.percent_water());           
            	    assertEquals(2, tp.percent_water_change_type());
            	    assertEquals(25, tp.percent_floodplain());           
            	    assertEquals(1, tp.percent_floodplain_change_type());
            	    assertEquals(75, tp.percent_wetland());           
            	    assertEquals(2, tp.percent_wetland_change_type());
            	    assertEquals(25, tp.percent_slope());           
            	    assertEquals(1, tp.percent_slope_change_type());            	    
            	    // Negative amounts, such as -60 here and -100 for cell 8's stream buffer, are
            	    // read back exactly as stored.
            	    assertEquals(-60, tp.percent_open_space());           
            	    assertEquals(1, tp.percent_open_space_change_type());
            	    assertEquals(30, tp.percent_public_space());           
            	    assertEquals(1, tp.percent_public_space_change_type());            	    
            	    assertEquals(0, tp.percent_roads());           
            	    assertEquals(0, tp.percent_roads_change_type());            	    
            	    assertEquals(20, tp.percent_stream_buffer());           
            	    assertEquals(2, tp.percent_stream_buffer_change_type());
            	    assertTrue(!tp.is_outside_ugb());           
            	    assertEquals(0, tp.is_outside_ugb_change_type());
                }
                else if (tp.grid_id() == 8)
                {
            	    assertEquals(1, tp.percent_roads_change_type());            	    
            	    assertEquals(100, tp.percent_roads());            	    
            	    assertEquals(1, tp.percent_stream_buffer_change_type());
            	    assertEquals(-100, tp.percent_stream_buffer());            	    
                }                      	    
            }            
        }
    	assertEquals(3, cnt);
    	
    }

    /**
     * Only the events for cells 4 and 8 are applied, so other 1991 events leave the dataset
     * unchanged before the cell checks below.
     */
    public void test_do_event() throws Exception
    {
        DataSet dataset = get_Testville_baseyeardata_dataset();
		
    	EventQueue event_queue = dataset.events();

    	SimulationTime year = new SimulationTime( (short) 1991 );
        EventIterator iter = event_queue.get_by_year( year );
        while ( iter.hasNext() ) {
            Event event = iter.next();
            assertEquals( 1991, event.scheduled_year().year() );
            if ( event instanceof LandUseEvent )  {
            	LandUseEvent_TestPoint tp = new LandUseEvent_TestPoint( (LandUseEvent) event );                    
                if (tp.grid_id() == 4 || tp.grid_id() == 8)	
                    event.do_event( dataset );
            }            
        }
    	
        // Cell 4's plan type, water, wetland and stream buffer end equal to the event amounts that
        // carry change type 2 (3, 25, 75 and 20); the other values depend on the cell's base-year
        // attributes as well.
        GridCell cell = dataset.grid_cells().get_by_id( 4 );        
        assertEquals(3, cell.plan_type().id());           
	    assertEquals(25, cell.percent_water());           
	    assertEquals(98, cell.percent_floodplain());           
	    assertEquals(75, cell.percent_wetland());           
	    assertEquals(0, cell.percent_open_space());           
	    assertEquals(49, cell.percent_public_space());           
	    assertEquals(11, cell.percent_roads());                	   	    
	    assertEquals(20, cell.percent_stream_buffer());                    
	    assertEquals(100, cell.percent_slope());
        
        // Both cell 8 attributes had change type 1 in the event: roads end at the event's 100 and
        // the stream buffer at 0 after the event's -100.
        cell = dataset.grid_cells().get_by_id( 8 );        
	    assertEquals(100, cell.percent_roads());                	    
	    assertEquals(0, cell.percent_stream_buffer());                    

    }
    
}
