/*
 * Loads the transition types matrix table into a map from (starting, ending) development type
 * pairs to TransitionType objects, and also records the largest YEARS_TO_BUILD among the stored
 * entries. Lookups go through get() with a key whose equality and hash depend only on the two
 * development type ids. A deep consistency check walks both the loaded objects and the raw table
 * rows, reporting each problem through the notifier instead of stopping. Two averaging methods use
 * the dataset's matrix and its "residential" group to give default construction sizes per
 * development event.
 */
package org.ixravio.data.development;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.ixravio.application.ConsistencyCheckerEarlyTerminationError;
import org.ixravio.data.DataSet;
import org.ixravio.data.Scenario;
import org.ixravio.data.misc.AbstractDataSetMember;
import org.ixravio.data.misc.TableNames;
import org.ixravio.database.DatabaseSpecifier;
import org.ixravio.database.DatabaseSpecifierException;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;
import org.ixravio.util.Distribution;
import org.ixravio.util.Pair;

/**
 * A dataset member holding every transition between two development types that both resolve in the
 * dataset's development types.
 */
public class TransitionTypesMatrix extends AbstractDataSetMember {
    /**
     * Dataset passed to the loading constructor; the default_* methods read the development type
     * groups and the matrix from it.
     */
    DataSet _dataset;
    /**
     * Maps a key of two development types to its TransitionType; a later row with the same pair of
     * ids replaces the earlier one.
     */
    HashMap _transition_types;
    /**
     * Largest years_to_build among stored transitions, 0 when none were stored.
     */
    int _max_years_to_build;
    
    
    
    /**
     * Lists the two classes whose data this member reads: the development types it looks up by id
     * and the TransitionType it builds from each row.
     */
    public Set depends_on() {
        Set result = new HashSet();
        result.add(DevelopmentTypeSet.class);
        result.add(TransitionType.class);
        return result;
    }
    
    
    
    
    public TransitionTypesMatrix() {}
    
