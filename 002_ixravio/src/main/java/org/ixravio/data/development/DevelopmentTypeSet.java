/*
 * Holds every development type in the simulation, keyed by integer id, and builds them from the
 * database. The set itself is a primitive-int hash map. A sorted key array is cached lazily for
 * ordered iteration and is discarded whenever put adds an entry. The database constructor loads
 * the types first and only then links each type to the types it may change into, because those
 * links are looked up in the filled set. The consistency check reads the set already stored on the
 * DataSet and compares it with the raw table rows.
 */
package org.ixravio.data.development;

import gnu.trove.TIntObjectHashMap;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.ixravio.data.DataSet;
import org.ixravio.data.misc.AbstractDataSetMember;
import org.ixravio.data.misc.TableNames;
import org.ixravio.database.DatabaseSpecifier;
import org.ixravio.database.DatabaseSpecifierException;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;

/**
  * A set of representing all the development types in the simulation.
  * There should be zero or one development types with a particular id.
  * @see DevelopmentType
  */
public class DevelopmentTypeSet extends AbstractDataSetMember {
	private static float UNDEVELOPABLE_FLAG = -1.0f;

	/**
	 * Maps each id to its DevelopmentType; at most one entry per id, since put replaces any entry
	 * with the same key.
	 */
	protected TIntObjectHashMap _set;
	/**
	 * Ascending copy of the map's keys, or null when it must be rebuilt; iterator_ordered builds
	 * it and the iterator's remove keeps it in step with _set.
	 */
	protected int[] _keys;  // array of sorted keys - lazy loading logic is necessary.
	/**
	 * Largest id ever put; remove never lowers it, so it can exceed every id still present.
	 */
	protected int _max_id;


    /**
     * The only class this set declares it depends on is DevelopmentType.
     */
    public Set depends_on() { 
        Set result = new HashSet(); 
        result.add(DevelopmentType.class); 
        return result; 
    } // depends_on


