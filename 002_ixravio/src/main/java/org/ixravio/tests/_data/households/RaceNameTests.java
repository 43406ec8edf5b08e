/*
 * Checks the race names loaded from the Testville base-year dataset: ids 1 and 2 must resolve to a
 * non-minority race and a minority race, and unordered iteration must yield exactly two entries.
 * Each test reloads the dataset through the shared base test case.
 */
package org.ixravio.tests._data.households;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.data.DataSet;
import org.ixravio.data.households.RaceName;
import org.ixravio.data.households.RaceNameIterator;
import org.ixravio.data.households.RaceNameSet;
import org.ixravio.tests.IxraVioTestCase;

public class RaceNameTests extends IxraVioTestCase {

	public RaceNameTests(String name) {
		super(name);	
	}
	
	
    public static Test suite() {
        return new TestSuite(RaceNameTests.class);
    }
	
	public void testRaceNameHashSet() throws Exception {
		DataSet dataset = get_Testville_baseyeardata_dataset();
		
		RaceNameSet race_names = dataset.race_names();
		
		RaceName rn1 = race_names.get_by_id( 1 );
		RaceName rn2 = race_names.get_by_id( 2 );
		
		// A match counts only when both the id and the minority flag agree, so a wrong lookup on
		// either race leaves the total below 2.
		int number_of_matches = 0;
		if (rn1.id() == 1)
			if ( rn1.is_minority() == false )
				number_of_matches++;
		
		if (rn2.id() == 2)
			if ( rn2.is_minority() == true )
				number_of_matches++;
		
		assertEquals( "Foud both matches", 2, number_of_matches );
	}
	
	public void testIterator() throws Exception {
		DataSet dataset = get_Testville_baseyeardata_dataset();
	
		RaceNameIterator iter = dataset.race_names().iterator_unordered();
	
		int cnt = 0;
		while ( iter.hasNext() ) {
			iter.next();
			cnt++;
		}
		assertEquals( "Iterated through both races", 2, cnt );
	}
	
	
}
