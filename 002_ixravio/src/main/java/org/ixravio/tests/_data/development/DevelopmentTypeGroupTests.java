package org.ixravio.tests._data.development;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.data.DataSet;
import org.ixravio.data.development.DevelopmentTypeGroup;
import org.ixravio.data.development.DevelopmentTypeGroupIterator;
import org.ixravio.data.development.DevelopmentTypeSet;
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

    /**
     * Groups hold the types of their definitions; a type is developed if it is in group "developed".
     */
    public void test_groups() throws Exception {
        DataSet dataset = get_Testville_baseyeardata_dataset();
        DevelopmentTypeSet types = dataset.development_types();
        DevelopmentTypeGroup residential = dataset.development_type_groups().get_by_name("residential");
        assertTrue(residential.is_development_type_in_group(types.get_by_id(5)));
        assertFalse(residential.is_development_type_in_group(types.get_by_id(2)));
        assertTrue(types.get_by_id(2).is_developed());
        assertFalse(types.get_by_id(1).is_developed());
    }

    public void test_non_overlapping_groups() throws Exception {
        DataSet dataset = get_Testville_baseyeardata_dataset();
        DevelopmentTypeGroupIterator iter = dataset.development_type_non_overlapping_groups().get_by_name("dynamic_land_use_variables").iterator();
        java.util.Set names = new java.util.TreeSet();
        while (iter.hasNext())
            names.add(iter.next().name());
        assertEquals("[commercial, industrial, mixed_use, residential]", names.toString());
    }
}
