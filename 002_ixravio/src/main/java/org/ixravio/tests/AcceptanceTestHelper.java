/*
 * Runs MySQL acceptance tests from start to finish. It copies a parameters file into a temporary
 * directory and fills in the database URLs and names. It then runs the consistency checker and
 * IxraVio, inside this JVM on Windows and through a generated perl script elsewhere, and compares
 * the output database with an expected database. Two text files in the test class's directory
 * carry state between runs: the version suffix appended to database names, and the outputdata id
 * that decides whether changes are expected. When the comparison passes and changes were expected,
 * or the id file says "create", the expected database is refreshed from the output and the id
 * files and the id table are rewritten.
 */
package org.ixravio.tests;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;

import junit.framework.Assert;

import org.ixravio.application.InputDataConsistencyChecker;
import org.ixravio.application.IxraVio;
import org.ixravio.application.IxraVioEarlyTerminationError;
import org.ixravio.data.misc.TableNames;
import org.ixravio.database.DatabaseSpecifier;
import org.ixravio.database.DatabaseSpecifierException;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;
import org.ixravio.statusnotifier.StatusNotifierOut;
import org.ixravio.tests._util.TestUtilities;
import org.ixravio.tools.CompareDatabases;
import org.ixravio.util.DatabaseUtils;
import org.ixravio.util.FileUtils;

/**
 * Base for acceptance tests that run IxraVio against a parameters file and compare its output
 * database with a stored expected database. Subclasses name the test; the name prefixes every log
 * line.
 */
abstract public class AcceptanceTestHelper extends IxraVioTestCase 
{
    /**
     * The returned name becomes the bracketed prefix of each printed line and is also written into
     * the generated perl script.
     */
    public abstract String acceptance_test_name();
    
    /**
     * This path is relative to the working directory, and the script at it is deleted before and
     * after each non-Windows run.
     */
    public String _perl_accept_test_script = "linux_run_ixravio.pl";
    /**
     * The directory is deleted when a test starts, and again at the end only when every step has
     * passed, so a failing run leaves its parameters copy behind.
     */
    protected String _temp_directory_name = "tempdbs/";
    
    /**
     * This file holds the suffix appended to the base year and expected output database names;
     * new_version_id makes it an underscore followed by a 17-digit timestamp.
     */
    protected final String _database_version_file_name ="database_version.txt";
    /**
     * When this file's text equals the id stored in the expected database (ignoring case), no
     * changes are expected; the value "create" asks for new versioned databases instead.
     */
    protected final String _outputdata_id_file_name ="outputdata_id.txt";
    protected final String CREATE_STRING ="create";
    
    public AcceptanceTestHelper(String name)
    {
        super(name);
    }
    

    /**
     * Order matters: the version is read first because it is part of the base year and expected
     * database names. For example, prefix "foo", database_contains "scenario_accepttest" and
     * version "_v" give base year "foo_scenario_accepttest_v", output "foo_output_" plus the OS
     * user name, and expected "foo_output_accepttest_expected_v".
     */
    public void run_mysql_acceptance_test(IxraVioTestCase test_object, String parameters_file, String test_database_name_prefix, String database_contains) 
    throws FileNotFoundException, IOException, Exception
    {
        String version = get_version_id(test_object);
        
        String mysql_baseyeardata_database_name_prefix = 
            test_database_name_prefix+'_'+database_contains;

        
        // The user name suffix gives each OS user their own output database, while the base year
        // and expected databases are shared.
        String mysql_outputdata_database_name = test_database_name_prefix+"_output_"+System.getProperty("user.name");
        String mysql_expected_outputdata_database_name_prefix = 
            test_database_name_prefix+"_output_accepttest_expected";

        
        // Every later step reads this copy in the temporary directory, which setup_mysql_databases
        // writes, and never the test's original file.
        String parameters_filename = _temp_directory_name + parameters_file;
        
        FileUtils.delete_directory(_temp_directory_name);
        // Setup databases.
        setup_mysql_databases(
                parameters_file,
                mysql_baseyeardata_database_name_prefix+version,
                mysql_outputdata_database_name,
                mysql_expected_outputdata_database_name_prefix+version,
                FileUtils.get_path_to_class_directory(test_object)
                );
        
        // The consistency checker runs before the simulation, so inconsistent input fails the test
        // before IxraVio starts.
        run_consistency_checker(parameters_filename);
        // Run Ixravio.
        run_ixravio(parameters_filename, _temp_directory_name);
        // Check for the expected changes to outputdata and copy the outputs to expected.
        assert_mysql_outputdata_is_as_expected(test_object, 
                mysql_baseyeardata_database_name_prefix, 
                mysql_outputdata_database_name,
                mysql_expected_outputdata_database_name_prefix,
                parameters_filename);
        
        // If everything passed, delete the temporary directory.
        FileUtils.delete_directory(_temp_directory_name);
        
        // This line is reached only after every step and assertion has passed.
        acceptance_test_println(" Done with IxraVio2 "+test_database_name_prefix+" acceptance test ");
    }


