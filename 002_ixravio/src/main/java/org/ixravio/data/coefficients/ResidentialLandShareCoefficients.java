/*
 * Reads the residential land share coefficient tables through CoefficientTable and checks them,
 * but hands back no terms. The model has no sub-models or equations, so lookup_name keeps each
 * COEFFICIENT_NAME as it is. The check adds a check_for_unused_id call for each id column of the
 * coefficients and specification tables.
 */
package org.ixravio.data.coefficients;

import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;

import org.ixravio.application.consistencychecker.Check_Coefficients;
import org.ixravio.data.DataSet;
import org.ixravio.data.Scenario;
import org.ixravio.data.misc.TableNames;
import org.ixravio.database.DatabaseSpecifier;
import org.ixravio.database.DatabaseSpecifierException;
import org.ixravio.models.term.Term;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;

/**
 * Coefficients of a residential land share model, which has no sub-models or equations. No
 * model of the simulation uses them.
 */
public class ResidentialLandShareCoefficients extends CoefficientTable {

	/**
	 * Empty: unlike the developer table, loading needs no other member of the dataset.
	 */
	public Set depends_on() {
		return new HashSet();
	}

	/**
	 * An instance made this way holds no coefficients; load_from_database stores a separate,
	 * filled instance.
	 */
	public ResidentialLandShareCoefficients() {}

	public ResidentialLandShareCoefficients(DatabaseSpecifier dbspec)
	throws SQLException, ClassNotFoundException, DatabaseSpecifierException {
		// When both id columns hold UNUSED_ID, a row named "constant" is stored under "constant"
		// itself, so get_coefficient("constant") finds it.
		super(dbspec, TableNames.RESIDENTIAL_LAND_SHARE_MODEL_COEFFICIENTS, TableNames.RESIDENTIAL_LAND_SHARE_MODEL_SPECIFIC_VARIABLES,
			TableNames.RESIDENTIAL_LAND_SHARE_MODEL_SPECIFICATION);
	}

	public void load_from_database(DataSet dataset, StatusNotifierEntryPoint notifier)
	throws ClassNotFoundException, SQLException, DatabaseSpecifierException {
		// Replaces the dataset's residential land share coefficients with a new instance read from
		// the dataset's database.
		dataset._residential_land_share_coefficients = new ResidentialLandShareCoefficients(dataset._database_specifier);
	}

	public void shallow_external_consistency_check(DatabaseSpecifier dbspec, DataSet dataset, StatusNotifierEntryPoint notifier)
	throws ClassNotFoundException, SQLException, DatabaseSpecifierException, InvocationTargetException, IllegalAccessException {
		// The shared checks run first, against the three residential land share tables.
		super.shallow_external_consistency_check(dbspec, dataset, TableNames.RESIDENTIAL_LAND_SHARE_MODEL_COEFFICIENTS,
			TableNames.RESIDENTIAL_LAND_SHARE_MODEL_SPECIFIC_VARIABLES, TableNames.RESIDENTIAL_LAND_SHARE_MODEL_SPECIFICATION, notifier);
		// The four calls cover SUB_MODEL_ID and EQUATION_ID of both the coefficients and the
		// specification tables. Each call is passed the specifier rather than a shared statement.
		Check_Coefficients.check_for_unused_id(dbspec, notifier, TableNames.RESIDENTIAL_LAND_SHARE_MODEL_COEFFICIENTS, "SUB_MODEL_ID");
		Check_Coefficients.check_for_unused_id(dbspec, notifier, TableNames.RESIDENTIAL_LAND_SHARE_MODEL_COEFFICIENTS, "EQUATION_ID");
		Check_Coefficients.check_for_unused_id(dbspec, notifier, TableNames.RESIDENTIAL_LAND_SHARE_MODEL_SPECIFICATION, "SUB_MODEL_ID");
		Check_Coefficients.check_for_unused_id(dbspec, notifier, TableNames.RESIDENTIAL_LAND_SHARE_MODEL_SPECIFICATION, "EQUATION_ID");
	}

	/**
	 * @return null: no model uses these coefficients
	 */
	public Term[] terms_used_by_this_model(DataSet dataset, Scenario scenario, StatusNotifierEntryPoint notifier) {
		// Returns null whatever the scenario, so the caller gets the same result as for a model
		// the scenario does not run.
		return null;
	}
}
