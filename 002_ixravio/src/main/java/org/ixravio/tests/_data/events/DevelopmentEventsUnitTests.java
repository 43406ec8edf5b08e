/*
 * Checks development events loaded from the Testville base-year dataset. One test reads the single
 * 2085 event's amounts and change types, another counts the 2012 events, and a third applies the
 * 2085 event to grid cell 2. Every test fetches its events with EventQueue.get_by_year and walks
 * them with the EventIterator's hasNext/next pair.
 */
package org.ixravio.tests._data.events;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.data.DataSet;
import org.ixravio.data.development.DevelopmentType;
import org.ixravio.data.events.DevelopmentEvent;
import org.ixravio.data.events.DevelopmentEvent_TestPoint;
import org.ixravio.data.events.EventIterator;
import org.ixravio.data.events.EventQueue;
import org.ixravio.data.gridcells.GridCell;
import org.ixravio.tests.IxraVioTestCase;
import org.ixravio.util.SimulationTime;

public class DevelopmentEventsUnitTests extends IxraVioTestCase
{
	/**
	 * Allowed difference when comparing the fraction of residential land, the only double value
	 * asserted here.
	 */
	protected static double tolerance = 1e-5;
	
    public DevelopmentEventsUnitTests(String name)
    {
        super(name);
    }

    public static Test suite()
    {
        return new TestSuite(DevelopmentEventsUnitTests.class);
    }
    
    /**
     * The assertions run for every 2085 event, and the final count confirms there is exactly one,
     * so they check that single event.
     */
    public void test_read_from_database() throws Exception
    {
        DataSet dataset = get_Testville_baseyeardata_dataset();
        EventQueue events = dataset.events();
        EventIterator iter = events.get_by_year( new SimulationTime( (short) 2085 ) );
        int cnt = 0;
        while ( iter.hasNext() ) {
            // The test-point wrapper exposes each attribute's amount and change type for reading.
            DevelopmentEvent_TestPoint dev_event = new DevelopmentEvent_TestPoint( (DevelopmentEvent) iter.next() );
            assertEquals(0, dev_event.devtype_change_type() );
            assertEquals(0, dev_event.residential_units_change_type() );
            assertEquals(1, dev_event.commercial_sqft_change_type() );
            assertEquals(0, dev_event.industrial_sqft_change_type() );
            assertEquals(1, dev_event.governmental_sqft_change_type() );
            assertEquals(2, dev_event.residential_improvement_value_change_type() );
            assertEquals(2, dev_event.commercial_improvement_value_change_type() );
            assertEquals(2, dev_event.industrial_improvement_value_change_type() );
            assertEquals(1, dev_event.governmental_improvement_value_change_type() );
            assertEquals(0, dev_event.fraction_residential_land_change_type() );
            
            // The event carries no development type, which test_do_event relies on to check that
            // the cell's type is left alone.
            assertNull(    dev_event.devtype() );
            assertEquals(0, dev_event.residential_units() );
            assertEquals(40, dev_event.commercial_sqft() );
            assertEquals( 0, dev_event.industrial_sqft() );
            assertEquals(720, dev_event.governmental_sqft() );
            assertEquals(50, dev_event.residential_improvement_value() );
            assertEquals(230, dev_event.commercial_improvement_value() );
            assertEquals(10, dev_event.industrial_improvement_value() );
            assertEquals(20, dev_event.governmental_improvement_value() );
            assertEquals( 0.00, dev_event.fraction_residential_land(), tolerance );
            
            cnt++;
        }                    
        // Without this count check, a year with no events would pass, because no assertion inside
        // the loop would run.
        assertEquals( "Saw one event in 2085", 1, cnt );
    }
    
    public void test_iteration() throws Exception
    {
       DataSet dataset = get_Testville_baseyeardata_dataset();
        EventQueue events = dataset.events();
        // Only counts the events, of any kind, without checking their contents.
        EventIterator iter = events.get_by_year( new SimulationTime( (short) 2012 ) );
        int cnt = 0;
        while ( iter.hasNext() ) {
            iter.next();
            cnt++;
        }
        assertEquals( "Saw two events in 2012", 2, cnt );
    }
    
    /**
     * The 2085 event of cell 2 adds to its commercial sqft, replaces its residential improvement
     * value and leaves its development type, though the event's is null.
     */
    public void test_do_event() throws Exception
    {
        DataSet dataset = get_Testville_baseyeardata_dataset();
        GridCell cell = dataset.grid_cells().get_by_id( 2 );
        DevelopmentType devtype = cell.development_type();
        // Attributes are addressed by offset from GridCell.FIRST_DEVELOPMENT_ATTRIBUTE, and
        // offsets 1 and 4 are used for the two attributes checked below.
        int commercial_sqft = GridCell.FIRST_DEVELOPMENT_ATTRIBUTE + 1;
        int residential_improvement_value = GridCell.FIRST_DEVELOPMENT_ATTRIBUTE + 4;
        // Known starting values make the result traceable: the event's commercial sqft of 40 with
        // change type 1 takes 100 to 140, and its residential improvement value of 50 with change
        // type 2 takes 7 to 50.
        cell.set_attribute( commercial_sqft, 100 );
        cell.set_attribute( residential_improvement_value, 7 );
        // Takes the first 2085 event, which test_read_from_database shows is the only one in that
        // year.
        dataset.events().get_by_year( new SimulationTime( (short) 2085 ) ).next().do_event( dataset );
        assertEquals( 140, cell.attribute( commercial_sqft ) );
        assertEquals( 50, cell.attribute( residential_improvement_value ) );
        // assertSame requires the cell to keep the very same development type object, not just an
        // equal one.
        assertSame( devtype, cell.development_type() );
    }

}
