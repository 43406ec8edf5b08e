package org.ixravio.data.households;

import org.ixravio.data.gridcells.GridCell;

/**
 * The attributes that describe a household, whether or not it belongs to a HouseholdSet.
 * A null grid_cell means the household is unplaced.
 */
public interface Household_Atom {

   GridCell grid_cell();

   int income();

   byte children();

   byte persons();

   byte workers();

   byte age_of_head();

   byte cars();

   RaceName race_of_head();

   HouseholdType type();

} // interface Household_Atom
