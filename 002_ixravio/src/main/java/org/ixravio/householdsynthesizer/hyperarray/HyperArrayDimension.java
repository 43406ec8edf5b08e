package org.ixravio.householdsynthesizer.hyperarray;

import java.util.Iterator;

import org.ixravio.householdsynthesizer.CommonArrayDimension;

/**
 * A named dimension of a HyperArray, with the indices 0..size()-1.
 */
public class HyperArrayDimension implements CommonArrayDimension {

	String _name;
	int _size;

	public HyperArrayDimension(String name, int size) {
		_name = name;
		_size = size;
	}

	public String name() {
		return _name;
	}

	public int size() {
		return _size;
	}

	/**
	 * Makes the dimension large enough to hold this index; for dimensions that are found while
	 * reading, before any HyperArray of them exists.
	 */
	public void grow_to_include(int index) {
		_size = Math.max(_size, index+1);
	}

	boolean check_bounds(int i) {
		return (i >= 0) && (i < _size);
	}

	public Iterator iterator() {
		return new Iterator() {
			int i = 0;

			public boolean hasNext() {
				return i < _size;
			}

			public Object next() {
				return new HyperArrayIndex(HyperArrayDimension.this, i++);
			}

			public void remove() {
				throw new Error("not implemented");
			}
		};
	}
}
