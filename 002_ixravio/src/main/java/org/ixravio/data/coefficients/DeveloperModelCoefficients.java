/*
 * Holds the developer model's coefficients, read by the shared CoefficientTable constructor from
 * the three developer-model tables, and looks them up by a starting and an ending development
 * type. Its consistency check runs the shared checks first. It then checks that every SUB_MODEL_ID
 * and EQUATION_ID of the coefficients and specification tables is a development type id.
 * terms_used_by_this_model builds and initializes a DeveloperModel only when the scenario lists
 * that model.
 */
package org.ixravio.data.coefficients;

import java.lang.reflect.InvocationTargetException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.xml.transform.TransformerException;

import org.ixravio.application.consistencychecker.Check_Coefficients;
import org.ixravio.data.DataSet;
import org.ixravio.data.ModelVariables;
import org.ixravio.data.Scenario;
import org.ixravio.data.development.DevelopmentType;
import org.ixravio.data.development.DevelopmentTypeSet;
import org.ixravio.data.misc.TableNames;
import org.ixravio.database.DatabaseSpecifier;
import org.ixravio.database.DatabaseSpecifierException;
import org.ixravio.models.DeveloperModel;
import org.ixravio.models.term.Term;
import org.ixravio.models.term.TermModelConstructionException;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;

/**
 * Coefficients of the developer model. A sub-model is the ending development type of a
 * transition (SUB_MODEL_ID), its equation the starting one (EQUATION_ID): the accessors look up
 * "&lt;name&gt;_&lt;ending id&gt;_&lt;starting id&gt;", e.g. "constant_2_1" from vacant (1) to mixed use (2).
 */
public class DeveloperModelCoefficients extends CoefficientTable {

	/**
	 * DevelopmentTypeSet and ModelVariables must be loaded before this table, and ModelVariables
	 * in turn requires the grid cells, households, jobs and other data that the model's variables
	 * read.
	 */
	public Set depends_on() {
		return new HashSet(Arrays.asList(new Class[] {DevelopmentTypeSet.class, ModelVariables.class}));
	}

	/**
	 * An instance made this way holds no coefficients. load_from_database stores a separate,
	 * filled instance on the dataset.
	 */
	public DeveloperModelCoefficients() {}

	public DeveloperModelCoefficients(DatabaseSpecifier dbspec)
	throws SQLException, ClassNotFoundException, DatabaseSpecifierException {
		super(dbspec, TableNames.DEVELOPER_MODEL_COEFFICIENTS, TableNames.DEVELOPER_MODEL_SPECIFIC_VARIABLES,
			TableNames.DEVELOPER_MODEL_SPECIFICATION);
	}

	/**
	 * The ending id comes first and the starting id second, matching SUB_MODEL_ID then EQUATION_ID
	 * in lookup_name. For "percent_slope" from type 1 to type 2, the lookup is
	 * "percent_slope_2_1". A missing name throws IllegalArgumentException from get_coefficient.
	 */
	double get_coefficient(String name, DevelopmentType start, DevelopmentType end) {
		return get_coefficient(name + "_" + end.id() + "_" + start.id());
	}

	public double constant(DevelopmentType start, DevelopmentType end) {
		return get_coefficient("constant", start, end);
	}

	public double ln_distance_to_highway(DevelopmentType start, DevelopmentType end) {
		return get_coefficient("ln_distance_to_highway", start, end);
	}

	public double percent_slope(DevelopmentType start, DevelopmentType end) {
		return get_coefficient("percent_slope", start, end);
	}

	public void load_from_database(DataSet dataset, StatusNotifierEntryPoint notifier)
	throws ClassNotFoundException, SQLException, DatabaseSpecifierException {
		// Replaces the dataset's developer coefficients with a new instance read through the
		// dataset's own database specifier.
		dataset._developer_model_coefficients = new DeveloperModelCoefficients(dataset._database_specifier);
	}

	/**
	 * Besides the checks of every coefficient table, the SUB_MODEL_IDs and EQUATION_IDs of the
	 * coefficients and the specification must be development type ids.
	 */
	public void shallow_external_consistency_check(DatabaseSpecifier dbspec, DataSet dataset, StatusNotifierEntryPoint notifier)
	throws ClassNotFoundException, SQLException, DatabaseSpecifierException, InvocationTargetException, IllegalAccessException {
		// The shared checks report coefficients that the specification names but the coefficients
		// table lacks, and variables that are not among the model's specific variables.
		super.shallow_external_consistency_check(dbspec, dataset, TableNames.DEVELOPER_MODEL_COEFFICIENTS,
			TableNames.DEVELOPER_MODEL_SPECIFIC_VARIABLES, TableNames.DEVELOPER_MODEL_SPECIFICATION, notifier);
		Statement stmt = dbspec.getConnection().createStatement();
		ResultSet rs = stmt.executeQuery("SELECT * FROM " + TableNames.DEVELOPMENT_TYPES + ";");
		Set devtype_ids = new HashSet();
		while (rs.next()) {
			// Each id is stored as an Integer object, so the set holds boxed values rather than
			// ints.
			devtype_ids.add(new Integer(rs.getInt("DEVELOPMENT_TYPE_ID")));
		}
		rs.close();
		// All four checks share one statement, which is closed only after the last one. Each id
		// column of both tables is compared against the same set of development type ids.
		Check_Coefficients.check_for_valid_ids_in_table(notifier, stmt, devtype_ids, TableNames.DEVELOPER_MODEL_COEFFICIENTS, "SUB_MODEL_ID");
		Check_Coefficients.check_for_valid_ids_in_table(notifier, stmt, devtype_ids, TableNames.DEVELOPER_MODEL_COEFFICIENTS, "EQUATION_ID");
		Check_Coefficients.check_for_valid_ids_in_table(notifier, stmt, devtype_ids, TableNames.DEVELOPER_MODEL_SPECIFICATION, "SUB_MODEL_ID");
		Check_Coefficients.check_for_valid_ids_in_table(notifier, stmt, devtype_ids, TableNames.DEVELOPER_MODEL_SPECIFICATION, "EQUATION_ID");
		stmt.close();
	}

	/**
	 * @return the terms of the developer model, or null if the scenario doesn't run it
	 */
	public Term[] terms_used_by_this_model(DataSet dataset, Scenario scenario, StatusNotifierEntryPoint notifier)
	throws TransformerException, IllegalAccessException, TermModelConstructionException {
		DeveloperModel model = new DeveloperModel();
		// Returns null before any model setup when the model's parameter name is not among the
		// scenario's models to run.
		if (!scenario.names_of_models_to_run().contains(model.parameter_name()))
			return null;
		// The model is initialized against this dataset, so that get_terms can return the terms it
		// built.
		model.initialize(null, dataset, null, notifier);
		return model.get_terms();
	}
}
