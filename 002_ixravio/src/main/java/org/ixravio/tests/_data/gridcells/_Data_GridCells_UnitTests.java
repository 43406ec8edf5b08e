/*
 * Gathers the grid cell, grid cell transition and plan type suites into one suite named after this
 * class, so a runner can execute all three together.
 */
package org.ixravio.tests._data.gridcells;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.tests.IxraVioTestCase;

public class _Data_GridCells_UnitTests extends IxraVioTestCase {

    public _Data_GridCells_UnitTests (String name) {
        super(name);
    }
    
    public static Test suite() {
        TestSuite allSuites = new TestSuite(_Data_GridCells_UnitTests.class.getName());
        allSuites.addTest(GridCellTests.suite());
        allSuites.addTest(GridCellTransitionTests.suite());
        allSuites.addTest(PlanTypeTests.suite());
        return allSuites;
    }

} // end of _Data_GridCells_UnitTests
