/*
 * Exposes the household location choice model's coefficients as typed accessors, each of which
 * builds a string key and passes it to the inherited get_coefficient lookup. An instance built
 * from a DatabaseSpecifier is bound to three tables: the coefficients, the model-specific
 * variables and the specification. A no-argument instance is enough to call load_from_database,
 * which builds a loaded instance and stores it on the DataSet. The shallow consistency check runs
 * the inherited check over the same three tables and then checks sub-model and equation ids.
 * terms_used_by_this_model initializes a HouseholdLocationChoiceModel only when the scenario names
 * that model to run.
 */
package org.ixravio.data.coefficients;

import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;

import javax.xml.transform.TransformerException;

import org.ixravio.application.consistencychecker.Check_Coefficients;
import org.ixravio.data.DataSet;
import org.ixravio.data.Scenario;
import org.ixravio.data.development.DevelopmentType;
import org.ixravio.data.development.DevelopmentTypeGroup;
import org.ixravio.data.employment.EmploymentSector;
import org.ixravio.data.misc.TableNames;
import org.ixravio.database.DatabaseSpecifier;
import org.ixravio.database.DatabaseSpecifierException;
import org.ixravio.models.term.TermModelConstructionException;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;

/**
 * The key string is the only thing each accessor hands to get_coefficient, so it must match the
 * stored coefficient name exactly. Renaming a method leaves its key alone, but editing a literal
 * changes the lookup.
 */
public class HouseholdLocationChoiceCoefficients extends CoefficientTable {

    /**
     * Sets up nothing table-related in this class; such an instance can still serve
     * load_from_database, which reads only the DataSet passed to it.
     */
    public HouseholdLocationChoiceCoefficients() {}

    public HouseholdLocationChoiceCoefficients(DatabaseSpecifier dbspec)
	throws SQLException, ClassNotFoundException, DatabaseSpecifierException {
    	// Table names go in the order coefficients, specific variables, specification;
    	// shallow_external_consistency_check passes the same three in the same order, so keep the
    	// two in step when changing either.
    	super(dbspec, TableNames.HOUSEHOLD_LOCATION_CHOICE_MODEL_COEFFICIENTS,
	      TableNames.HOUSEHOLD_LOCATION_CHOICE_MODEL_SPECIFIC_VARIABLES, TableNames.HOUSEHOLD_LOCATION_CHOICE_MODEL_SPECIFICATION);
    }
    
    /**
     * Lists the data set classes this table depends on.
     */
    public Set depends_on()
    {
        // A new raw HashSet of Class objects is built on every call, so a caller may modify the
        // result without affecting any other caller's set.
        Set result = new HashSet();
        result.add(org.ixravio.data.development.DevelopmentTypeSet.class);
        result.add(org.ixravio.data.development.DevelopmentTypeNonOverlappingGroupSet.class);
        result.add(org.ixravio.data.employment.EmploymentSectorSet.class);
        result.add(org.ixravio.data.ModelVariables.class);
        return result;
    }
    
    /**
     * The key ends in the development type's id, so a type with id 7 is looked up as "devtype_7".
     */
    public double devtype_N(DevelopmentType devType) {
      return get_coefficient("devtype_" + devType.id());
    }

    /**
     * Unlike devtype_N, this key uses the group's name rather than an id: a group named
     * residential yields "devtype_dynamic_land_use_variables_residential".
     */
    public double devtype_dynamic_land_use_variables_N(DevelopmentTypeGroup group) {
      return get_coefficient("devtype_dynamic_land_use_variables_" + group.name());
    }

    /**
     * The sector id sits in the middle of the key: sector 3 gives
     * "employment_in_sector_3_within_walking_distance".
     */
    public double employment_in_sector_N_within_walking_distance(EmploymentSector sector) {
      return get_coefficient("employment_in_sector_" + sector.id() + "_within_walking_distance");
    }

    /**
     * The group name is placed between "percent_" and "_within_walking_distance", so the stored
     * name must use the group's name exactly as name() returns it.
     */
    public double percent_N_within_walking_distance(DevelopmentTypeGroup group) {
      return get_coefficient("percent_" + group.name() + "_within_walking_distance");
    }

    /**
     * From here on, each accessor takes no arguments and passes a fixed literal equal to its own
     * method name, so its result depends only on what the inherited table holds for that key.
     */
    public double ln_available_residential_units() {
        return get_coefficient("ln_available_residential_units");
    }

    public double building_age() {
        return get_coefficient("building_age");
    }

    public double cost_to_income_ratio() {
        return get_coefficient("cost_to_income_ratio");
    }

    public double household_size_and_ln_residential_units() {
        return get_coefficient("household_size_and_ln_residential_units");
    }

    public double household_size_and_ln_residential_units_within_walking_distance() {
        return get_coefficient("household_size_and_ln_residential_units_within_walking_distance");
    }

    public double household_with_no_children_in_high_density_residential() {
        return get_coefficient("household_with_no_children_in_high_density_residential");
    }

    public double household_with_no_children_in_mixed_use() {
        return get_coefficient("household_with_no_children_in_mixed_use");
    }

