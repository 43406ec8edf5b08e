/*
 * Gathers the five model-specific table test suites, from the control totals through the
 * relocation rates to the job square footage, into one suite named after this class so they run
 * together.
 */
package org.ixravio.tests._data.model_specific;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.tests.IxraVioTestCase;

public class _Data_ModelSpecific_UnitTests extends IxraVioTestCase {
	
	
	public _Data_ModelSpecific_UnitTests(String name) {
		super(name);	
	}
	
	
    public static Test suite() {
        TestSuite all_suites =  new TestSuite(
        		_Data_ModelSpecific_UnitTests.class.getName() );
        
        // The suites run in the order they are added here.
        all_suites.addTest( AnnualEmploymentControlTotalsTests.suite() );
        all_suites.addTest( AnnualHouseholdControlTotalsUnitTests.suite() );
        all_suites.addTest( AnnualRelocationRatesForHouseholdsTests.suite() );
        all_suites.addTest( AnnualRelocationRatesForJobsTests.suite() );
        all_suites.addTest( SqftForNonHomeBasedJobsUnitTests.suite() );
        
        return all_suites;
    }
    
}
