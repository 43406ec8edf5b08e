package org.ixravio.householdsynthesizer.marginals;

import org.ixravio.householdsynthesizer.CommonArrayIndicies;

/**
 * Live handle onto one value of a FlatMarginalArray: set() writes straight into the array's
 * _values, and get_indicies() returns the stored object itself.
 */
public class FlatMarginalElement implements MarginalElement {
	FlatMarginalArray _array;
	int _i;

	FlatMarginalElement(FlatMarginalArray array, int i) {
		_array = array;
		_i = i;
	}

	public double get() {
		return _array._values[_i];
	}

	public void set(double value) {
		_array._values[_i] = value;
	}

	public CommonArrayIndicies get_indicies() {
		return _array._indicies[_i];
	}
}
