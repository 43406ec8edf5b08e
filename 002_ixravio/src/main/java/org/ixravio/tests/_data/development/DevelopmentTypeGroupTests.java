/*
 * Checks that the non-overlapping development type group named "dynamic_land_use_variables" in the
 * Testville base-year data set holds exactly the commercial, industrial, mixed_use and residential
 * types.
 */
package org.ixravio.tests._data.development;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.data.DataSet;
import org.ixravio.data.development.DevelopmentTypeGroupIterator;
import org.ixravio.tests.IxraVioTestCase;

/**
 * Tests the development type groups of Testville.
 */
public class DevelopmentTypeGroupTests extends IxraVioTestCase {

    public DevelopmentTypeGroupTests(String name) {
        super(name);
    }

    public static Test suite() {
        return new TestSuite(DevelopmentTypeGroupTests.class);
    }

    public void test_non_overlapping_groups() throws Exception {
        DataSet dataset = get_Testville_baseyeardata_dataset();
        DevelopmentTypeGroupIterator iter = dataset.development_type_non_overlapping_groups().get_by_name("dynamic_land_use_variables").iterator();
        // A TreeSet sorts the names and drops duplicates, so the expected string doesn't depend on
        // the order of the group's iterator; its toString gives the "[a, b]" form.
        java.util.Set names = new java.util.TreeSet();
        while (iter.hasNext())
            names.add(iter.next().name());
        assertEquals("[commercial, industrial, mixed_use, residential]", names.toString());
    }
}
