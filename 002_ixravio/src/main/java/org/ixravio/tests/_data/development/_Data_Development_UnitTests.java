/*
 * Gathers the development-data test suites into one JUnit suite, so a runner can execute the
 * constraint, type-group, type and transition-type tests together with a single call to suite().
 */
package org.ixravio.tests._data.development;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.tests.IxraVioTestCase;

/**
* TestCase for testing all the data/development UnitTests
*/

public class _Data_Development_UnitTests extends IxraVioTestCase {

     public _Data_Development_UnitTests(String name) {
         super(name);
    }
     
     public static Test suite() {

         // The suite is named after this class so its combined results appear under one label in
         // the runner.
         TestSuite allSuites = new TestSuite(_Data_Development_UnitTests.class.getName());

         allSuites.addTest(DevelopmentConstraintTests.suite());
         allSuites.addTest(DevelopmentTypeGroupTests.suite());   
         allSuites.addTest(DevelopmentTypeTests.suite());
         
         allSuites.addTest(TransitionTypeTests.suite());

        return allSuites;
    }

}
