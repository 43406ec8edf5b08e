package org.ixravio.tests._models;

import junit.framework.Test;
import junit.framework.TestSuite;

public class _Models_UnitTests extends TestSuite {

	public static Test suite() {
		TestSuite suite = new TestSuite(_Models_UnitTests.class.getName());
		suite.addTest(RelocationAndTransitionModelsUnitTests.suite());
		suite.addTest(DeveloperModelUnitTests.suite());
		return suite;
	}
}
