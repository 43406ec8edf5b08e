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
import org.ixravio.data.households.Household;
import org.ixravio.data.misc.AbstractDataSetMember;
import org.ixravio.data.misc.TableNames;
import org.ixravio.database.DatabaseSpecifier;
import org.ixravio.database.DatabaseSpecifierException;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;

/**
 * This class contains tables of rates, represented as 2D arrays.
 *
 */

public class AnnualRelocationRatesForHouseholds extends AbstractDataSetMember {

    /**
     * This value is returned if there is no defined entry for a set of rates
     */
    static final double RATE_NOT_DEFINED = -1;
    /**
     * This is the size of the buckets into which incomes are grouped.  For example, if
     * INCOME_PARTITION==1000, then an income of $1,234 or $1,400 is considered the same
     * as an income of $1,000.
     */
    protected static final int INCOME_PARTITION = 1000;
    /**
     * This is the value for MAX entries to signify that no max is present
     */
    static final int NO_MAXIMUM = -1;
    /**
     * This is a 2D array of rates.  The indices are age, income / INCOME_PARTITION.
     */
    double[][] _rates;
    /**
     * This is a representation of any points that are covered by more than one range.
     * The string is empty if there are no such points.
     */
    String _duplicate_points;
    /**
     * This is the maximum MAX value for age ranges
     */
    final int _max_age_max;
    /**
     * This is the maximum MAX value for income ranges
     */
    final int _max_income_max;

    /**
	 * This method identifies the entities that this DataSetMember depends on.
	 * @return Returns the set of classes that this DataSetMember depends upon.
	 */
    public Set depends_on() {
        return new HashSet();
    }

    /**
     * This method returns the probability of a household's relocating in one year.  This method only returns
     * correct values if there are no gaps in the rate data and no overlapping ranges for rate data.
     * @param household This is the household in question.
     * @return This is the probability (0 to 1) that the household will relocate in one year.
     */
    public double annual_relocation_rate(Household household) {
        // Ages above _max_age_max share the last row, which only an unbounded age range fills. Age
        // is assumed to be non-negative.
        int age_index = (household.age_of_head()>_max_age_max)?_max_age_max:household.age_of_head();
        // Incomes are clamped first and then bucketed. For example, 1,234 / 1000 = 1. With bounded
        // ranges up to 49,999, _max_income_max is 50,999, so any income above that reads bucket
        // 50. Income is assumed to be non-negative.
        int income_index = ((household.income()>_max_income_max)?_max_income_max:household.income()) / INCOME_PARTITION;
        // A cell that no range covered holds RATE_NOT_DEFINED (-1), not a probability. An instance
        // made by the default constructor has no _rates array.
        return _rates[age_index][income_index];
    }

    /**
     * This is a default constructor.
     */
    public AnnualRelocationRatesForHouseholds() {
        // The bounds are final, so they must be assigned here. _rates stays null, so this instance
        // must not be asked for a rate.
        _max_age_max = 0;
        _max_income_max = 0;
    }

