package org.ixravio.tests;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * The unit test suites of every package of the tests.
 */
public class _NightlyUnitTests extends TestSuite {

	public static void main(String[] args) {
		String[] testCaseName = {_NightlyUnitTests.class.getName()};
		junit.textui.TestRunner.main(testCaseName);
	}

	public static Test suite() throws Exception {
		TestSuite allSuites = new TestSuite( _NightlyUnitTests.class.getName() );

		// _data._Data_UnitTests joins, in place of these, once the classes that DataSetMemberTests names exist.
		allSuites.addTest( org.ixravio.tests._data.coefficients._Data_Coefficients_UnitTests.suite() );
		allSuites.addTest( org.ixravio.tests._data.development._Data_Development_UnitTests.suite() );
		allSuites.addTest( org.ixravio.tests._data.employment._Data_Employment_UnitTests.suite() );
		allSuites.addTest( org.ixravio.tests._data.events._Data_Events_UnitTests.suite() );
		allSuites.addTest( org.ixravio.tests._data.gridcells._Data_GridCells_UnitTests.suite() );
		allSuites.addTest( org.ixravio.tests._data.households._Data_Households_UnitTests.suite() );
		allSuites.addTest( org.ixravio.tests._data.model_specific._Data_ModelSpecific_UnitTests.suite() );
		allSuites.addTest( org.ixravio.tests._data.travelmodel._Data_TravelModel_UnitTests.suite() );
		allSuites.addTest( org.ixravio.tests._data.DataSetTests.suite() );
		allSuites.addTest( org.ixravio.tests._data.IxraVioConstantsUnitTests.suite() );
		allSuites.addTest( org.ixravio.tests._database._Database_UnitTests.suite() );
		allSuites.addTest( _DailyUnitTests.suite() );
		allSuites.addTest( org.ixravio.tests._tools._Tools_UnitTests.suite() );
		allSuites.addTest( org.ixravio.tests._application.IxraVioTests.suite() );
		allSuites.addTest( org.ixravio.tests._application.InputDataConsistencyCheckerTests.suite() );
		allSuites.addTest( org.ixravio.tests._indicators.IndicatorTests.suite() );
		allSuites.addTest( org.ixravio.tests._misc.IxraVioTestCaseTests.suite() );
		allSuites.addTest( org.ixravio.tests._misc.StatusTests.suite() );
		allSuites.addTest( org.ixravio.tests._misc.StatusNotifierTests.suite() );
		allSuites.addTest( org.ixravio.tests._misc.TextFormatterUnitTests.suite() );
		allSuites.addTest( org.ixravio.tests._util.DatabaseUtilsTests.suite() );
		allSuites.addTest( org.ixravio.tests._util.DistributionUnitTests.suite() );
		allSuites.addTest( org.ixravio.tests._util.FileUtilsTests.suite() );
		allSuites.addTest( org.ixravio.tests._util.IxraVioLengthPairTests.suite() );
		allSuites.addTest( org.ixravio.tests._fit.TestsOfIxraVioFITFrameworkModifications.suite() );
		allSuites.addTest( org.ixravio.tests._fit._fit_AcceptanceTests.suite() );

		return allSuites;
	}
}