    /**
     * Connects through a fixed database name on the same server, then drops and recreates the
     * target. A failing DROP, as when the database does not exist yet, is ignored, but a failing
     * CREATE propagates. The result is a specifier for the new, empty database.
     */
    public DatabaseSpecifier create_new_mysql_database(String database_name) 
    throws Exception
    {
        Connection con = get_database_specifier_for_mysql_database("test_database_for_connecting_to_mysql").getConnection();

        Statement stmt = con.createStatement();
        try
        {
            stmt.execute("DROP DATABASE "+database_name);
        }
        catch (SQLException e)
        {}
        stmt.execute("CREATE DATABASE "+database_name);

        con.close();
        return get_database_specifier_for_mysql_database(database_name);
    }

    /**
     * Builds a one-off parameters file in tempouts/ whose mysql-jdbc url is the server fragment
     * followed directly by the database name. The millisecond timestamp in the file name keeps
     * calls from overwriting each other's files unless two of them fall in the same millisecond.
     */
    public DatabaseSpecifier get_database_specifier_for_mysql_database(String database_name) 
    throws Exception
    {
        String temp_directory =  "tempouts/";
        String new_parameters_file_name = temp_directory+"SQLDatabaseUnitTests_parameters_"+System.currentTimeMillis() + ".xml";
        FileUtils.create_directory(temp_directory);
        // The arguments name this source file and the MySQLDatabase block in the comment at its
        // end, which is the template that gets copied.
        String parameters_file_name = get_parameters_file_from_code_comment("MySQLDatabase","org/ixravio/tests/AcceptanceTestHelper.java#"); 
        String mysql_url_fragment = get_mysql_url_fragment();
        FileUtils.copy_file(parameters_file_name, new_parameters_file_name);
        
        TestUtilities.replaceStringInFile(new_parameters_file_name, "MYSQLDATABASEFRAGMENT", mysql_url_fragment);
        TestUtilities.replaceStringInFile(new_parameters_file_name, "DATABASENAME", database_name);

        // The "outputdata" key matches the contains attribute in that template.
        return IxraVioTestCase.get_database_specifier_from_parameters_file(new_parameters_file_name, "outputdata");
    }
    
    /**
     * The fragment file lies outside this project, relative to the working directory; because the
     * database name is appended directly, its text must end exactly where the name begins.
     */
    protected String get_mysql_url_fragment() 
    throws FileNotFoundException, IOException
    {
        String url_file_name =  "../NightlyFullTests/tests/files/mysql_url.txt";
        return FileUtils.get_file_text(url_file_name);
    }
    
    /**
     * Returns the value in the first row of the one-column id table. If the query fails, as when
     * the table does not exist, it returns an empty string, which then differs from any non-empty
     * id file, so changes are expected. A table that exists but is empty fails the test.
     */
    public String get_id_from_database(DatabaseSpecifier dbspec) 
    throws ClassNotFoundException, SQLException
    {
        Connection con = dbspec.getConnection();
        Statement stmt = con.createStatement();
        try
        {
            ResultSet rs;
            try
            {
                rs = stmt.executeQuery("SELECT id FROM id;");
            }
            catch (SQLException e)
            {
                return "";
            }
            Assert.assertTrue(rs.next());
            return rs.getString("id");
        }
        finally
        {
            stmt.close();
            con.close();
        }
    }

    /**
     * Resolves the name through a generated parameters file, then delegates to the specifier
     * overload.
     */
    public void set_id_in_database(String database_name, String id) 
    throws Exception
    {
        DatabaseSpecifier dbspec = get_database_specifier_for_mysql_database(database_name);
        set_id_in_database(dbspec, id);
    }

