/*
 * Gathers the suites of the model tests into one JUnit suite; each is added by its own static
 * suite(), and they run in the order added.
 */
package org.ixravio.tests._models;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * The unit tests of the models.
 */
public class _Models_UnitTests extends TestSuite {

	public static Test suite() {
		// Naming the suite after this class labels its results in a runner's tree.
		TestSuite allSuites = new TestSuite(_Models_UnitTests.class.getName());
		allSuites.addTest(AccessibilityModelUnitTests.suite());
		allSuites.addTest(LandPriceModelTests.suite());
		allSuites.addTest(RelocationAndTransitionModelsUnitTests.suite());
		allSuites.addTest(HouseholdLocationChoiceModelTests.suite());
		allSuites.addTest(EmploymentLocationChoiceModelTests.suite());
		allSuites.addTest(DeveloperModelUnitTests.suite());
		allSuites.addTest(TermModelSealerToolTests.suite());
		return allSuites;
	}
}
