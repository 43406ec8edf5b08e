package org.ixravio.tests.accept_test4;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.ixravio.tests.AcceptanceTestHelper;
import org.ixravio.util.FileUtils;

public class AcceptTest4 extends AcceptanceTestHelper {
    // Lazily loaded class object for this test case
    static Class accept_test4_class;

	public String acceptance_test_name() {
		return "Acceptance Test 4";
	}
	
    public AcceptTest4(String test_name) {
        super(test_name);
    }
    
    public static Test suite() {
        return new TestSuite(accept_test4_class == null ? (accept_test4_class = load_class("org.ixravio.tests.accept_test4.AcceptTest4")) : accept_test4_class);
    }
    
    public static void main(String[] args) {
        String[] testCaseName = { (accept_test4_class == null ? (accept_test4_class = load_class("org.ixravio.tests.accept_test4.AcceptTest4")) : accept_test4_class).getName()};
        TestRunner.main(testCaseName);
    }
    
    public void testAcceptTest() throws Exception {
        String parameters_filename = "examples/Testville_tab/Testville_parameters.xml";
        
        // Any leftover temp directory is removed first, so the run starts from an empty directory.
        FileUtils.delete_directory(_temp_directory_name);
        // A failed create is reported here, rather than surfacing later as an unrelated failure
        // inside the simulation run.
        Assert.assertTrue(FileUtils.create_directory(_temp_directory_name).exists());
        
        run_consistency_checker(parameters_filename);
        run_ixravio(parameters_filename, _temp_directory_name);
        
		// This cleanup runs only when nothing above throws. On failure, both directories are left
		// behind.
		String output_filename = "examples/Testville_tab/outputdata";
		FileUtils.delete_directory(output_filename);
		FileUtils.delete_directory(_temp_directory_name);
		
        acceptance_test_println(" Done with IxraVio2 acceptance test ");
    }
    
    static Class load_class(String class_name) {
		try {
			return Class.forName(class_name);
		} catch (ClassNotFoundException e) { 
			throw new NoClassDefFoundError(e.getMessage());
		}     
	}
}