    /**
     * This constructor loads from the database.  Since it is designed to be used from load_from_database,
     * it does not do any error checking.  The _rates array is constructed and initialized to RATE_NOT_DEFINED
     * values.  Rate ranges are then read from the database, and for each range, if the _rates entry is not
     * RATE_NOT_DEFINED, it is flagged as a duplicate.
     *
     * @param specifier This allows access to the database
     * @throws SQLException if there is a database error
     * @throws ClassNotFoundException if the JDBC driver's classes cannot be found
     * @throws DatabaseSpecifierException if there is an invalid entry in the database_specifiers table
     */
    public AnnualRelocationRatesForHouseholds(DatabaseSpecifier specifier) throws SQLException, ClassNotFoundException, DatabaseSpecifierException {
        Connection connection = specifier.getConnection();
        Statement statement = connection.createStatement();
        ResultSet results;

        try {
            // The first pass only sizes the array. For ages, the bound ends one past the largest
            // bounded AGE_MAX, or at the largest unbounded AGE_MIN if that is higher. The result does
            // not depend on row order. For example, rows 0-64 and 65+ give 65 either way.
            results = statement.executeQuery
                ("SELECT * FROM " + TableNames.ANNUAL_RELOCATION_RATES_FOR_HOUSEHOLDS + ";");
            int max_age_max = 0;
            int max_income_max = 0;
            while (results.next()) {
                int age_min = results.getInt("AGE_MIN");
                int age_max = results.getInt("AGE_MAX");
                int income_min = results.getInt("INCOME_MIN");
                int income_max = results.getInt("INCOME_MAX");
                if (age_max == NO_MAXIMUM && age_min>max_age_max)
                    max_age_max = age_min;
                // An unbounded row's AGE_MAX of -1 never passes this test, because max_age_max starts
                // at 0.
                if (age_max >= max_age_max)
                    max_age_max = age_max+1;
                if (income_max == NO_MAXIMUM && income_min>max_income_max)
                    max_income_max = income_min;
                // Adding a whole partition keeps the slot past the top bounded bucket. For example,
                // 49,999 + 1000 = 50,999, which is bucket 50, where an unbounded 50,000+ range lands.
                if (income_max>=max_income_max)
                    max_income_max = income_max+INCOME_PARTITION;
            }
            // With an empty table, both bounds stay 0 and _rates becomes a single undefined cell.
            _max_age_max = max_age_max;
            _max_income_max = max_income_max;
            // The last row and last column are the catch-all cells that annual_relocation_rate clamps
            // to. For example, with bounds 65 and 50,999 the array is 66 x 51.
            _rates = new double[_max_age_max+1][_max_income_max/INCOME_PARTITION+1];
            for (int i=0; i<_rates.length; ++i)
                Arrays.fill(_rates[i], RATE_NOT_DEFINED);
            // An empty string means no overlap was found. check_for_overlapping_ranges tests for
            // exactly "".
            _duplicate_points = new String();

            // Re-executing on the same Statement implicitly closes the first ResultSet, as JDBC
            // requires, so only one result set is open at a time.
            results = statement.executeQuery
                ("SELECT * FROM " + TableNames.ANNUAL_RELOCATION_RATES_FOR_HOUSEHOLDS + ";");
            while (results.next()) {
                int age_min = results.getInt("AGE_MIN");
                int age_max = results.getInt("AGE_MAX");
                // An unbounded age range runs to the top row, which covers every clamped age.
                if (age_max == NO_MAXIMUM)
                    age_max = _max_age_max;
                int income_min = results.getInt("INCOME_MIN");
                int income_max = results.getInt("INCOME_MAX");
                if (income_max == NO_MAXIMUM)
                    income_max = _max_income_max;
                // Here both bounds become bucket numbers. With valid data, 10,000-19,999 becomes
                // buckets 10 through 19, so adjacent ranges tile without sharing a bucket.
                income_max /= INCOME_PARTITION;
                income_min /= INCOME_PARTITION;
                double rate = results.getDouble("PROBABILITY_OF_RELOCATING");
                for (int i=age_min; i<=age_max; ++i)
                    for (int j=income_min; j<=income_max; ++j) {
                        // This constructor runs before any validation, and the later checks read the
                        // object it builds. Rows with negative or oversized values are therefore
                        // skipped cell by cell instead of throwing.
                        if (i>=0 && i<_rates.length && j>=0 && j<_rates[0].length) {
                            // A cell already set means an earlier row covered it. The point is
                            // recorded as age and bucket start, for example "(3,1000) ". The later
                            // row's rate is still written.
                            if (_rates[i][j] != RATE_NOT_DEFINED)
                                _duplicate_points = _duplicate_points + "(" + i + "," + j*INCOME_PARTITION + ") ";
                            _rates[i][j] = rate;
                        }
                    }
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
        dataset._annual_relocation_rates_for_households = new AnnualRelocationRatesForHouseholds(dataset._database_specifier);
    }

    /**
     * This method does nothing; the checks for this table are done in deep_external_consistency_check.
     *
     * @param dbspec           an open database connection that points to the base year database
     * @param dataset          a reference to a DataSet object
     * @param notifier         A reference to a StatusNotifierEntryPoint object, for use in routing error and exception messages
     */
    public void internal_consistency_check(DatabaseSpecifier dbspec, DataSet dataset, StatusNotifierEntryPoint notifier) {
        // this function intentionally left blank (the purpose of deep checking is to make sure that the arrays are valid)
    }

    /**
     * This function checks that all entries are valid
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
        // check ranges
        int errors_before = notifier.number_of_errors();
        check_for_valid_ranges_and_probabilities(dataset, dbspec, notifier);
        // The overlap and hole checks read _rates, which was built from these same rows without
        // validation. Reversed or negative ranges would produce misleading reports there.
        if (notifier.number_of_errors() > errors_before) {
            // invalid ranges make the remaining checks meaningless, so just return
            return;
        }
        // check for overlapping ranges
        check_for_overlapping_ranges(dataset, notifier);
        // check whether all possible points are defined
        check_all_values_present_in_rates_array(dataset, notifier);
    }

    /**
     * This method examines the ranges within the database to find duplicate points (e.g. an entry
     * exists that has AGE_MIN=0, AGE_MAX=10, INCOME_MIN=0, INCOME_MAX=5000 and another entry
     * exists somewhere that applies to age 3 and income 1000). 
     *
     * @param dataset a reference to a DataSet object holding the loaded rates
     * @param errorReporter a StatusNotifierEntryPoint for use in error reporting
     */
    void check_for_overlapping_ranges(DataSet dataset, StatusNotifierEntryPoint errorReporter) {
        // The rates object is reached through the TestPoint accessors rather than through this
        // instance.
        AnnualRelocationRatesForHouseholds_TestPoint test_point = new AnnualRelocationRatesForHouseholds_TestPoint (dataset.annual_relocation_rates_for_households());
        String duplicate_points = test_point.duplicate_points();
        if (!duplicate_points.equals(""))
            errorReporter.printError("Error[arr_00]: Overlapping ranges found at points (AGE,INCOME): {1}\n"+
                                     "     :  in table {0}", TableNames.ANNUAL_RELOCATION_RATES_FOR_HOUSEHOLDS, duplicate_points);
    }

    /**
     * This method checks that all entries in the database are valid.
     *
     * @param dataset a reference to a DataSet object
     * @param specifier a DatabaseSpecifier for the database on which the table resides
     * @param errorReporter a StatusNotifierEntryPoint for use in error reporting
     * @throws ClassNotFoundException if the JDBC driver's classes cannot be found
     * @throws SQLException if there is a database error
     */
    void check_for_valid_ranges_and_probabilities(DataSet dataset, DatabaseSpecifier specifier, StatusNotifierEntryPoint errorReporter) throws ClassNotFoundException, SQLException {
        Connection connection = specifier.getConnection();
        Statement statement = connection.createStatement();
        ResultSet results;

        results = statement.executeQuery
            ("SELECT * FROM " + TableNames.ANNUAL_RELOCATION_RATES_FOR_HOUSEHOLDS + ";");
        // These flags must stay false until a row proves otherwise, because each dimension needs
        // at least one open-ended row.
        boolean has_income_max_unbounded=false;
        boolean has_age_max_unbounded=false;
        boolean seen_one_row=false;
        while (results.next()) {
            seen_one_row=true;
            int age_min = results.getInt("AGE_MIN");
            int age_max = results.getInt("AGE_MAX");
            int income_min = results.getInt("INCOME_MIN");
            int income_max = results.getInt("INCOME_MAX");
            double probability = results.getDouble("PROBABILITY_OF_RELOCATING");
            if (age_max == NO_MAXIMUM)
                has_age_max_unbounded = true;
            if (income_max == NO_MAXIMUM)
                has_income_max_unbounded = true;
            if (age_min<0)
                errorReporter.printError("Error[arr_01]: Invalid AGE_MIN where AGE_MIN={1},"+
                                         " AGE_MAX={2}, INCOME_MIN={3}, INCOME_MAX={4}"+
                                         " in table {0}", TableNames.ANNUAL_RELOCATION_RATES_FOR_HOUSEHOLDS, age_min, age_max, income_min, income_max);
            // -1 is the only negative AGE_MAX allowed, because it marks an open upper bound.
            if (age_max<0 && age_max!=NO_MAXIMUM)
                errorReporter.printError("Error[arr_02]: Invalid AGE_MAX where AGE_MIN={1},"+
                                         " AGE_MAX={2}, INCOME_MIN={3}, INCOME_MAX={4}"+
                                         " in table {0}", TableNames.ANNUAL_RELOCATION_RATES_FOR_HOUSEHOLDS, age_min, age_max, income_min, income_max);
            // INCOME_MIN must start a bucket. For example, 10,000 is valid and 10,500 is not,
            // since a range must not begin partway through a bucket.
            if (income_min<0 || income_min%INCOME_PARTITION!=0)
                errorReporter.printError("Error[arr_03]: Invalid INCOME_MIN where AGE_MIN={1},"+
                                         " AGE_MAX={2}, INCOME_MIN={3}, INCOME_MAX={4}"+
                                         " in table {0}", TableNames.ANNUAL_RELOCATION_RATES_FOR_HOUSEHOLDS, age_min, age_max, income_min, income_max);
            // INCOME_MAX must end a bucket. For example, 19,999 is valid and 20,000 is not,
            // because 20,000 would spill into the next range's bucket.
            if ((income_max<0 || income_max%INCOME_PARTITION!=INCOME_PARTITION-1) && income_max!=NO_MAXIMUM)
                errorReporter.printError("Error[arr_04]: Invalid INCOME_MAX where AGE_MIN={1},"+
                                         " AGE_MAX={2}, INCOME_MIN={3}, INCOME_MAX={4}"+
                                         " in table {0}", TableNames.ANNUAL_RELOCATION_RATES_FOR_HOUSEHOLDS, age_min, age_max, income_min, income_max);
            if (age_min>age_max && age_max!=NO_MAXIMUM)
                errorReporter.printError("Error[arr_05]: Invalid age range where AGE_MIN={1},"+
                                         " AGE_MAX={2}, INCOME_MIN={3}, INCOME_MAX={4}"+
                                         " in table {0}", TableNames.ANNUAL_RELOCATION_RATES_FOR_HOUSEHOLDS, age_min, age_max, income_min, income_max);
            if (income_min>income_max && income_max!=NO_MAXIMUM)
                errorReporter.printError("Error[arr_06]: Invalid income range where AGE_MIN={1},"+
                                         " AGE_MAX={2}, INCOME_MIN={3}, INCOME_MAX={4}"+
                                         " in table {0}", TableNames.ANNUAL_RELOCATION_RATES_FOR_HOUSEHOLDS, age_min, age_max, income_min, income_max);
            if (probability<0 || probability>1)
                errorReporter.printError("Error[arr_07]: Invalid probability of relocating where AGE_MIN={1},"+
                                         " AGE_MAX={2}, INCOME_MIN={3}, INCOME_MAX={4}"+
                                         " in table {0}", TableNames.ANNUAL_RELOCATION_RATES_FOR_HOUSEHOLDS, age_min, age_max, income_min, income_max);
        }
        // The top row and column of _rates lie past every bounded maximum, so only an unbounded
        // range can fill them. Without one, every clamped lookup reads -1.
        if (seen_one_row) {
            if (!has_age_max_unbounded)
                errorReporter.printError("Error[arr_08]: No unbounded AGE_MAX found in table {0}",
                                         TableNames.ANNUAL_RELOCATION_RATES_FOR_HOUSEHOLDS);
            if (!has_income_max_unbounded)
                errorReporter.printError("Error[arr_09]: No unbounded INCOME_MAX found in table {0}",
                                         TableNames.ANNUAL_RELOCATION_RATES_FOR_HOUSEHOLDS);
        } else {
            // An empty table would load as one undefined cell.
            errorReporter.printError("Error[arr_11]: There must be at least one row in table {0}",
                                     TableNames.ANNUAL_RELOCATION_RATES_FOR_HOUSEHOLDS);
        }

        results.close();
        statement.close();
    }

    /**
     * This method checks to make sure that all points in the _rates array are defined.  This is necessary to detect
     * gaps in the ranges.
     *
     * @param dataset          A reference to the DataSet object for the current simulation run
     * @param errorReporter    A reference to a StatusNotifierEntryPoint object, for use in routing error and exception messages
     */
    void check_all_values_present_in_rates_array(DataSet dataset, StatusNotifierEntryPoint errorReporter) {
        AnnualRelocationRatesForHouseholds_TestPoint test_point = new AnnualRelocationRatesForHouseholds_TestPoint (dataset.annual_relocation_rates_for_households());
        double[][] rates = test_point.get_rates_array();
        boolean holes = false;
        // All rows have the same length, so rates[0].length applies to every row.
        for (int i=0; i<rates.length; ++i)
            for (int j=0; j<rates[0].length; ++j)
                if (rates[i][j] == test_point.RATE_NOT_DEFINED) {
                    holes = true;
                    // This leaves only the inner loop. The outer loop keeps scanning, but holes
                    // stays true, so the result is unchanged.
                    break;
                }
        if (holes)
            errorReporter.printError("Error[arr_10]: Ranges do not span entire space in table {0}",
                                     TableNames.ANNUAL_RELOCATION_RATES_FOR_HOUSEHOLDS);
    }

}
