/*
 * Loads the ad hoc sector groups from two tables into a map keyed by group id, and finds them by
 * name. load_from_database builds a fresh set and reads the groups first, so that the second query
 * can attach each sector id to a group already in the map. It then installs the new set in the
 * data set and leaves the instance it was called on unchanged. Lookups and iteration read only the
 * map, in no set order.
 */
package org.ixravio.data.employment;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.ixravio.data.DataSet;
import org.ixravio.data.misc.AbstractDataSetMember;
import org.ixravio.data.misc.TableNames;
import org.ixravio.database.DatabaseSpecifierException;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;

/**
 * The ad hoc sector groups, from the employment_adhoc_sector_groups table (GROUP_ID, NAME) and
 * their sectors from the employment_adhoc_sector_group_definitions table (GROUP_ID, SECTOR_ID).
 */
@SuppressWarnings("unchecked")
public class EmploymentAdHocSectorGroupSet extends AbstractDataSetMember {

   public EmploymentAdHocSectorGroupSet() {
   }

   /**
    * No other member has to be loaded first, since a group keeps sector ids as Integers rather
    * than sector objects.
    */
   public Set depends_on() {
      return new HashSet();
   }

   public void load_from_database(DataSet dataset, StatusNotifierEntryPoint notifier)
   throws ClassNotFoundException, SQLException, DatabaseSpecifierException {
      EmploymentAdHocSectorGroupSet result = new EmploymentAdHocSectorGroupSet();
      Statement statement = dataset._database_specifier.getConnection().createStatement();
      ResultSet results = statement.executeQuery("SELECT * FROM " + TableNames.EMPLOYMENT_ADHOC_SECTOR_GROUPS + ";");
      while (results.next()) {
         // A repeated GROUP_ID puts a new group under the same key and replaces the earlier one.
         EmploymentAdHocSectorGroup group = new EmploymentAdHocSectorGroup(results.getInt("GROUP_ID"), results.getString("NAME"));
         result._groups.put(new Integer(group.id()), group);
      }
      // Rows whose GROUP_ID is not in the groups table are skipped. A repeated (GROUP_ID,
      // SECTOR_ID) pair adds nothing, because the ids go into a set.
      results = statement.executeQuery("SELECT * FROM " + TableNames.EMPLOYMENT_ADHOC_SECTOR_GROUP_DEFINITIONS + ";");
      while (results.next()) {
         EmploymentAdHocSectorGroup group = (EmploymentAdHocSectorGroup) result._groups.get(new Integer(results.getInt("GROUP_ID")));
         if (group != null)
            group._sector_ids.add(new Integer(results.getInt("SECTOR_ID")));
      }
      // Under JDBC, running the second query closed the first result set, so only the last one
      // needs closing here.
      results.close();
      statement.close();
      dataset._employment_adhoc_sector_groups = result;
   }

   /** Returns null for an unknown name. */
   public EmploymentAdHocSectorGroup get_by_name(String name) {
      // This is a linear search in hash order, so if two groups share a name, which one is
      // returned is not fixed.
      for (EmploymentAdHocSectorGroupIterator iter = iterator_unordered(); iter.hasNext();) {
         EmploymentAdHocSectorGroup group = iter.next();
         if (group.get_name().equals(name))
            return group;
      }
      return null;
   }

   public EmploymentAdHocSectorGroupIterator iterator_unordered() {
      final Iterator iter = _groups.values().iterator();
      return new EmploymentAdHocSectorGroupIterator() {
         public boolean hasNext() { return iter.hasNext(); }
         public EmploymentAdHocSectorGroup next() { return (EmploymentAdHocSectorGroup) iter.next(); }
      };
   }

   /**
    * Maps group id to group. As a HashMap it iterates in hash order, not id order.
    */
   HashMap _groups = new HashMap();
}
