package org.ixravio.tests;

import junit.framework.Test;
import junit.framework.TestSuite;

public class _DailyUnitTests extends TestSuite {
	
	// ---------------------------------------
	// main method to run the above tests from a command-line interface
	// ---------------------------------------
	public static void main(String[] args) {
		String[] testCaseName = {_DailyUnitTests.class.getName()};
		junit.textui.TestRunner.main(testCaseName);
	}

	
	public static Test suite() throws Exception {
		TestSuite allSuites =
			new TestSuite( _DailyUnitTests.class.getName() );
			
		// Each module's suite is added here by hand. A module not listed is never run by this
		// entry point or its main.
		allSuites.addTest( org.ixravio.tests._models._Models_UnitTests.suite() );
		allSuites.addTest( org.ixravio.tests._fit.SmallFITBasedAcceptanceTests.suite() );
		allSuites.addTest( org.ixravio.tests._misc.CheckErrorIdsUnitTests.suite() );
		
		// NOTES
		// These entries should be added by the implementing developer
		// i.e. the writer of the module
		
		return allSuites;
	}
}
