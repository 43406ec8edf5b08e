package org.ixravio.tests._database;

import junit.framework.Test;
import junit.framework.TestSuite;

public class  _Database_UnitTests extends CCTestHelper {
    public _Database_UnitTests (String name) { super (name); }
         
    public static Test suite () {
         
        // The suite is only named after this class; all its tests come from the nested suites
        // added below.
        TestSuite allSuites = new TestSuite (_Database_UnitTests.class.getName());
         
        // Suites run in the order added here; a new test class in this package runs only once it
        // is listed.
        allSuites.addTest(org.ixravio.tests._database.CCMultipleDBTests.suite());
        allSuites.addTest(org.ixravio.tests._database.CCSingleDBTests.suite());
        allSuites.addTest(org.ixravio.tests._database.DatabaseSpecifierTests.suite());
        allSuites.addTest(org.ixravio.tests._database.DirectoryTABTests.suite());
        allSuites.addTest(org.ixravio.tests._database.MultiConnectionTests.suite());
        allSuites.addTest(org.ixravio.tests._database.SimpleTableSchemaTests.suite());
        allSuites.addTest(org.ixravio.tests._database.SQLDatabaseUnitTests.suite());
        allSuites.addTest(org.ixravio.tests._database.SQLExpressionParserTests.suite());
        allSuites.addTest(org.ixravio.tests._database.USJDBCDriverUnitTests.suite());
         
        return allSuites;
    }
     
     
}
