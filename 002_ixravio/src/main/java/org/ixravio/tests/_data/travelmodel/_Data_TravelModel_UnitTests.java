package org.ixravio.tests._data.travelmodel;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.tests._database.CCTestHelper;

/**
 * Test suite wrapper for all unit tests defined in this module.
 */
public class _Data_TravelModel_UnitTests extends CCTestHelper
{
  public _Data_TravelModel_UnitTests(String name)
  {
        super(name);
  }

  /**
   * Returns test class to be run.
   */
  public static Test suite()
  {
    // Both test classes must be added here to run as part of this module's suite.
    TestSuite allSuites = new TestSuite(_Data_TravelModel_UnitTests.class.getName());
    allSuites.addTest(TravelDataTests.suite());
    allSuites.addTest(ZoneTests.suite());
    return allSuites;
  }
}
