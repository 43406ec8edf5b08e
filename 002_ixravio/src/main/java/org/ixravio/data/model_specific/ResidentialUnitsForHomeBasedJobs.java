package org.ixravio.data.model_specific;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.ixravio.data.DataSet;
import org.ixravio.data.development.DevelopmentType;
import org.ixravio.data.development.DevelopmentTypeIterator;
import org.ixravio.data.misc.AbstractDataSetMember;
import org.ixravio.data.misc.TableNames;
import org.ixravio.database.DatabaseSpecifier;
import org.ixravio.database.DatabaseSpecifierException;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;

/**
	This class holds a representation of the home-based jobs table, which
	contains data about the ratio of homebased jobs to residential units for
	each development type

  */

public class ResidentialUnitsForHomeBasedJobs extends AbstractDataSetMember {

	/**
		This data structure stores the ratios.  The keys are DevelopmentType's, and the
		elements are Float's
	*/
	private HashMap _units_per_devtype_set;

    /**
     * This method identifies the entities that this DataSetMember depends on.
     * @return Returns the set of classes that this DataSetMember depends upon.
     */
	public Set depends_on() {
		Set result = new HashSet();
		result.add(org.ixravio.data.development.DevelopmentTypeSet.class);
		return result;
	}

	/**
		This method returns the ratio of homebased jobs to residential units.
	 */
	public float get_units_by_development_type(DevelopmentType d) {
		// A DevelopmentType with no entry makes get return null, and unboxing that null throws
		// NullPointerException. Every type queried must have a row.
		return ((Float)_units_per_devtype_set.get(d)).floatValue();
	}

	/**
		This internal method adds a DevelopmentType to the data structure with a particular
		ratio to it
	  */
	void put(DevelopmentType d, float v) {
		// The value is boxed as a Float, which get_units_by_development_type casts back.
		_units_per_devtype_set.put(d, new Float(v));
	}

	/**
		This is an empty constructor
	  */
	public ResidentialUnitsForHomeBasedJobs() {
	}

	/**
	 * This constructor loads the object from the database.  It is used by the dataset load() method.
	 * It requires a DatabaseSpecifier object for the database and a DataSet object for the run (to
	 * look up development types).
	 *
	 * @param specifier a DatabaseSpecifier object opened to the database (if there are duplicate
     *			DEVELOPMENT_TYPE_IDS, the DEVELOPMENT_TYPE_ID is used to retrieve a DevelopmentType and
     *			any following values associated with the same ID will replace the earlier ones.
	 * @param dataset a DataSet object
	 * @throws java.sql.SQLException if there is a database error
	 * @throws java.lang.ClassNotFoundException if JDBC drivers or class files are missing
	 * @throws org.ixravio.database.DatabaseSpecifierException if the database specifier is not valid
		 */
	public ResidentialUnitsForHomeBasedJobs(DatabaseSpecifier specifier, DataSet dataset) throws SQLException, ClassNotFoundException, DatabaseSpecifierException {
		Connection connection = specifier.getConnection();
		// The map is created here because the empty constructor leaves it null.
		_units_per_devtype_set = new HashMap();
		Statement statement = connection.createStatement();
		ResultSet results;
		try {
			results = statement.executeQuery("SELECT * FROM " + TableNames.RESIDENTIAL_UNITS_FOR_HOME_BASED_JOBS + ";");
			while (results.next()) {
				int id = results.getInt("DEVELOPMENT_TYPE_ID");
				// Rows are keyed by the DevelopmentType object. An unknown id is stored under whatever
				// get_by_id returns for it. A repeated id replaces the earlier ratio.
				DevelopmentType d = dataset.development_types().get_by_id(id);
				float v = results.getFloat("RATIO");
				put(d, v);
			}
			results.close();
		} finally {
			statement.close();
		}
	}

