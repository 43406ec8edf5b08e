/*
 * For each development type in id order, checks that the non-home-based-job square footage in the
 * Testville data equals ten times the type's id.
 */
package org.ixravio.tests._data.model_specific;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.data.DataSet;
import org.ixravio.data.development.DevelopmentType;
import org.ixravio.data.development.DevelopmentTypeIterator;
import org.ixravio.data.development.DevelopmentTypeSet;
import org.ixravio.data.model_specific.SqftForNonHomeBasedJobs;
import org.ixravio.tests.IxraVioTestCase;

public class SqftForNonHomeBasedJobsUnitTests extends IxraVioTestCase {

	public SqftForNonHomeBasedJobsUnitTests(String name) {
		super(name);
	}


	public static Test suite() {
		return new TestSuite(SqftForNonHomeBasedJobsUnitTests.class);
	}


	public void testGetSqftByDevelopmentType() throws Exception {
		DataSet dataset = get_Testville_baseyeardata_dataset();

		DevelopmentTypeSet development_types_set = dataset.development_types();
		DevelopmentTypeIterator iter = development_types_set.iterator_ordered();

		SqftForNonHomeBasedJobs sqft = dataset.sqft_for_non_home_based_jobs_table();

		while ( iter.hasNext() ) {

			DevelopmentType development_type = iter.next();
			// The value is cast to int before the comparison, so any fractional part is dropped.
			// For type 3, a stored 30.0 passes, and so would 30.9.
			assertEquals( "SqFt = Dev_ID*10", development_type.id() * 10, (int) sqft.get_sqft_by_development_type( development_type ) );
		}
	}
}