    /**
     * Replaces any existing id table with a new one holding a single row. The column type comes
     * from the specifier, so the statement suits that database type, and the id value is bound
     * through a prepared statement.
     */
    public void set_id_in_database(DatabaseSpecifier dbspec, String id) 
    throws ClassNotFoundException, SQLException, DatabaseSpecifierException
    {
        Connection con = dbspec.getConnection();
        Statement stmt = con.createStatement();
        DatabaseUtils.drop_table(stmt, "id");
        stmt.execute("CREATE TABLE id (id "+dbspec.get_database_type_name_for_string()+");");
        PreparedStatement insert = con.prepareStatement("INSERT INTO id (id) VALUES (?)");
        insert.setString(1, id);
        insert.executeUpdate();
        insert.close();
        stmt.close();
        con.close();
    }

  
    /**
     * The returned text is concatenated directly onto database names, so any stray whitespace in
     * the file becomes part of those names.
     */
    public String get_version_id(IxraVioTestCase test_class) 
    throws FileNotFoundException, IOException{
        return FileUtils.get_text_from_file_in_class_directory(test_class, _database_version_file_name);
    }    
    /**
     * Returns "_" followed by the current time down to the millisecond, 18 characters in all; the
     * digits sort in time order and can sit inside a database name.
     */
    public String new_version_id()
    {
        Calendar now = new GregorianCalendar();
        now.setTime(new Date());
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        return "_"+format.format(new Date());
    }    
    /**
     * Overwrites database_version.txt next to the test class, which changes the databases that
     * later runs use.
     */
    public void set_version_id(IxraVioTestCase test_class, String id) 
    throws Exception
    {
        FileUtils.set_text_in_file_in_class_directory(test_class,_database_version_file_name,id);
    }   

    /**
     * This value is compared with the id stored in the expected database, or with "create".
     */
    public String get_outputdata_id_for_acceptance_test(IxraVioTestCase test_class) 
    throws FileNotFoundException, IOException
    {
        return FileUtils.get_text_from_file_in_class_directory(test_class, _outputdata_id_file_name);
    }
    public void set_outputdata_id_for_acceptance_test(IxraVioTestCase test_class, String id) throws IOException
    {
        FileUtils.set_text_in_file_in_class_directory(test_class,_outputdata_id_file_name,id);
    }
    

    /**
     * Setup the ixravio parameters file in the temp directory to point at the different mysql databases.
     * @param parameters_file
     * @param mysql_basedata_database_name
     * @param mysql_outputdata_database_name
     * @param mysql_expected_outputdata_database_name
     * @param test_path
     * @throws FileNotFoundException
     * @throws IOException
     */
    public void setup_mysql_databases(
            String parameters_file, 
            String mysql_basedata_database_name, 
            String mysql_outputdata_database_name, 
            String mysql_expected_outputdata_database_name, 
            String test_path) 
    throws FileNotFoundException, IOException
    {   
        // create_directory returns a File, and the assertion fails the test if the directory could
        // not be made.
        Assert.assertTrue(FileUtils.create_directory(_temp_directory_name).exists());

        String mysql_url_fragment = get_mysql_url_fragment();
        // Copy parameter file to temp directory and set the database name.
        FileUtils.copy_file(
                test_path+parameters_file,
                _temp_directory_name+ parameters_file);
        // The copy sits one directory deeper than the test's original, so the DTD reference is
        // rewritten to a path that resolves from tempdbs/.
        TestUtilities.replaceStringInFile(_temp_directory_name+ parameters_file, "../../ixravio-parameters.dtd", "../org/ixravio/ixravio-parameters.dtd");
        TestUtilities.replaceStringInFile(_temp_directory_name+ parameters_file, "MYSQLBASEDATAFRAGMENT", mysql_url_fragment);
        // The three DATABASENAME replacements go in the order base year, output, expected output,
        // matching the fragment replacements; the names land correctly only if each call replaces
        // the first remaining occurrence.
        TestUtilities.replaceStringInFile(_temp_directory_name+ parameters_file, "DATABASENAME", mysql_basedata_database_name);
        TestUtilities.replaceStringInFile(_temp_directory_name+ parameters_file, "MYSQLOUTPUTDATAFRAGMENT", mysql_url_fragment);
        TestUtilities.replaceStringInFile(_temp_directory_name+ parameters_file, "DATABASENAME", mysql_outputdata_database_name);
        TestUtilities.replaceStringInFile(_temp_directory_name+ parameters_file, "MYSQLTESTEXPECTEDOUTPUTFRAGMENT", mysql_url_fragment);
        TestUtilities.replaceStringInFile(_temp_directory_name+ parameters_file, "DATABASENAME", mysql_expected_outputdata_database_name);
    }

