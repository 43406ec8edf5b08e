/*
 * Bundles the three coefficient-table test suites into one suite, in this order: land price,
 * household location choice, employment location choice.
 */
package org.ixravio.tests._data.coefficients;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * The unit tests of the coefficient tables.
 */
public class _Data_Coefficients_UnitTests extends TestSuite {

	public static Test suite() {
		// Naming the suite after this class makes runners report it under that name.
		TestSuite allSuites = new TestSuite(_Data_Coefficients_UnitTests.class.getName());
		allSuites.addTest(LandPriceCoefficientsTests.suite());
		allSuites.addTest(HouseholdLocationChoiceCoefficientsTests.suite());
		allSuites.addTest(EmploymentLocationChoiceCoefficientsTests.suite());
		return allSuites;
	}
}
