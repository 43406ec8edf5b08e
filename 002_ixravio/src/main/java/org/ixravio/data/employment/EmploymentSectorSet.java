/*
 * Loads the employment sectors into a TreeMap keyed by sector id, and answers lookups by id and by
 * name, the count and the largest id. load_from_database fills a new set and then installs it as
 * the data set's sectors, so callers read the result back through the data set. The Integer keys
 * keep iteration in ascending id order, which get_by_name and max_id rely on.
 */
package org.ixravio.data.employment;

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
 * The employment sectors, from the employment_sectors table (SECTOR_ID, NAME).
 */
@SuppressWarnings("unchecked")
public class EmploymentSectorSet extends AbstractDataSetMember {

   public EmploymentSectorSet() {
   }

   public Set depends_on() {
      return new HashSet();
   }

   public void load_from_database(DataSet dataset, StatusNotifierEntryPoint notifier)
   throws ClassNotFoundException, SQLException, DatabaseSpecifierException {
      EmploymentSectorSet result = new EmploymentSectorSet();
      Statement statement = dataset._database_specifier.getConnection().createStatement();
      ResultSet results = statement.executeQuery("SELECT * FROM " + TableNames.EMPLOYMENT_SECTORS + ";");
      while (results.next()) {
         EmploymentSector sector = new EmploymentSector(results.getInt("SECTOR_ID"), results.getString("NAME"));
         // A repeated SECTOR_ID keeps the sector from the last row read.
         result._sectors.put(new Integer(sector.id()), sector);
      }
      results.close();
      statement.close();
      dataset._employment_sectors = result;
   }

   /** Returns null for an unknown id. */
   public EmploymentSector get_by_id(int id) {
      // The id is boxed to match the Integer keys; an id not in the map gives null.
      return (EmploymentSector) _sectors.get(new Integer(id));
   }

   /** Returns null for an unknown name. */
   public EmploymentSector get_by_name(String name) {
      // The walk goes in id order, so if two sectors share a name, the one with the smallest id is
      // returned.
      for (EmploymentSectorIterator iter = iterator_ordered(); iter.hasNext();) {
         EmploymentSector sector = iter.next();
         if (sector.get_name().equals(name))
            return sector;
      }
      return null;
   }

   /** In order of id. */
   public EmploymentSectorIterator iterator_ordered() {
      final Iterator iter = _sectors.values().iterator();
      return new EmploymentSectorIterator() {
         public boolean hasNext() { return iter.hasNext(); }
         public EmploymentSector next() { return (EmploymentSector) iter.next(); }
      };
   }

   public int size() {
      return _sectors.size();
   }

   /** The largest id, 0 if there is none. */
   public int max_id() {
      // lastKey is the largest id because the TreeMap sorts its keys: for example, ids 3, 7 and 12
      // give 12. lastKey throws on an empty map, so that case returns 0 before calling it.
      return _sectors.isEmpty() ? 0 : ((Integer) _sectors.lastKey()).intValue();
   }

   TreeMap _sectors = new TreeMap();
}
