/*
 * Typed walk over ad hoc sector groups, as EmploymentAdHocSectorGroupSet.iterator_unordered
 * returns.
 */
package org.ixravio.data.employment;

public interface EmploymentAdHocSectorGroupIterator {

   boolean hasNext();

   EmploymentAdHocSectorGroup next();

} // interface EmploymentAdHocSectorGroupIterator