	/**
	 * This method constructs the member and assigns it to the appropriate DataSet field.
	 *
	 * @param dataset          A reference to the DataSet object for the current simulation run
	 * @param notifier         A reference to a StatusNotifierEntryPoint object, for use in routing error and exception messages
	 * @throws DatabaseSpecifierException if there is an invalid entry in the database_specifiers table
	 * @throws ClassNotFoundException     if the JDBC driver's classes cannot be found
	 * @throws SQLException               if there is a database error
	 */
	public void load_from_database(DataSet dataset, StatusNotifierEntryPoint notifier) throws ClassNotFoundException, SQLException, DatabaseSpecifierException {
		dataset._residential_units_for_home_based_jobs_table = new ResidentialUnitsForHomeBasedJobs(dataset._database_specifier, dataset);
	}


	/**
		This method checks the data structure, and reports any inconsistencies. These
		inconsistencies include:
			o A row with a negative RATIO
			o A row with a ratio greater than 1.
			o A row with a DEVELOPMENT_TYPE_ID which is not a valid DEVELOPMENT_TYPE_ID
			o Duplicate rows
			o Missing rows for all DEVELOPMENT_TYPE_ID's for which there is no row

		  @see org.ixravio.data.misc.AbstractDataSetMember#shallow_external_consistency_check
	 */
	public void shallow_external_consistency_check(DatabaseSpecifier dbspec, DataSet dataset, StatusNotifierEntryPoint notifier) throws ClassNotFoundException, SQLException, DatabaseSpecifierException {
		Connection connection = dbspec.getConnection();
		Statement statement = connection.createStatement();
		ResultSet results = statement.executeQuery("SELECT * FROM " + TableNames.RESIDENTIAL_UNITS_FOR_HOME_BASED_JOBS + ";");
		// This holds every id read, valid or not, as Integer. It feeds both the duplicate test and
		// the missing-row scan.
		HashSet seen = new HashSet();
		while (results.next()) {
			int id = results.getInt("DEVELOPMENT_TYPE_ID");
			float ratio = results.getFloat("RATIO");
			// The range tests are independent, so one row can produce several errors.
			if (ratio<0)
				notifier.printError("Error[emp_08]: {0} table contains invalid RATIO={1}\n"+
																		"     : RATIO must be greater than or equal to 0.",
			    										TableNames.RESIDENTIAL_UNITS_FOR_HOME_BASED_JOBS, ratio);
			if (ratio>1)
				notifier.printError("Error[emp_09]: {0} table contains invalid RATIO={1}\n"+
																		"     : RATIO must be less than or equal to 1.",
			    										TableNames.RESIDENTIAL_UNITS_FOR_HOME_BASED_JOBS, ratio);
			DevelopmentType d = dataset.development_types().get_by_id(id);
			if (d == null)
				notifier.printError("Error[emp_10]: {0} table contains invalid DEVELOPMENT_TYPE_ID={1}",
            									TableNames.RESIDENTIAL_UNITS_FOR_HOME_BASED_JOBS, id);
			// Each repeat of an id is reported once more.
			if (seen.contains(new Integer(id))) {
				notifier.printError("Error[emp_11]: {0} table contains duplicate DEVELOPMENT_TYPE_ID={1}",
				    								TableNames.RESIDENTIAL_UNITS_FOR_HOME_BASED_JOBS, id);
			}
			seen.add(new Integer(id));
		}

		// Every known development type needs a row, because the lookup has no default value.
		DevelopmentTypeIterator iter = dataset.development_types().iterator_ordered();
		while (iter.hasNext()) {
  		DevelopmentType devtype = iter.next();
  		if (!seen.contains(new Integer(devtype.id())))
      	notifier.printError("Error[emp_12]: {0} table does not have a row for DEVELOPMENT_TYPE_ID={1}",
                								TableNames.RESIDENTIAL_UNITS_FOR_HOME_BASED_JOBS, devtype.id());
  	}
		results.close();
		statement.close();
	}

}
