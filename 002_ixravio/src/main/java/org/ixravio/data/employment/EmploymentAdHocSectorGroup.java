package org.ixravio.data.employment;

import java.util.HashSet;
import java.util.Set;

/**
 * A named group of employment sectors, chosen freely (the groups may overlap).
 */
@SuppressWarnings("unchecked")
public class EmploymentAdHocSectorGroup {

   public EmploymentAdHocSectorGroup(int id, String name) {
      _id = id;
      _name = name;
   }

   public int id() { return _id; }

   public String get_name() { return _name; }

   /** The job's sector is one of the group's. */
   public boolean is_job_in_group(Job job) {
      return _sector_ids.contains(new Integer(job.sector().id()));
   }

   int _id;
   String _name;
   Set _sector_ids = new HashSet();
}
