package org.ixravio.data.model_specific;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.ixravio.data.DataSet;
import org.ixravio.data.Scenario;
import org.ixravio.data.employment.EmploymentSector;
import org.ixravio.data.employment.EmploymentSectorIterator;
import org.ixravio.data.misc.AbstractDataSetMember;
import org.ixravio.data.misc.TableNames;
import org.ixravio.database.DatabaseSpecifier;
import org.ixravio.database.DatabaseSpecifierException;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;

/**
 * This class holds the job relocation rates per employment sector, read from the
 * annual relocation rates for jobs table.
 *
 */

public class AnnualRelocationRatesForJobs extends AbstractDataSetMember {

    /**
     * This value is returned if there is no defined entry for job ratios for any employment sector
     */
    public static final double RELOCATION_RATE_NOT_PRESENT = -1.0;

    /**
	 * This object represents a set of ratios, indexed by employment sector ID.  Note that _relocation_rates and
	 * _id_mappings are not the same size, that is, _id_mappings is defined for all potential IDs but _relocation_rates
	 * is only defined for IDs that have elements in the EmploymentSectorSet.
	 */
	double[] _relocation_rates;
    /**
	 * This array maps IDs to an index into the _relocation_rates array.
	 */
    int[] _id_mappings;

    /**
     * This method identifies the entities that this DataSetMember depends on.
     * @return Returns the set of classes that this DataSetMember depends upon.
     */
	public Set depends_on() {
		Set result = new HashSet();
 		result.add(org.ixravio.data.employment.EmploymentSectorSet.class);
		return result;
	}

	/**
	 * This is an empty constructor (good only for passing off to the load() method)
	 */
	public AnnualRelocationRatesForJobs() {
	}

	/**
	 * This constructor loads the object from the database.  It is used by the dataset load() method.
	 * It requires a DatabaseSpecifier object for the database and a DataSet object for the run (to
	 * load employment sector IDs).
	 *
	 * @param specifier a DatabaseSpecifier object opened to the database (if there are duplicate
	 *			SECTOR_IDs, the value of the last row read for that SECTOR_ID is kept)
	 * @param dataset a DataSet object
	 * @throws SQLException if there is a database error
	 * @throws ClassNotFoundException if the JDBC driver's classes cannot be found
	 * @throws DatabaseSpecifierException if the specifier has an error in it
	 */
	public AnnualRelocationRatesForJobs(DatabaseSpecifier specifier, DataSet dataset) throws SQLException, ClassNotFoundException, DatabaseSpecifierException {
		/*
		 * Get number of data slots we need (i.e. number of employment sectors)
		 */
		_relocation_rates = new double[dataset.employment_sectors().size()];
		// Sectors with no table row keep -1. The deep check reports them as missing rather than
		// reading a zero rate.
		Arrays.fill(_relocation_rates, RELOCATION_RATE_NOT_PRESENT);

		/*
		 * Get ID mappings
		 */
		int max_sector_id = dataset.employment_sectors().max_id();
		// This table is indexed by SECTOR_ID, while _relocation_rates is indexed by position. For
		// example, ids 1, 3 and 7 give a mapping array of length 8 and positions 0, 1 and 2; the
		// other ids map to -1.
		_id_mappings = new int[max_sector_id + 1];
		Arrays.fill(_id_mappings, -1);
		EmploymentSectorIterator iter = dataset.employment_sectors().iterator_ordered();
		// Positions follow iterator_ordered order and run densely from 0 to size-1, matching the
		// length of _relocation_rates.
		for (int idx = 0; iter.hasNext(); ){
			 EmploymentSector sector = iter.next();
			 _id_mappings[sector.id()] = idx++;
		}

		/*
		 * Spin through DB table, load values into ratios array
		 */
		Connection connection = specifier.getConnection();
		Statement statement = connection.createStatement();
		try {
			ResultSet results = statement.executeQuery
							("SELECT * FROM " + TableNames.ANNUAL_RELOCATION_RATES_FOR_JOBS + ";");
			while (results.next()) {
				int sector_id = results.getInt("SECTOR_ID");
				double value = results.getDouble("JOB_RELOCATION_PROBABILITY");
				// Rows with ids of no sector are dropped silently. For a repeated id, the last
				// row read wins.
				if( is_valid_sector_id( sector_id ) )
					_relocation_rates[ _id_mappings[ sector_id ] ] = value;
			}
			results.close();
		} finally {
			statement.close();
		}
	}

	/**
	 * This method returns a double, representing the probability of relocating out of its own EmploymentSector
	 * in a given year.
	 *
	 * @param sector the EmploymentSector for whose ratio is to be read
	 * @return this returns the ratio for the employment sector in question, or RELOCATION_RATE_NOT_PRESENT if the
	 * 			ratios table lacked an entry for the employment sector
	 */
	public double relocation_rate(EmploymentSector sector) {
		// Ids of no sector return the not-present sentinel instead of indexing out of bounds.
		if( is_valid_sector_id( sector.id() ) )
			return _relocation_rates[ _id_mappings[ sector.id() ] ];
	  return RELOCATION_RATE_NOT_PRESENT;
	}

