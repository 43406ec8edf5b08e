/*
 * Reads every row of the race names table into a map keyed by race id and puts the new set into
 * the DataSet. load_from_database runs on a factory instance and builds a fresh set instead of
 * filling itself. Afterwards the set answers lookups by id and iteration over all races.
 */
package org.ixravio.data.households;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;

import org.ixravio.data.DataSet;
import org.ixravio.data.misc.AbstractDataSetMember;
import org.ixravio.data.misc.TableNames;
import org.ixravio.database.DatabaseSpecifierException;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;

/**
 * The races of household heads, from the race_names table (RACE_ID, MINORITY).
 */
@SuppressWarnings("unchecked")
public class RaceNameSet extends AbstractDataSetMember {

   public RaceNameSet() {
   }

   public Set depends_on() {
      // An empty set means no prerequisites, so this loads before members such as HouseholdTypeSet
      // that list RaceNameSet.
      return new HashSet();
   }

   public void load_from_database(DataSet dataset, StatusNotifierEntryPoint notifier)
   throws ClassNotFoundException, SQLException, DatabaseSpecifierException {
      RaceNameSet result = new RaceNameSet();
      Statement statement = dataset._database_specifier.getConnection().createStatement();
      ResultSet results = statement.executeQuery("SELECT * FROM " + TableNames.RACE_NAMES + ";");
      while (results.next()) {
         RaceName race = new RaceName(results.getInt("RACE_ID"), results.getBoolean("MINORITY"));
         // A repeated RACE_ID replaces the earlier row; the TreeMap keeps keys ascending, so
         // iteration yields races in ascending id order.
         result._races.put(new Integer(race.id()), race);
      }
      results.close();
      statement.close();
      // The DataSet gets the set only after every row has been read.
      dataset._race_names = result;
   }

   /** Returns null for an unknown id. */
   public RaceName get_by_id(int id) {
      return (RaceName) _races.get(new Integer(id));
   }

   public RaceNameIterator iterator_unordered() {
      final Iterator iter = _races.values().iterator();
      return new RaceNameIterator() {
         public boolean hasNext() { return iter.hasNext(); }
         public RaceName next() { return (RaceName) iter.next(); }
      };
   }

   TreeMap _races = new TreeMap();
}
