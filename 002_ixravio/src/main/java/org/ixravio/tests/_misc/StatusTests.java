package org.ixravio.tests._misc;

import java.io.File;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.tests.AcceptanceTestHelper;
import org.ixravio.util.FileUtils;

public class  StatusTests extends AcceptanceTestHelper { 
    public String acceptance_test_name() { return "Status Test"; }
     
    public StatusTests (String name) { super (name); }
     
    public static Test suite () {
        return new TestSuite (
                                StatusTests.class);
    }
     
    /**
     * The run's output must contain "initializing models completed"; the output text is the
     * assertion message, so a failure shows the whole log.
     */
    public void testLoggingOn () throws Exception {
      String filename = get_parameters_file_from_code_comment(this);
      String status = doTest(filename);
      Assert.assertTrue(status, status.indexOf("initializing models completed")!=-1);
      FileUtils.delete_directory("outputdata");
    }
     
    /**
     * Clears and recreates tempouts/ with Testville_outputdata inside, runs the model in this
     * process and returns the text it produced.
     */
    public String doTest (String parameters_filename) throws Exception { 
     
        String temp_output_directory = "tempouts/", 
               outputdata_filename = "Testville_outputdata"; 
     
         // If there is already a temporary output directory, 
         //    delete it or we could get false results. 
        FileUtils.delete_directory (temp_output_directory); 
     
        Assert.assertTrue (FileUtils.create_directory (temp_output_directory).exists()); 
     
        File out = new File (temp_output_directory+outputdata_filename); 
     
        out.mkdirs(); 
        // Checks the directory exists before the run starts.
        Assert.assertTrue ("making output directory", out.exists()); 
     
        String results = run_ixravio_in_this_process (parameters_filename); 
         
        // Skipped if the run throws; the delete at the top of the next call removes leftovers.
        FileUtils.delete_directory (temp_output_directory); 
     
        return results; 
     
    } 
    
     
}

/* The parameters of the test (syntax: org.ixravio.database.CCDatabase).

#parameters testLoggingOn
<!DOCTYPE ixravio-parameters SYSTEM "org/ixravio/ixravio-parameters.dtd">
<ixravio-parameters>
  <models />
  <dataset>
    <database contains="scenario-data"><tab-jdbc url="jdbc:ixravio-tab-db:examples/Testville_tab" /></database>
    <database contains="outputdata"><tab-jdbc url="jdbc:ixravio-tab-db:outputdata" /></database>
  </dataset>
</ixravio-parameters>
#end
*/
