/*
 * Acceptance checks that run IxraVio on two Testville parameter files, one for verification tables
 * and one for estimation data tables. Each test empties a shared tempouts/ directory, runs the
 * consistency checker and then IxraVio with that directory as output, and asserts that each listed
 * CSV file is present there. It then deletes the directory again. A test passes only if neither
 * run throws and no listed file is missing.
 */
package org.ixravio.tests.accept_test2;

import java.io.File;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.ixravio.tests.AcceptanceTestHelper;
import org.ixravio.util.FileUtils;

/**
 * Runs IxraVio on Testville parameter files and checks only that each expected CSV file exists
 * afterwards. The contents of those files are never checked.
 */
public class AcceptTest2 extends AcceptanceTestHelper {

	public String acceptance_test_name() {
		return "Acceptance Test 2";
	}
	
    public AcceptTest2(String test_name) {
        super(test_name);
    }
    
    public static Test suite() {
        return new TestSuite(AcceptTest2.class);
    }
    
    public static void main(String[] args) {
        String[] testCaseName = { AcceptTest2.class.getName()};
        TestRunner.main(testCaseName);
    }
    
    public void testAcceptTest2_verification_tables() throws Exception {
        String parameters_filename = 
        	"org/ixravio/tests/accept_test2/Testville_verification_table_parameters.xml";
        String temp_output_directory = "tempouts/";
        // Deleting first clears files left by an earlier run that stopped at a failed assertion,
        // because that skips the final delete. Otherwise a stale file could make a missing output
        // look present.
        FileUtils.delete_directory(temp_output_directory);
        FileUtils.create_directory(temp_output_directory);
        // The consistency checker runs on the same parameters file before the simulation. If it
        // throws, IxraVio is never run.
        run_consistency_checker(parameters_filename);
        // The checks below look only at the top level of this directory, joining its name directly
        // to each file name.
        run_ixravio(parameters_filename, temp_output_directory);
        
        acceptance_test_println(" Checking for generated Verification tables ");
        String[] expected_verification_table_file_names = {
	    	"developer-model-verification-table.csv",
	    	"employment-location-choice-model-verification-table.csv",
	    	"employment-relocation-choice-model-verification-table.csv",
	    	"household-location-choice-model-verification-table.csv",
	    	"household-relocation-choice-model-verification-table.csv",
	    	"household-transition-model-preconditions-verification-table.csv",
	    	"household-transition-model-results-verification-table.csv",
	    	"land-price-model-verification-table.csv"};
        // Check that output files were created.
        for (final String name : expected_verification_table_file_names) {
        	// Plain concatenation works because the directory string ends in a slash. For example,
        	// tempouts/ plus land-price-model-verification-table.csv gives
        	// tempouts/land-price-model-verification-table.csv, which is resolved against the
        	// working directory.
        	File f = new File(temp_output_directory + name);
        	Assert.assertTrue("File \"" + f.getAbsolutePath() + "\" was " +
        			" not created", f.exists());
        }
        // Reached only when every file was found, because a failed assertion leaves the method
        // before this line.
        FileUtils.delete_directory(temp_output_directory);
        acceptance_test_println(" Done with IxraVio2 acceptance test ");
    }
    
    public void testAcceptTest2_estimation_data_tables() throws Exception {
        String parameters_filename = "org/ixravio/tests/accept_test2/Testville_estimation_data_table_parameters.xml";
        String temp_output_directory = "tempouts/";
        FileUtils.delete_directory(temp_output_directory);
        FileUtils.create_directory(temp_output_directory);
        // This follows the same sequence as the verification-table test. Both tests share
        // tempouts/, so each rebuilds it before running.
        run_consistency_checker(parameters_filename);
        run_ixravio(parameters_filename, temp_output_directory);
        
        acceptance_test_println(" Checking for generated Estimation Data tables ");
        // Ten names are listed. The developer model tables carry only the prefixes 02 and 04, the
        // employment location choice tables run from 01 through 06, and the trailing comma after
        // the last entry adds no element.
        String[] expected_verification_table_file_names = {
	    	"02_developer-model-estimation-data-table.csv",
	    	"04_developer-model-estimation-data-table.csv",
	    	"01_employment-location-choice-model-estimation-data-table.csv",
	    	"02_employment-location-choice-model-estimation-data-table.csv",
	    	"03_employment-location-choice-model-estimation-data-table.csv",
	    	"04_employment-location-choice-model-estimation-data-table.csv",
	    	"05_employment-location-choice-model-estimation-data-table.csv",
	    	"06_employment-location-choice-model-estimation-data-table.csv",
	    	"household-location-choice-model-estimation-data-table.csv",
	    	"land-price-model-estimation-data-table.csv",};
        // Check that output files were created.
        for (final String name : expected_verification_table_file_names) {
        	File f = new File(temp_output_directory + name);
        	Assert.assertTrue("File \"" + f.getAbsolutePath() + "\" was " +
        			" not created", f.exists());
        }
        FileUtils.delete_directory(temp_output_directory);
        acceptance_test_println(" Done with IxraVio2 acceptance test ");
    }

}
