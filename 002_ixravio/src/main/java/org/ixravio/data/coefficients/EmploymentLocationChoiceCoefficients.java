/*
 * Holds the employment location choice model's coefficients, read by the superclass from a
 * coefficients table, a specific-variables table and a specification table. Each accessor builds a
 * coefficient name from a term name plus employment sector id, and for two accessors a second id,
 * then looks it up through get_coefficient. load_from_database stores a fresh instance in the
 * DataSet. The consistency checks verify ids against the employment sectors table. They then call
 * every coefficient accessor by reflection for every sector, reporting each call that throws as a
 * missing coefficient.
 */
package org.ixravio.data.coefficients;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Set;

import javax.xml.transform.TransformerException;

import org.ixravio.application.consistencychecker.Check_Coefficients;
import org.ixravio.data.DataSet;
import org.ixravio.data.Scenario;
import org.ixravio.data.development.DevelopmentType;
import org.ixravio.data.development.DevelopmentTypeIterator;
import org.ixravio.data.employment.EmploymentSector;
import org.ixravio.data.employment.EmploymentSectorIterator;
import org.ixravio.data.misc.TableNames;
import org.ixravio.database.DatabaseSpecifier;
import org.ixravio.database.DatabaseSpecifierException;
import org.ixravio.models.EmploymentLocationChoiceModel;
import org.ixravio.models.term.Term;
import org.ixravio.models.term.TermModelConstructionException;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;

public class EmploymentLocationChoiceCoefficients extends CoefficientTable {

    /**
     * Returns a new set on each call naming the development type set, employment sector set and
     * model variables classes as this table's dependencies.
     */
    public Set depends_on() {
        HashSet result = new HashSet();
        result.add(org.ixravio.data.development.DevelopmentTypeSet.class);
        result.add(org.ixravio.data.employment.EmploymentSectorSet.class);
        result.add(org.ixravio.data.ModelVariables.class);
        return result;
    }

    /**
     * Reads no tables; load_from_database does not use this instance's state and builds a loaded
     * instance separately.
     */
    public EmploymentLocationChoiceCoefficients() {
	// blank constructor
    }

    /**
     * The three table names go to the superclass in the order coefficients, specific variables,
     * specification.
     */
    public EmploymentLocationChoiceCoefficients(DatabaseSpecifier db_spec) throws SQLException, ClassNotFoundException, DatabaseSpecifierException {
        super(db_spec, TableNames.EMPLOYMENT_LOCATION_CHOICE_MODEL_COEFFICIENTS, TableNames.EMPLOYMENT_LOCATION_CHOICE_MODEL_SPECIFIC_VARIABLES, TableNames.EMPLOYMENT_LOCATION_CHOICE_MODEL_SPECIFICATION);
    }

    // accessor methods for the coefficients

    public double devtype_N(DevelopmentType devType, EmploymentSector sector) {
	// For development type id 3 and sector id 7 the name is "devtype_3_7". Its first parameter is
	// a DevelopmentType, so check_for_completeness checks it through check_devtype_N.
	return get_coefficient("devtype_" + devType.id() + "_" + sector.id() );
    }

    /**
     * For sector ids 2 and 5 the name is "employment_in_sector_2_within_walking_distance_5".
     * check_employment_sectors passes each sector as sectorN and the sub-model sector as sectorX.
     */
    public double employment_in_sector_N_within_walking_distance(EmploymentSector sectorN, EmploymentSector sectorX) {
	return get_coefficient("employment_in_sector_" + sectorN.id() + "_within_walking_distance" + "_" + sectorX.id() );
    }

    /**
     * The one-argument accessors form their name as term name, underscore, sector id, e.g.
     * "is_near_highway_4" for sector 4. check_for_completeness calls every declared one-argument
     * instance method, so a new accessor of this shape is checked automatically.
     */
    public double devtype_industrial_or_governmental(EmploymentSector sector) {
	return get_coefficient("devtype_industrial_or_governmental_" + sector.id() );
    }

    public double same_sector_employment_within_walking_distance(EmploymentSector sector) {
	return get_coefficient("same_sector_employment_within_walking_distance_" + sector.id());
    }

