/*
 * Gathers the household and race-name test suites into one suite named after this class, so a
 * parent suite can run both together.
 */
package org.ixravio.tests._data.households;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.tests.IxraVioTestCase;

public class _Data_Households_UnitTests extends IxraVioTestCase {
	
	
	public _Data_Households_UnitTests(String name) {
		super(name);	
	}
	
	
    public static Test suite() {
        TestSuite all_suites =  new TestSuite(
        		_Data_Households_UnitTests.class.getName() );
        
        all_suites.addTest( HouseholdTests.suite() );
        all_suites.addTest( RaceNameTests.suite() );
        
        return all_suites;
    }
    
}
