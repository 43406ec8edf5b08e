package org.ixravio.tests;

import junit.framework.Test;
import junit.framework.TestSuite;

public class _DailyAcceptanceTests extends TestSuite {

	// ---------------------------------------
	// main method to run the above tests from a command-line interface
	// ---------------------------------------
	public static void main(String[] args) {
		String[] testCaseName = {_DailyAcceptanceTests.class.getName()};
		junit.textui.TestRunner.main(testCaseName);
	}

	
	public static Test suite() throws Exception {
		TestSuite allSuites =
			new TestSuite( _DailyAcceptanceTests.class.getName() );

		// The nightly acceptance suite includes this whole suite, so anything added here also runs
		// nightly.
		allSuites.addTest( org.ixravio.tests.accept_test1.AcceptTest1.suite() );
		allSuites.addTest( org.ixravio.tests.accept_test2.AcceptTest2.suite() );
				
		// NOTES
		// These entries should be added by the implementing developer
		// i.e. the writer of the module
		
		return allSuites;
	}
}
