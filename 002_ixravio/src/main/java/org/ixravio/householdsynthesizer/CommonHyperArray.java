/*
 * Walks every combination of indices of a multi-dimensional array, with subclasses supplying the
 * dimensions and the element lookup; each step returns a live handle that reads and writes the
 * array.
 */
package org.ixravio.householdsynthesizer;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An array of values over several dimensions.
 */
public abstract class CommonHyperArray {

	public abstract CommonArrayDimension[] dimensions();

	public abstract CommonElement get_element(CommonArrayIndicies indicies);

	public abstract CommonElement get_element(CommonArrayIndex[] indicies);

	/**
	 * Every element once: the Cartesian product of the indices that each dimension's iterator
	 * yields, the last dimension varying fastest.
	 */
	public Iterator elements() {
		final CommonArrayDimension dimensions[] = dimensions();
		final Iterator iterators[] = new Iterator[dimensions.length];
		final CommonArrayIndex current[] = new CommonArrayIndex[dimensions.length];
		// A dimension with no indices makes the whole product empty, so the iterator then yields
		// nothing.
		boolean empty = false;
		for(int k = 0; k < dimensions.length; k++) {
			iterators[k] = dimensions[k].iterator();
			if(iterators[k].hasNext())
				current[k] = (CommonArrayIndex) iterators[k].next();
			else
				empty = true;
		}
		final boolean none = empty;
		return new Iterator() {
			boolean _has_next = !none;

			public boolean hasNext() {
				return _has_next;
			}

			public Object next() {
				if(!_has_next)
					throw new NoSuchElementException();
				// Passes a copy, so advancing current below cannot alter the indices that this
				// element holds.
				CommonElement elem = get_element(current.clone());
				// advance like an odometer
				int k = dimensions.length-1;
				// With sizes 2 and 3, after (0,2) the last iterator restarts at 0 and the first
				// advances, giving (1,0); after (1,2) every dimension wraps and k falls below 0.
				while(k >= 0 && !iterators[k].hasNext()) {
					iterators[k] = dimensions[k].iterator();
					current[k] = (CommonArrayIndex) iterators[k].next();
					k--;
				}
				if(k < 0)
					_has_next = false;
				else
					current[k] = (CommonArrayIndex) iterators[k].next();
				return elem;
			}

			public void remove() {
				throw new Error("not implemented");
			}
		};
	}
}
