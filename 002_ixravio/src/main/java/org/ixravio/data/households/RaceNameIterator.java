/*
 * Typed hasNext/next pair that RaceNameSet.iterator_unordered returns over its races.
 */
package org.ixravio.data.households;

public interface RaceNameIterator {

   boolean hasNext();

   RaceName next();

} // interface RaceNameIterator
