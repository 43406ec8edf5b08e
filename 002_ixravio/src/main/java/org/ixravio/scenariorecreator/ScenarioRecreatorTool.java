package org.ixravio.scenariorecreator;

import java.io.File;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ixravio.application.CommandLineInterfaceStatusNotifier;
import org.ixravio.data.misc.TableNames;
import org.ixravio.database.DatabaseSpecifier;
import org.ixravio.database.DatabaseSpecifierCollection;
import org.ixravio.export.Exporter;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;
import org.ixravio.util.DatabaseUtils;

/**
 * Makes a new scenario that starts where a simulation ended: ScenarioRecreatorTool <parameters
 * file>. The parameters file names the scenario that was simulated ("scenario-data"), the output
 * of the simulation ("outputdata") and the database to write ("new-scenario-data"). The new
 * scenario holds the tables of the scenario, of which those that the output holds as they were at
 * the end of the run replace the scenario's: households, scenario_information (the output's
 * input_scenario_information) and jobs (the output's jobs_exported); its base_year is the last
 * year of the output's models_run.
 */
public class ScenarioRecreatorTool {

	/** Each table of the new scenario that the output gives, with the output's table; the household tables first. */
	static final String[][] TABLES_FROM_OUTPUT = {
		{TableNames.HOUSEHOLDS.toString(), TableNames.HOUSEHOLDS.toString()},
		{TableNames.SCENARIO_INFORMATION.toString(), TableNames.INPUT_SCENARIO_INFORMATION.toString()},
		{TableNames.JOBS.toString(), TableNames.JOBS_EXPORTED.toString()}};
	static final int NUMBER_OF_HOUSEHOLD_TABLES = 2;

	StatusNotifierEntryPoint _notifier;
	boolean _only_households = false;

	public static void main(String[] args) {
		ScenarioRecreatorTool tool = new ScenarioRecreatorTool();
		tool.set_status_notifier(new CommandLineInterfaceStatusNotifier(System.out));
		if (args.length != 1) {
			tool._notifier.printError("Error[src_00]: usage: {0} <parameters file>", "ScenarioRecreatorTool");
			System.exit(1);
		}
		tool.inner_main(args[0]);
		System.exit(tool._notifier.hasErrors() ? 1 : 0);
	}

	public void set_status_notifier(StatusNotifierEntryPoint notifier) {
		_notifier = notifier;
	}

	/**
	 * The new scenario then holds only the household tables and base_year.
	 */
	public void set_debugging_only_handle_households() {
		_only_households = true;
	}

	public void inner_main(String parameters_file) {
		int level = _notifier.current_level_index();
		_notifier.startModule("recreating the scenario of " + parameters_file);
		try {
			DatabaseSpecifierCollection databases = new DatabaseSpecifierCollection(DocumentBuilderFactory.newInstance()
				.newDocumentBuilder().parse(new File(parameters_file)).getElementsByTagName("dataset").item(0));
			DatabaseSpecifier output = databases.get("outputdata");
			DatabaseSpecifier new_scenario = databases.get("new-scenario-data");
			new_scenario.force_to_single_connection();
			DatabaseUtils.drop_all_tables(new_scenario.getConnection());
			if (!_only_households)
				DatabaseUtils.copy_database(databases.get("scenario-data"), new_scenario);

			Set output_tables = DatabaseUtils.get_table_names(output.getConnection());
			for (int i = 0; i < (_only_households ? NUMBER_OF_HOUSEHOLD_TABLES : TABLES_FROM_OUTPUT.length); i++)
				if (output_tables.contains(TABLES_FROM_OUTPUT[i][1]))
					DatabaseUtils.copy_table(output, TABLES_FROM_OUTPUT[i][1], new_scenario, TABLES_FROM_OUTPUT[i][0]);

			Statement stmt = output.getConnection().createStatement();
			ResultSet rs = stmt.executeQuery("SELECT MAX(YEAR) FROM " + TableNames.MODELS_RUN + ";");
			rs.next();
			int last_year = rs.getInt(1);
			stmt.close();
			List rows = new ArrayList();
			rows.add(new int[] {last_year});
			Exporter exporter = new Exporter(new_scenario);
			exporter.write_table(TableNames.BASE_YEAR, new String[] {"YEAR"}, rows);
			exporter.close();
			output.closeConnection();
		} catch (Exception e) {
			_notifier.printError("Error[src_01]: {0}", e.toString());
		}
		_notifier.pop_to_level(level);
	}
}
