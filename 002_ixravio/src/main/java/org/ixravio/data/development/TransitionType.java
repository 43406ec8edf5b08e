/*
 * Represents one transition from a starting development type to an ending one, as read from one
 * row of a result set. populate_from fills every field from named columns and resolves the two
 * type ids through the DataSet's development type set. That set must therefore be loaded first,
 * and depends_on declares it. Eight Distribution objects are built from four columns each,
 * following the same pattern. All other members only return fields that populate_from set.
 */
package org.ixravio.data.development;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.ixravio.data.DataSet;
import org.ixravio.data.misc.DataSetDependency;
import org.ixravio.util.Distribution;

/** A transition from a starting development type to an ending
* development type, with the distributions of units, square footage
* and improvement values it produces and the years it takes to build.
*/

public class TransitionType implements DataSetDependency {

	/**
	 * Every field stays at its Java default until populate_from runs; no constructor sets them.
	 */
	private int _id;
	private boolean _include_in_developer_model;
	private DevelopmentType _starting_dev_type;
	private DevelopmentType _ending_dev_type;
	/**
	 * Each distribution is built from mean, standard deviation, maximum and minimum columns, in
	 * that argument order.
	 */
	private Distribution _housing_units_distribution;
	private Distribution _commercial_sqft_distribution;
	private Distribution _industrial_sqft_distribution;
	private Distribution _governmental_sqft_distribution;
	private Distribution _housing_improvement_value_distribution;
	private Distribution _commercial_improvement_value_distribution;
	private Distribution _industrial_improvement_value_distribution;
	private Distribution _govermental_improvement_value_distribution;
	private int _years_to_build;

//DataSet Dependencies
    public java.util.Set depends_on() {
        // Declares the development type set as a prerequisite because populate_from resolves both
        // endpoint types through it.
        java.util.Set result = new java.util.HashSet();

 result.add( DevelopmentTypeSet.class );

        return result;
    } // depends_on


	public int id() { return _id; }
	/**
	 * Whether the TransitionType is "lightweight" - does not have a full set of
	 * required fields or a database row from which it can be populated.
	 */
	public boolean is_lightweight() { return false; } // real types are not lightweight

	/**
	 * Copied directly from the INCLUDE_IN_DEVELOPER_MODEL column, the same flag the development
	 * type set reads when building choice sets from the transition matrix.
	 */
	public boolean include_in_developer_model() {
		return _include_in_developer_model;
	}

	public DevelopmentType starting_dev_type() {
		return _starting_dev_type;
	}

	public DevelopmentType ending_dev_type() {
		return _ending_dev_type;
	}

	public Distribution housing_units_distribution() {
		return _housing_units_distribution;
	}

	public Distribution commercial_sqft_distribution() {
		return _commercial_sqft_distribution;
	}

	public Distribution industrial_sqft_distribution() {
		return _industrial_sqft_distribution;
	}

	public Distribution governmental_sqft_distribution() {
		return _governmental_sqft_distribution;
	}

	public Distribution housing_improvement_value_distribution() {
		return _housing_improvement_value_distribution;
	}

	public Distribution commercial_improvement_value_distribution() {
		return _commercial_improvement_value_distribution;
	}


	public Distribution industrial_improvement_value_distribution() {
		return _industrial_improvement_value_distribution;
	}


	/**
	 * Accessor and field keep the spelling "govermental", while the columns read for it say
	 * GOVERNMENTAL.
	 */
	public Distribution govermental_improvement_value_distribution() {
		return _govermental_improvement_value_distribution;
	}


	public int years_to_build() {
		return _years_to_build;
	}



