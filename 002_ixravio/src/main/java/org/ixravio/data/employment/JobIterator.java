/*
 * Typed walk over jobs, as JobSet.iterator_ordered returns in id order.
 */
package org.ixravio.data.employment;

public interface JobIterator {

   boolean hasNext();

   Job next();

} // interface JobIterator
