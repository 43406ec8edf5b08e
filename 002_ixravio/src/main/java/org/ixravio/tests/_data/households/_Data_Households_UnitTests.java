package org.ixravio.tests._data.households;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.tests.IxraVioTestCase;

public class _Data_Households_UnitTests extends IxraVioTestCase {
	
	
	public _Data_Households_UnitTests(String name) {
		super(name);	
	}
	
	
	static Class test_class;
	
    static Class load_class(String class_name) {
        try {
            return Class.forName(class_name);
        } catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Parent suite named after this class. A test class in this package runs from here only once
     * it is added below.
     */
    public static Test suite() {
        TestSuite all_suites =  new TestSuite(
        		(test_class == null ? (test_class = load_class("org.ixravio.tests._data.households._Data_Households_UnitTests")) : test_class).getName() );
        
        all_suites.addTest( HouseholdTests.suite() );
        all_suites.addTest( RaceNameTests.suite() );
        
        return all_suites;
    }
    
}
