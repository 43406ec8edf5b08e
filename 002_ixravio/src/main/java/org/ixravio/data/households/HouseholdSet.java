package org.ixravio.data.households;

import org.ixravio.data.gridcells.GridCellSet;

/**
* Defines an interface for a set of Households.
* A HouseholdSet allows a caller to add and remove Households from the set and create iterators
* that perform queries on the set of Households. The queries include iterating through all the
* Households in the set, and returning a frozen set of Households that match a given criteria.
*/

public interface HouseholdSet {

   //==[ ADDING, REMOVING, RETRIEVING HOUSEHOLDS ]=====================================================

   int add(Household_Atom h);

   void add_all(Household_Atom[] hh);

   void remove(Household h);

   void remove_n_of(FrozenHouseholdSet initial_set, int n);

   void remove_all(FrozenHouseholdSet initial_set);

   //==[ QUERYING HOUSEHOLD SET ]======================================================================

   HouseholdIterator iterator_ordered();

   /**
    * Counts matching households without building a subset; subset_with_household_type builds one
    * when the members are needed.
    */
   int number_with_household_type(HouseholdType ht);

   HouseholdSet subset_with_household_type(HouseholdType ht);

   FrozenHouseholdSet frozen_subset_unplaced_with_household_type(HouseholdType ht);

   FrozenHouseholdSet frozen_subset_with_household_type(HouseholdType ht);

   int number_of_people_in_grid_cells(GridCellSet gsets);

   //==[ SPECIAL HOUSEHOLD ITERATOR ]==================================================================

   int number_of_unplaced_households();

   /**
    * Walks the same households that number_of_unplaced_households counts.
    */
   HouseholdIterator unplaced_iterator_ordered();

   //==[ HOUSEHOLD SET INFORMATION ]===================================================================

   int size();

   //==[ RELATED HOUSEHOLD SET TYPES ]=================================================================

   FrozenHouseholdSet as_frozen_set();

} // interface HouseholdSet
