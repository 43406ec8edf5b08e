package org.ixravio.tests.accept_test5;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.ixravio.data.misc.TableNames;
import org.ixravio.database.DatabaseSpecifier;
import org.ixravio.tests.AcceptanceTestHelper;
import org.ixravio.tests.IxraVioTestCase;
import org.ixravio.tests.accept_test3.AcceptTest3;
import org.ixravio.util.FileUtils;

/**
 * A MySQL acceptance test that also checks the set of simulated years recorded in the models_run
 * table.
 */
public class AcceptTest5 extends AcceptanceTestHelper {

	public AcceptTest5(String test_name) {
		super(test_name);
	}
	
	@Override
	public String acceptance_test_name() {
		return "Accept Test 5";
	}

    public static Test suite() {
        return new TestSuite(AcceptTest5.class);
    }
    
    public static void main(String[] args) {
        String[] testCaseName = { AcceptTest5.class.getName()};
        TestRunner.main(testCaseName);
    }
	

	public void testAcceptTest5() throws Exception {
		run_mysql_acceptance_test(this,"Testville_parameters_mysql.xml","Testville","scenario_accepttest");
		
	}
	
	/**
	 * Check that for all rows in the models_run table, the year of the models run
	 * for should have a one-to-one correspondence to the hardcoded list of years
	 * provided in expected_years_in_models_run_table
	 * @param test_class
	 * @param baseyeardata_database_name_prefix
	 * @param outputdata_database_name
	 * @param expected_outputdata_database_name_prefix
	 * @param parameters_filename
	 */
	public void assert_mysql_outputdata_is_as_expected(IxraVioTestCase test_class, String baseyeardata_database_name_prefix, String outputdata_database_name,
			String expected_outputdata_database_name_prefix, String parameters_filename) throws Exception {
		// set the expected years here
		short[] expected_years_in_models_run_table = new short[] { 1989, 1990 };
		
		acceptance_test_println(" Checking that we did not simulate additional years beyond last requested export year.");
	
		// get database specifier 
		DatabaseSpecifier outputdata = IxraVioTestCase.get_database_specifier_from_parameters_file(parameters_filename,
				"outputdata");
		// get distinct years from models_run
		String query = "SELECT DISTINCT YEAR FROM " + TableNames.MODELS_RUN + " ORDER BY YEAR;"; 
		
		/* do comparison
		 * note that it doesn't matter what order the years were actually run in - what matters is that
		 * there was one run for each of the expected years.
		 */
		
		Connection connection = null;
		// These are declared outside the try so the finally block can close whatever was opened
		// before a failure.
		Statement statement = null;
		ResultSet rs = null;
		try {
			connection = outputdata.getConnection();
			statement = connection.createStatement();
			rs = statement.executeQuery(query);
			
			// we need the expected values to be in ascending order
			Arrays.sort(expected_years_in_models_run_table);
			// now run through each of the expected years
			for (int i = 0; i < expected_years_in_models_run_table.length; i++) {
				// Each expected year needs its own row. If the result runs out early, this fails.
				// With expected {1989, 1990} and rows 1989 only, it fails on the second pass.
				Assert.assertTrue(rs.next());
				// DISTINCT and ORDER BY give each year once in ascending order, which is why the
				// expected array is sorted first. Duplicate runs of one year still pass.
				Assert.assertEquals(expected_years_in_models_run_table[i], rs.getInt(1));
			}
			// after all the expected years, there should be no more
			Assert.assertTrue ("Extra years in " + TableNames.MODELS_RUN + " that weren't expected.",  !rs.next());
		} finally {
			// Resources are closed in reverse order of opening. Each null check covers a failure
			// that happened before that object was created.
			if (rs != null) {
				rs.close();
			}
			if (statement != null) {
				statement.close();
			}
			if (connection != null) {
				connection.close();
			}
		}
	}
	
	 /**
	  * The test_class argument is not read. The version text comes only from the AcceptTest3 class
	  * directory.
	  */
	 public String get_version_id(IxraVioTestCase test_class) throws FileNotFoundException, IOException
    {
        // The version file is read from the AcceptTest3 class directory,
        // so a throwaway AcceptTest3 instance supplies that directory.
        AcceptTest3 accept_test3 = new AcceptTest3(null);
        return 
            FileUtils.get_text_from_file_in_class_directory(accept_test3, _database_version_file_name);
    }

}

/* The base year and the scenario of the test, which simulates 1989 and 1990, in front of the
   tables of Testville, which hold these years (syntax: org.ixravio.database.CCDatabase).

#database years_1989_1990
#table base_year
YEAR
INTEGER
1988
#table scenario_information
END_YEAR
INTEGER
1990
#end
*/