    /**
     * Runs IxraVio in the current process and returns the status output it produced.
     */
    protected String run_ixravio_in_this_process(String parameters_file_name) throws Exception{
        IxraVio ixravio = new IxraVio();
        StatusNotifierOut notifier_out = new StatusNotifierOut(80);
        ByteArrayOutputStream output = notifier_out.add_ByteArrayOutputStream();
        StatusNotifierEntryPoint notifier = new StatusNotifierEntryPoint(notifier_out);
        String[] urbanArgs = new String[1];
        urbanArgs[0] = parameters_file_name;
        
        // An IxraVioEarlyTerminationError is swallowed so that the status text produced up to the
        // termination is still returned for the caller to inspect.
        try
        {
            ixravio.privileged_entry_point(notifier,urbanArgs);
        }
        catch (IxraVioEarlyTerminationError e)
        {}
        
        return output.toString();
    }
    

    public void run_ixravio(String parameters_filename, String output_directory_name) throws Exception{
        acceptance_test_println(" Running IxraVio ");
        String os_name = System.getProperty("os.name");
        // On Windows, IxraVio runs inside this JVM. Elsewhere it runs as ixravio.sh through a
        // generated perl script.
        if(os_name.indexOf("Windows") != -1) {
            run_ixravio_on_windows(parameters_filename, output_directory_name);
        } else {       
            // "Simulation" is the label used in the script's runtime line and in its die message.
            run_cmd_on_linux(parameters_filename, "./ixravio.sh", "Simulation"); 
        }
    }   
    /**
     * The runtime is truncated to whole seconds, so 2999 ms prints 2. An early termination error
     * is not caught here and propagates. Any case-sensitive "Error" in the captured status text
     * fails the test, with the whole text as the message.
     */
    private void run_ixravio_on_windows(String parameters_filename, String output_directory_name) throws FileNotFoundException, IOException
    {
       
        IxraVio ixravio = new IxraVio();
        String[] urbanArgs = new String[1];
        urbanArgs[0] = parameters_filename;
        StatusNotifierOut notifier_out = new StatusNotifierOut(80);
        ByteArrayOutputStream output = notifier_out.add_ByteArrayOutputStream();

        StatusNotifierEntryPoint notifier = new StatusNotifierEntryPoint(notifier_out);
        long start_time = System.currentTimeMillis();
        
        ixravio.privileged_entry_point(notifier,urbanArgs);
        
        long end_time = System.currentTimeMillis();
        
        long run_time = (end_time - start_time)/1000;
        acceptance_test_println("Runtime = "+ run_time + " seconds");
        // check output for Error
        String outString = output.toString();
        Assert.assertTrue("Errors found: "+outString,(outString).indexOf("Error") == -1);
    }
    