    /**
     * Reads every row of the matrix table, resolves both development type ids through the dataset,
     * and stores the transition only when both resolve, so this dataset's development types must
     * be loaded first.
     */
    public TransitionTypesMatrix(DatabaseSpecifier specifier, DataSet dataset)
            throws SQLException, ClassNotFoundException, DatabaseSpecifierException
        {
            _dataset = dataset;
            Connection connection = specifier.getConnection();
            Statement statement = connection.createStatement();
            
            ResultSet results = statement.executeQuery("SELECT * FROM "+TableNames.TRANSITION_TYPES_MATRIX+";");
            
            _transition_types = new HashMap();
            _max_years_to_build = 0;
            
            while(results.next()) {
                int starting_devtype_id = results.getInt("STARTING_DEVELOPMENT_TYPE_ID");
                int ending_devtype_id = results.getInt("ENDING_DEVELOPMENT_TYPE_ID");
                DevelopmentType starting_devtype = dataset.development_types().get_by_id(starting_devtype_id);
                DevelopmentType ending_devtype = dataset.development_types().get_by_id(ending_devtype_id);
                TransitionType tt = new TransitionType();
                // The TransitionType is filled from the current row before the null check, so rows
                // with unknown ids are read and then dropped without any report here.
                tt.populate_from(results, dataset);
                if (starting_devtype != null && ending_devtype != null) {
            _transition_types.put(new key(starting_devtype,ending_devtype), tt);
            // The maximum is taken only over stored rows; for example, stored rows with 2, 5 and 3
            // years give 5.
            if (tt.years_to_build() > _max_years_to_build) {
                _max_years_to_build = tt.years_to_build();
            }
                }
            }
            
            results.close();
            statement.close();
        }
    
    
    
    
    public int max_years_to_build() { return _max_years_to_build; }
    /**
     * Builds a temporary key from the two types and looks it up; returns null when the pair was
     * never stored.
     */
    public TransitionType get(DevelopmentType starting_devtype, DevelopmentType ending_devtype) {
        return (TransitionType)_transition_types.get(new key(starting_devtype,ending_devtype));
    }
    
    
    
    
    /**
     * Walks the map's values with no defined order; each call starts a fresh pass.
     */
    public TransitionTypeIterator iterator_unordered() {
        return new TransitionTypeIterator() {
                private Iterator _iter = _transition_types.values().iterator();
                public TransitionType next() { return (TransitionType)_iter.next(); }
                public boolean hasNext() { return _iter.hasNext(); }
            };
    }
    
    
    
    
    /**
     * Builds a new matrix from the dataset's database specifier and puts it in the dataset,
     * leaving this instance unchanged.
     */
    public void load_from_database(DataSet dataset, StatusNotifierEntryPoint notifier)
            throws ClassNotFoundException, SQLException, DatabaseSpecifierException
        {
            dataset._transition_types_matrix = new TransitionTypesMatrix(dataset._database_specifier,dataset);
        }
    
    
    
    
    /** Checks the construction size and improvement value limits for the given transition type. */
    void check_distribution(StatusNotifierEntryPoint notifier, TransitionType tt, Distribution dist, String field_name_prefix)
            throws ConsistencyCheckerEarlyTerminationError
        {
            // Each test is separate, so one distribution can raise several errors, e.g. min 5,
            // mean 3, max 2 reports both tt_08 and tt_09.
            if (dist.min() > dist.mean())
                notifier.printError("Error[tt_08]: table {0} transition type id={3} has {1} > {2}",
                                    TableNames.TRANSITION_TYPES_MATRIX,
                                    field_name_prefix+"MIN", // 1
                                    field_name_prefix+"MEAN", // 2
                                    tt.id()); // 3
            
            if (dist.mean() > dist.max())
                notifier.printError("Error[tt_09]: table {0} transition type id={3} has {1} > {2}",
                                    TableNames.TRANSITION_TYPES_MATRIX,
                                    field_name_prefix+"MEAN", // 1
                                    field_name_prefix+"MAX", // 2
                                    tt.id()); // 3
            
            if (dist.standard_deviation() < 0)
                notifier.printError("Error[tt_10]: table {0} transition type id={2} has {1} < 0",
                                    TableNames.TRANSITION_TYPES_MATRIX,
                                    field_name_prefix+"STANDARD_DEVIATION", // 1
                                    tt.id()); // 2
        }
    
    
    
    
    /**
     * Checks in two passes: first the TransitionType objects already in the dataset's matrix, then
     * every raw table row, which also covers rows the loader dropped.
     */
    public void deep_external_consistency_check(DatabaseSpecifier dbspec, DataSet dataset, Scenario scenario,
                                                StatusNotifierEntryPoint notifier)
            throws ClassNotFoundException, SQLException, DatabaseSpecifierException
        {
            Connection connection = dbspec.getConnection();
            Statement statement = connection.createStatement();
            
            try {
                // Holds (starting id, ending id) pairs already seen in the table scan to find
                // repeated pairs.
                HashSet pairHash = new HashSet(); // just a set of Pair objects
                // Holds TRANSITION_ID values already seen in the table scan to find repeats.
                HashSet set = new HashSet(); // just a set of Integer objects with TRANSITION_ID
            
                // consistency check on TransitionType objects
                TransitionTypeIterator tt_iter = dataset.transitiontypesMatrix().iterator_unordered();
                while(tt_iter.hasNext()) {
                    TransitionType tt = tt_iter.next();
                
                    // All eight distributions, four for construction size and four for improvement
                    // value, go through the same min/mean/max/deviation tests, each with its
                    // column name prefix.
                    check_distribution(notifier, tt, tt.housing_units_distribution(), "HOUSING_UNITS_");
                    check_distribution(notifier, tt, tt.commercial_sqft_distribution(), "COMMERCIAL_SQFT_");
                    check_distribution(notifier, tt, tt.industrial_sqft_distribution(), "INDUSTRIAL_SQFT_");
                    check_distribution(notifier, tt, tt.governmental_sqft_distribution(), "GOVERNMENTAL_SQFT_");
                    check_distribution(notifier, tt, tt.housing_improvement_value_distribution(), "HOUSING_IMPROVEMENT_VALUE_");
                    check_distribution(notifier, tt, tt.commercial_improvement_value_distribution(), "COMMERCIAL_IMPROVEMENT_VALUE_");
                    check_distribution(notifier, tt, tt.industrial_improvement_value_distribution(), "INDUSTRIAL_IMPROVEMENT_VALUE_");
                    check_distribution(notifier, tt, tt.govermental_improvement_value_distribution(), "GOVERNMENTAL_IMPROVEMENT_VALUE_");
                
                    // A transition ending in a developed type must allow some construction, while
                    // one ending elsewhere must allow none; only the max of each size distribution
                    // is tested.
                    if (tt.ending_dev_type().is_developed())
                        {
                            // Reports tt_07 only when all four maxima are exactly zero.
                            if (tt.commercial_sqft_distribution().max() == 0 &&
                        tt.governmental_sqft_distribution().max() == 0 &&
                        tt.industrial_sqft_distribution().max() == 0 &&
                        tt.housing_units_distribution().max() == 0)
                    notifier.printError("Error[tt_07]: table {0} transition type id={1} with ENDING_DEVELOPMENT_TYPE in \"developed\" development type group has no buildable sqft or units", 
                            TableNames.TRANSITION_TYPES_MATRIX,
                            tt.id()); // 1
                        }
                    else
                        {
                            // Reports tt_11 when any one of the four maxima is above zero.
                            if (tt.commercial_sqft_distribution().max() > 0 ||
                        tt.governmental_sqft_distribution().max() > 0 ||
                        tt.industrial_sqft_distribution().max() > 0 ||
                        tt.housing_units_distribution().max() > 0)
                    notifier.printError("Error[tt_11]: table {0} transition type id={1} with ENDING_DEVELOPMENT_TYPE not in \"developed\" development type group has buildable sqft or units", 
                            TableNames.TRANSITION_TYPES_MATRIX,
                            tt.id()); // 1
                        }
                
                
                }
            
            
            
                // Queries the table again so rows skipped by the loader, such as those with
                // unknown development type ids, are still checked.
                ResultSet transition_results = statement.executeQuery("SELECT * FROM "+TableNames.TRANSITION_TYPES_MATRIX+";");
            
                // for each row in the TRANSITION_TYPES_MATRIX table
                while(transition_results.next()) {
                
                    int id = transition_results.getInt("TRANSITION_ID");
                    int start_dev_id = transition_results.getInt("STARTING_DEVELOPMENT_TYPE_ID");
                    int end_dev_id = transition_results.getInt("ENDING_DEVELOPMENT_TYPE_ID");
                    int years_to_build = transition_results.getInt("YEARS_TO_BUILD");
                
                    // get the corresponding devtype objects
                    DevelopmentType start = dataset.development_types().get_by_id(start_dev_id);
                    // Either lookup gives null when the id is not in the dataset's development
                    // types.
                    DevelopmentType end = dataset.development_types().get_by_id(end_dev_id);
                
                    // check the foreign keys
                    if (start == null)
                        notifier.printError("Error[tt_01]: table {0} has an invalid STARTING_DEVELOPMENT_TYPE_ID={1}",
                                TableNames.TRANSITION_TYPES_MATRIX,
                                start_dev_id); // 1
                    else if (end == null)
                        notifier.printError("Error[tt_02]: table {0} has an invalid ENDING_DEVELOPMENT_TYPE_ID={1}",
                                TableNames.TRANSITION_TYPES_MATRIX,
                                end_dev_id); // 1
                
                    // make sure YEARS_TO_BUILD is > 0
                    if (years_to_build <= 0)
                        notifier.printError("Error[tt_03]: table {0} has an invalid value for YEARS_TO_BUILD={1}",
                                TableNames.TRANSITION_TYPES_MATRIX,
                                years_to_build); // 1
                
                    // make sure the (start, end) development type pair is unique
                    Pair pair = new Pair(start_dev_id,end_dev_id);
                    // Uniqueness uses the raw ids, so rows with unknown ids still take part; a
                    // pair seen three times gives two tt_04 errors.
                    if (pairHash.contains(pair)) {
                        // if pairHash already contains this pair of values it's an error: (STARTING_DEVELOPMENT_TYPE_ID,ENDING_DEVELOPMENT_TYPE_ID) should be unique
                        notifier.printError("Error[tt_04]: Non-unique (STARTING_DEVELOPMENT_TYPE_ID,ENDING_DEVELOPMENT_TYPE_ID) pair ({1},{2}) in table {0} ",
                                TableNames.TRANSITION_TYPES_MATRIX,
                                pair.value1(), pair.value2());
                    } else {
                        // put pair in hash b/c it's unique to this point
                        pairHash.add(pair);
                    }
                
                
                
                    // check to make sure TRANSITION_ID is unique and it's positive
                    Integer ID = new Integer(id);
                    // Only the first occurrence is added, so each later copy of the same
                    // TRANSITION_ID raises tt_05.
                    if (set.contains(ID)) {
                        // error TRANSITION_ID is not unique
                        notifier.printError("Error[tt_05]: table {0} contains duplicate TRANSITION_ID={1}",
                                TableNames.TRANSITION_TYPES_MATRIX,
                                id); // 1
                    } else {
                        // put ID in hash b/c it's unique to this point
                        set.add(ID);
                    }
                
                    // TRANSITION_ID must be a positive integer
                    if (id <= 0) {
                        // This test runs independently of the duplicate test, so a repeated id of
                        // 0 reports both tt_05 and tt_06.
                        notifier.printError("Error[tt_06]: table {0} has illegal TRANSITION_ID={1}. It must be a positive integer",
                                TableNames.TRANSITION_TYPES_MATRIX,
                                id); // 1
                    }
                
                
                
                
                }
                // Closed only after the scan ends normally; the finally block closes the statement
                // on every path.
                transition_results.close();
            } finally {
                statement.close();
            }
        }
    
