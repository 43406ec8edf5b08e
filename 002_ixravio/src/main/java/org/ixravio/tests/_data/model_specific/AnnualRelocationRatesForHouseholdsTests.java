/*
 * Checks the household relocation probabilities in three ways. It checks the rate returned for
 * each of households 1 to 7, the whole rate table read through a test-point wrapper, and an error
 * count from a consistency check run on a small database written in a block comment. Rates are
 * compared with exact double equality, so each expected literal must match the stored value
 * exactly.
 */
package org.ixravio.tests._data.model_specific;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.data.DataSet;
import org.ixravio.data.households.Household;
import org.ixravio.data.households.HouseholdIterator;
import org.ixravio.data.model_specific.AnnualRelocationRatesForHouseholds;
import org.ixravio.data.model_specific.AnnualRelocationRatesForHouseholds_TestPoint;
import org.ixravio.tests.IxraVioTestCase;
import org.ixravio.tests._application.NullNotifier;

public class AnnualRelocationRatesForHouseholdsTests extends IxraVioTestCase {
	
	public AnnualRelocationRatesForHouseholdsTests(String name) {
		super(name);	
	}
	
	
    public static Test suite() {
        return new TestSuite(AnnualRelocationRatesForHouseholdsTests.class);
    }
	
	public void testProbabilityRetrieval() throws Exception {
		DataSet dataset = get_Testville_baseyeardata_dataset();
		AnnualRelocationRatesForHouseholds move_rate_for_households = dataset.annual_relocation_rates_for_households();
		
		HouseholdIterator iter = dataset.households().iterator_ordered();
		
		// There is one flag per expected household id. The final assertion fails if any of ids 1
		// to 7 never appears in the iteration, even when every rate that was seen matched.
		boolean saw_household_1 = false;
		boolean saw_household_2 = false;
		boolean saw_household_3 = false;
		boolean saw_household_4 = false;
		boolean saw_household_5 = false;
		boolean saw_household_6 = false;
		boolean saw_household_7 = false;
		
		while ( iter.hasNext() ) {
			Household hh = iter.next();
			
			if ( hh.id() == 1 ) {
				saw_household_1 = true;
				assertTrue( move_rate_for_households.annual_relocation_rate( hh ) == 0.6 );
			}
			if ( hh.id() == 2 ) {
				saw_household_2 = true;
				assertTrue( move_rate_for_households.annual_relocation_rate( hh ) == 0.6 );
			}
			if ( hh.id() == 3 ) {
				saw_household_3 = true;
				assertTrue( move_rate_for_households.annual_relocation_rate( hh ) == 0.5 );
			}
			if ( hh.id() == 4 ) {
				saw_household_4 = true;
				assertTrue( move_rate_for_households.annual_relocation_rate( hh ) == 0.6 );
			}
			if ( hh.id() == 5 ) {
				saw_household_5 = true;
				assertTrue( move_rate_for_households.annual_relocation_rate( hh ) == 0.6 );
			}
			if ( hh.id() == 6 ) {
				saw_household_6 = true;
				assertTrue( move_rate_for_households.annual_relocation_rate( hh ) == 0.6 );
			}
			if ( hh.id() == 7 ) {
				saw_household_7 = true;
				assertTrue( move_rate_for_households.annual_relocation_rate( hh ) == 0.5 );
			}
		}
		
		assertTrue( saw_household_1 && saw_household_2 && saw_household_3 && saw_household_4 && saw_household_5 && saw_household_6 && saw_household_7 );		
	}
	
	
	public void testRatesArray() throws Exception {
		DataSet dataset = get_Testville_baseyeardata_dataset();
		
		// Wraps the loaded rates object so that get_rates_array can return its table as a
		// double[][], which is then compared cell by cell.
		AnnualRelocationRatesForHouseholds_TestPoint rates_for_hh_table = 
			new AnnualRelocationRatesForHouseholds_TestPoint( dataset.annual_relocation_rates_for_households() );
		
		double[][] rates = rates_for_hh_table.get_rates_array();

		// The expected table has four rows of six columns. compare requires the actual table to
		// have the same number of rows and the same length for its first row.
		double[][] expected = 
		{
			{0.5, 0.5, 0.5, 0.5, 0.5, 0.7},
			{0.5, 0.5, 0.5, 0.5, 0.5, 0.7},
			{0.5, 0.5, 0.5, 0.5, 0.5, 0.7},
			
			{0.6, 0.6, 0.6, 0.6, 0.9, 0.7}
		};
		
		compare( rates, expected );
	}
	
	
/*
#database test_overlap_after_an_earlier_error
#parent examples/Testville_tab
#table annual_relocation_rates_for_households
AGE_MIN	AGE_MAX	INCOME_MIN	INCOME_MAX	PROBABILITY_OF_RELOCATING
INTEGER	INTEGER	INTEGER	INTEGER	DOUBLE
0	-1	0	-1	0.5
0	-1	0	-1	0.5
#end
*/
	/**
	 * An error that an earlier member reported does not stop the check for overlapping ranges.
	 */
	public void test_overlap_after_an_earlier_error() throws Exception {
		// The database name in the block comment above matches this method's name. Its table holds
		// two identical rows with the same age and income bounds.
		DataSet dataset = get_dataset_from_code_comment(this);
		NullNotifier notifier = new NullNotifier();
		// One error is recorded before the check runs. The expected count of 2 therefore means the
		// check still reports one error of its own when an earlier error is already present.
		notifier.printError("Error: an earlier member's");
		dataset.annual_relocation_rates_for_households().deep_external_consistency_check(dataset._database_specifier, dataset, null, notifier);
		assertEquals(2, notifier.number_of_errors());
	}


	/**
	 * Checks the row count and the first row's length, then compares every cell up to that length
	 * in each row using == on doubles. A size mismatch fails through assertTrue with a false
	 * condition.
	 */
	void compare(double[][] actuals, double[][] expected) {
		
		if (actuals.length != expected.length || actuals[0].length != expected[0].length )
			assertTrue( "Actuals and expected must be the same size.", false );
		
		for (int i=0; i < actuals.length; i++)
			for (int j=0; j < actuals[0].length; j++)
				assertTrue( "Values at indices (" + i + "," + j + ") equal", 
						actuals[i][j] == expected[i][j] );
	}
	
	
}
