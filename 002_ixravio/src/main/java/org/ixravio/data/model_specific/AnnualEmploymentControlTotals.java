package org.ixravio.data.model_specific;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.ixravio.data.DataSet;
import org.ixravio.data.employment.EmploymentSector;
import org.ixravio.data.misc.AbstractDataSetMember;
import org.ixravio.data.misc.TableNames;
import org.ixravio.database.DatabaseSpecifier;
import org.ixravio.database.DatabaseSpecifierException;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;
import org.ixravio.util.Pair;
import org.ixravio.util.SimulationTime;

/**
 * The target number of jobs per employment sector and year, read from the annual employment
 * control totals table (SECTOR_ID, YEAR, TOTAL_EMPLOYMENT).
 */
public class AnnualEmploymentControlTotals extends AbstractDataSetMember {

	/**
	 * Maps Pair(SECTOR_ID, YEAR) to the Integer total.
	 */
	HashMap _totals = new HashMap();

	public Set depends_on() {
		return new HashSet();
	}

	public AnnualEmploymentControlTotals() {}

	public AnnualEmploymentControlTotals(DatabaseSpecifier specifier) throws SQLException, ClassNotFoundException {
		Statement statement = specifier.getConnection().createStatement();
		ResultSet results = statement.executeQuery("SELECT * FROM "+TableNames.ANNUAL_EMPLOYMENT_CONTROL_TOTALS+";");
		while (results.next())
			_totals.put(new Pair(results.getInt("SECTOR_ID"), results.getInt("YEAR")), new Integer(results.getInt("TOTAL_EMPLOYMENT")));
		results.close();
		statement.close();
	}

	/**
	 * Throws NullPointerException if the table has no row for the sector and year.
	 */
	public int target_employment(EmploymentSector sector, SimulationTime year) {
		return ((Integer) _totals.get(new Pair(sector.id(), year.year()))).intValue();
	}

	public void load_from_database(DataSet dataset, StatusNotifierEntryPoint notifier)
			throws ClassNotFoundException, SQLException, DatabaseSpecifierException {
		dataset._annual_employment_control_totals = new AnnualEmploymentControlTotals(dataset._database_specifier);
	}
}