    public double income_and_ln_residential_units() {
        return get_coefficient("income_and_ln_residential_units");
    }

    public double income_and_ln_commercial_sqft_within_walking_distance() {
        return get_coefficient("income_and_ln_commercial_sqft_within_walking_distance");
    }

    public double income_and_ln_industrial_sqft_within_walking_distance() {
        return get_coefficient("income_and_ln_industrial_sqft_within_walking_distance");
    }

    public double income_and_ln_total_residential_value_per_residential_unit_within_walking_distance() {
        return get_coefficient("income_and_ln_total_residential_value_per_residential_unit_within_walking_distance");
    }

    public double income_and_year_built() {
        return get_coefficient("income_and_year_built");
    }

    public double ln_commercial_sqft_within_walking_distance() {
        return get_coefficient("ln_commercial_sqft_within_walking_distance");
    }

    public double ln_distance_to_highway() {
        return get_coefficient("ln_distance_to_highway");
    }

    /**
     * The access-to-employment keys differ only by suffix, such as "_1" versus "_1_car". They are
     * separate coefficients, and no accessor falls back from one to another.
     */
    public double ln_home_access_to_employment_0_cars() {
        return get_coefficient("ln_home_access_to_employment_0_cars");
    }

    public double ln_home_access_to_employment_1() {
        return get_coefficient("ln_home_access_to_employment_1");
    }

    public double ln_home_access_to_employment_1_car() {
        return get_coefficient("ln_home_access_to_employment_1_car");
    }

    public double ln_home_access_to_employment_2() {
        return get_coefficient("ln_home_access_to_employment_2");
    }

    public double ln_home_access_to_employment_2_cars() {
        return get_coefficient("ln_home_access_to_employment_2_cars");
    }

    public double ln_home_access_to_employment_3plus() {
        return get_coefficient("ln_home_access_to_employment_3plus");
    }

    public double ln_home_access_to_employment_3plus_cars() {
        return get_coefficient("ln_home_access_to_employment_3plus_cars");
    }

    public double ln_home_access_to_employment_no_workers() {
        return get_coefficient("ln_home_access_to_employment_no_workers");
    }

    public double ln_home_access_to_employment_transit() {
        return get_coefficient("ln_home_access_to_employment_transit");
    }

    public double ln_home_access_to_employment_workers() {
        return get_coefficient("ln_home_access_to_employment_workers");
    }

    public double ln_home_access_to_population_1() {
        return get_coefficient("ln_home_access_to_population_1");
    }

    public double ln_residential_improvement_value_per_residential_unit() {
        return get_coefficient("ln_residential_improvement_value_per_residential_unit");
    }

    public double ln_industrial_sqft_within_walking_distance() {
        return get_coefficient("ln_industrial_sqft_within_walking_distance");
    }

    public double ln_residential_units() {
        return get_coefficient("ln_residential_units");
    }

    public double ln_residential_units_within_walking_distance() {
        return get_coefficient("ln_residential_units_within_walking_distance");
    }

    /**
     * The car-ownership variants are distinct keys from the plain walking-distance key above. Each
     * one is read on its own, and none is derived from the base coefficient.
     */
    public double ln_residential_units_within_walking_distance_0_cars() {
        return get_coefficient("ln_residential_units_within_walking_distance_0_cars");
    }

    public double ln_residential_units_within_walking_distance_1_car() {
        return get_coefficient("ln_residential_units_within_walking_distance_1_car");
    }

    public double ln_residential_units_within_walking_distance_2_cars() {
        return get_coefficient("ln_residential_units_within_walking_distance_2_cars");
    }

    public double ln_residential_units_within_walking_distance_3plus_cars() {
        return get_coefficient("ln_residential_units_within_walking_distance_3plus_cars");
    }

    public double ln_residential_units_within_walking_distance_fewer_cars_than_workers() {
        return get_coefficient("ln_residential_units_within_walking_distance_fewer_cars_than_workers");
    }

    public double ln_retail_within_walking_distance() {
        return get_coefficient("ln_retail_within_walking_distance");
    }

    public double ln_retail_within_walking_distance_fewer_cars_than_workers() {
        return get_coefficient("ln_retail_within_walking_distance_fewer_cars_than_workers");
    }

    public double ln_total_land_value_per_acre_within_walking_distance() {
        return get_coefficient("ln_total_land_value_per_acre_within_walking_distance");
    }

    public double ln_total_nonresidential_sqft_within_walking_distance() {
        return get_coefficient("ln_total_nonresidential_sqft_within_walking_distance");
    }

    public double ln_total_residential_value_per_residential_unit() {
        return get_coefficient("ln_total_residential_value_per_residential_unit");
    }

    public double ln_total_residential_value_per_residential_unit_within_walking_distance() {
        return get_coefficient("ln_total_residential_value_per_residential_unit_within_walking_distance");
    }

    public double percent_low_income_households_within_walking_distance() {
        return get_coefficient("percent_low_income_households_within_walking_distance");
    }

    /**
     * The _if_high_income, _if_low_income and _if_mid_income keys are independent entries; nothing
     * here combines them with the plain percent_low_income key.
     */
    public double percent_low_income_households_within_walking_distance_if_high_income() {
        return get_coefficient("percent_low_income_households_within_walking_distance_if_high_income");
    }

