/*
 * Live view of one cell of a BlockGroupsMarginalArray: get() and set() read and write
 * _values[_i][_j] directly, and get_indicies() returns that cell's stored key object.
 */
package org.ixravio.householdsynthesizer.marginals;

import org.ixravio.householdsynthesizer.CommonArrayIndicies;

public class BlockGroupsMarginalElement implements MarginalElement {
	BlockGroupsMarginalArray _array;
	int _i, _j;
	
	BlockGroupsMarginalElement(BlockGroupsMarginalArray array, int i, int j) {
		_array = array;
		_i = i;
		_j = j;
	}

	public double get() {
		return _array._values[_i][_j];
	}
	
	public void set(double value) {
		_array._values[_i][_j] = value;
	}

	public CommonArrayIndicies get_indicies() {
		return _array._indicies[_i][_j];
	}
}
