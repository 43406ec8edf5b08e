/*
 * Checks job relocation rates per employment sector. The first test compares the Testville
 * base-year data for sectors 1 to 7. The second loads a small database given in a block comment,
 * requesting only the rates class as an extra, and expects a sector with no row of its own to get
 * the not-present constant.
 */
package org.ixravio.tests._data.model_specific;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.data.DataSet;
import org.ixravio.data.employment.EmploymentSector;
import org.ixravio.data.employment.EmploymentSectorIterator;
import org.ixravio.data.model_specific.AnnualRelocationRatesForJobs;
import org.ixravio.tests.IxraVioTestCase;
import org.ixravio.tests._application.NullNotifier;

public class AnnualRelocationRatesForJobsTests extends IxraVioTestCase {

	final static float ALLOWABLE_ROUND_OFF_ERROR = .00001F;

	public AnnualRelocationRatesForJobsTests(String name) {
		super(name);
	}

	public static Test suite() {
		return new TestSuite(AnnualRelocationRatesForJobsTests.class);
	}

	public void testAnnualRelocationRatesForJobsSet() throws Exception {
		DataSet dataset = get_Testville_baseyeardata_dataset();

		AnnualRelocationRatesForJobs rates = dataset.annual_relocation_rates_for_jobs();

		EmploymentSectorIterator iter = dataset.employment_sectors().iterator_ordered();

		// Only sectors that match a case below are counted. Ids outside 1 to 7 fall through the
		// switch untouched, so reaching 7 requires seven sectors whose ids lie in that range.
		int cnt = 0;
		while ( iter.hasNext() ) {

			EmploymentSector es = iter.next();
			switch ( es.id() ) {
				case 1:
					// A delta of 0.0 makes each of these comparisons exact.
					assertEquals( 0.5, rates.relocation_rate( es ), 0.0 );
					cnt++;
					break;

				case 2:
					assertEquals( 0.8, rates.relocation_rate( es ), 0.0 );
					cnt++;
					break;

				case 3:
					assertEquals( 0.6, rates.relocation_rate( es ), 0.0 );
					cnt++;
					break;

				case 4:
					assertEquals( 0.4, rates.relocation_rate( es ), 0.0 );
					cnt++;
					break;

				case 5:
					assertEquals( 0.3, rates.relocation_rate( es ), 0.0 );
					cnt++;
					break;

				case 6:
					assertEquals( 0.2, rates.relocation_rate( es ), 0.0 );
					cnt++;
					break;

				case 7:
					assertEquals( 0.1, rates.relocation_rate( es ), 0.0 );
					cnt++;
					break;

			}
		}

		assertEquals( 7, cnt );
	}

/*
#database test_id_between_sectors
#table employment_sectors
SECTOR_ID	NAME
INTEGER	VARCHAR
1	agriculture
3	retail
#table annual_relocation_rates_for_jobs
SECTOR_ID	JOB_RELOCATION_PROBABILITY
INTEGER	DOUBLE
2	0.9
#end
*/
	/**
	 * A row for id 2, which lies between the sectors 1 and 3 but is no sector's, gives no rate to sector 1.
	 */
	public void test_id_between_sectors() throws Exception {
		NullNotifier notifier = new NullNotifier();
		// The dataset is built from the database declared in the block comment above, not from the
		// Testville base-year data.
		DataSet dataset = new DataSet(null, get_database_specifier_for_code_comment_database(this), null, notifier);
		dataset.load_for_models_and_extras(new java.util.HashSet(), java.util.Collections.singleton(AnnualRelocationRatesForJobs.class), notifier);
		// The only rate row carries id 2, so sector 1, which exists, must come back with the
		// not-present constant instead of borrowing a neighbouring id's 0.9.
		assertEquals(AnnualRelocationRatesForJobs.RELOCATION_RATE_NOT_PRESENT,
				dataset.annual_relocation_rates_for_jobs().relocation_rate(dataset.employment_sectors().get_by_id(1)), 0.0);
	}

}
