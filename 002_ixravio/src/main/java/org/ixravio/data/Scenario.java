package org.ixravio.data;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;

import org.ixravio.data.misc.AbstractDataSetMember;
import org.ixravio.data.misc.TableNames;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;
import org.ixravio.util.SimulationTime;

/**
 * The years a simulation runs, from the start time to the end time, both included.
 */
public class Scenario extends AbstractDataSetMember {

	SimulationTime _start_time;
	SimulationTime _end_time;
	/** The parameter names of the models that the run runs. */
	Set _names_of_models_to_run = new HashSet();

	public Scenario() {
	}

	public Scenario(SimulationTime start_time, SimulationTime end_time, DataSet dataset) {
		_start_time = start_time;
		_end_time = end_time;
	}

	public SimulationTime start_time() {
		return _start_time;
	}

	public SimulationTime end_time() {
		return _end_time;
	}

	public Set names_of_models_to_run() {
		return _names_of_models_to_run;
	}

	public Set depends_on() {
		return new HashSet();
	}

	/**
	 * The scenario of the database runs from the year after the base year to the END_YEAR of
	 * its scenario_information table.
	 */
	public void load_from_database(DataSet dataset, StatusNotifierEntryPoint notifier) throws ClassNotFoundException, SQLException {
		ResultSet results = dataset._database_specifier.getConnection().createStatement()
			.executeQuery("SELECT END_YEAR FROM " + TableNames.SCENARIO_INFORMATION + ";");
		results.next();
		SimulationTime end_time = new SimulationTime((short) results.getInt("END_YEAR"));
		results.close();
		dataset._scenario = new Scenario(dataset.base_year().plusOneYear(), end_time, dataset);
	}
}
