package org.ixravio.export;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.ixravio.data.DataSet;
import org.ixravio.data.misc.AbstractDataSetMember;
import org.ixravio.data.misc.TableNames;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;
import org.ixravio.util.SimulationTime;

/**
 * The years that the models have run, exported as the models_run table (YEAR), a row a year.
 * A run starts with none.
 */
public class ModelsRun extends AbstractDataSetMember {

	List _years = new ArrayList();

	public ModelsRun() {
	}

	public Set depends_on() {
		return new HashSet();
	}

	public void load_from_database(DataSet dataset, StatusNotifierEntryPoint notifier) {
		dataset._models_run = new ModelsRun();
	}

	public void add(SimulationTime year) {
		_years.add(new int[] {year.year()});
	}

	public void export(Exporter exporter) throws ClassNotFoundException, SQLException {
		exporter.write_table(TableNames.MODELS_RUN, new String[] {"YEAR"}, _years);
	}
}
