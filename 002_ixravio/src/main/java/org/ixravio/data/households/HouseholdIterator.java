package org.ixravio.data.households;

import org.ixravio.data.misc.DataObjectIterator;

/**
* Defines an interface for iterating through a set of Households. The interface is
* similar to Java's Iterator interface, but returns Households and also provides
* access to the underlying set.
* A HouseholdIterator allows a caller to loop through a set of Household Objects using the hasNext()
* method to check if there are more Households to retrieve and the next() method to actually
* retrieve the next Household.
*/

public interface HouseholdIterator extends DataObjectIterator {

   boolean hasNext();

   Household next();

   void remove();

   /**
    * Gives the set being walked, so code holding only the iterator can reach the other
    * HouseholdSet queries.
    */
   HouseholdSet set();

} // interface HouseholdIterator
