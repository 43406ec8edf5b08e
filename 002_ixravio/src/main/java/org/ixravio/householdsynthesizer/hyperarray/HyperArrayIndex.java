package org.ixravio.householdsynthesizer.hyperarray;

import org.ixravio.householdsynthesizer.CommonArrayIndex;

/**
 * One index into one dimension of a HyperArray.
 */
public class HyperArrayIndex implements CommonArrayIndex {

	HyperArrayDimension _dimension;
	int _index;

	public HyperArrayIndex(HyperArrayDimension dimension, int index) {
		_dimension = dimension;
		_index = index;
	}

	public int int_index() {
		return _index;
	}

	/**
	 * The same dimension (by identity) and the same index; false for null.
	 */
	public boolean equals(Object o) {
		if(!(o instanceof HyperArrayIndex))
			return false;
		HyperArrayIndex other = (HyperArrayIndex) o;
		return (_dimension == other._dimension) && (_index == other._index);
	}

	/** e.g. "persons=2" */
	public String toString() {
		return _dimension._name+"="+_index;
	}
}