    /**
     * This uses the same platform split as run_ixravio: the checker runs in-process on Windows and
     * through checker.sh elsewhere.
     */
    public void run_consistency_checker(String parameters_filename) throws Exception{
        acceptance_test_println(" Running Consistency Checker ");
        String os_name = System.getProperty("os.name");
        if(os_name.indexOf("Windows") != -1) {
            run_consistency_checker_on_windows(parameters_filename); 
        } else {       
            run_cmd_on_linux(parameters_filename, "./checker.sh", "Consistency Checker");
        }
    }   
    /**
     * The checker stops after 20 errors. Any case-sensitive "Error" in its captured output fails
     * the test.
     */
    private void run_consistency_checker_on_windows(String parameters_filename) throws Exception {
        InputDataConsistencyChecker checker = new InputDataConsistencyChecker();
        StatusNotifierOut notifier_out = new StatusNotifierOut(80);
        ByteArrayOutputStream output = notifier_out.add_ByteArrayOutputStream();
        StatusNotifierEntryPoint notifier = new StatusNotifierEntryPoint(notifier_out);
        checker.set_status_notifier(notifier);
        checker.set_max_number_of_errors_before_termination(20);

        checker.inner_main(parameters_filename);
        String outString = output.toString();
        Assert.assertTrue("Inconsistencies found: "+ outString,(outString).indexOf("Error") == -1);    

    }
    /**
     * Any stale script is removed first, so the freshly written one is what runs. If the run's
     * assertion throws, the final cleanup is skipped and the script stays for inspection.
     */
    private void run_cmd_on_linux(String parameters_filename, String cmd, String msg) throws Exception
    {       
        clean_up_perl_from_previous_runs();
        write_perl_accept_test_script(parameters_filename, cmd, msg);
        run_perl_accept_test();
        clean_up_perl_from_previous_runs();
    }
    /**
     * The generated script prints a banner, runs cmd with the parameters file as its single
     * argument, and prints the elapsed time labelled with the test name and msg. The file name and
     * msg are pasted into perl string literals exactly as given.
     */
    public void write_perl_accept_test_script(
            String parameters_filename, String cmd, String msg) throws IOException
    {
        File perl_script = new File(_perl_accept_test_script);
        BufferedWriter out = new BufferedWriter(new FileWriter(perl_script));

        out.write("#!/usr/bin/perl \n");
        out.write("# -- This script is dynamically generated -- \n");
        out.write("# --   Local changes will have no affect  -- \n");
        out.write("system( \"echo ["+acceptance_test_name()+"] Running IxraVio2 \");" + "\n");
        out.write("execute_and_time(\""+cmd+"\", \""+msg+"\");"+ "\n");
        out.write("\n");
        out.write("sub execute_and_time {" + "\n");
        out.write("my $cmd = shift;" + "\n");
        out.write("my $msg = shift;" + "\n");
        // cmd and the parameters file name are joined with one space to form the command line.
        out.write("my $command2 = \"$cmd "+parameters_filename+"\";"+ "\n");
        out.write("print $command2 . \"\\n\";" + "\n");
        out.write("my $starttime = time();" + "\n");
        // The command runs under csh, and the script times it in whole seconds. A command that
        // fails ends the script with a non-zero exit status.
        out.write("system( \"/bin/csh -c \\\"$command2\\\" \" ) == 0 or die \"$msg failed\\n\";" + "\n");
        out.write("my $endtime = time();" + "\n");
        // Perl's time() counts whole seconds, so this runtime has one-second resolution.
        out.write("print \""+acceptance_test_name()+" $msg Runtime=\" . ($endtime - $starttime) . \"\\n\";"+ "\n");
        out.write("}"+ "\n");
        out.write("1;");
         
        out.close();
    }


    /**
     * The lines are echoed with the test-name prefix. Standard error comes merged into standard
     * output, so a child that writes much to it cannot block.
     */
    public void run_perl_accept_test() throws IOException, InterruptedException
    {
        String script_name = _perl_accept_test_script;
 
        String line = null;
        // This requires perl on the PATH, and the script is looked up relative to the working
        // directory.
        Process p = new ProcessBuilder("perl", script_name).redirectErrorStream(true).start();
    
        BufferedReader stdInput = new BufferedReader(new InputStreamReader(p.getInputStream()));
        
        // The output must be read to the end before waitFor, because a child whose pipe buffer
        // fills while nobody reads it stops making progress.
        while ((line = stdInput.readLine()) != null) {
            acceptance_test_println(line);
        }
        stdInput.close();
        // A non-zero exit status, for example from the script's die, fails the test.
        Assert.assertEquals(script_name + " failed", 0, p.waitFor());
    }
    
    /**
     * Calling this is harmless when no script exists.
     */
    public void clean_up_perl_from_previous_runs()
    {
        File perl_script = new File(_perl_accept_test_script);
        if(perl_script.exists()) {
            perl_script.delete();
        }
    }
    
    public void acceptance_test_println(String msg){
        System.out.println("["+acceptance_test_name()+"] " + msg);
    }
    
