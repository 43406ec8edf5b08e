/*
 * Wraps one HyperArrayDimension and can limit it to a list of positions. While _restrictions is
 * null, size() and iterator() defer to the full dimension. Once add_index() has been called, they
 * cover only the listed positions, in insertion order and with duplicates kept.
 */
package org.ixravio.householdsynthesizer.hyperarray;

import java.util.Iterator;

import org.ixravio.householdsynthesizer.CommonArrayDimension;

public class HyperSliceDimension implements CommonArrayDimension {

	HyperArrayDimension _dimension;
	int _restrictions[];
	
	public HyperSliceDimension(HyperArrayDimension dim) {
		_dimension = dim;
		_restrictions = null;
	}

	public String name() {
		return _dimension._name;
	}

	public int size() {
		if(_restrictions == null) {
			return _dimension.size();
		}
		else {
			return _restrictions.length;
		}
	}
	
	boolean check_bounds(int i) {
		return _dimension.check_bounds(i);
	}

	/**
	 * The first call turns the unrestricted state into a list, and each call grows the array by
	 * one.
	 */
	void add_index(int restricted_index) {
		if(_restrictions == null) {
			_restrictions = new int[0];
		}
		int temp[] = new int[_restrictions.length+1];
		System.arraycopy(_restrictions, 0, temp, 0, _restrictions.length);
		temp[_restrictions.length] = restricted_index;
		_restrictions = temp;
	}
	
	public Iterator iterator() {
		if(_restrictions == null) {
			return _dimension.iterator();
		}
		else {
			return new Iterator() {
				int __internal_idx = 0;

				public boolean hasNext() {
					return __internal_idx < _restrictions.length; 
				}

				public Object next() {
					// Each call creates a new HyperArrayIndex for the wrapped dimension at the
					// next listed position.
					return new HyperArrayIndex(_dimension, _restrictions[__internal_idx++]);
				}

				public void remove() {
					throw new Error("not yet implemented");
				}
			};
		}
	}
    public String toString()
    {
        String s = "HyperSliceDimension("; 
        s += _dimension._name;
        // Prints as "HyperSliceDimension(name:2,5)" for positions 2 and 5, or as
        // "HyperSliceDimension(name:*)" when unrestricted.
        if(_restrictions != null)
        {
            String t = ":";
            for(int i = 0; i < _restrictions.length; i++)
            {
                s += t+_restrictions[i];
                t = ",";
            }
            s += ")";
        }
        else
        {
            s += ":*)";
        }
        return s;
    }
}
