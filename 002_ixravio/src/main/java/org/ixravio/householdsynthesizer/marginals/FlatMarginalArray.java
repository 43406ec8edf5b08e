/*
 * Keeps a marginal table as parallel arrays of keys and values. initialize_from() fills them by
 * walking every combination of a HyperArray's dimension positions, and
 * BlockGroupsMarginalArray.flatten_by_summing_blocks() fills them directly. get() finds a value by
 * key, and elements() exposes each entry as a FlatMarginalElement.
 */
package org.ixravio.householdsynthesizer.marginals;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.ixravio.householdsynthesizer.CommonElement;
import org.ixravio.householdsynthesizer.PUMABlockGroup;
import org.ixravio.householdsynthesizer.hyperarray.HyperArray;
import org.ixravio.householdsynthesizer.hyperarray.HyperArrayDimension;
import org.ixravio.householdsynthesizer.hyperarray.HyperArrayIndex;
import org.ixravio.householdsynthesizer.hyperarray.HyperArrayIndicies;

/** FlatMarginalArrays keep a list of indicies and values from a HyperArray */
public class FlatMarginalArray extends MarginalArray {
	private String _table_name;
	HyperArrayIndicies _indicies[];
	double _values[];

	public FlatMarginalArray(String table_name) {
		_table_name = table_name;
	}
	
	public void initialize_from(HyperArray array) {
		_values = new double[array.number_of_values()];
		_indicies = new HyperArrayIndicies[array.number_of_values()];
		// The recursion starts at dimension 0 with an empty key and write position 0.
		copy_values_and_indicies(array, 0, new HyperArrayIndicies(), 0);
	}
	
	public boolean is_all_zeros_for_block_group(PUMABlockGroup group) {
		for(int i = 0; i < _values.length; i++) {
			// Only entries whose key contains the group's index are checked; if no entry contains
			// it, the result is true.
			if(_indicies[i].includes(group.hyper_index())) {
				if(_values[i] != 0.0) {
					return false;
				}
			}
		}
		return true;
	}
	
	int copy_values_and_indicies(HyperArray array, int dimension_idx, HyperArrayIndicies indicies, 
								 int array_idx) {
		// Past the last dimension the key is complete, so its value is stored at array_idx and the
		// next free slot is returned.
		if(dimension_idx >= array.dimensions().length) {
			_values[array_idx] = array.get(indicies);
			_indicies[array_idx] = indicies; 
			array_idx++;
			return array_idx;
		}
		
		// Each position of this dimension extends the key by one entry and recurses, passing the
		// write position back through return values. For dimensions A of size 2 and B of size 3,
		// this writes six entries ordered (A0,B0),(A0,B1),(A0,B2),(A1,B0), and so on, with the
		// last dimension varying fastest.
		Iterator iter = array.dimensions()[dimension_idx].iterator();
		while(iter.hasNext()) {
			HyperArrayIndex index = (HyperArrayIndex) iter.next();
			array_idx = copy_values_and_indicies(array, dimension_idx+1, new HyperArrayIndicies(indicies, index), array_idx);
		}
		return array_idx;
	}
	
	public Iterator elements() {
		return new Iterator() {
			int i = 0;
			
			public boolean hasNext() {
				return i < _values.length;
			}
			
			public Object next() { 
				CommonElement elem = new FlatMarginalElement(FlatMarginalArray.this, i);
				i++;
				return elem;
			}
			
			public void remove() {
				throw new Error("not implemented");
			}
		};
	}
	
	public double get(HyperArrayIndex group_index, HyperArrayIndicies indicies) {
		for(int j = 0 ; j < _indicies.length; j++) {
			// Passes null as the additional index, so group_index plays no part in this lookup;
			// the first matching key wins.
			if (_indicies[j].matches(indicies, null)) {
				return _values[j];
			}
		}
		System.out.println("Internal Error: cannot find marginal "+_table_name+" element for "+indicies);
		return 0.0;
	}
	
	public String toString() {
		String s = "FlatMarginalArray("+_table_name+")\n";
		for(int i = 0; i < _values.length; i++) {
			s += "["+i+"]";
			s += _indicies[i].toString();
			s += " = "+_values[i]+"\n";
		}
		return s;
	}
	
	public String toMediumString() {
		String s = _table_name+" with dimensions: ";
		Set dims = new HashSet();
		for(int i = 0; i < _indicies.length; i++) {
			dims.addAll(_indicies[i].dimensions());
		}
		Iterator iter = dims.iterator();
		while(iter.hasNext()) {
			HyperArrayDimension dim = (HyperArrayDimension) iter.next();
			s += dim.name()+",";
		}
		// Drops the comma after the last dimension name.
		s = s.substring(0, s.length()-1);
		return s;
	}

	public String toShortString() {
		return _table_name;
	}
	
}