    /**
     * Compares the outputdata and testexpectedoutputdata databases named in the parameters file.
     * When the id file differs from the id stored in the expected database and the comparison did
     * find changes, it drops every table of the expected database, copies the output in and stamps
     * it with the id file's value. The value "create" gets no special handling here.
     */
    public void assert_tab_outputdata_is_as_expected(IxraVioTestCase test_class, String parameters_filename) throws Exception
    {
        acceptance_test_println(" Comparing output to expected output ");
        
        DatabaseSpecifier outputdata = IxraVioTestCase.get_database_specifier_from_parameters_file(parameters_filename, "outputdata");
        DatabaseSpecifier testexpectedoutputdata = IxraVioTestCase.get_database_specifier_from_parameters_file(parameters_filename, "testexpectedoutputdata");

        CompareDatabases compare = new CompareDatabases(outputdata, testexpectedoutputdata);
        
        String acceptance_test_outputdata_id = 
            get_outputdata_id_for_acceptance_test(test_class);
        
        String outputdata_id = get_id_from_database(testexpectedoutputdata);
        
        // For example, id file "abc" and stored id "ABC" give no expected changes, while a missing
        // id table (stored "") does expect changes.
        boolean expect_changes = !acceptance_test_outputdata_id.equalsIgnoreCase(outputdata_id);
        
        String results = is_expected_outputdata_as_expected(compare, expect_changes);
        Assert.assertTrue(results, results.length()== 0); // if results is not empty, there is an error message in it!

        if ( expect_changes && results.length() == 0 )
        {
            acceptance_test_println(" Copying new outputs to "+testexpectedoutputdata._url);
            // Dropping first keeps tables that are absent from the new output from surviving in
            // the expected database.
            DatabaseUtils.drop_all_tables(testexpectedoutputdata.getConnection());
            DatabaseUtils.copy_database(outputdata, testexpectedoutputdata);
            set_id_in_database(testexpectedoutputdata,acceptance_test_outputdata_id);
        }       
    }

    /**
     * Compares the output of the simulation to the expected output and fails the test if there is a difference.
     *
     */
    public void assert_mysql_outputdata_is_as_expected(
            IxraVioTestCase test_class, 
            String baseyeardata_database_name_prefix, 
            String outputdata_database_name, 
            String expected_outputdata_database_name_prefix,
            String parameters_filename) 
    throws Exception
    {
        acceptance_test_println(" Comparing expected outputdata with generated outputdata ");
        
        DatabaseSpecifier outputdata = IxraVioTestCase.get_database_specifier_from_parameters_file(parameters_filename, "outputdata");
        DatabaseSpecifier testexpectedoutputdata = IxraVioTestCase.get_database_specifier_from_parameters_file(parameters_filename, "testexpectedoutputdata");

        CompareDatabases compare = new CompareDatabases(outputdata, testexpectedoutputdata);
        
        // This is read before any update, from the expected database named in the parameters file.
        String outputdata_id = get_id_from_database(testexpectedoutputdata);
        
        // An id file reading "create" differs from any stored id other than "create", so it
        // usually sets expect_changes as well, and the comparison must then find differences for
        // the test to pass.
        boolean create_new_baseyear_db = get_outputdata_id_for_acceptance_test(test_class).equalsIgnoreCase(CREATE_STRING);
        boolean expect_changes = !get_outputdata_id_for_acceptance_test(test_class).equalsIgnoreCase(outputdata_id);
        
        String results = is_expected_outputdata_as_expected(compare, expect_changes);
        Assert.assertTrue(results, results.length()== 0); // if results is not empty, there is an error message in it!

        // The create flag also covers the case where the stored id itself is "create", which
        // leaves expect_changes false but still triggers an update.
        if ( (expect_changes || create_new_baseyear_db) && results.length() == 0 )
        {
            update_mysql_databases(
                    test_class, 
                    baseyeardata_database_name_prefix,
                    outputdata_database_name,
                    expected_outputdata_database_name_prefix);
        }
    }

    
    /**
     * In create mode this makes a fresh pair of versioned databases, copies the current base year
     * database and the new output into them, and records the new version in both id files and in
     * the new expected database. The next run then expects no changes. Otherwise the current
     * expected database is refreshed in place and its id is stamped again.
     */
    void update_mysql_databases(
            IxraVioTestCase test_class, 
            String baseyeardata_database_name_prefix,
            String outputdata_database_name,
            String expected_outputdata_database_name_prefix) 
    throws Exception
    {
        String current_version = get_version_id(test_class);

        if ( get_outputdata_id_for_acceptance_test(test_class).equalsIgnoreCase(CREATE_STRING) )
        {
            // Both new databases share this single suffix, so the version file keeps naming them
            // as a pair.
            String new_version = new_version_id();
            acceptance_test_println("Creating new databases with version " +new_version+" for new expected outputs.");

            // The base year database holds the scenario as well (the callers name it
            // "<test>_scenario_accepttest"). Each target is created empty (dropping any old one)
            // before the copies below fill it.
            create_new_mysql_database(baseyeardata_database_name_prefix+new_version);
            create_new_mysql_database(expected_outputdata_database_name_prefix+new_version);

            copy_mysql_database(baseyeardata_database_name_prefix+current_version, baseyeardata_database_name_prefix+new_version);
            copy_mysql_database(outputdata_database_name, expected_outputdata_database_name_prefix+new_version);

            // set_id_in_database below reads back the id file just written, so the new expected
            // database gets new_version as its id.
            set_version_id(test_class,new_version);
            set_outputdata_id_for_acceptance_test(test_class,new_version);
            set_id_in_database(expected_outputdata_database_name_prefix+new_version, get_outputdata_id_for_acceptance_test(test_class));
        }
        else
        {
            // All tables are dropped first so that tables missing from the new output do not
            // linger in the expected database.
            DatabaseUtils.drop_all_tables(get_database_specifier_for_mysql_database(expected_outputdata_database_name_prefix+current_version).getConnection());
            copy_mysql_database(outputdata_database_name,expected_outputdata_database_name_prefix+current_version);
            set_id_in_database(expected_outputdata_database_name_prefix+current_version, get_outputdata_id_for_acceptance_test(test_class));
        }       
    }
   
