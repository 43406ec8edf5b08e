/*
 * Reads the target residential and non-residential vacancy rates for each year from the target
 * vacancies table and answers lookups by simulation year. The database constructor fills two maps
 * keyed by year. load_from_database stores a freshly built instance on the DataSet. The
 * consistency check reads the table again and, for each row, checks the year range, repeated years
 * and rates in 0 to 1. It then requires a row for every year from the base year through the
 * scenario's end year.
 */
package org.ixravio.data.development;

import gnu.trove.TIntDoubleHashMap;

import java.sql.ResultSet;
import java.util.HashSet;

import org.ixravio.data.misc.AbstractDataSetMember;
import org.ixravio.data.misc.TableNames;
import org.ixravio.database.DatabaseSpecifier;
import org.ixravio.util.SimulationTime;

public class TargetVacancies extends AbstractDataSetMember{

	/**
	 * Both maps use the YEAR column as key and hold the rate read from that row.
	 */
	TIntDoubleHashMap _non_residential_vacancy_rates;
	TIntDoubleHashMap _residential_vacancy_rates;

    public java.util.Set depends_on() {
        return new HashSet();
    } // depends_on



    /**
     * Leaves both maps unset; only the database constructor fills them.
     */
    public TargetVacancies() {}

	public TargetVacancies(DatabaseSpecifier db_spec) throws ClassNotFoundException, java.sql.SQLException {

		java.sql.Connection con = db_spec.getConnection();
		java.sql.Statement statement = con.createStatement();

		_non_residential_vacancy_rates = new TIntDoubleHashMap();
		_residential_vacancy_rates = new TIntDoubleHashMap();

		try {
			ResultSet results = statement.executeQuery("SELECT * FROM "+TableNames.TARGET_VACANCIES+";");
			// A year that appears on several rows keeps the rates of the last row read.
			while(results.next()) {
				int year = results.getInt("YEAR");
				double res = results.getDouble("TARGET_TOTAL_RESIDENTIAL_VACANCY");
				double non_res = results.getDouble("TARGET_TOTAL_NON_RESIDENTIAL_VACANCY");
				_non_residential_vacancy_rates.put(year,non_res);
				_residential_vacancy_rates.put(year, res);
			}
		} finally {
			statement.close();
		}
	}

	/**
	 * Looks up by the calendar year of the given time, so only years loaded from the table have
	 * stored rates.
	 */
	public double get_residential_vacancy_target(SimulationTime year) {
		return _residential_vacancy_rates.get(year.year());
	}

	public double get_non_residential_vacancy_target(SimulationTime year) {
		return _non_residential_vacancy_rates.get(year.year());
	}

    /**
     * Load the target vacancy rates.
     */
    public void load_from_database(  org.ixravio.data.DataSet dataset, org.ixravio.statusnotifier.StatusNotifierEntryPoint statusNotifierEntryPoint)
        throws ClassNotFoundException, java.sql.SQLException, org.ixravio.database.DatabaseSpecifierException
    {
	    // Builds from the DataSet's database specifier and replaces the stored targets rather than
	    // filling this instance.
	    dataset._target_vacancies = new TargetVacancies(dataset._database_specifier);

    }//load_from_database()

	public void deep_external_consistency_check(DatabaseSpecifier dbspec,
										     org.ixravio.data.DataSet dataset,
											 org.ixravio.data.Scenario scenario,
											 org.ixravio.statusnotifier.StatusNotifierEntryPoint notifier)
        throws ClassNotFoundException, java.sql.SQLException, org.ixravio.database.DatabaseSpecifierException
		{
			java.sql.Connection con = dbspec.getConnection();
			java.sql.Statement statement = con.createStatement();

			try {
				ResultSet results = statement.executeQuery("SELECT * FROM "+TableNames.TARGET_VACANCIES+";");

				HashSet years_seen = new HashSet();

				// Both ends are inclusive: a base year of 2000 and an end year of 2002 require
				// rows for 2000, 2001 and 2002.
				int start_year = dataset.base_year().year();
				int end_year = scenario.end_time().year();

				while(results.next()) {
					int year = results.getInt("YEAR");
					double res = results.getDouble("TARGET_TOTAL_RESIDENTIAL_VACANCY");
					double non_res = results.getDouble("TARGET_TOTAL_NON_RESIDENTIAL_VACANCY");
					// Each row is checked for all four rules independently, so one row can report
					// several errors.
					if(!(year >= 0 && year <= 3000))
						notifier.printError( "Error[tv_00]: YEAR={1} is out of the accepted range in table {0}.",
									  TableNames.TARGET_VACANCIES,year);

					if(years_seen.contains(new Integer(year)))
						notifier.printError( "Error[tv_01]: YEAR={1} duplicated in table {0}.",
									  TableNames.TARGET_VACANCIES, year);
					else years_seen.add(new Integer(year));
					if(res > 1.0 || res < 0.0)
						notifier.printError( "Error[tv_02]: TARGET_TOTAL_RESIDENTIAL_VACANCY={1} is out of the accepted range in table {0}.",
									  TableNames.TARGET_VACANCIES,res);
					if(non_res > 1.0 || non_res < 0.0)
						notifier.printError( "Error[tv_03]: TARGET_TOTAL_NON_RESIDENTIAL_VACANCY={1} is out of the accepted range in table {0}.",
									  TableNames.TARGET_VACANCIES,non_res);
				}

				//Check to make sure that there is a year for every year the simulation will run
				for(int i=start_year; i<=end_year; i++) {
					// Each required year is taken out of years_seen once it is found; a missing
					// year is reported and the loop goes on to the next year.
					if(years_seen.contains(new Integer(i)))
						years_seen.remove(new Integer(i));
					else notifier.printError( "Error[tv_04]: Table {0} must contain a row with YEAR={1} for the scenario specified.",
											  TableNames.TARGET_VACANCIES, i);
				}
			} finally {
				statement.close();
			}

		}//deep_ext_cons


} // TargetVacancies