    /**
     * Averages the housing units mean over transitions that are included in the developer model
     * and end in a type from the "residential" group; e.g. means 10 and 30 give 20.
     */
    public double default_number_of_units_per_event() {
        double sum_units_to_build = 0;
        int number_of_transitions = 0;
        
        // Looked up by name on each call; the group membership test below decides which
        // transitions count.
        DevelopmentTypeGroup residential_groups = _dataset.development_type_groups().
                get_by_name("residential");
        
        // Iterate over all the transition types, which consist of
        // all possible user-defined ways of converting between development types.
        TransitionTypeIterator tt_iter = _dataset.transitiontypesMatrix().iterator_unordered();
        while (tt_iter.hasNext()) {
            TransitionType tt = tt_iter.next();
            if (tt.include_in_developer_model() && 
                    residential_groups.is_development_type_in_group(tt.ending_dev_type())) {
                
                // update the count
                sum_units_to_build += tt.housing_units_distribution().mean();
                number_of_transitions++;
            }
        }
        
        // return 0 if there are none - otherwise average
        double result = 0;
        // Guards against dividing by zero when no transition qualifies.
        if (number_of_transitions != 0) {
            result = sum_units_to_build / number_of_transitions;
        }
        return (result);
    }
    
    
    
    /**
     * Counterpart of default_number_of_units_per_event for included transitions whose ending type
     * is outside the residential group: averages their commercial, industrial and governmental
     * mean sqft together. Returns 0 when none qualify.
     */
    public double default_number_of_sqft_per_event() {
        // Sums the three nonresidential sqft means of each qualifying transition, so one
        // transition with commercial 1000, industrial 0 and governmental 500 adds 1500.
        double sum_sqft_to_build = 0;
        int number_of_transitions = 0;
        
        // Same residential group as in the units method; here the test is negated to pick
        // transitions ending outside it.
        DevelopmentTypeGroup residential_groups = _dataset.development_type_groups().
                get_by_name("residential");
        
        // Iterate over all the transition types, which consist of
        // all possible user-defined ways of converting between development types.
        TransitionTypeIterator tt_iter = _dataset.transitiontypesMatrix().iterator_unordered();
        while (tt_iter.hasNext()) {
            TransitionType tt = tt_iter.next();
            if (tt.include_in_developer_model() && 
                    !residential_groups.is_development_type_in_group(tt.ending_dev_type())) {
                
                // update the count
                sum_sqft_to_build += tt.commercial_sqft_distribution().mean() + tt.industrial_sqft_distribution().mean()
                        + tt.governmental_sqft_distribution().mean();
                // Counts transitions rather than sqft categories, so the result is total sqft per
                // event, e.g. 1500 and 500 average to 1000.
                number_of_transitions++;
            }
        }
        
        // return 0 if there are none - otherwise average
        double result = 0;
        // Returns 0 when no nonresidential transition is included in the developer model.
        if (number_of_transitions != 0) {
            result = sum_sqft_to_build / number_of_transitions;
        }
        return (result);
    }
    
    
    
    
    
    
    
    
    
    /**
     * A pair of development types that implements equals() and hashCode(),
     * used as the map key for the transition types of this matrix.
     */
    
    protected class key {
        /**
         * Only the id of each type is used when comparing or hashing.
         */
        DevelopmentType _starting_devtype;
        DevelopmentType _ending_devtype;
                
        /**
         * Both types must be non-null, since equals and hashCode call id() on them.
         */
        key(DevelopmentType starting_devtype, DevelopmentType ending_devtype) {
            _starting_devtype = starting_devtype;
            _ending_devtype = ending_devtype;
        }
        
        public boolean equals(Object obj) {
            // Two keys match when both starting ids and both ending ids are equal, regardless of
            // which DevelopmentType objects hold them.
            return (_starting_devtype.id() == ((key)obj)._starting_devtype.id() &&
                    _ending_devtype.id() == ((key)obj)._ending_devtype.id());
        }
                
        public int hashCode() {
	    // Combines the two ids so equal keys give equal hashes; e.g. starting id 3 and ending id 5
	    // give 3*5+3 = 18.
	    return (_starting_devtype.id()*_ending_devtype.id())+_starting_devtype.id();
        }
    }
}