    /**
     * Both databases must already exist on the server, and each is reached through its own
     * generated parameters file.
     */
    void copy_mysql_database( String from_database_name, String to_database_name ) 
    throws Exception
    {
        DatabaseSpecifier from = get_database_specifier_for_mysql_database(from_database_name);
        DatabaseSpecifier to = get_database_specifier_for_mysql_database(to_database_name);
        DatabaseUtils.copy_database(from,to);       
    }
    
    /**
     * 
     * @param compare
     * @param expect_changes If this parameter is true, an empty string is returned if there are changes in outputdata.
     * If this parameter is false, an empty string is returned if there are NO changes in the outputdata.  
     * @return an empty string if the outputdata is as expected, otherwise an error message
     * @throws Exception
     */
    public String is_expected_outputdata_as_expected(CompareDatabases compare, boolean expect_changes) throws Exception
    {
        // The id table is rewritten by this helper, so comparing it would always report a
        // difference; the input scenario information table is left out as well.
        HashSet table_names_to_ignore = new HashSet();
        
        table_names_to_ignore.add("id");
        table_names_to_ignore.add(TableNames.INPUT_SCENARIO_INFORMATION.toString());
        // An empty result means the databases match; otherwise it describes the differences.
        String error_msg = compare.are_databases_same(table_names_to_ignore);
        // if we are expecting changes and there were changes, then
        // return an empty error message.  
        boolean found_error = false;
        // Worked cases: expecting changes and finding some returns ""; expecting changes and
        // finding none returns the "Did not find" message; not expecting changes but finding some
        // returns the difference text; finding none when none were expected returns "".
        if (expect_changes)
        {
            if(error_msg.length() != 0 ){
                return "";
            }
            error_msg = "Did not find expected changes in outputdata for \""+
            compare.output()._url+"\" and \""+compare.expected_output()._url+"\"";
            found_error = true;
        }
        else if ( error_msg.length()> 0 )
        {
            found_error = true;
        }
        
        if ( found_error ){
            return error_msg;
        }
        return "";
        
    }
}

/* The parameters file of get_database_specifier_for_mysql_database, copied into tempouts/ (syntax:
   org.ixravio.database.CCDatabase). MYSQLDATABASEFRAGMENT is the URL of this machine's server
   (../NightlyFullTests/tests/files/mysql_url.txt), DATABASENAME the database's name; the user is
   the one that .ci/run creates.

#parameters MySQLDatabase
<!DOCTYPE ixravio-parameters SYSTEM "../org/ixravio/ixravio-parameters.dtd">
<ixravio-parameters>
  <dataset>
    <database contains="outputdata"><mysql-jdbc url="MYSQLDATABASEFRAGMENTDATABASENAME" username="ixravio" password="ixravio" /></database>
  </dataset>
</ixravio-parameters>
#end
*/
