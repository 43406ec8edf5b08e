/*
 * Typed hasNext/next pair that HouseholdTypeSet.iterator_unordered returns over its shared types.
 */
package org.ixravio.data.households;

public interface HouseholdTypeIterator {

   boolean hasNext();

   HouseholdType next();

} // interface HouseholdTypeIterator
