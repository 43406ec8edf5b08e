package org.ixravio.tests._data;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.tests.IxraVioTestCase;
import org.ixravio.tests._data.coefficients._Data_Coefficients_UnitTests;
import org.ixravio.tests._data.development._Data_Development_UnitTests;
import org.ixravio.tests._data.employment._Data_Employment_UnitTests;
import org.ixravio.tests._data.events._Data_Events_UnitTests;
import org.ixravio.tests._data.gridcells._Data_GridCells_UnitTests;
import org.ixravio.tests._data.households._Data_Households_UnitTests;
import org.ixravio.tests._data.model_specific._Data_ModelSpecific_UnitTests;
import org.ixravio.tests._data.travelmodel._Data_TravelModel_UnitTests;

/**
 *
 * This collects the unit tests for the data 
 * sub-tree and subordinate trees.
 */
public class _Data_UnitTests extends IxraVioTestCase {
    /** Tolerance used when comparing floating point values. */
    static final float ALLOWABLE_ROUND_OFF_ERROR = 0.00001f;

    public _Data_UnitTests(String name) {
        super(name);
    }

    /**
     * The aggregate suite is named after this class. Each subpackage collector adds its own nested
     * suite, followed by the test classes that live directly in this package.
     */
    public static Test suite() {
        TestSuite allSuites = new TestSuite(_Data_UnitTests.class.getName());
        allSuites.addTest( _Data_Coefficients_UnitTests.suite());
        allSuites.addTest(_Data_Development_UnitTests.suite());
        allSuites.addTest(_Data_Employment_UnitTests.suite());
        allSuites.addTest(_Data_Events_UnitTests.suite());
        allSuites.addTest(_Data_GridCells_UnitTests.suite());
        allSuites.addTest(_Data_Households_UnitTests.suite());
        allSuites.addTest(_Data_ModelSpecific_UnitTests.suite());
        allSuites.addTest(_Data_TravelModel_UnitTests.suite());
        allSuites.addTest(DataSetTests.suite());
        allSuites.addTest(DataSetMemberTests.suite());
        allSuites.addTest(IxraVioConstantsUnitTests.suite());
        return allSuites;
    }
        
    
    
    
}