    public double basic_sector_employment_within_walking_distance(EmploymentSector sector) {
	return get_coefficient("basic_sector_employment_within_walking_distance_" + sector.id());
    }

    public double retail_sector_employment_within_walking_distance(EmploymentSector sector) {
	return get_coefficient("retail_sector_employment_within_walking_distance_" + sector.id());
    }

    public double service_sector_employment_within_walking_distance(EmploymentSector sector) {
	return get_coefficient("service_sector_employment_within_walking_distance_" + sector.id());
    }

    public double residential_units_within_walking_distance(EmploymentSector sector) {
	return get_coefficient("residential_units_within_walking_distance_" + sector.id());
    }

    public double average_land_value_per_acre_within_walking_distance(EmploymentSector sector) {
	return get_coefficient("average_land_value_per_acre_within_walking_distance_" + sector.id());
    }

    public double is_near_arterial(EmploymentSector sector) {
	return get_coefficient("is_near_arterial_" + sector.id());
    }
    public double is_near_highway(EmploymentSector sector) {
	return get_coefficient("is_near_highway_" + sector.id());
    }
    public double ln_commercial_sqft(EmploymentSector sector) {
	return get_coefficient("ln_commercial_sqft_" + sector.id());
    }
    public double ln_residential_units(EmploymentSector sector) {
	return get_coefficient("ln_residential_units_" + sector.id());
    }
    public double ln_total_job_locations(EmploymentSector sector) {
	return get_coefficient("ln_total_job_locations_" + sector.id());
    }
    public double ln_available_job_locations(EmploymentSector sector) {
	return get_coefficient("ln_available_job_locations_" + sector.id());
    }
    public double ln_total_value(EmploymentSector sector) {
	return get_coefficient("ln_total_value_" + sector.id());
    }
    public double ln_work_access_to_population_1(EmploymentSector sector) {
	return get_coefficient("ln_work_access_to_population_1_" + sector.id());
    }
    public double ln_work_access_to_employment_1(EmploymentSector sector) {
	return get_coefficient("ln_work_access_to_employment_1_" + sector.id());
    }
    public double ln_distance_to_highway(EmploymentSector sector) {
	return get_coefficient("ln_distance_to_highway_" + sector.id());
    }
    public double travel_time_to_CBD(EmploymentSector sector) {
	return get_coefficient("travel_time_to_CBD_" + sector.id());
    }
    public double travel_time_to_airport(EmploymentSector sector) {
	return get_coefficient("travel_time_to_airport_" + sector.id());
    }

    public double ln_residential_units_within_walking_distance(EmploymentSector sector) {
	return get_coefficient("ln_residential_units_within_walking_distance_" + sector.id());
    }

    public double ln_average_land_value_per_acre_within_walking_distance(EmploymentSector sector) {
	return get_coefficient("ln_average_land_value_per_acre_within_walking_distance_" + sector.id());
    }

    public double ln_improvement_value_per_residential_unit_within_walking_distance(EmploymentSector sector) {
	return get_coefficient("ln_improvement_value_per_residential_unit_within_walking_distance_" + sector.id());
    }


    /**
     * Ignores this instance and the notifier. It assigns a newly constructed, table-reading
     * instance to the dataset's field, so the dataset's database specifier must be set first.
     */
    public void load_from_database(DataSet dataset, StatusNotifierEntryPoint notifier) throws ClassNotFoundException, SQLException, DatabaseSpecifierException {
	dataset._employment_location_choice_coefficients = new EmploymentLocationChoiceCoefficients(dataset._database_specifier);
    }

    /**
     * Performs no checks for this table.
     */
    public void internal_consistency_check(DatabaseSpecifier dbspec, DataSet dataset, StatusNotifierEntryPoint notifier) {
    }

