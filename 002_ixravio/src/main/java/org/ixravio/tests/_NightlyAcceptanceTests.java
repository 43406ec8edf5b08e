package org.ixravio.tests;

import junit.framework.Test;
import junit.framework.TestSuite;

public class _NightlyAcceptanceTests extends TestSuite {

	// ---------------------------------------
	// main method to run the above tests from a command-line interface
	// ---------------------------------------
	public static void main(String[] args) {
		String[] testCaseName = {_NightlyAcceptanceTests.class.getName()};
		junit.textui.TestRunner.main(testCaseName);
	}

	
	public static Test suite() throws Exception {
		TestSuite allSuites =
			new TestSuite( _NightlyAcceptanceTests.class.getName() );

		// Starts with the whole daily acceptance suite so nightly runs cover it as well. Suites
		// added below run only in the nightly set.
		allSuites.addTest( _DailyAcceptanceTests.suite() );
				
		// NOTES
		// These entries should be added by the implementing developer
		// i.e. the writer of the module
		allSuites.addTest( org.ixravio.tests.Eugene_1980.Eugene_1980_acceptTest.suite() );
		allSuites.addTest( org.ixravio.tests.accept_test3.AcceptTest3.suite() );
		allSuites.addTest( org.ixravio.tests.accept_test4.AcceptTest4.suite() );
		allSuites.addTest( org.ixravio.tests.accept_test5.AcceptTest5.suite() );
		return allSuites;
	}
}
