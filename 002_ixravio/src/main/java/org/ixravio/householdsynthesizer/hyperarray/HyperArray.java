package org.ixravio.householdsynthesizer.hyperarray;

import org.ixravio.householdsynthesizer.CommonArrayDimension;
import org.ixravio.householdsynthesizer.CommonArrayIndex;
import org.ixravio.householdsynthesizer.CommonArrayIndicies;
import org.ixravio.householdsynthesizer.CommonElement;
import org.ixravio.householdsynthesizer.CommonHyperArray;

/**
 * A dense array of doubles over several dimensions, all 0.0 at first. An element is addressed by
 * a HyperArrayIndicies holding one index for each of the array's dimensions.
 */
public class HyperArray extends CommonHyperArray {

	HyperArrayDimension _dimensions[];
	double _values[];

	public HyperArray(HyperArrayDimension dimensions[]) {
		_dimensions = dimensions;
		_values = new double[number_of_values()];
	}

	public CommonArrayDimension[] dimensions() {
		return _dimensions;
	}

	public int number_of_values() {
		int n = 1;
		for(int k = 0; k < _dimensions.length; k++) {
			n *= _dimensions[k].size();
		}
		return n;
	}

	/**
	 * The position of the element in _values; the last dimension varies fastest.
	 */
	int offset(HyperArrayIndicies indicies) {
		int offset = 0;
		for(int k = 0; k < _dimensions.length; k++) {
			HyperArrayIndex index = indicies.get_dimension(_dimensions[k]);
			if((index == null) || !_dimensions[k].check_bounds(index._index)) {
				throw new Error("no index in bounds for dimension "+_dimensions[k]._name+" in "+indicies);
			}
			offset = offset*_dimensions[k].size() + index._index;
		}
		return offset;
	}

	public double get(HyperArrayIndicies indicies) {
		return _values[offset(indicies)];
	}

	public CommonElement get_element(CommonArrayIndicies indicies) {
		final HyperArrayIndicies array_indicies = (HyperArrayIndicies) indicies;
		final int offset = offset(array_indicies);
		return new CommonElement() {
			public double get() {
				return _values[offset];
			}

			public void set(double value) {
				_values[offset] = value;
			}

			public CommonArrayIndicies get_indicies() {
				return array_indicies;
			}
		};
	}

	public CommonElement get_element(CommonArrayIndex[] indicies) {
		HyperArrayIndex array[] = new HyperArrayIndex[indicies.length];
		System.arraycopy(indicies, 0, array, 0, indicies.length);
		return get_element(new HyperArrayIndicies(array));
	}

	/**
	 * The view of the elements that have these indices; a dimension with no index here spans all
	 * of its indices.
	 */
	public HyperSlice slice(HyperArrayIndicies indicies) {
		return new HyperSlice(this, indicies);
	}
}