	/**
	 * Reads the columns by name, so the result set must carry every column listed here, and the
	 * DataSet's development types must already hold the referenced ids.
	 */
	void populate_from(ResultSet results, DataSet dataset) throws SQLException {

		_id = results.getInt("TRANSITION_ID");
		_include_in_developer_model = results.getBoolean("INCLUDE_IN_DEVELOPER_MODEL");
		// An id with no loaded development type leaves the field null, since get_by_id returns
		// whatever the id map holds for that key.
		_starting_dev_type = dataset.development_types().get_by_id(results.getInt("STARTING_DEVELOPMENT_TYPE_ID"));
		_ending_dev_type = dataset.development_types().get_by_id(results.getInt("ENDING_DEVELOPMENT_TYPE_ID"));
		// YEARS_TO_BUILD is read as a plain int with no range check here.
		_years_to_build = results.getInt("YEARS_TO_BUILD");

		// Mean and deviation are read as floats and the bounds as ints, so fractional MAX or MIN
		// values are narrowed by the result set's int conversion.
		_housing_units_distribution = new Distribution(results.getFloat("HOUSING_UNITS_MEAN"),
													   results.getFloat("HOUSING_UNITS_STANDARD_DEVIATION"),
													   results.getInt("HOUSING_UNITS_MAX"),
													   results.getInt("HOUSING_UNITS_MIN") );

		_commercial_sqft_distribution = new Distribution(results.getFloat("COMMERCIAL_SQFT_MEAN"),
														   results.getFloat("COMMERCIAL_SQFT_STANDARD_DEVIATION"),
														   results.getInt("COMMERCIAL_SQFT_MAX"),
														   results.getInt("COMMERCIAL_SQFT_MIN") );

		_industrial_sqft_distribution = new Distribution(results.getFloat("INDUSTRIAL_SQFT_MEAN"),
														 results.getFloat("INDUSTRIAL_SQFT_STANDARD_DEVIATION"),
														 results.getInt("INDUSTRIAL_SQFT_MAX"),
														 results.getInt("INDUSTRIAL_SQFT_MIN") );

		_governmental_sqft_distribution = new Distribution(results.getFloat("GOVERNMENTAL_SQFT_MEAN"),
														   results.getFloat("GOVERNMENTAL_SQFT_STANDARD_DEVIATION"),
														   results.getInt("GOVERNMENTAL_SQFT_MAX"),
														   results.getInt("GOVERNMENTAL_SQFT_MIN") );

		_housing_improvement_value_distribution = new Distribution(results.getFloat("HOUSING_IMPROVEMENT_VALUE_MEAN"),
																   results.getFloat("HOUSING_IMPROVEMENT_VALUE_STANDARD_DEVIATION"),
																   results.getInt("HOUSING_IMPROVEMENT_VALUE_MAX"),
																   results.getInt("HOUSING_IMPROVEMENT_VALUE_MIN") );

		_commercial_improvement_value_distribution = new Distribution(results.getFloat("COMMERCIAL_IMPROVEMENT_VALUE_MEAN"),
																	  results.getFloat("COMMERCIAL_IMPROVEMENT_VALUE_STANDARD_DEVIATION"),
																	  results.getInt("COMMERCIAL_IMPROVEMENT_VALUE_MAX"),
																	  results.getInt("COMMERCIAL_IMPROVEMENT_VALUE_MIN") );

		_industrial_improvement_value_distribution = new Distribution(results.getFloat("INDUSTRIAL_IMPROVEMENT_VALUE_MEAN"),
																	  results.getFloat("INDUSTRIAL_IMPROVEMENT_VALUE_STANDARD_DEVIATION"),
																	  results.getInt("INDUSTRIAL_IMPROVEMENT_VALUE_MAX"),
																	  results.getInt("INDUSTRIAL_IMPROVEMENT_VALUE_MIN") );

		// Fills the field behind govermental_improvement_value_distribution from the
		// GOVERNMENTAL_IMPROVEMENT_VALUE columns.
		_govermental_improvement_value_distribution = new Distribution(results.getFloat("GOVERNMENTAL_IMPROVEMENT_VALUE_MEAN"),
																	   results.getFloat("GOVERNMENTAL_IMPROVEMENT_VALUE_STANDARD_DEVIATION"),
																	   results.getInt("GOVERNMENTAL_IMPROVEMENT_VALUE_MAX"),
																	   results.getInt("GOVERNMENTAL_IMPROVEMENT_VALUE_MIN") );
	}

} // TransitionType
