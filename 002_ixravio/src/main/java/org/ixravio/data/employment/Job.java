package org.ixravio.data.employment;

import org.ixravio.data.gridcells.GridCell;

/**
 * A job of a sector, in a grid cell or unplaced, a row of the jobs table.
 */
public class Job {

   Job(int id, GridCell grid_cell, EmploymentSector sector) {
      _id = id;
      _grid_cell = grid_cell;
      _sector = sector;
   }

   public int id() { return _id; }

   /** Null if the job is unplaced. */
   public GridCell grid_cell() { return _grid_cell; }

   /** Moves the job to grid cell gc (null for unplaced). */
   public void set_grid_cell(GridCell gc) { _grid_cell = gc; }

   public EmploymentSector sector() { return _sector; }

   int _id;
   GridCell _grid_cell;
   EmploymentSector _sector;
}
