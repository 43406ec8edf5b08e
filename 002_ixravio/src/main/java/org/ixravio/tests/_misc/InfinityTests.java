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
        return new TestSuite (
                                InfinityTests.class);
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

     
     
}

/*
Testville, with a constant of the land price model that makes each land value overflow.
#database test_infinity
#parent examples/Testville_tab
#table land_price_model_coefficients
SUB_MODEL_ID	EQUATION_ID	COEFFICIENT_NAME	ESTIMATE
INTEGER	INTEGER	VARCHAR	DOUBLE
-1	-1	constant	1000
-1	-1	ln_total_improvement_value	0
-1	-1	ln_residential_units	0
-1	-1	ln_commercial_sqft	0
-1	-1	ln_residential_units_within_walking_distance	0
-1	-1	ln_commercial_sqft_within_walking_distance	0
-1	-1	ln_total_employment_within_walking_distance	0
-1	-1	ln_average_total_value_per_residential_unit_within_walking_distance	0
-1	-1	ln_average_land_value_per_acre_within_walking_distance	0
-1	-1	ln_home_access_to_population_1	0
-1	-1	ln_home_access_to_employment_1	0
-1	-1	is_near_highway	0
-1	-1	ln_distance_to_highway	0
-1	-1	is_in_wetland	0
-1	-1	is_outside_urban_growth_boundary	0
-1	-1	is_in_stream_buffer	0
-1	-1	is_on_steep_slope	0
-1	-1	is_in_floodplain	0
-1	-1	percent_floodplain	0
-1	-1	percent_open_space	0
-1	-1	percent_public_space	0
-1	-1	percent_stream_buffer	0
-1	-1	percent_roads	0
-1	-1	percent_slope	0
-1	-1	percent_water	0
-1	-1	percent_wetland	0
-1	-1	devtype_1	0
-1	-1	devtype_2	0
-1	-1	devtype_3	0
-1	-1	devtype_4	0
-1	-1	devtype_5	0
-1	-1	plantype_1	0
-1	-1	plantype_2	0
-1	-1	plantype_3	0
-1	-1	plantype_4	0
-1	-1	plantype_5	0
-1	-1	ln_percent_residential_within_walking_distance	0
-1	-1	ln_percent_mixed_use_within_walking_distance	0
-1	-1	ln_percent_commercial_within_walking_distance	0
-1	-1	ln_percent_industrial_within_walking_distance	0
#end
*/
