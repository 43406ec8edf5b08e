package org.ixravio.data.households;

import org.ixravio.data.misc.DataObject;

/**
 * A household of a HouseholdSet: its attributes, its id and what follows from them.
 */
public interface Household extends Household_Atom, DataObject {

   /** The id of its bins in the dataset's HouseholdClassificationsForHT. */
   int classification_id();

   boolean is_minority();

   /** The head is younger than the young age of the IxraVioConstants. */
   boolean is_young();

   /** Income bands by the low and mid income fractions of the IxraVioConstants. */
   boolean is_low_income();

   boolean is_mid_income();

   boolean is_high_income();

} // interface Household