    /**
     * Lists the types in ascending id order as "{a,b,c}", trimming the trailing comma; an empty
     * set gives "{}".
     */
    public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("{");
		DevelopmentTypeIterator iter = iterator_ordered();
		while(iter.hasNext()) {
			buf.append(iter.next().toString()).append(",");
		}
		if(buf.length() > 1) {
			buf.setLength(buf.length()-1);
		}
		buf.append("}");
		return buf.toString();
	}

	/**
	 * Rebuilds and sorts the cached keys only when put or construction has left them null, so
	 * repeated ordered walks over an unchanged set share one sorted array.
	 */
	public DevelopmentTypeIterator iterator_ordered() {
		if(_keys == null) {
			_keys = _set.keys();
			Arrays.sort(_keys);
		}
		return new DevelopmentTypeIterator() {
			private int idx = 0;
			private int id;

			public boolean hasNext() {
				// Reads the shared _keys field on each call, so it sees the shorter array that
				// remove installs.
				return (idx<_keys.length);
			}
			public DevelopmentType next() {
				DevelopmentType dev_type = (DevelopmentType)_set.get(_keys[idx++]);
				id = dev_type.id();
				return dev_type;
			}
			// Removes the id last returned by next and steps idx back so the following key is not
			// skipped; e.g. with keys [1,3,5], next returns 3 and leaves idx at 2, remove sets idx
			// to 1 and keys to [1,5], and next then returns 5.
			public void remove() {
				_set.remove(id);
				idx--;
				int[] temp = new int[_keys.length-1];
				int j = 0;
				for(int i=0; i<_keys.length; ++i) {
					if(i != idx) {
						temp[j++] = _keys[i];
					}
				}
				_keys = temp;
			}
		};
	}

	public int max_id() {
		return _max_id;
	}

	/**
	 * Inserts or replaces the entry for this id, raises _max_id if needed, and drops the sorted
	 * key cache so the next ordered walk includes the new id.
	 */
	void put(DevelopmentType development_type) {
		_set.put(development_type.id(), development_type);
		if(development_type.id() > _max_id) {
			_max_id = development_type.id();
		}
		_keys = null;
	}

	public DevelopmentType get_by_id(int id) {
		return (DevelopmentType) _set.get(id);
	}

	/**
	 * Searches the stored values, not the keys, so the match depends on how DevelopmentType
	 * compares values.
	 */
	public boolean contains(DevelopmentType dt) {
		return _set.containsValue(dt);
	}

	public int size() {
		return _set.size();
	}
	public DevelopmentTypeSet() {
		_set = new TIntObjectHashMap();
		_keys = null;
		_max_id = 0;
	}

	/**
	 * Keeps the first type seen for an id and ignores later ones with the same id, unlike add_all,
	 * which goes through put and replaces them.
	 */
	public void add(DevelopmentType development_type) {
		if (_set.contains(development_type.id())) return;

		put (development_type);
	}

	/**
	 * Matches by id, and after each removal starts a fresh ordered iterator over the trimmed key
	 * array; a type whose id is absent leaves the set unchanged.
	 */
	public void remove(DevelopmentType development_type) {
		DevelopmentTypeIterator iter = iterator_ordered();
		while(iter.hasNext()) {
			DevelopmentType devtype = iter.next();
			if(devtype.id() == development_type.id()) {
				iter.remove();
				iter = iterator_ordered();
			}
		}
	}

	/**
	 * Takes a list and puts all its elements into the set.
	 */
	public void add_all(ArrayList list) {
		Iterator iter = list.iterator();
		while(iter.hasNext()) {
			// Goes through put, so a later element with an id already present replaces the stored
			// one.
			put ((DevelopmentType) iter.next());
		}
	}

	public void remove_all(ArrayList list) {
		Iterator iter = list.iterator();
		while(iter.hasNext()) {
			// Removes each element by id through remove, one ordered walk per element.
			remove((DevelopmentType) iter.next());
		}
	}

	/**
	 * Populates the development type set from the development types table
     * in DatabaseSpecifier database_in, then adds to each type's choice set
	 * the transitions from the transition types matrix in the same database
	 * that are included in the developer model.
	 */
	public DevelopmentTypeSet(DatabaseSpecifier database_in, DataSet dataset) throws SQLException, ClassNotFoundException, DatabaseSpecifierException {

		// Only the statement is closed in the finally block; the connection comes from
		// database_in.
		java.sql.Connection connection = database_in.getConnection();
		java.sql.Statement statement = connection.createStatement();

		_set = new TIntObjectHashMap();
		_keys = null;
		try {
			// Rows come back in id order; put keeps the last row for a repeated id.
			ResultSet results = statement.executeQuery("SELECT * FROM "+TableNames.DEVELOPMENT_TYPES+" ORDER BY DEVELOPMENT_TYPE_ID;");
			while(results.next()) {
				DevelopmentType type = new DevelopmentType();
				type.populate_from(results, dataset);
				put(type);
			}

			HashMap transitions = new HashMap();
			results = statement.executeQuery("SELECT * FROM "+TableNames.TRANSITION_TYPES_MATRIX+";");
			while(results.next()) {
				int start = results.getInt("STARTING_DEVELOPMENT_TYPE_ID");
				int end = results.getInt("ENDING_DEVELOPMENT_TYPE_ID");
				// An ending id of -1 never becomes a choice, even when the row is included in the
				// developer model.
				if (end == -1)
					continue;  // don't add this one to the choiceSet
				if (results.getBoolean("INCLUDE_IN_DEVELOPER_MODEL")) {
					// Groups ending ids by starting id in a HashSet, so a transition listed twice
					// is added once.
					HashSet hash = (HashSet)transitions.get(new Integer(start));
					if (hash == null)
						hash = new HashSet();
					hash.add(new Integer(end));
					transitions.put(new Integer(start), hash);
				}
			}
			results.close();

			// Runs only after all types are loaded, because choices are resolved through get_by_id
			// on this same set.
			DevelopmentTypeIterator iter = iterator_ordered();
			while( iter.hasNext() ) {

				DevelopmentType devtype_to_populate = iter.next();

				// add the proper ChoiceSets
				HashSet hash = (HashSet)transitions.get(new Integer(devtype_to_populate.id()));
				if (hash != null) {
					Iterator hash_iter = hash.iterator();
					while (hash_iter.hasNext()) {
						DevelopmentType transition_devtype = get_by_id(((Integer)hash_iter.next()).intValue());
						// Ending ids with no loaded type are dropped here rather than added as
						// null choices.
						if (transition_devtype != null)
							devtype_to_populate.add_to_choiceset(transition_devtype);
					}
				}
			}
		} finally {
			statement.close();
		}
	} // DevelopmentTypeSet(DatabaseSpecifier, DataSet)


	/**
	 * The copy gets its own map from _set.clone() and a null key cache, so it sorts its keys again
	 * on first ordered use.
	 */
	public Object clone() {
		DevelopmentTypeSet result = new DevelopmentTypeSet();
		result._set = _set.clone();
		result._max_id = _max_id;
		result._keys = null;
		return result;
	}

    /**
     * Replaces the DataSet's development types with a new set built from the DataSet's own
     * database; this instance is left as it is.
     */
    public void load_from_database(DataSet dataset, StatusNotifierEntryPoint statusNotifierEntryPoint)
            throws ClassNotFoundException, SQLException, DatabaseSpecifierException {
        dataset._development_types = new DevelopmentTypeSet(dataset._database_specifier, dataset);
    } // load_from_database(DataSet, StatusNotifier)



    /**
     * Runs only the development types table check, using the base-year database.
     */
    public void deep_external_consistency_check(DatabaseSpecifier baseyear_database_specifier,
            DataSet dataset,
            org.ixravio.data.Scenario scenario,
            StatusNotifierEntryPoint statusNotifierEntryPoint)
            throws ClassNotFoundException, SQLException, DatabaseSpecifierException
            {

        check_development_types_table(dataset, baseyear_database_specifier, statusNotifierEntryPoint);

    } //deep_external_consistency_check()



	// This just looks for general grossness, not index out of bounds.
	//"development_types" table may contain duplicate ID's, or
	//have illegal values for the ID.
	void check_development_types_table(DataSet dataset, DatabaseSpecifier baseyear_db, StatusNotifierEntryPoint errorReporter) throws SQLException, ClassNotFoundException {
		java.sql.Connection connection = baseyear_db.getConnection();
		java.sql.Statement statement = connection.createStatement();

        //make sure there is no duplicate ID in the database
        ResultSet results = statement.executeQuery("SELECT COUNT(*) FROM "+TableNames.DEVELOPMENT_TYPES+";");
        results.next();
        int number_of_dev_types_in_database = results.getInt(1);

        // Duplicate ids collapse in the loaded map, so the table row count exceeds the set size;
        // e.g. rows with ids 1, 2, 2 give COUNT 3 against size 2 and report dt_00.
        if (! (dataset.development_types().size() == number_of_dev_types_in_database) )
            errorReporter.printError("Error[dt_00]: {0} table contains at least one duplicate DEVELOPMENT_TYPE_ID", TableNames.DEVELOPMENT_TYPES);

		DevelopmentTypeIterator dtiter = dataset.development_types().iterator_ordered();
		int num_ids = 0;
		int max_id = 0;
		while(dtiter.hasNext()) {
			DevelopmentType dt = dtiter.next();
			int curr_id = dt.id();
			if( max_id<curr_id ) {
				max_id = curr_id;
					}
			num_ids++;
			// Zero and negative ids are reported for each offending type, and the loop still goes
			// on to track the largest id.
			if(!(dt.id() > 0))
				errorReporter.printError("Error[dt_01]: {0} table has illegal DEVELOPMENT_TYPE_ID={1}\n     : DEVELOPMENT_TYPE_ID must be a positive integer", TableNames.DEVELOPMENT_TYPES, dt.id());
		}


        HashSet names_found = new HashSet();
        results = statement.executeQuery("SELECT NAME FROM "+TableNames.DEVELOPMENT_TYPES+";");
        while(results.next()){
            String name = results.getString("NAME");
            // Every repeat of a name after its first row is reported, so a name on three rows
            // gives two errors.
            if (names_found.contains(name) ){
                errorReporter.printError("Error[dt_09]: {0} table contains at duplicate NAME={1}", TableNames.DEVELOPMENT_TYPES, name);
            } else{
                names_found.add(name);
            }
        }



			// Warns when ids are sparse: ids 1, 2 and 10 give 3/10 = 0.3, below 0.66. With no
			// types both counts are 0, 0.0/0.0 is NaN, the comparison is false, and no warning is
			// printed.
			if( (double)num_ids/(double)max_id < 0.66 ) {
				errorReporter.printWarning("Warning[dt_08]: Table {0}: the maximum DEVELOPMENT_TYPE_ID is {1}, but there are only {2} ID's in the table.  For efficient memory usage, we recommend sequential IDs starting at 1.", TableNames.DEVELOPMENT_TYPES, max_id, num_ids);

				}
		results.close();
		statement.close();
	} // check_development_types_table

    /**
     * not in use
     */
    private boolean development_type_overlap(DevelopmentType dt1, DevelopmentType dt2) {
        // Unit ranges overlap when either minimum lies within the other range, inclusive at both
        // ends; square footage uses a strict upper bound, so ranges that only touch at a maximum
        // do not count.
        boolean intersect =  ((dt1.min_units()>= dt2.min_units() && dt1.min_units()<=dt2.max_units()) ||
                                (dt2.min_units()>= dt1.min_units() && dt2.min_units()<=dt1.max_units())) &&

                             ((dt1.min_sqft() >= dt2.min_sqft() && dt1.min_sqft()<dt2.max_sqft()) ||
                                (dt2.min_sqft() >= dt1.min_sqft() && dt2.min_sqft()<dt1.max_sqft()));
        return intersect;
     }

} // DevelopmentTypeSet
