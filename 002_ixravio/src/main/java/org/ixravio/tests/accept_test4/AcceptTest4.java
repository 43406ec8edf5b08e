/*
 * Runs the consistency checker and then IxraVio on the tab-file Testville example, using the
 * inherited _temp_directory_name as output. Afterwards it removes that directory and the example's
 * outputdata directory. Nothing about the outputs is asserted, so the test fails only if a step
 * throws or the temp directory cannot be created.
 */
package org.ixravio.tests.accept_test4;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.ixravio.tests.AcceptanceTestHelper;
import org.ixravio.util.FileUtils;

public class AcceptTest4 extends AcceptanceTestHelper {

	public String acceptance_test_name() {
		return "Acceptance Test 4";
	}
	
    public AcceptTest4(String test_name) {
        super(test_name);
    }
    
    public static Test suite() {
        return new TestSuite(AcceptTest4.class);
    }
    
    public static void main(String[] args) {
        String[] testCaseName = { AcceptTest4.class.getName()};
        TestRunner.main(testCaseName);
    }
    
    public void testAcceptTest() throws Exception {
        String parameters_filename = "examples/Testville_tab/Testville_parameters.xml";
        
        FileUtils.delete_directory(_temp_directory_name);
        // Fails before any run if the freshly created directory is missing. The delete just before
        // it gives each run an empty directory.
        Assert.assertTrue(FileUtils.create_directory(_temp_directory_name).exists());
        
        run_consistency_checker(parameters_filename);
        run_ixravio(parameters_filename, _temp_directory_name);
        
		String output_filename = "examples/Testville_tab/outputdata";
		// Removed after the run, along with the temp directory, so repeated runs of the example
		// start without it.
		FileUtils.delete_directory(output_filename);
		FileUtils.delete_directory(_temp_directory_name);
		
        acceptance_test_println(" Done with IxraVio2 acceptance test ");
    }
    
}
