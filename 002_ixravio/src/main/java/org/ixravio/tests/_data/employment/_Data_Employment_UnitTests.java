/*
 * Gathers the employment data test suites into one parent suite that a runner can run as a whole.
 */
package org.ixravio.tests._data.employment;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.tests.IxraVioTestCase;

public class _Data_Employment_UnitTests extends IxraVioTestCase {

	public _Data_Employment_UnitTests(String name) {
		super(name);
	}

    /**
     * Parent suite named after this class, holding the suites of the employment tests.
     */
    public static Test suite() {
        TestSuite all_suites =  new TestSuite(
        		_Data_Employment_UnitTests.class.getName() );

        // Each child suite comes from its own class's static suite method, and TestSuite runs them
        // in the order they are added here.
        all_suites.addTest( EmploymentAdHocSectorGroupTests.suite() );
        all_suites.addTest( EmploymentEventTests.suite() );
        all_suites.addTest( EmploymentSectorTests.suite() );

        return all_suites;
    }

}
