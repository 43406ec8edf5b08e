/*
 * Reads the one row of the constants table into a new object and stores that object on the
 * dataset, where the accessors return the values unchanged. The three lengths become IxraVioLength
 * values in unit 0, and the other columns are kept as read, as ints or floats. It lists no
 * dependencies, so it can load before or after any other member.
 */
package org.ixravio.data;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;

import org.ixravio.data.misc.AbstractDataSetMember;
import org.ixravio.data.misc.IxraVioLength;
import org.ixravio.data.misc.TableNames;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;

/**
 * The constants of a data set, from the one row of its ixravio_constants table, a column each.
 * Lengths are in unit 0, the unit of the data.
 */
public class IxraVioConstants extends AbstractDataSetMember {

	IxraVioLength _walking_distance_circle_radius;
	IxraVioLength _near_arterial_threshold;
	IxraVioLength _near_highway_threshold;
	int _young_age;
	int _percent_coverage_threshold;
	int _recent_years;
	int _max_persons_per_household_for_control_total;
	float _property_value_to_annual_cost_ratio;
	float _low_income_fraction;
	float _mid_income_fraction;

	/**
	 * Empty: loading reads no other member of the dataset.
	 */
	public Set depends_on() {
		return new HashSet();
	}

	public void load_from_database(DataSet dataset, StatusNotifierEntryPoint notifier) throws ClassNotFoundException, SQLException {
		ResultSet results = dataset._database_specifier.getConnection().createStatement()
			.executeQuery("SELECT * FROM " + TableNames.IXRAVIO_CONSTANTS + ";");
		// Only the first row is read and any further rows are ignored; if the table is empty,
		// next() returns false and the JDBC getters below then throw an SQLException.
		results.next();
		// The values go into a fresh instance, so the fields of the instance this method is called
		// on stay unset.
		IxraVioConstants constants = new IxraVioConstants();
		constants._walking_distance_circle_radius = new IxraVioLength(results.getDouble("WALKING_DISTANCE_CIRCLE_RADIUS"), 0);
		constants._near_arterial_threshold = new IxraVioLength(results.getDouble("NEAR_ARTERIAL_THRESHOLD"), 0);
		constants._near_highway_threshold = new IxraVioLength(results.getDouble("NEAR_HIGHWAY_THRESHOLD"), 0);
		// JDBC reads a NULL column as 0 here and in the other getInt and getFloat calls, so a
		// missing value cannot be told apart from zero.
		constants._young_age = results.getInt("YOUNG_AGE");
		constants._percent_coverage_threshold = results.getInt("PERCENT_COVERAGE_THRESHOLD");
		constants._recent_years = results.getInt("RECENT_YEARS");
		constants._max_persons_per_household_for_control_total = results.getInt("MAX_PERSONS_PER_HOUSEHOLD_FOR_CONTROL_TOTAL");
		constants._property_value_to_annual_cost_ratio = results.getFloat("PROPERTY_VALUE_TO_ANNUAL_COST_RATIO");
		constants._low_income_fraction = results.getFloat("LOW_INCOME_FRACTION");
		constants._mid_income_fraction = results.getFloat("MID_INCOME_FRACTION");
		results.close();
		// The dataset gets the constants only after every column has been read, so a failing
		// column leaves the dataset's previous constants in place.
		dataset._ixravio_constants = constants;
	}

	public IxraVioLength walking_distance_circle_radius() {
		return _walking_distance_circle_radius;
	}

	public IxraVioLength near_arterial_threshold() {
		return _near_arterial_threshold;
	}

	public IxraVioLength near_highway_threshold() {
		return _near_highway_threshold;
	}

	public int young_age() {
		return _young_age;
	}

	public int percent_coverage_threshold() {
		return _percent_coverage_threshold;
	}

	public int recent_years() {
		return _recent_years;
	}

	public int max_persons_per_household_for_control_total() {
		return _max_persons_per_household_for_control_total;
	}

	public float property_value_to_annual_cost_ratio() {
		return _property_value_to_annual_cost_ratio;
	}

	public float low_income_fraction() {
		return _low_income_fraction;
	}

	public float mid_income_fraction() {
		return _mid_income_fraction;
	}
}
