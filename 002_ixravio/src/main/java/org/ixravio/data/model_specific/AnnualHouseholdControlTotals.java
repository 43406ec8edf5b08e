package org.ixravio.data.model_specific;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.ixravio.data.DataSet;
import org.ixravio.data.households.HouseholdType;
import org.ixravio.data.misc.AbstractDataSetMember;
import org.ixravio.data.misc.TableNames;
import org.ixravio.database.DatabaseSpecifier;
import org.ixravio.database.DatabaseSpecifierException;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;
import org.ixravio.util.SimulationTime;
import org.ixravio.util.Triplet;

/**
 * The target number of households per household type (race of head and persons) and year, read
 * from the annual household control totals table (RACE_ID, PERSONS, YEAR, TOTAL_NUMBER_OF_HOUSEHOLDS).
 */
public class AnnualHouseholdControlTotals extends AbstractDataSetMember {

	/**
	 * Maps Triplet(RACE_ID, PERSONS, YEAR) to the Integer total.
	 */
	HashMap _totals = new HashMap();

	public Set depends_on() {
		return new HashSet();
	}

	public AnnualHouseholdControlTotals() {}

	public AnnualHouseholdControlTotals(DatabaseSpecifier specifier) throws SQLException, ClassNotFoundException {
		Statement statement = specifier.getConnection().createStatement();
		ResultSet results = statement.executeQuery("SELECT * FROM "+TableNames.ANNUAL_HOUSEHOLD_CONTROL_TOTALS+";");
		while (results.next())
			_totals.put(new Triplet(results.getInt("RACE_ID"), results.getInt("PERSONS"), results.getInt("YEAR")),
						new Integer(results.getInt("TOTAL_NUMBER_OF_HOUSEHOLDS")));
		results.close();
		statement.close();
	}

	/**
	 * Throws NullPointerException if the table has no row for the household type and year.
	 */
	public int target_total_household(HouseholdType type, SimulationTime year) {
		return ((Integer) _totals.get(new Triplet(type.race_of_head().id(), type.num_persons(), year.year()))).intValue();
	}

	public void load_from_database(DataSet dataset, StatusNotifierEntryPoint notifier)
			throws ClassNotFoundException, SQLException, DatabaseSpecifierException {
		dataset._annual_household_control_totals = new AnnualHouseholdControlTotals(dataset._database_specifier);
	}
}
