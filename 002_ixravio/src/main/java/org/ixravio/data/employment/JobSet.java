/*
 * Holds the jobs in a TreeMap keyed by job id. They are loaded from the jobs table once grid cells
 * and sectors are in the data set, and events add and remove them afterwards. A new id is one
 * above the largest id the set holds or has removed, so this object never hands out an id twice.
 * load_from_database resolves each row's grid id and sector id through the data set's sets and
 * installs a new JobSet.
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
import org.ixravio.data.gridcells.GridCell;
import org.ixravio.data.gridcells.GridCellSet;
import org.ixravio.data.misc.AbstractDataSetMember;
import org.ixravio.data.misc.TableNames;
import org.ixravio.database.DatabaseSpecifierException;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;

/**
 * The jobs, from the jobs table (JOB_ID, GRID_ID (-1 for unplaced), SECTOR_ID).
 */
@SuppressWarnings("unchecked")
public class JobSet extends AbstractDataSetMember {

   public JobSet() {
   }

   /**
    * The loader resolves references through grid_cells() and employment_sectors(), so those two
    * sets must be loaded first.
    */
   public Set depends_on() {
      Set result = new HashSet();
      result.add(GridCellSet.class);
      result.add(EmploymentSectorSet.class);
      return result;
   }

   public void load_from_database(DataSet dataset, StatusNotifierEntryPoint notifier)
   throws ClassNotFoundException, SQLException, DatabaseSpecifierException {
      JobSet result = new JobSet();
      Statement statement = dataset._database_specifier.getConnection().createStatement();
      ResultSet results = statement.executeQuery("SELECT * FROM " + TableNames.JOBS + ";");
      while (results.next()) {
         // An unknown SECTOR_ID gives the job a null sector, because EmploymentSectorSet.get_by_id
         // returns null for an id it lacks.
         Job job = new Job(results.getInt("JOB_ID"), dataset.grid_cells().get_by_id(results.getInt("GRID_ID")),
                           dataset.employment_sectors().get_by_id(results.getInt("SECTOR_ID")));
         result._jobs.put(new Integer(job.id()), job);
      }
      results.close();
      statement.close();
      dataset._jobs = result;
   }

   /**
    * Adds a new job of the sector in the grid cell (null for unplaced), with the next id above
    * those of the jobs the set holds or held.
    */
   public Job add(GridCell grid_cell, EmploymentSector sector) {
      // For example, a set holding ids 1 to 5 that once removed id 9 gets max(9, 5) + 1 = 10. An
      // empty set that never removed a job starts at 1.
      int id = Math.max(_max_removed_id, _jobs.isEmpty() ? 0 : ((Integer) _jobs.lastKey()).intValue()) + 1;
      Job job = new Job(id, grid_cell, sector);
      _jobs.put(new Integer(id), job);
      return job;
   }

   public void remove(Job job) {
      _jobs.remove(new Integer(job.id()));
      // Remembering the largest removed id stops add from handing that id out again, even after
      // the highest job is gone.
      _max_removed_id = Math.max(_max_removed_id, job.id());
   }

   /** In order of id. */
   public JobIterator iterator_ordered() {
      final Iterator iter = _jobs.values().iterator();
      return new JobIterator() {
         public boolean hasNext() { return iter.hasNext(); }
         public Job next() { return (Job) iter.next(); }
      };
   }

   /**
    * Maps job id to job. The sorted keys give id order for iteration and the last key for add.
    */
   TreeMap _jobs = new TreeMap();
   /**
    * The largest id ever passed to remove; 0 until the first removal.
    */
   int _max_removed_id;
}
