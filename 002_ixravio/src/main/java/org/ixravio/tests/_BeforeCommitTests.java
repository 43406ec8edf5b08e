package org.ixravio.tests;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Test suite to run before committing new code.
 */

public class _BeforeCommitTests extends TestSuite {

	// ---------------------------------------
	// main method to run the above tests from a command-line interface
	// ---------------------------------------
	public static void main(String[] args) {
		// Runs this suite in the JUnit text runner, which finds the static suite() by class name.
		String[] testCaseName = {_BeforeCommitTests.class.getName()};
		junit.textui.TestRunner.main(testCaseName);
	}

	
	public static Test suite() throws Exception {
		TestSuite allSuites =
			new TestSuite( _BeforeCommitTests.class.getName() );

		// Before-commit runs the daily acceptance and nightly unit suites together in one pass.
		allSuites.addTest( _DailyAcceptanceTests.suite() );
		allSuites.addTest( _NightlyUnitTests.suite() );
	
		return allSuites;
	}
}
