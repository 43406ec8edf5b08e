package org.ixravio.data.households;

import java.util.ArrayList;

/**
 * A snapshot of some households of a HouseholdSet: later changes to the set do not change it.
 */
@SuppressWarnings("unchecked")
public class FrozenHouseholdSet {

   /** The households that iter walks and whose type is ht (any type if ht is null). */
   FrozenHouseholdSet(HouseholdIterator iter, HouseholdType ht) {
      while (iter.hasNext()) {
         Household hh = iter.next();
         if (ht == null || hh.type() == ht)
            _households.add(hh);
      }
   }

   public int size() {
      return _households.size();
   }

   Household get(int i) {
      return (Household) _households.get(i);
   }

   ArrayList _households = new ArrayList();
}
