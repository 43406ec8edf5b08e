/*
 * Looks up target employment in the Testville control totals for a sector fetched by id and a year
 * wrapped in SimulationTime, and compares each result exactly against known values. It also
 * requires that a year with no row makes the lookup throw NullPointerException.
 */
package org.ixravio.tests._data.model_specific;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.data.DataSet;
import org.ixravio.data.model_specific.AnnualEmploymentControlTotals;
import org.ixravio.tests.IxraVioTestCase;
import org.ixravio.util.SimulationTime;

public class AnnualEmploymentControlTotalsTests extends IxraVioTestCase {
	
	public AnnualEmploymentControlTotalsTests(String name) {
		super(name);	
	}
	
	
    public static Test suite() {
        return new TestSuite(AnnualEmploymentControlTotalsTests.class);
    }
	
	public void testValueRetrieval() throws Exception {
		DataSet dataset = get_Testville_baseyeardata_dataset();
		AnnualEmploymentControlTotals control_totals = dataset.annual_employment_control_totals();
		
		assertTrue( "Value for sector 1, year 1991 is 500", 
			control_totals.target_employment(dataset.employment_sectors().get_by_id(1), new SimulationTime((short) 1991)) == 500);
		
		assertTrue( "Value for sector 5, year 1990 is 1300", 
				control_totals.target_employment(dataset.employment_sectors().get_by_id(5), new SimulationTime((short) 1990)) == 1200);

		assertTrue( "Value for sector 6, year 1991 is 1500", 
				control_totals.target_employment(dataset.employment_sectors().get_by_id(6), new SimulationTime((short) 1991)) == 1500 );
		

		// This stays false unless the lookup for year 1700 throws NullPointerException. If the
		// lookup returns a value, the assertion below fails, and an exception of any other type
		// escapes the test.
		boolean saw_exception = false;
		try {
			control_totals.target_employment(dataset.employment_sectors().get_by_id(1), new SimulationTime((short) 1700));
		} catch (NullPointerException npe) {
			saw_exception = true;
		}
		assertTrue( "Value for sector 1, year 1700 does not exist, so NullPointerException thrown.", 
				saw_exception == true );
		
	}
	
}
