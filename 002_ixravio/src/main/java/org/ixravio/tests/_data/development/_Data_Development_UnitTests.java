package org.ixravio.tests._data.development;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.tests.IxraVioTestCase;

/**
* TestCase for testing all the data/development UnitTests
*/

public class _Data_Development_UnitTests extends IxraVioTestCase {

    static Class dataDevelopmentUnitTestsClass;

     public _Data_Development_UnitTests(String name) {
         super(name);
    }
     
     public static Test suite() {

         // The outer suite only carries this class's name. It runs no tests of its own, only the
         // suites added below, in the order they are added.
         TestSuite allSuites = new TestSuite((dataDevelopmentUnitTestsClass != null ? dataDevelopmentUnitTestsClass
                 : (dataDevelopmentUnitTestsClass = loadClass("org.ixravio.tests._data.development._Data_Development_UnitTests"))).getName());

         allSuites.addTest(DevelopmentConstraintTests.suite());
         allSuites.addTest(DevelopmentTypeGroupTests.suite());   
         allSuites.addTest(DevelopmentTypeTests.suite());
         
         allSuites.addTest(TransitionTypeTests.suite());

        return allSuites;
    }

    // Resolves a class by name, turning a missing class into an error
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // Rethrowing as an Error lets suite() be called without handling a checked exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
        
}
