package org.ixravio.export;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.ixravio.data.DataSet;
import org.ixravio.data.employment.Job;
import org.ixravio.data.employment.JobIterator;
import org.ixravio.data.misc.TableName;
import org.ixravio.data.misc.TableNames;
import org.ixravio.database.DatabaseSpecifier;
import org.ixravio.util.DatabaseUtils;

/**
 * Writes the simulated data into the output database, each table replacing the one of its name:
 * jobs_exported (JOB_ID, GRID_ID (-1 for unplaced), SECTOR_ID) and input_scenario_information
 * (END_YEAR, as in the scenario_information table of the input).
 */
public class Exporter {

	DatabaseSpecifier _output;

	public Exporter(DatabaseSpecifier output) throws SQLException {
		_output = output;
		_output.force_to_single_connection();
	}

	public void export(DataSet dataset) throws ClassNotFoundException, SQLException {
		List rows = new ArrayList();
		for (JobIterator iter = dataset.jobs().iterator_ordered(); iter.hasNext();) {
			Job job = iter.next();
			rows.add(new int[] {job.id(), job.grid_cell() == null ? -1 : job.grid_cell().id(), job.sector().id()});
		}
		write_table(TableNames.JOBS_EXPORTED, new String[] {"JOB_ID", "GRID_ID", "SECTOR_ID"}, rows);
		rows.clear();
		rows.add(new int[] {dataset._scenario.end_time().year()});
		write_table(TableNames.INPUT_SCENARIO_INFORMATION, new String[] {"END_YEAR"}, rows);
	}

	/**
	 * A table of INTEGER columns, with a row for each int[] of rows. ixravio's own driver takes
	 * no parameters, so its INSERTs hold the values as literals.
	 */
	public void write_table(TableName table, String[] columns, List rows) throws ClassNotFoundException, SQLException {
		Connection con = _output.getConnection();
		Statement stmt = con.createStatement();
		String create = "";
		String names = "";
		String parameters = "";
		for (int c = 0; c < columns.length; c++) {
			create += (c > 0 ? ", " : "") + columns[c] + " " + _output.get_database_type_name_for_integer();
			names += (c > 0 ? ", " : "") + columns[c];
			parameters += (c > 0 ? ", " : "") + "?";
		}
		DatabaseUtils.drop_table(stmt, table.toString());
		stmt.execute("CREATE TABLE " + table + " (" + create + ");");
		boolean literals = _output._driver_class.equals("org.ixravio.database.USJDBCDriver");
		PreparedStatement insert = literals ? null : con.prepareStatement("INSERT INTO " + table + " (" + names + ") VALUES (" + parameters + ");");
		for (int r = 0; r < rows.size(); r++) {
			int[] row = (int[]) rows.get(r);
			if (literals) {
				String values = "";
				for (int c = 0; c < row.length; c++)
					values += (c > 0 ? ", " : "") + row[c];
				stmt.executeUpdate("INSERT INTO " + table + " (" + names + ") VALUES (" + values + ");");
			} else {
				for (int c = 0; c < row.length; c++)
					insert.setInt(c + 1, row[c]);
				insert.executeUpdate();
			}
		}
		if (insert != null)
			insert.close();
		stmt.close();
	}

	/** Ends the writing; a tab database writes its files now. */
	public void close() throws SQLException {
		_output.closeConnection();
	}
}
