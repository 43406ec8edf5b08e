/*
 * Loads the Testville base year data set, reads its constants object through each accessor, and
 * checks every value against a fixed expectation, comparing floating point results within a small
 * tolerance.
 */
package org.ixravio.tests._data;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.data.DataSet;
import org.ixravio.data.IxraVioConstants;
import org.ixravio.tests.IxraVioTestCase;

/**
 *
 * This tests the values of the IxraVioConstants object of the Testville base year data.
 */
public class IxraVioConstantsUnitTests extends IxraVioTestCase {
    /** Tolerance used when comparing floating point constants. */
    static final float ALLOWABLE_ROUND_OFF_ERROR = 0.00001f;

    public IxraVioConstantsUnitTests(String name) {
        super(name);
    }

    /**
     * Builds a suite from this class so each public test_ method runs; _Data_UnitTests adds this
     * suite to its aggregate.
     */
    public static Test suite() {
        return new TestSuite(IxraVioConstantsUnitTests.class);
    }
    
    public void test_urban_sim_constants_methods() throws Exception { 
        DataSet dataset = get_Testville_baseyeardata_dataset();
        IxraVioConstants cc = dataset.ixravio_constants();
        // Distance thresholds are read with value_in_units(0) and compared within
        // ALLOWABLE_ROUND_OFF_ERROR, so 400.000005 would still pass while 400.0001 would fail.
        Assert.assertEquals(400.0, cc.walking_distance_circle_radius().value_in_units(0), IxraVioConstantsUnitTests.ALLOWABLE_ROUND_OFF_ERROR);
        // Integer constants such as ages and year counts are compared exactly, with no tolerance.
        Assert.assertEquals(30, cc.young_age());
        Assert.assertEquals(5.0f, cc.property_value_to_annual_cost_ratio(), ALLOWABLE_ROUND_OFF_ERROR);
        Assert.assertEquals(0.25f, cc.low_income_fraction(), ALLOWABLE_ROUND_OFF_ERROR);
        Assert.assertEquals(0.5, cc.mid_income_fraction(), ALLOWABLE_ROUND_OFF_ERROR);
        Assert.assertEquals(500.0, cc.near_arterial_threshold().value_in_units(0), ALLOWABLE_ROUND_OFF_ERROR);
        Assert.assertEquals(200.0, cc.near_highway_threshold().value_in_units(0), ALLOWABLE_ROUND_OFF_ERROR);
        Assert.assertEquals("Percent coverage is 50", 50, cc.percent_coverage_threshold());
        Assert.assertEquals(3, cc.recent_years());
        Assert.assertEquals(3, cc.max_persons_per_household_for_control_total());
    }


    
}
