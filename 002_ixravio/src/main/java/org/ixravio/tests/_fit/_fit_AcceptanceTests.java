package org.ixravio.tests._fit;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.tests.IxraVioTestCase;

public class _fit_AcceptanceTests extends IxraVioTestCase {
     
    static final float ALLOWABLE_ROUND_OFF_ERROR = (float) 1.0E-5;      
     
    public _fit_AcceptanceTests (String name) { super (name); }
         
    public static Test suite () throws Exception {
         
        // The suite is only named after this class; its tests come from the two FIT suites below.
        TestSuite allSuites = new TestSuite (
                (test_class == null 
                 ? (test_class = load_class ("org.ixravio.tests._fit._fit_AcceptanceTests"))
                 : test_class).getName());
         
        // Small tests are added before medium ones, so they run first.
        allSuites.addTest (SmallFITBasedAcceptanceTests.suite());
        allSuites.addTest (MediumFITBasedAcceptanceTests.suite());  
         
        return allSuites;
         
    }
     
    static Class test_class;
     
    static Class load_class (String class_name) {
        try { return Class.forName (class_name); }
        catch (ClassNotFoundException e) { throw new NoClassDefFoundError (e.getMessage()); }
    }
}
