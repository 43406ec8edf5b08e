package org.ixravio.data.employment;

/**
 * An employment sector, a row of the employment_sectors table.
 */
public class EmploymentSector {

   public EmploymentSector(int id, String name) {
      _id = id;
      _name = name;
   }

   public int id() { return _id; }

   public String get_name() { return _name; }

   int _id;
   String _name;
}