    /**
     * After the superclass check, EQUATION_ID values in the coefficients and specification tables
     * go through the unused-id check. Then SUB_MODEL_ID in both tables is compared with existing
     * sector ids.
     */
    public void shallow_external_consistency_check(DatabaseSpecifier dbspec, DataSet dataset, StatusNotifierEntryPoint notifier) throws ClassNotFoundException, SQLException, DatabaseSpecifierException, InvocationTargetException, IllegalAccessException {
        super.shallow_external_consistency_check(dbspec, dataset, TableNames.EMPLOYMENT_LOCATION_CHOICE_MODEL_COEFFICIENTS, TableNames.EMPLOYMENT_LOCATION_CHOICE_MODEL_SPECIFIC_VARIABLES, TableNames.EMPLOYMENT_LOCATION_CHOICE_MODEL_SPECIFICATION, notifier);

        Check_Coefficients.check_for_unused_id(dbspec, notifier, TableNames.EMPLOYMENT_LOCATION_CHOICE_MODEL_COEFFICIENTS, "EQUATION_ID");
        Check_Coefficients.check_for_unused_id(dbspec, notifier, TableNames.EMPLOYMENT_LOCATION_CHOICE_MODEL_SPECIFICATION, "EQUATION_ID");

	// Make sure the SUB_MODEL_IDs refer to existing employment sectors
        Statement stmt = dbspec.getConnection().createStatement();
        ResultSet rs;
        // The finally block closes the statement even when a query or one of the id checks throws.
        try {
            // Collect every employment sector id. SUB_MODEL_ID values in both tables are checked
            // against this set.
            rs = stmt.executeQuery("SELECT * FROM " + TableNames.EMPLOYMENT_SECTORS + ";");
            // Collects SECTOR_ID values as Integer objects. If the sectors table is empty, the set
            // is empty.
            HashSet sector_set = new HashSet();
            while (rs.next()) {
                sector_set.add(new Integer(rs.getInt("SECTOR_ID")));
            }
            Check_Coefficients.check_for_valid_ids_in_table(notifier, stmt, sector_set, TableNames.EMPLOYMENT_LOCATION_CHOICE_MODEL_COEFFICIENTS, "SUB_MODEL_ID");
            Check_Coefficients.check_for_valid_ids_in_table(notifier, stmt, sector_set, TableNames.EMPLOYMENT_LOCATION_CHOICE_MODEL_SPECIFICATION, "SUB_MODEL_ID");
        } finally {
            stmt.close();
        }
    }

    /**
     * Only the completeness check runs here; the scenario argument is not used.
     */
    public void deep_external_consistency_check(DatabaseSpecifier dbspec, DataSet dataset, Scenario scenario, StatusNotifierEntryPoint notifier) throws ClassNotFoundException, SQLException, DatabaseSpecifierException, IllegalAccessException {
        check_for_completeness(dataset, dbspec, notifier);
    }

    public Term[] terms_used_by_this_model(DataSet dataset, Scenario scenario, StatusNotifierEntryPoint notifier) throws TransformerException, IllegalAccessException, TermModelConstructionException {
	// A throwaway model supplies the parameter name compared with the scenario's model list. When
	// the model is not scheduled, the method returns null, so callers must handle null.
	if (scenario.names_of_models_to_run().contains((new EmploymentLocationChoiceModel()).parameter_name())) {
	    EmploymentLocationChoiceModel model = new EmploymentLocationChoiceModel();
	    // The model is initialized with null for its first and third arguments, using only the
	    // dataset and notifier.
	    model.initialize(null, dataset, null, notifier);
	    return model.get_terms();
	}
	return null;
    }

