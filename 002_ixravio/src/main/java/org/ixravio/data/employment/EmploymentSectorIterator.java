/*
 * Typed walk over employment sectors, as EmploymentSectorSet.iterator_ordered returns.
 */
package org.ixravio.data.employment;

public interface EmploymentSectorIterator {

   boolean hasNext();

   EmploymentSector next();

} // interface EmploymentSectorIterator
