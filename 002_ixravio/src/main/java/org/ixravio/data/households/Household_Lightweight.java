/*
 * Gives each household of a lightweight set an object view that holds only the set and an index.
 * Every getter reads the set's parallel arrays at that index, so a view copies nothing and sees
 * later writes, and set_grid_cell writes back into them. Grid cells are stored as ids and looked
 * up through the dataset on each call; the income tests compare against bounds held by the set.
 */
package org.ixravio.data.households;

import org.ixravio.data.gridcells.GridCell;

/**
 * A household of a HouseholdSet_Lightweight: a view of its entry at _index in the set's arrays.
 */
public class Household_Lightweight implements Household {

   /**
    * Only this package makes views; an index outside the set's arrays makes every getter throw
    * ArrayIndexOutOfBoundsException.
    */
   Household_Lightweight(HouseholdSet_Lightweight set, int index) {
      _set = set;
      _index = index;
   }

   public int id() { return _set._ids[_index]; }

   /** Null if the household is unplaced. */
   public GridCell grid_cell() {
      int grid_id = _set._grid_ids[_index];
      // The UNPLACED sentinel maps to null; any other id is looked up again on each call.
      return (grid_id == HouseholdSet_Lightweight.UNPLACED) ? null : _set._dataset.grid_cells().get_by_id(grid_id);
   }

   /** Moves the household to grid cell gc (null for unplaced). */
   public void set_grid_cell(GridCell gc) {
      // Only the id is stored, so grid_cell later finds the cell through get_by_id.
      _set._grid_ids[_index] = (gc == null) ? HouseholdSet_Lightweight.UNPLACED : gc.id();
   }

   public int income() { return _set._incomes[_index]; }
   public byte children() { return _set._children[_index]; }
   public byte persons() { return _set._persons[_index]; }
   public byte workers() { return _set._workers[_index]; }
   public byte age_of_head() { return _set._ages[_index]; }
   public byte cars() { return _set._cars[_index]; }
   public HouseholdType type() { return _set._types[_index]; }

   public RaceName race_of_head() {
      // The race comes from the shared HouseholdType; a null type gives a null race.
      return (type() == null) ? null : type().race_of_head();
   }

   public int classification_id() {
      return _set._dataset.household_classifications_for_ht().classify(this);
   }

   public boolean is_minority() {
      // race_of_head() is used unchecked, so a household with no type throws NullPointerException
      // here.
      return race_of_head().is_minority();
   }

   public boolean is_young() {
      return age_of_head() < _set._dataset.ixravio_constants().young_age();
   }

   public boolean is_low_income() {
      // With bounds 20000 and 60000, income 20000 is not low but mid, 59999 is mid, and 60000 is
      // high.
      return income() < _set._low_income_bound;
   }

   public boolean is_mid_income() {
      return !is_low_income() && !is_high_income();
   }

   public boolean is_high_income() {
      return income() >= _set._high_income_bound;
   }

   HouseholdSet_Lightweight _set;
   int _index;
}
