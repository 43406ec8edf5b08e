/*
 * Tests the Scenario Recreator tool from FIT rows: two row methods keep the HTML of a row's first
 * cell as scenario and output data, and the third keeps the expected tables, writes all three to
 * files with a parameters file, runs the tool with its messages captured and compares three tables
 * of the new scenario database with the expected one. _saw_errors carries the result: null means
 * pass, otherwise its text goes in an added wrong row. The two Use_ methods must come first, or
 * empty strings are written as their data.
 */
package org.ixravio.tests.fit;

import fit.Parse;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;

import org.ixravio.application.CommandLineInterfaceStatusNotifier;
import org.ixravio.data.misc.TableNames;
import org.ixravio.scenariorecreator.ScenarioRecreatorTool;
import org.ixravio.tests.IxraVioTestCase;
import org.ixravio.tools.CompareDatabases;

/**
 * Test the Scenario Recreator tool
 *
 */

 public class ScenarioRecreatorToolFixture extends GenericRowFixture {
     public void Use_these_tables_as_the_scenario_database(String ignore, Parse row) {
        // row.parts is the row's first cell; its body is written unchanged to
        // DYNAMIC_SCENARIO_FILE.
        _scenario_contents = row.parts.body;
     }

     public void Use_these_tables_as_the_output_database(String ignore, Parse row) {
        _output_contents = row.parts.body;
     }

     public void The_Scenario_Recreator_Tool_will_produce_these_household_tables_in_the_new_scenario_database(String ignore, Parse row) throws IOException, Exception {
        _new_scenario_contents = row.parts.body;
        run_tool();
        // The tables are compared only when the run printed no Error or Warning, so a failed run
        // reports its own output.
        if (_saw_errors==null)
           compare_results_ignore_jobs_and_gridcells();

        if (_saw_errors==null) {
           right(row);
           return;
        }

        // we saw some errors, so color the row wrong and also include the report of
        // what went wrong. First we add an extra wrong row
        wrong(row);
        // A new one-cell row is spliced in after this row; passing the old row.more keeps the
        // later rows after it.
        row.more = new Parse("tr", null, new Parse("td", "Errors encountered", null, null), row.more);
        wrong(row.more.parts, _saw_errors);
     }

     /* run the Scenario Recreator tool.
     */
     void run_tool() throws IOException {
        // Must run first: it writes the data files and sets _parameter_filename, which inner_main
        // and the comparison read.
        generate_dynamic_parameters_file();

        ByteArrayOutputStream bas = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(bas);
        ScenarioRecreatorTool tool = new ScenarioRecreatorTool();
        tool.set_status_notifier(new CommandLineInterfaceStatusNotifier(ps));
        tool.set_debugging_only_handle_households(); //only handle household tables which are used for testing
        tool.inner_main(_parameter_filename);

        String errors = bas.toString();

        //mangle the error and warning words in the printed output
        String friendly_errors = errors.replaceAll("Error", "E r r o r");
        friendly_errors = friendly_errors.replaceAll("Warning", "W a r n i n g");
        friendly_errors = friendly_errors.replaceAll("error", "e r r o r");
        friendly_errors = friendly_errors.replaceAll("warning", "w a r n i n g");
        friendly_errors = friendly_errors.replaceAll("Exception", "E x c e p t i o n");
        friendly_errors = friendly_errors.replaceAll("No such file", "N o  s u c h  f i l e");
        System.out.println(friendly_errors);

        populate_errors_map(errors);
     }

     /**
      * The check is case-sensitive: output with only "error" or "warning" in lower case leaves
      * _saw_errors unchanged.
      */
     void populate_errors_map(String errors) {
        if (errors.indexOf("Error")>=0 || errors.indexOf("Warning")>=0)
           _saw_errors = errors;
     }

     void compare_results_ignore_jobs_and_gridcells() throws Exception {
        // The two names match the contains attributes written by generate_dynamic_parameters_file.
        CompareDatabases compare = new CompareDatabases(_parameter_filename, "new-scenario-data", "expected");
        try {
           // Each call returns an empty string for a matching table, so the sum is empty only when
           // all three match.
           _saw_errors
              = compare.is_table_same(TableNames.HOUSEHOLDS.toString()) + compare.is_table_same(TableNames.SCENARIO_INFORMATION.toString()) + compare.is_table_same(TableNames.BASE_YEAR.toString());
        } finally {
           compare.close_connections();
        }
        // Trimming, then mapping an empty result to null, makes a whitespace-only report count as
        // a pass.
        _saw_errors = _saw_errors.trim();
        if (_saw_errors.length()==0)
          _saw_errors = null;
     }


     /**
      * The files are written at fixed relative paths and overwritten on every call; the
      * new-scenario-data database gets no file here, and the expected file gets
      * _new_scenario_contents.
      */
     void generate_dynamic_parameters_file() throws IOException {
        File f = new File(IxraVioTestCase.DYNAMIC_PARAMETER_FILENAME);
        PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(f)));
        out.println("<?xml version=\"1.0\" encoding=\"UTF-8\" ?> ");
        out.println("<!DOCTYPE ixravio-parameters SYSTEM \"org/ixravio/ixravio-parameters.dtd\">");

        out.println("<ixravio-parameters>");
        out.println("  <dataset>");
        out.println("    <database contains=\"scenario-data\">");
        out.println("      <tab-jdbc url=\"jdbc:ixravio-tab+html-db:|"+DYNAMIC_SCENARIO_FILE+"|\"/>");
        out.println("    </database>");
        out.println("    <database contains=\"outputdata\">");
        out.println("      <tab-jdbc url=\"jdbc:ixravio-tab+html-db:|"+DYNAMIC_OUTPUTS_FILE+"|\"/>");
        out.println("    </database>");
        out.println("    <database contains=\"new-scenario-data\">");
        out.println("      <tab-jdbc url=\"jdbc:ixravio-tab-db:tempout\"/>");
        out.println("    </database>");
        out.println("    <database contains=\"expected\">");
        out.println("      <tab-jdbc url=\"jdbc:ixravio-tab+html-db:|"+DYNAMIC_EXPECTEDS_FILE+"|\"/>");
        out.println("    </database>");
        out.println("  </dataset>");
        out.println("</ixravio-parameters>");
        out.close();

        File f2 = new File(DYNAMIC_SCENARIO_FILE);
        out = new PrintWriter(new BufferedWriter(new FileWriter(f2)));
        out.println(_scenario_contents);
        out.close();

        f2 = new File(DYNAMIC_OUTPUTS_FILE);
        out = new PrintWriter(new BufferedWriter(new FileWriter(f2)));
        out.println(_output_contents);
        out.close();

        f2 = new File(DYNAMIC_EXPECTEDS_FILE);
        out = new PrintWriter(new BufferedWriter(new FileWriter(f2)));
        out.println(_new_scenario_contents);
        out.close();

        _parameter_filename = f.getPath();
     }

     String _scenario_contents = "";
     String _output_contents = "";
     String _new_scenario_contents = "";
     String _parameter_filename;
     /**
      * Null until an Error or Warning is printed or a table comparison differs.
      */
     String _saw_errors = null;

     static final String DYNAMIC_SCENARIO_FILE = "org/ixravio/tests/files/dynamic_scenario.htm";
     static final String DYNAMIC_OUTPUTS_FILE = "org/ixravio/tests/files/dynamic_outputs.htm";
     static final String DYNAMIC_EXPECTEDS_FILE = "org/ixravio/tests/files/dynamic_expected.htm";

}
