/*
 * Gathers the database test suites into one named suite, run in the order they are added.
 */
package org.ixravio.tests._database;

import junit.framework.Test;
import junit.framework.TestSuite;

public class  _Database_UnitTests extends CCTestHelper {
    public _Database_UnitTests (String name) { super (name); }
         
    public static Test suite () {
         
        // A TestSuite built from a name alone starts empty, so no test methods of this class are
        // collected; only the nine suites added below run.
        TestSuite allSuites = new TestSuite (_Database_UnitTests.class.getName());
         
        allSuites.addTest(CCMultipleDBTests.suite());
        allSuites.addTest(CCSingleDBTests.suite());
        allSuites.addTest(DatabaseSpecifierTests.suite());
        allSuites.addTest(DirectoryTABTests.suite());
        allSuites.addTest(MultiConnectionTests.suite());
        allSuites.addTest(SimpleTableSchemaTests.suite());
        allSuites.addTest(SQLDatabaseUnitTests.suite());
        allSuites.addTest(SQLExpressionParserTests.suite());
        allSuites.addTest(USJDBCDriverUnitTests.suite());
         
        return allSuites;
    }
     
     
}
