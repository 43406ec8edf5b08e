/*
 * Checks the employment sectors of the Testville base-year dataset. An ordered walk of the set
 * must find sector 2 named wood and sector 5 named fashion, and looking up wood by name must
 * return sector 2. Each test loads its own dataset through the base-class helper.
 */
package org.ixravio.tests._data.employment;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.data.DataSet;
import org.ixravio.data.employment.EmploymentSector;
import org.ixravio.data.employment.EmploymentSectorIterator;
import org.ixravio.data.employment.EmploymentSectorSet;
import org.ixravio.tests.IxraVioTestCase;

/**
 * TestCase for Testing the data/employment/EmploymentSectorTests class
 */
public class EmploymentSectorTests extends IxraVioTestCase {

    final static float ALLOWABLE_ROUND_OFF_ERROR = 0.00001f;

       public EmploymentSectorTests(String name) {
        super(name);
    }

    public static Test suite() {

        return new TestSuite(EmploymentSectorTests.class);
    }

    public void testEmploymentSectorSet() throws Exception {
        DataSet dataset =  get_Testville_baseyeardata_dataset();
        EmploymentSectorSet esc = dataset.employment_sectors();
        EmploymentSectorIterator iter = esc.iterator_ordered();
        // seen must reach 2, proving both ids were visited; without it, a missing sector would
        // silently skip its name check.
        int seen = 0;

        while(iter.hasNext()) {
            EmploymentSector sector = iter.next();

            if (sector.id() == 2) {
                assertEquals("wood", sector.get_name());
                seen++;

            }
            if (sector.id() == 5) {
                assertEquals("fashion", sector.get_name());
                seen++;
            }
        }
        assertEquals(2, seen);
    }

   
    public void testEmploymentSectorGetByDescription() throws Exception {

        DataSet dataset =  get_Testville_baseyeardata_dataset();
        EmploymentSectorSet esc = dataset.employment_sectors();
        EmploymentSector sector;

        // This is the reverse of the id-to-name check above, using the same wood row, so the two
        // lookups must agree.
        sector = esc.get_by_name("wood");
        assertEquals(2, sector.id());

    }

}
