package org.ixravio.data.households;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.HashMap;
import java.util.Set;

import org.ixravio.data.DataSet;
import org.ixravio.data.IxraVioConstants;
import org.ixravio.data.misc.AbstractDataSetMember;
import org.ixravio.database.DatabaseSpecifierException;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;

/**
 * The household types: every race with 1 to max_persons_per_household_for_control_total persons;
 * the last size stands for that many persons or more. It has no table of its own.
 */
@SuppressWarnings("unchecked")
public class HouseholdTypeSet extends AbstractDataSetMember {

   public HouseholdTypeSet() {
   }

   public Set depends_on() {
      Set result = new HashSet();
      result.add(RaceNameSet.class);
      result.add(IxraVioConstants.class);
      return result;
   }

   public void load_from_database(DataSet dataset, StatusNotifierEntryPoint notifier)
   throws ClassNotFoundException, SQLException, DatabaseSpecifierException {
      HouseholdTypeSet result = new HouseholdTypeSet();
      result._max_persons = dataset.ixravio_constants().max_persons_per_household_for_control_total();
      for (RaceNameIterator iter = dataset.race_names().iterator_unordered(); iter.hasNext();) {
         RaceName race = iter.next();
         for (int persons = 1; persons <= result._max_persons; persons++) {
            HouseholdType type = new HouseholdType(race, (byte) persons);
            result._types.put(type, type);
         }
      }
      dataset._household_types = result;
   }

   /**
    * The shared instance of the type; more persons than the largest size give the largest size.
    * Returns null for fewer than one person.
    */
   public HouseholdType get_by_race_and_num_persons(RaceName race, int num_persons) {
      return (HouseholdType) _types.get(new HouseholdType(race, (byte) Math.min(num_persons, _max_persons)));
   }

   public HouseholdTypeIterator iterator_unordered() {
      final Iterator iter = _types.values().iterator();
      return new HouseholdTypeIterator() {
         public boolean hasNext() { return iter.hasNext(); }
         public HouseholdType next() { return (HouseholdType) iter.next(); }
      };
   }

   HashMap _types = new HashMap();
   int _max_persons;
}