  /**
	* This method returns true if an ID is the ID of a sector.
	*
	* @param sector_id This is the sector ID
	* @return This returns true if the ID is a sector's, or false if it is out of range or no sector's
	*/
  protected boolean is_valid_sector_id(int sector_id) {
		// Sector ids start at 1, so 0 and negative ids are rejected even though _id_mappings has a
		// slot 0.
		return sector_id>=1 && sector_id<_id_mappings.length && _id_mappings[sector_id]>=0;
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
		dataset._annual_relocation_rates_for_jobs = new AnnualRelocationRatesForJobs(dataset._database_specifier, dataset);
	}

  /**
	 * This method checks that all entries are valid
	 *
	 * @param dbspec           an open database connection that points to the base year database
	 * @param dataset          a reference to a DataSet object
	 * @param scenario         a reference to a Scenario object
	 * @param notifier         A reference to a StatusNotifierEntryPoint object, for use in routing error and exception messages
	 * @throws DatabaseSpecifierException if there is an invalid entry in the database_specifiers table
	 * @throws ClassNotFoundException     if the JDBC driver's classes cannot be found
	 * @throws SQLException               if there is a database error
	 */
	public void deep_external_consistency_check(DatabaseSpecifier dbspec, DataSet dataset, Scenario scenario, StatusNotifierEntryPoint notifier) throws ClassNotFoundException, SQLException, DatabaseSpecifierException {

		// check for duplicate SECTOR_IDs
		check_for_duplicate_sector_ids(dbspec, notifier, dataset);
		// The check reads the instance stored in the DataSet, which must already have been loaded.
		AnnualRelocationRatesForJobs rates = dataset.annual_relocation_rates_for_jobs();
		EmploymentSectorIterator iter = dataset.employment_sectors().iterator_ordered();
		while (iter.hasNext()) {
			EmploymentSector sector = iter.next();
			// The sentinel is tested first, so a missing row is reported as missing and not as out
			// of range.
			if (rates.relocation_rate(sector)==AnnualRelocationRatesForJobs.RELOCATION_RATE_NOT_PRESENT)
				notifier.printError("Error[jrr_00]: Relocation rate not present for jobs in sector with SECTOR_ID={1} in table {0}", TableNames.ANNUAL_RELOCATION_RATES_FOR_JOBS, sector.id());
			else if (rates.relocation_rate(sector)<0 || rates.relocation_rate(sector)>1)
			  notifier.printError("Error[jrr_01]: Relocation rate for employment sector with SECTOR_ID={1} out of range in table {0}.\n" +
			 		"\t:It must be >= 0.0 and <= 1.0.", TableNames.ANNUAL_RELOCATION_RATES_FOR_JOBS, sector.id());
		}
	}

	/**
	 * This method confirms that the annual relocation rates for jobs table does not contain
	 * multiple entries for any given employment sector.
	 *
	 * @param baseyear_db       this is an open database connection that points
	 *                          to the base year database
	 * @param errorReporter     a StatusNotifierEntryPoint for use in error
	 *                          reporting
	 * @param dataset           the DataSet object, used to query employment
	 *                          sector IDs
	 * @throws ClassNotFoundException if the JDBC driver's classes cannot be
	 *                                found
	 * @throws SQLException if there is a database error
	 */
	void check_for_duplicate_sector_ids(DatabaseSpecifier baseyear_db, StatusNotifierEntryPoint errorReporter, DataSet dataset) throws ClassNotFoundException, SQLException {
		Connection connection = baseyear_db.getConnection();
		Statement statement = connection.createStatement();
		try {
			ResultSet results = statement.executeQuery("SELECT SECTOR_ID FROM " + TableNames.ANNUAL_RELOCATION_RATES_FOR_JOBS + ";");
			HashSet<Integer> set = new HashSet<Integer>();

			while (results.next()) {
				// don't reject duplicates of invalid sector IDs.
				Integer sector_id = new Integer(results.getInt(1));
				// Only ids known to the sector set are tracked. Unknown ids are neither added nor
				// reported as duplicates.
				if (dataset.employment_sectors().get_by_id(sector_id)==null)
					continue;
				// Each extra occurrence is reported. For example, three rows for one sector give two
				// errors.
				if (set.contains(sector_id)) {
					errorReporter.printError("Error[jrr_02]: Duplicate SECTOR_ID={1} in table {0}", TableNames.ANNUAL_RELOCATION_RATES_FOR_JOBS, sector_id.intValue());
					continue;
				}
				set.add(sector_id);
			}

			results.close();
		} finally {
			statement.close();
		}
	}

}
