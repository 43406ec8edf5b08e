/*
 * Checks Zone accessors, per-zone employee and person counts, and zone iteration against fixed
 * values from the Testville base-year dataset. Each test loads its own dataset through the
 * inherited helper, fetches zones by id from its ZoneSet and compares results with known numbers.
 * JUnit's TestSuite builds the suite from the public methods whose names start with "test".
 */
package org.ixravio.tests._data.travelmodel;

import java.lang.ref.SoftReference;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.data.DataSet;
import org.ixravio.data.travelmodel.Zone;
import org.ixravio.data.travelmodel.ZoneIterator;
import org.ixravio.data.travelmodel.ZoneSet;
import org.ixravio.tests.IxraVioTestCase;

/**
 * Unit tests of methods of the Zone class.
 */
public class ZoneTests extends IxraVioTestCase
{
    public ZoneTests(String name)
    {
        super(name);
    }

    public static Test suite()
    {
        return new TestSuite(ZoneTests.class);
    }

    public void test_zone_accessor_methods() throws Exception
    {
        DataSet dataset = get_Testville_baseyeardata_dataset();

        // Ids 1 to 3 must exist in the Testville base-year data, or these lookups leave nothing to
        // test.
        Zone zone1 = dataset.zones().get_by_id(1);
        Zone zone2 = dataset.zones().get_by_id(2);
        Zone zone3 = dataset.zones().get_by_id(3);

        Assert.assertEquals( 60, zone1.travel_time_to_airport() );
        Assert.assertEquals( 35, zone2.travel_time_to_airport() );
        Assert.assertEquals(150, zone3.travel_time_to_airport() );

        Assert.assertEquals( 10, zone1.travel_time_to_CBD() );
        Assert.assertEquals( 25, zone2.travel_time_to_CBD() );
        Assert.assertEquals( 45, zone3.travel_time_to_CBD() );
    }
    public void test_zone_set() throws Exception
    {

        DataSet dataset = get_Testville_baseyeardata_dataset();
        ZoneSet zones = dataset.zones();
        Zone zone1;
        Zone zone2;
        Zone zone3;

        zone1 = zones.get_by_id(1);
        zone2 = zones.get_by_id(2);
        zone3 = zones.get_by_id(3);

        // This first round passes no cache array; the blocks below repeat the same expected counts
        // with one.
        Assert.assertEquals( 9, zone1.employee_count( null, null) );
        Assert.assertEquals( 2, zone2.employee_count( null, null) );
        Assert.assertEquals( 0, zone3.employee_count( null, null) );
        Assert.assertEquals(25, zone1.person_count(null, null ));
        Assert.assertEquals( 6, zone2.person_count(null, null ));
        Assert.assertEquals( 7, zone3.person_count(null, null ));
        {
            // One fresh single-slot SoftReference array is shared by all three zones and each zone
            // is queried twice, so the second round checks that what the first calls leave in the
            // slot still gives each zone its own count, e.g. zone1 still 9 after zone3 returned 0.
            SoftReference[] cache2 = new SoftReference[1];
            Assert.assertEquals(9, zone1.employee_count( cache2, null));
            Assert.assertEquals(2, zone2.employee_count( cache2, null));
            Assert.assertEquals(0, zone3.employee_count( cache2, null));
            Assert.assertEquals(9, zone1.employee_count( cache2, null));
            Assert.assertEquals(2, zone2.employee_count( cache2, null));
            Assert.assertEquals(0, zone3.employee_count( cache2, null));
        }
        {
            // A new array is used here so nothing left by the employee_count calls above can reach
            // person_count.
            SoftReference[] cache2 = new SoftReference[1];
            Assert.assertEquals(25, zone1.person_count(cache2, null ));
            Assert.assertEquals( 6, zone2.person_count(cache2, null ));
            Assert.assertEquals( 7, zone3.person_count(cache2, null ));
            Assert.assertEquals(25, zone1.person_count(cache2, null ));
            Assert.assertEquals( 6, zone2.person_count(cache2, null ));
            Assert.assertEquals( 7, zone3.person_count(cache2, null ));
        }
    }

    public void testZoneIterator() throws Exception
    {

        DataSet dataset = get_Testville_baseyeardata_dataset();
        ZoneSet zones = dataset.zones();

        // Only the number of zones is checked, so the unordered iterator's order does not matter.
        ZoneIterator iter1 = zones.iterator_unordered();

        int cnt = 0;
        while (iter1.hasNext()) {
            cnt++;
            iter1.next();
        }

        Assert.assertEquals("Iterated through 3 zones in set",3, cnt);


    }






}
