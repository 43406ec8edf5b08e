/*
 * Presents a restricted view of a HyperArray: one slice dimension is made for each array
 * dimension, and the constructor then narrows each named dimension to the positions in the given
 * indicies. Dimensions that are not mentioned stay whole. Element reads go straight to the
 * underlying array, so the indices passed in are positions in the full array, not in the slice.
 */
package org.ixravio.householdsynthesizer.hyperarray;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.ixravio.householdsynthesizer.CommonArrayDimension;
import org.ixravio.householdsynthesizer.CommonArrayIndex;
import org.ixravio.householdsynthesizer.CommonArrayIndicies;
import org.ixravio.householdsynthesizer.CommonElement;
import org.ixravio.householdsynthesizer.CommonHyperArray;

public class HyperSlice extends CommonHyperArray {

	HyperSliceDimension _dimensions[];
	HyperArray _array;
	Map _dimension_name_to_dimension;
	
	/**
	 * create_slice_dimensions must run first, because populate_slice_dimensions looks dimensions
	 * up in the name map that it fills.
	 */
	HyperSlice(HyperArray array, HyperArrayIndicies indicies) {	
		_array = array;
		create_slice_dimensions();
		populate_slice_dimensions(indicies);
	}
	
	void create_slice_dimensions() {
		_dimension_name_to_dimension = new HashMap();
		_dimensions = new HyperSliceDimension[_array.dimensions().length];
		for(int i = 0; i < _array.dimensions().length; i++) {
			HyperArrayDimension dim = (HyperArrayDimension) _array.dimensions()[i];
			_dimensions[i] = new HyperSliceDimension(dim);
			_dimension_name_to_dimension.put(dim.name(), _dimensions[i]);
		}
	}
	
	void populate_slice_dimensions(HyperArrayIndicies indicies) {
		Iterator iter = indicies.iterator();
		while(iter.hasNext()) {
			HyperArrayIndex index = (HyperArrayIndex) iter.next();
			// The lookup is by name, so the index's dimension only needs to share the name, not be
			// the same instance; several indices on one dimension append several positions.
			HyperSliceDimension dim = (HyperSliceDimension) _dimension_name_to_dimension.get(index._dimension.name());
			dim.add_index(index._index);
		}
	}

	public CommonArrayDimension[] dimensions() {
		return _dimensions;
	}

	public CommonElement get_element(CommonArrayIndicies indicies) {
		return _array.get_element(indicies);
	}

	/**
	 * Copies the given indices into a HyperArrayIndex array, which requires each element to be a
	 * HyperArrayIndex at run time.
	 */
	public CommonElement get_element(CommonArrayIndex[] indicies) {
		HyperArrayIndex array[] = new HyperArrayIndex[indicies.length];
		System.arraycopy(indicies, 0, array, 0, indicies.length);
		return _array.get_element(new HyperArrayIndicies(array));
	}
    public String toString()
    {
        String s = "HyperSlice(";
        for(int i = 0; i < _dimensions.length; i++)
        {
            s += _dimensions[i].toString()+" ";
        }
        s += ")=";
        // Values come from elements(), inherited from CommonHyperArray, and are listed in its
        // order after the dimension descriptions.
        Iterator iter = elements();
        String t = "(";
        while(iter.hasNext())
        {
            CommonElement elem = (CommonElement) iter.next();
            s += t + elem.get();
            t = " ";
        }
        s += ")";
        return s;
    }
}