    public double percent_low_income_households_within_walking_distance_if_low_income() {
        return get_coefficient("percent_low_income_households_within_walking_distance_if_low_income");
    }

    public double percent_low_income_households_within_walking_distance_if_mid_income() {
        return get_coefficient("percent_low_income_households_within_walking_distance_if_mid_income");
    }

    public double percent_minority_households_within_walking_distance() {
        return get_coefficient("percent_minority_households_within_walking_distance");
    }

    /**
     * As with income, the minority and non-minority variants are looked up separately from the
     * unconditioned key.
     */
    public double percent_minority_households_within_walking_distance_if_minority() {
        return get_coefficient("percent_minority_households_within_walking_distance_if_minority");
    }

    public double percent_minority_households_within_walking_distance_if_not_minority() {
        return get_coefficient("percent_minority_households_within_walking_distance_if_not_minority");
    }

    public double residential_units_when_household_has_children() {
        return get_coefficient("residential_units_when_household_has_children");
    }

    public double travel_time_to_airport() {
        return get_coefficient("travel_time_to_airport");
    }

    public double travel_time_to_CBD() {
        return get_coefficient("travel_time_to_CBD");
    }

    public double young_household_in_high_density_residential() {
        return get_coefficient("young_household_in_high_density_residential");
    }

    public double young_household_in_mixed_use() {
        return get_coefficient("young_household_in_mixed_use");
    }
    
    /**
     * Leaves this instance unchanged. It constructs a fresh table from the DataSet's database
     * specifier and assigns it to the DataSet's household location choice field. If the
     * constructor throws, the assignment never happens and the field keeps its earlier value.
     */
    public void load_from_database(DataSet dataset, StatusNotifierEntryPoint notifier)
	throws ClassNotFoundException, SQLException, DatabaseSpecifierException {
	    dataset._household_location_choice_coefficients = new HouseholdLocationChoiceCoefficients(dataset._database_specifier);
    }

    /**
     * Runs no checks for this table.
     */
    public void internal_consistency_check(DatabaseSpecifier dbspec, DataSet dataset,
					   StatusNotifierEntryPoint notifier) {}

    public void shallow_external_consistency_check(DatabaseSpecifier dbspec, DataSet dataset,
						   StatusNotifierEntryPoint notifier)
            throws ClassNotFoundException, SQLException, DatabaseSpecifierException, IllegalAccessException,
	    InvocationTargetException
    {
        // The inherited check runs first; if it throws, none of the id checks below run.
        super.shallow_external_consistency_check(dbspec, dataset, TableNames.HOUSEHOLD_LOCATION_CHOICE_MODEL_COEFFICIENTS,
        		TableNames.HOUSEHOLD_LOCATION_CHOICE_MODEL_SPECIFIC_VARIABLES,
        		TableNames.HOUSEHOLD_LOCATION_CHOICE_MODEL_SPECIFICATION, notifier);

	    // check_for_unused_id is called on the SUB_MODEL_ID and EQUATION_ID columns, first of the
	    // coefficients table and then of the specification table, all reporting through the same
	    // notifier. The specific-variables table is not passed here.
	    Check_Coefficients.check_for_unused_id (dbspec, notifier, TableNames.HOUSEHOLD_LOCATION_CHOICE_MODEL_COEFFICIENTS, "SUB_MODEL_ID");
	    Check_Coefficients.check_for_unused_id (dbspec, notifier, TableNames.HOUSEHOLD_LOCATION_CHOICE_MODEL_COEFFICIENTS, "EQUATION_ID");
	    Check_Coefficients.check_for_unused_id (dbspec, notifier, TableNames.HOUSEHOLD_LOCATION_CHOICE_MODEL_SPECIFICATION, "SUB_MODEL_ID");
	    Check_Coefficients.check_for_unused_id (dbspec, notifier, TableNames.HOUSEHOLD_LOCATION_CHOICE_MODEL_SPECIFICATION, "EQUATION_ID");
    }

    public void deep_external_consistency_check(DatabaseSpecifier dbspec, DataSet dataset,
						Scenario scenario,
						StatusNotifierEntryPoint notifier) {}

    public org.ixravio.models.term.Term[] terms_used_by_this_model(DataSet dataset, Scenario scenario,
						StatusNotifierEntryPoint notifier)
	throws TransformerException, IllegalAccessException, TermModelConstructionException {
	// Returns null rather than an empty array when the scenario does not list this model, so
	// callers must handle null. A separate model instance is created here only to read its
	// parameter name.
	if(!scenario.names_of_models_to_run().contains(new org.ixravio.models.HouseholdLocationChoiceModel().parameter_name())) {
	    return null;
	}
    org.ixravio.models.HouseholdLocationChoiceModel model = new org.ixravio.models.HouseholdLocationChoiceModel();
	// initialize receives null for its first and third arguments, and only the DataSet and
	// notifier are supplied. The terms are read only after that call.
	model.initialize(null, dataset, null, notifier);
	return model.get_terms();
    }
    
};
