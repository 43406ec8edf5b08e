package org.ixravio.data.development;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;

import org.ixravio.data.DataSet;
import org.ixravio.data.misc.DataSetDependency;

/**
 * A development type, one row of the development types table: a range of housing units and
 * of non-residential square footage, and the types a developer may turn it into (its choice set).
 */
public class DevelopmentType implements DataSetDependency {

	int _id;
	String _name;
	int _min_units;
	int _max_units;
	int _min_sqft;
	int _max_sqft;
	DataSet _dataset;
	DevelopmentTypeSet _choiceset = new DevelopmentTypeSet();

	/** is_developed reads the development type groups. */
	public Set depends_on() {
		Set result = new HashSet();
		result.add(DevelopmentTypeGroupSet.class);
		return result;
	}

	public DevelopmentType() {}

	void populate_from(ResultSet results, DataSet dataset) throws SQLException {
		_id = results.getInt("DEVELOPMENT_TYPE_ID");
		_name = results.getString("NAME");
		_min_units = results.getInt("MIN_UNITS");
		_max_units = results.getInt("MAX_UNITS");
		_min_sqft = results.getInt("MIN_SQFT");
		_max_sqft = results.getInt("MAX_SQFT");
		_dataset = dataset;
	}

	public int id() { return _id; }
	public int min_units() { return _min_units; }
	public int max_units() { return _max_units; }
	public int min_sqft() { return _min_sqft; }
	public int max_sqft() { return _max_sqft; }

	/**
	 * The types this type may change into through the developer model.
	 */
	public DevelopmentTypeSet choiceset() {
		return _choiceset;
	}

	public void add_to_choiceset(DevelopmentType development_type) {
		_choiceset.add(development_type);
	}

	/**
	 * Whether this type is in the "developed" development type group of its DataSet.
	 */
	public boolean is_developed() {
		return _dataset.development_type_groups().get_by_name("developed").is_development_type_in_group(this);
	}

	public String toString() {
		return _id + ":" + _name;
	}
}
