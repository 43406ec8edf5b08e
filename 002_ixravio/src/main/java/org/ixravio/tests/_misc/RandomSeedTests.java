package org.ixravio.tests._misc;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.data.misc.TableNames;
import org.ixravio.database.DatabaseSpecifier;
import org.ixravio.tests.AcceptanceTestHelper;
import org.ixravio.tools.CompareDatabases;
import org.ixravio.util.FileUtils;

public class  RandomSeedTests extends AcceptanceTestHelper { 
    public String acceptance_test_name() { return "Random Seed Test"; }
     
    public RandomSeedTests (String name) { super (name); }
     
    public static Test suite () {
        return new TestSuite (
                                RandomSeedTests.class);
    }
     
    /**
     * Runs with different seeds must give different jobs tables.
     */
    public void test_different_random_seeds  () throws Exception {
      
      // Run two simulations with different random seeds.
      // The exported jobs tables should not be equal.
        do_equality_test_for_JobChanges("random_seed_1","random_seed_2",false);
        // Cleanup runs only if the comparison passed; a failure leaves both directories for
        // inspection.
        FileUtils.delete_directory("outputdata_1");
        FileUtils.delete_directory("outputdata_2");
        
    }
    
    /**
     * Two runs that define no seed must also differ, so an unset seed must not fall back to a
     * fixed one.
     */
    public void test_that_two_runs_without_defined_seed_are_different  () throws Exception {
      
        do_equality_test_for_JobChanges("random_seed_3_1","random_seed_3_2",false);
        FileUtils.delete_directory("outputdata_3_1");
        FileUtils.delete_directory("outputdata_3_2");
        
    }
     
    /**
     * The same seed with the same inputs must give identical jobs tables.
     */
    public void test_that_two_runs_with_same_seed_are_equal () throws Exception {
      
    	// Run two simulations, both specifying the same random seed.
        // Input values are the same, so the exported jobs tables should be identical.
        do_equality_test_for_JobChanges("random_seed_4_1","random_seed_4_2",true);
        FileUtils.delete_directory("outputdata_4_1");
        FileUtils.delete_directory("outputdata_4_2");
        
    }
     
    
    
    
    /**
     * Both runs execute one after the other in this process. Each run's outputdata database is
     * then opened and JOBS_EXPORTED compared. An empty result string means the tables match;
     * otherwise it holds the differences and becomes the failure message.
     */
    public void do_equality_test_for_JobChanges (String cc_database_name_1, String cc_database_name_2, boolean tables_should_be_equal) throws Exception {
        
      // Run both simulations and compare their exported jobs tables.
      
      run_ixravio_in_this_process ( get_parameters_file_from_code_comment (this, cc_database_name_1) );
      run_ixravio_in_this_process ( get_parameters_file_from_code_comment (this, cc_database_name_2) );
      DatabaseSpecifier dbspec1 = get_database_specifier_from_code_comment_parameters (this, cc_database_name_1, "outputdata");
      DatabaseSpecifier dbspec2 = get_database_specifier_from_code_comment_parameters (this, cc_database_name_2, "outputdata");
      CompareDatabases compare = new CompareDatabases (dbspec1, dbspec2);
      String results = compare.is_table_same(TableNames.JOBS_EXPORTED.toString());
      // Connections are closed before asserting, so a failed assertion leaves none open.
      compare.close_connections();
      if ( tables_should_be_equal )
      	Assert.assertTrue (results, results.length() == 0);
      else
      	Assert.assertTrue (results, results.length() > 0);

    }
    
    
     
}

/* The parameters of the tests (syntax: org.ixravio.database.CCDatabase): runs of the location
   choice models, after the accessibility model that some of their terms read, on Testville, with
   seeds 1 and 2, without a seed, and twice with seed 4.

#parameters random_seed_1
<!DOCTYPE ixravio-parameters SYSTEM "org/ixravio/ixravio-parameters.dtd">
<ixravio-parameters>
  <random-seed>1</random-seed>
  <models><accessibility-model /><household-location-choice-model /><employment-location-choice-model /></models>
  <dataset>
    <database contains="scenario-data"><tab-jdbc url="jdbc:ixravio-tab-db:examples/Testville_tab" /></database>
    <database contains="outputdata"><tab-jdbc url="jdbc:ixravio-tab-db:outputdata_1" /></database>
  </dataset>
  <exporter />
</ixravio-parameters>
#end

#parameters random_seed_2
<!DOCTYPE ixravio-parameters SYSTEM "org/ixravio/ixravio-parameters.dtd">
<ixravio-parameters>
  <random-seed>2</random-seed>
  <models><accessibility-model /><household-location-choice-model /><employment-location-choice-model /></models>
  <dataset>
    <database contains="scenario-data"><tab-jdbc url="jdbc:ixravio-tab-db:examples/Testville_tab" /></database>
    <database contains="outputdata"><tab-jdbc url="jdbc:ixravio-tab-db:outputdata_2" /></database>
  </dataset>
  <exporter />
</ixravio-parameters>
#end

#parameters random_seed_3_1
<!DOCTYPE ixravio-parameters SYSTEM "org/ixravio/ixravio-parameters.dtd">
<ixravio-parameters>
  <models><accessibility-model /><household-location-choice-model /><employment-location-choice-model /></models>
  <dataset>
    <database contains="scenario-data"><tab-jdbc url="jdbc:ixravio-tab-db:examples/Testville_tab" /></database>
    <database contains="outputdata"><tab-jdbc url="jdbc:ixravio-tab-db:outputdata_3_1" /></database>
  </dataset>
  <exporter />
</ixravio-parameters>
#end

#parameters random_seed_3_2
<!DOCTYPE ixravio-parameters SYSTEM "org/ixravio/ixravio-parameters.dtd">
<ixravio-parameters>
  <models><accessibility-model /><household-location-choice-model /><employment-location-choice-model /></models>
  <dataset>
    <database contains="scenario-data"><tab-jdbc url="jdbc:ixravio-tab-db:examples/Testville_tab" /></database>
    <database contains="outputdata"><tab-jdbc url="jdbc:ixravio-tab-db:outputdata_3_2" /></database>
  </dataset>
  <exporter />
</ixravio-parameters>
#end

#parameters random_seed_4_1
<!DOCTYPE ixravio-parameters SYSTEM "org/ixravio/ixravio-parameters.dtd">
<ixravio-parameters>
  <random-seed>4</random-seed>
  <models><accessibility-model /><household-location-choice-model /><employment-location-choice-model /></models>
  <dataset>
    <database contains="scenario-data"><tab-jdbc url="jdbc:ixravio-tab-db:examples/Testville_tab" /></database>
    <database contains="outputdata"><tab-jdbc url="jdbc:ixravio-tab-db:outputdata_4_1" /></database>
  </dataset>
  <exporter />
</ixravio-parameters>
#end

#parameters random_seed_4_2
<!DOCTYPE ixravio-parameters SYSTEM "org/ixravio/ixravio-parameters.dtd">
<ixravio-parameters>
  <random-seed>4</random-seed>
  <models><accessibility-model /><household-location-choice-model /><employment-location-choice-model /></models>
  <dataset>
    <database contains="scenario-data"><tab-jdbc url="jdbc:ixravio-tab-db:examples/Testville_tab" /></database>
    <database contains="outputdata"><tab-jdbc url="jdbc:ixravio-tab-db:outputdata_4_2" /></database>
  </dataset>
  <exporter />
</ixravio-parameters>
#end
*/
