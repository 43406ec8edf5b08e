package org.ixravio.data.model_specific;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.ixravio.data.DataSet;
import org.ixravio.data.development.DevelopmentType;
import org.ixravio.data.development.DevelopmentTypeSet;
import org.ixravio.data.misc.AbstractDataSetMember;
import org.ixravio.data.misc.TableNames;
import org.ixravio.database.DatabaseSpecifier;
import org.ixravio.database.DatabaseSpecifierException;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;

/**
 * The square feet that a non-home-based job takes in each development type, read from the
 * sqft for non home based jobs table (DEVELOPMENT_TYPE_ID, SQFT).
 */
public class SqftForNonHomeBasedJobs extends AbstractDataSetMember {

	/**
	 * Maps DevelopmentType to Float; a repeated DEVELOPMENT_TYPE_ID replaces the earlier value.
	 */
	private HashMap _sqft_per_devtype = new HashMap();

	public Set depends_on() {
		Set result = new HashSet();
		result.add(DevelopmentTypeSet.class);
		return result;
	}

	public SqftForNonHomeBasedJobs() {}

	public SqftForNonHomeBasedJobs(DatabaseSpecifier specifier, DataSet dataset) throws SQLException, ClassNotFoundException {
		Statement statement = specifier.getConnection().createStatement();
		ResultSet results = statement.executeQuery("SELECT * FROM "+TableNames.SQFT_FOR_NON_HOME_BASED_JOBS+";");
		while (results.next())
			_sqft_per_devtype.put(dataset.development_types().get_by_id(results.getInt("DEVELOPMENT_TYPE_ID")), new Float(results.getFloat("SQFT")));
		results.close();
		statement.close();
	}

	/**
	 * Throws NullPointerException if the table has no row for the development type.
	 */
	public float get_sqft_by_development_type(DevelopmentType d) {
		return ((Float) _sqft_per_devtype.get(d)).floatValue();
	}

	public void load_from_database(DataSet dataset, StatusNotifierEntryPoint notifier)
			throws ClassNotFoundException, SQLException, DatabaseSpecifierException {
		dataset._sqft_for_non_home_based_jobs_table = new SqftForNonHomeBasedJobs(dataset._database_specifier, dataset);
	}
}
