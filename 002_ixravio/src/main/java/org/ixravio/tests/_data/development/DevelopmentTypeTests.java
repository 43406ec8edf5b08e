package org.ixravio.tests._data.development;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.data.DataSet;
import org.ixravio.data.development.DevelopmentTypeSet;
import org.ixravio.tests.IxraVioTestCase;

/**
 * Tests the development types and their set.
 */
public class DevelopmentTypeTests extends IxraVioTestCase {

    public DevelopmentTypeTests(String name) {
        super(name);
    }

    public static Test suite() {
        return new TestSuite(DevelopmentTypeTests.class);
    }

    /**
     * A type's choice set holds the ending types of its transitions that are included in the
     * developer model (TransitionTypeTests.java#testAverageUnitsToBuild: 1 goes to 5, 3 and 4;
     * 4 goes to 5 outside the developer model).
     */
    public void test_choiceset() throws Exception {
        DevelopmentTypeSet types = get_dataset_from_code_comment(new TransitionTypeTests("testAverageUnitsToBuild")).development_types();
        assertEquals("{3:commercial,4:industrial,5:residential}", types.get_by_id(1).choiceset().toString());
        assertEquals(0, types.get_by_id(4).choiceset().size());
    }

    public void test_clone_keeps_max_id() throws Exception {
        DataSet dataset = get_Testville_baseyeardata_dataset();
        assertEquals(5, ((DevelopmentTypeSet) dataset.development_types().clone()).max_id());
    }
}