    /**
     * Relies on dataset.employment_location_choice_coeffs() already being loaded, since accessors
     * are invoked on that instance rather than on this one.
     */
    void check_for_completeness(DataSet dataset, DatabaseSpecifier baseyear_db, StatusNotifierEntryPoint errorReporter) throws DatabaseSpecifierException, ClassNotFoundException, SQLException, IllegalAccessException {

	{   // Invoke every coefficient accessor via reflection; a missing coefficient shows up as an InvocationTargetException
	    EmploymentLocationChoiceCoefficients coeffs = dataset.employment_location_choice_coeffs();
	    EmploymentSectorIterator sector_iter = dataset.employment_sectors().iterator_ordered();
	    while (sector_iter.hasNext()) {
		EmploymentSector sector = sector_iter.next();
		// getDeclaredMethods returns only this class's own methods, excluding constructors and
		// inherited ones, in no guaranteed order. Error messages may therefore appear in any
		// order.
		Method[] methods = EmploymentLocationChoiceCoefficients.class.getDeclaredMethods();
		Object[] params = new Object[1];
		params[0] = sector;
		for (int i = 0; i < methods.length; ++i) {
		    int mods = methods[i].getModifiers();
		    // Skips static methods, which are no coefficients.
		    if (Modifier.isStatic(mods)) continue;
		    // The checking methods themselves take three or more parameters and depends_on takes
		    // none, so they fall outside both branches.
		    int num_vars = methods[i].getParameterTypes().length;
		    if (num_vars == 1) {
			try {
			    // One array holding the current sector is reused for every one-argument call. An
			    // IllegalAccessException is not caught and ends the whole check.
			    methods[i].invoke(coeffs, params);
			} catch (InvocationTargetException e) {
			    // Placeholders: {0} is the table name, {1} the formatted accessor name, and {2}
			    // the sector id used as SUB_MODEL_ID.
			    errorReporter.printError("Error[elcc_01]: Missing coefficient {1} with SUB_MODEL_ID={2} in table {0}", TableNames.EMPLOYMENT_LOCATION_CHOICE_MODEL_COEFFICIENTS, format_coeff_name( methods[i]), ((EmploymentSector)params[0]).id() );
			}

		    } else if (num_vars == 2) {
			// If first variable is of type EmploymentSector, then this is a full set of employment sectors.
			// WARNING!!!  Relies on coeff method having items in this order
			// Do the same as above except call with all the sectors and the current sector.
			Class devtypeAttr = DevelopmentType.class;
			Class employmentSectorAttr = EmploymentSector.class;
			// The first parameter's type selects the sweep. load_from_database has two parameters
			// but starts with DataSet, so it matches neither branch and is never invoked.
			if      (methods[i].getParameterTypes()[0] == devtypeAttr) check_devtype_N(dataset, errorReporter, methods[i], coeffs, sector);
			else if (methods[i].getParameterTypes()[0] == employmentSectorAttr) check_employment_sectors(dataset, errorReporter, methods[i], coeffs, sector);
		    }
		}
	    }
	}
    }

    /**
     * Pairs every sector, in order, with the fixed sub-model sector. With S sectors the full
     * completeness check makes S×S calls per two-sector accessor. The message names
     * "employment_in_sector_<id>_within_walking_distance" whatever the method was.
     */
    void check_employment_sectors(DataSet dataset, StatusNotifierEntryPoint errorReporter, Method coeff_method, EmploymentLocationChoiceCoefficients coeffs, EmploymentSector sector) throws IllegalAccessException {
	EmploymentSectorIterator iter = dataset.employment_sectors().iterator_ordered();
	while (iter.hasNext()) {
	    Object[] params = { iter.next(), sector };
	    try {
		coeff_method.invoke(coeffs, params);
	    } catch (InvocationTargetException e) {
		errorReporter.printError("Error[elcc_02]: Missing coefficient {1} with SUB_MODEL_ID={2} in table {0}", TableNames.EMPLOYMENT_LOCATION_CHOICE_MODEL_COEFFICIENTS, "employment_in_sector_" + ((EmploymentSector)params[0]).id() + "_within_walking_distance", sector.id() );
	    }
	}
    }

    /**
     * Pairs every development type with the fixed sub-model sector.
     */
    void check_devtype_N(DataSet dataset, StatusNotifierEntryPoint errorReporter, Method coeff_method, EmploymentLocationChoiceCoefficients coeffs, EmploymentSector sector) throws IllegalAccessException {
	DevelopmentTypeIterator iter = dataset.development_types().iterator_ordered();
	while (iter.hasNext()) {
	    Object[] params = { iter.next(), sector };
	    try {
		coeff_method.invoke(coeffs, params);
	    } catch (InvocationTargetException e) {
		// If the development type 3 coefficient is missing for sector 7, it reports "devtype_3"
		// with SUB_MODEL_ID=7.
		errorReporter.printError("Error[elcc_03]: Missing coefficient {0} with SUB_MODEL_ID={1} in one or more of the Employment Location Choice model coefficient tables",  "devtype_" + ((DevelopmentType)params[0]).id(), sector.id() );
	    }
	}
    }

}
