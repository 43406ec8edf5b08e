package org.ixravio.tests._data.gridcells;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.tests.IxraVioTestCase;

public class _Data_GridCells_UnitTests extends IxraVioTestCase {

    public _Data_GridCells_UnitTests (String name) {
        super(name);
    }
    
    public static Test suite() {
        TestSuite allSuites = new TestSuite((dataGridCellsUnitTestsClass == null ? (dataGridCellsUnitTestsClass = classForName("org.ixravio.tests._data.gridcells._Data_GridCells_UnitTests")) : dataGridCellsUnitTestsClass).getName());
        allSuites.addTest(GridCellTests.suite());
        allSuites.addTest(GridCellTransitionTests.suite());
        allSuites.addTest(PlanTypeTests.suite());
        return allSuites;
    }

    static Class dataGridCellsUnitTestsClass;
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }    
    
} // end of _Data_GridCells_UnitTests
