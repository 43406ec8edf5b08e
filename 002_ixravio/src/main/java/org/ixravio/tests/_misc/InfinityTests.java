package org.ixravio.tests._misc;

import java.io.File;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.tests.AcceptanceTestHelper;
import org.ixravio.util.FileUtils;

public class  InfinityTests extends AcceptanceTestHelper { 
    public String acceptance_test_name() { return "Infinity Test"; }
     
    public InfinityTests (String name) { super (name); }
     
    public static Test suite () {
        TestSuite suite = new TestSuite (
                                test_class == null ?
                                        (test_class = load_class ("org.ixravio.tests._misc.InfinityTests")) :
                                             test_class);
        return suite;
    }
     
    /**
     * The captured run output must mention "Infinity". The outputdata directory is removed only
     * when the assertion passes.
     */
    public void test_infinity () throws Exception {
      String filename = get_parameters_file_for_code_comment_database(this);
      String status = doTest(filename);
      Assert.assertTrue(status.indexOf("Infinity")!=-1);
      FileUtils.delete_directory("outputdata");
    }
     
    /**
     * Recreates tempouts/ with a Testville_outputdata directory inside, runs the model in this
     * process and returns its output text.
     */
    public String doTest (String parameters_filename) throws Exception { 
     
        String temp_output_directory = "tempouts/", 
               outputdata_filename = "Testville_outputdata"; 
     
         // If there is already a temporary output directory, 
         //    delete it or we could get false results. 
        FileUtils.delete_directory (temp_output_directory); 
     
        // Fails here if the directory could not be created, before any run starts.
        Assert.assertTrue (FileUtils.create_directory (temp_output_directory).exists()); 
     
        File out = new File (temp_output_directory+outputdata_filename); 
     
        out.mkdirs(); 
        Assert.assertTrue ("making output directory", out.exists()); 
     
        String results = run_ixravio_in_this_process (parameters_filename); 
         
        // A run that throws skips this delete; the delete at the start of the next call clears
        // what is left.
        FileUtils.delete_directory (temp_output_directory); 
     
        return results; 
     
    } 

     
    static Class test_class; 
    
     
    static Class load_class (String class_name) {
        try { return Class.forName (class_name); }
        catch (ClassNotFoundException e) { throw new NoClassDefFoundError (e.getMessage()); }
    }
}
