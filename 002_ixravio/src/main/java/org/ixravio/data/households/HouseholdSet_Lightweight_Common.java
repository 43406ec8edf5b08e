package org.ixravio.data.households;

import org.ixravio.data.DataSet;

////////////////////////////////////////////////////////////////////////////////////////////////
// A common base class for the lightweight HouseholdSet classes.
////////////////////////////////////////////////////////////////////////////////////////////////

abstract class HouseholdSet_Lightweight_Common implements HouseholdSet {

   // get set size
   public int size() { return _size; }

   // subset with specified household type
   public HouseholdSet subset_with_hhtype_helper(HouseholdType hhtype,
                                                 HouseholdSet_Lightweight.HouseholdSet_VeryLightweight result) {
      // The result shares this set's dataset and stores only household indices, in
      // iterator_ordered() order.
      result._dataset = _dataset;
      for (HouseholdIterator iter = iterator_ordered(); iter.hasNext();) {
         // Types match by identity (==), not equals(), so hhtype must be the same HouseholdType
         // object the households return from type().
         Household_Lightweight household = (Household_Lightweight) iter.next();
         if (household.type() == hhtype)
            result.addIndex(household._index);
      }
      // Trims the index storage once all matches are added, since the final count is only known
      // after the full pass.
      result.shrink_to_fit();
      return result;
   }

   // count number of households with specified household type
   public int number_with_household_type(HouseholdType hhtype) {
      int cnt = 0;
      for (HouseholdIterator iter = iterator_ordered(); iter.hasNext();) {
         Household_Lightweight household = (Household_Lightweight) iter.next();
         if (household.type() == hhtype)
            ++cnt;
      }
      return cnt;
   }

   // data members
   DataSet _dataset;
   int _size;

}
