/*
 * Builds one JUnit suite that gathers the miscellaneous test classes so a runner can execute them
 * all together. The child suites run in the order they are added.
 */
package org.ixravio.tests._misc;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.tests.IxraVioTestCase;

public class _Misc_UnitTests extends IxraVioTestCase {

	public _Misc_UnitTests(String name) {
		super(name);
	}

	public static Test suite() {
		// Names the combined suite after this class.
		TestSuite allSuites = new TestSuite(_Misc_UnitTests.class.getName());
		// A test class in this package is left out of this combined run unless it is added here.
		allSuites.addTest(CheckErrorIdsUnitTests.suite());
		allSuites.addTest(InfinityTests.suite());
		allSuites.addTest(RandomSeedTests.suite());
		allSuites.addTest(StatusTests.suite());
		allSuites.addTest(StatusNotifierTests.suite());
		allSuites.addTest(TextFormatterUnitTests.suite());
		allSuites.addTest(IxraVioTestCaseTests.suite());

		return allSuites;
	}

}
