/*
 * Gathers the unit test suites of the test packages into one JUnit suite, which main gives to the
 * text runner by class name.
 */
package org.ixravio.tests;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * The unit test suites of every package of the tests.
 */
public class _NightlyUnitTests extends TestSuite {

	public static void main(String[] args) {
		// TestRunner.main takes the class name and finds the static suite() method by reflection,
		// so the suite built below is what runs.
		String[] testCaseName = {_NightlyUnitTests.class.getName()};
		junit.textui.TestRunner.main(testCaseName);
	}

	/**
	 * If building any nested suite throws, the exception propagates and no suite is returned.
	 */
	public static Test suite() throws Exception {
		TestSuite allSuites = new TestSuite( _NightlyUnitTests.class.getName() );

		allSuites.addTest( org.ixravio.tests._data._Data_UnitTests.suite() );
		allSuites.addTest( org.ixravio.tests._database._Database_UnitTests.suite() );
		// The daily unit suite is nested here, so a nightly run covers those tests as well.
		allSuites.addTest( _DailyUnitTests.suite() );
		allSuites.addTest( org.ixravio.tests._tools._Tools_UnitTests.suite() );
		allSuites.addTest( org.ixravio.tests._application.IxraVioTests.suite() );
		allSuites.addTest( org.ixravio.tests._application.InputDataConsistencyCheckerTests.suite() );
		allSuites.addTest( org.ixravio.tests._indicators.IndicatorTests.suite() );
		allSuites.addTest( org.ixravio.tests._misc._Misc_UnitTests.suite() );
		allSuites.addTest( org.ixravio.tests._util.DatabaseUtilsTests.suite() );
		allSuites.addTest( org.ixravio.tests._util.DistributionUnitTests.suite() );
		allSuites.addTest( org.ixravio.tests._util.FileUtilsTests.suite() );
		allSuites.addTest( org.ixravio.tests._util.IxraVioLengthPairTests.suite() );
		allSuites.addTest( org.ixravio.tests._fit.TestsOfIxraVioFITFrameworkModifications.suite() );
		// Suites run in the order they are added, with the data and database suites first.
		allSuites.addTest( org.ixravio.tests._fit.MediumFITBasedAcceptanceTests.suite() );

		return allSuites;
	}
}
