/*
 * Exposes the land price model's coefficients as typed accessors, each of which builds a string
 * key and passes it to the inherited get_coefficient lookup; several keys are assembled from
 * shared prefix constants. Construction from a DatabaseSpecifier binds the land price
 * coefficients, specific-variables and specification tables, and load_from_database stores such a
 * freshly built instance on the DataSet. The shallow consistency check runs the inherited check
 * over those tables and then checks sub-model and equation ids, while terms_used_by_this_model
 * initializes a LandPriceModel only when the scenario lists it.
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
import org.ixravio.data.gridcells.PlanType;
import org.ixravio.data.misc.TableNames;
import org.ixravio.database.DatabaseSpecifier;
import org.ixravio.database.DatabaseSpecifierException;
import org.ixravio.models.LandPriceModel;
import org.ixravio.models.term.Term;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;

public class LandPriceCoefficients extends CoefficientTable {

    /**
     * These prefixes are shared by several keys, so editing one renames every key built from it:
     * IS_VAR feeds six accessors and PERCENT_VAR feeds eight.
     */
    private static final String LN_PERCENT_VAR = "ln_percent_";
    private static final String IS_VAR = "is_";
    private static final String PERCENT_VAR = "percent_";
    private static final String LN_DISTANCE_TO_VAR = "ln_distance_to_";
    private static final String HIGHWAY = "highway";
    
    public Set depends_on()
    {
        // A fresh raw HashSet is built on each call; it lists plan types where the household table
        // lists employment sectors.
        Set result = new HashSet();
        result.add(org.ixravio.data.development.DevelopmentTypeSet.class);
        result.add(org.ixravio.data.development.DevelopmentTypeNonOverlappingGroupSet.class);
        result.add(org.ixravio.data.gridcells.PlanTypeSet.class);
        result.add(org.ixravio.data.ModelVariables.class);
        return result;
    }
    
    /**
     * The key ends in the development type's id: id 12 is looked up as "devtype_12".
     */
    public double devtype_N(DevelopmentType dev_type) {
      return get_coefficient("devtype_" + dev_type.id());
    }

    /**
     * Built from the group's name, not an id: "ln_percent_" + name + "_within_walking_distance".
     */
    public double ln_percent_N_within_walking_distance(DevelopmentTypeGroup group) {
      return get_coefficient(LN_PERCENT_VAR + group.name() + "_within_walking_distance");
    }
    
    /**
     * Uses the plan type's id, so plan type 4 gives "plantype_4".
     */
    public double plantype_N(PlanType plan_type) {
      return get_coefficient("plantype_" + plan_type.id() );
    }

    /**
     * The accessors from here through ln_home_access_to_employment_1 pass literals equal to their
     * method names.
     */
    public double constant() {
        return get_coefficient("constant");
    }
    
    public double ln_total_improvement_value() {
        return get_coefficient("ln_total_improvement_value");
    }
    
    public double ln_residential_units() {
        return get_coefficient("ln_residential_units");
    }
    
    public double ln_commercial_sqft() {
        return get_coefficient("ln_commercial_sqft");
    }
    
    public double ln_residential_units_within_walking_distance() {
        return get_coefficient("ln_residential_units_within_walking_distance");
    }
    
    public double ln_commercial_sqft_within_walking_distance() {
        return get_coefficient("ln_commercial_sqft_within_walking_distance");
    }
    
    public double ln_total_employment_within_walking_distance() {
        return get_coefficient("ln_total_employment_within_walking_distance");
    }
    
    public double ln_average_total_value_per_residential_unit_within_walking_distance() {
        return get_coefficient("ln_average_total_value_per_residential_unit_within_walking_distance");
    }
    
    public double ln_average_land_value_per_acre_within_walking_distance() {
        return get_coefficient("ln_average_land_value_per_acre_within_walking_distance");
    }
    
    public double ln_home_access_to_population_1() {
    	return get_coefficient("ln_home_access_to_population_1");
    }
    
    public double ln_home_access_to_employment_1() {
    	return get_coefficient("ln_home_access_to_employment_1");
    }
        
    /**
     * IS_VAR + "near_" + HIGHWAY yields "is_near_highway". HIGHWAY is also used by
     * ln_distance_to_highway, so changing it renames both keys.
     */
    public double is_near_highway() {
    	return get_coefficient(IS_VAR + "near_" + HIGHWAY);
    }
    
    /**
     * LN_DISTANCE_TO_VAR + HIGHWAY yields "ln_distance_to_highway".
     */
    public double ln_distance_to_highway() {
    	return get_coefficient(LN_DISTANCE_TO_VAR + HIGHWAY);
    }
    
    public double is_in_wetland() {
    	return get_coefficient(IS_VAR + "in_wetland");
    }
    
    public double is_outside_urban_growth_boundary() {
    	return get_coefficient(IS_VAR + "outside_urban_growth_boundary");
    }
    
    public double is_in_stream_buffer() {
    	return get_coefficient(IS_VAR + "in_stream_buffer");
    }
    
    public double is_on_steep_slope() {
    	return get_coefficient(IS_VAR + "on_steep_slope");
    }
    
    public double is_in_floodplain() {
    	return get_coefficient(IS_VAR + "in_floodplain");
    }
    
    /**
     * Each key here is PERCENT_VAR plus a fixed suffix, for example "percent_floodplain" or
     * "percent_open_space".
     */
    public double percent_floodplain() {
    	return get_coefficient(PERCENT_VAR + "floodplain");
    }

    public double percent_open_space() {
    	return get_coefficient(PERCENT_VAR + "open_space");
    }

    public double percent_public_space() {
    	return get_coefficient(PERCENT_VAR + "public_space");
    }

    public double percent_stream_buffer() {
    	return get_coefficient(PERCENT_VAR + "stream_buffer");
    }

    public double percent_roads() {
    	return get_coefficient(PERCENT_VAR + "roads");
    }
    
    public double percent_slope() {
    	return get_coefficient(PERCENT_VAR + "slope");
    }
    
    public double percent_water() {
    	return get_coefficient(PERCENT_VAR + "water");
    }
    
    public double percent_wetland() {
    	return get_coefficient(PERCENT_VAR + "wetland");
    }
        
	/**
	 * Sets up nothing table-related in this class; load_from_database can still be called on it
	 * because it reads only the DataSet.
	 */
	public LandPriceCoefficients() {}

	public LandPriceCoefficients(DatabaseSpecifier dbspec)
	throws SQLException, ClassNotFoundException, DatabaseSpecifierException {
	// Table names go in the order coefficients, specific variables, specification, the same order
	// the shallow check passes them.
	super(dbspec, TableNames.LAND_PRICE_MODEL_COEFFICIENTS,
	      TableNames.LAND_PRICE_MODEL_SPECIFIC_VARIABLES,
	      TableNames.LAND_PRICE_MODEL_SPECIFICATION);
    }


    public void load_from_database(DataSet dataset, StatusNotifierEntryPoint notifier)
	throws ClassNotFoundException, SQLException, DatabaseSpecifierException
    {
	// Leaves this instance unchanged. A new table is built and assigned to the DataSet's land
	// price field, and if the constructor throws, the field keeps its earlier value.
	dataset._land_price_coefficients = new LandPriceCoefficients(dataset._database_specifier);
    }

    public void internal_consistency_check(DatabaseSpecifier dbspec, DataSet dataset,
					   StatusNotifierEntryPoint notifier)
    {
    }

    public void shallow_external_consistency_check(DatabaseSpecifier dbspec, DataSet dataset,
						   StatusNotifierEntryPoint notifier)
	throws ClassNotFoundException, SQLException, DatabaseSpecifierException, IllegalAccessException,
	       InvocationTargetException
    {
    // The inherited check runs first; if it throws, none of the id checks below run.
    super.shallow_external_consistency_check(dbspec, dataset, TableNames.LAND_PRICE_MODEL_COEFFICIENTS,
    		TableNames.LAND_PRICE_MODEL_SPECIFIC_VARIABLES,
    		TableNames.LAND_PRICE_MODEL_SPECIFICATION, notifier);
    
	    // The SUB_MODEL_ID and EQUATION_ID columns are checked in the coefficients table and then
	    // in the specification table; the specific-variables table is not passed here.
	    Check_Coefficients.check_for_unused_id (dbspec, notifier, TableNames.LAND_PRICE_MODEL_COEFFICIENTS, "SUB_MODEL_ID");
	    Check_Coefficients.check_for_unused_id (dbspec, notifier, TableNames.LAND_PRICE_MODEL_COEFFICIENTS, "EQUATION_ID");
	    Check_Coefficients.check_for_unused_id (dbspec, notifier, TableNames.LAND_PRICE_MODEL_SPECIFICATION, "SUB_MODEL_ID");
	    Check_Coefficients.check_for_unused_id (dbspec, notifier, TableNames.LAND_PRICE_MODEL_SPECIFICATION, "EQUATION_ID");
    }

    public void deep_external_consistency_check(DatabaseSpecifier dbspec, DataSet dataset, Scenario scenario,
						StatusNotifierEntryPoint notifier)
	throws ClassNotFoundException, SQLException, DatabaseSpecifierException
    {}

    public Term[] terms_used_by_this_model(DataSet dataset, Scenario scenario,
						StatusNotifierEntryPoint notifier)
	throws TransformerException, IllegalAccessException, org.ixravio.models.term.TermModelConstructionException {
	// Returns null, not an empty array, when the scenario does not list this model. A separate
	// LandPriceModel is created here only to read its parameter name.
	if(!scenario.names_of_models_to_run().contains(new LandPriceModel().parameter_name())) {
	    return null;
	}
	LandPriceModel model = new LandPriceModel();
	// Only the DataSet and notifier are supplied to initialize, with null for the other two
	// arguments. The terms are read only after that call.
	model.initialize(null, dataset, null, notifier);
	return model.get_terms();
    }
    
}
