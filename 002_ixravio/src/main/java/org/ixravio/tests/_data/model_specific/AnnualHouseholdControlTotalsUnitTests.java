/*
 * Reads household targets from the Testville control totals, keyed by a HouseholdType built from a
 * race and a household size together with a SimulationTime year. Values are checked across two
 * years and two type combinations. A size and year absent from the data must make the lookup throw
 * NullPointerException.
 */
package org.ixravio.tests._data.model_specific;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.data.DataSet;
import org.ixravio.data.households.HouseholdType;
import org.ixravio.data.households.RaceName;
import org.ixravio.data.model_specific.AnnualHouseholdControlTotals;
import org.ixravio.tests.IxraVioTestCase;
import org.ixravio.util.SimulationTime;

/**
 * Tests that the AnnualHouseholdControlTotals class returns the same value they were initialized with. 
 */
public class AnnualHouseholdControlTotalsUnitTests extends IxraVioTestCase {

	/**
	 * The dataset is loaded in the constructor. JUnit's TestSuite builds one instance per test
	 * method, so each test gets its own loaded copy.
	 */
	protected DataSet dataset;
    
	public AnnualHouseholdControlTotalsUnitTests(String name) throws Exception {
		super(name);
		
		dataset = get_Testville_baseyeardata_dataset();
	}
		
    public static Test suite() {
        return new TestSuite(AnnualHouseholdControlTotalsUnitTests.class);
    }
    
    public void testRetrievalValues( ) {
    	
    	AnnualHouseholdControlTotals control_totals = dataset.annual_household_control_totals();
    	
    	RaceName black_race = dataset.race_names().get_by_id(2);
    	RaceName white_race = dataset.race_names().get_by_id(1);
    	
    	assertEquals( "1990, black family of 1, 10 households", 
    			10, 
    			control_totals.target_total_household( new HouseholdType(black_race, (byte) 1), new SimulationTime((short) 1990) ) );
    	
    	assertEquals( "1991, white family of 3, 15 households", 
    			15, 
    			control_totals.target_total_household( new HouseholdType(white_race, (byte) 3), new SimulationTime((short) 1991) ) );
    	
    	// This is the same type as the previous check but in the other year, so 15 is expected for
    	// both 1990 and 1991.
    	assertEquals( "1990, white family of 3, 15 households", 
    			15, 
    			control_totals.target_total_household( new HouseholdType(white_race, (byte) 3), new SimulationTime((short) 1990) ) );

    	// Size 25 in year 1700 has no matching row. The test passes only if the lookup throws
    	// NullPointerException instead of returning a value.
    	boolean saw_exception = false;
    	try {
	    	HouseholdType white_25 = new HouseholdType(white_race, (byte) 25);
	    	control_totals.target_total_household( white_25, new SimulationTime((short) 1700) );
    	}  catch (NullPointerException npe) {
			saw_exception = true;
		}
    	assertTrue( "Value for white family with 25 members, year 1700 does not exist, so NullPointerException thrown.", 
				saw_exception == true );
    	
    }
	
}
