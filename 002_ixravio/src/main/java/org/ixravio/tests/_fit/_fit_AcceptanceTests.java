/*
 * Combines the small and then the medium FIT acceptance suites into one named suite; suite()
 * declares Exception because building either child suite may throw.
 */
package org.ixravio.tests._fit;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.tests.IxraVioTestCase;

public class _fit_AcceptanceTests extends IxraVioTestCase {
     
    static final float ALLOWABLE_ROUND_OFF_ERROR = (float) 1.0E-5;      
     
    public _fit_AcceptanceTests (String name) { super (name); }
         
    public static Test suite () throws Exception {
         
        TestSuite allSuites = new TestSuite (
                _fit_AcceptanceTests.class.getName());
         
        allSuites.addTest (SmallFITBasedAcceptanceTests.suite());
        allSuites.addTest (MediumFITBasedAcceptanceTests.suite());  
         
        return allSuites;
         
    }
     
}
