/*
 * Gathers the development-event, event-queue and land-use-event test suites into one named suite
 * so that they run together.
 */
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
        // The suite is named after this class, but it holds none of this class's methods, only the
        // three child suites added below.
        TestSuite allSuites = new TestSuite(_Data_Events_UnitTests.class.getName() );
                        
        allSuites.addTest( DevelopmentEventsUnitTests.suite() );
        allSuites.addTest( EventQueueUnitTests.suite() );
        allSuites.addTest( LandUseEventTests.suite() );
        return allSuites;         
    }

}
