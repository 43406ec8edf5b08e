package org.ixravio.tests._data.events;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.tests.IxraVioTestCase;

/**
 * Collects the unit tests for the data events package.
 */       
public class _Data_Events_UnitTests extends IxraVioTestCase
{
    public _Data_Events_UnitTests(String name)
    {
        super(name);
    }

    public static Test suite()
    {        
        // The suite is created with only a name, so it runs nothing of its own; only the suites
        // added below run.
        TestSuite allSuites = new TestSuite((testClass == null ?
                testClass = classForName("org.ixravio.tests._data.events._Data_Events_UnitTests")
                : testClass).getName() );
                        
        // A new test class in this package runs here only if its suite is added to this list.
        allSuites.addTest( DevelopmentEventsUnitTests.suite() );
        allSuites.addTest( EventQueueUnitTests.suite() );
        allSuites.addTest( LandUseEventTests.suite() );
        return allSuites;         
    }

    /** The class object for the testcase class passed in the <code>TestSuite</code> constructor. */
    static Class testClass;

    /**
     * Returns the Class corresponding to the given String.  
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            // Turns the checked ClassNotFoundException into an unchecked error, so suite() need
            // not declare it.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
