/*
 * Holds an ordered, growable list of per-dimension positions that serves as a key into hyper
 * arrays and marginal tables. Each change replaces the backing array with a fresh copy and clears
 * the cached string, so toString() can reuse its text until the next change. Lookups, includes(),
 * equals() and matches() are linear scans that compare dimension objects by reference, while
 * removal and name lookups compare dimension names. toString() sorts entries by dimension name and
 * then by index, so two instances holding the same entries in different orders print the same key.
 */
package org.ixravio.householdsynthesizer.hyperarray;

import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import org.ixravio.householdsynthesizer.CommonArrayIndicies;

/**
 * HyperArrayIndicies manages a set of indicies into a HyperArray.  There can be as
 * many indicies into the array as dimensions.  However, a given HyperArrayIndicies
 * instance doesn't have to have an index for every dimension.
 * 
 */

public class HyperArrayIndicies implements CommonArrayIndicies {

	/**
	 * Entries are kept in insertion order, and one dimension may appear more than once unless
	 * add_no_duplicates() is used.
	 */
	HyperArrayIndex _indicies[];
	/**
	 * Cache for toString(); the constructors, add() and remove_dimension_named() set it back to null.
	 */
	String _map_key;
	
	public HyperArrayIndicies() {
		_indicies = new HyperArrayIndex[0];
        _map_key = null;
	}
	
	/**
	 * Copies the array of references, so the new instance can grow or shrink without altering the
	 * source, while the index objects themselves are shared.
	 */
	public HyperArrayIndicies(HyperArrayIndicies indicies) {
		_indicies = new HyperArrayIndex[indicies._indicies.length];
		System.arraycopy(indicies._indicies, 0, _indicies, 0, indicies._indicies.length);
        _map_key = null;
	}
	
	/**
	 * Gives the source's entries followed by additional_index; for example, three entries plus one
	 * gives an array of length four.
	 */
	public HyperArrayIndicies(HyperArrayIndicies indicies, HyperArrayIndex additional_index) {
		_indicies = new HyperArrayIndex[indicies._indicies.length+1];
		System.arraycopy(indicies._indicies, 0, _indicies, 0, indicies._indicies.length);
		_indicies[indicies._indicies.length] = additional_index;
        _map_key = null;
	}
	
	public HyperArrayIndicies(HyperArrayIndex indicies[]) {
		_indicies = new HyperArrayIndex[indicies.length];
		System.arraycopy(indicies, 0, _indicies, 0, indicies.length);
        _map_key = null;
	}
	
	public int size() {
		return _indicies.length;
	}
	
	/**
	 * Dimensions are compared by reference, so two distinct dimension objects with the same name
	 * do not count as duplicates.
	 */
	public void add_no_duplicates(HyperArrayIndex index) {
		for(int i = 0; i < _indicies.length; i++) {
			if(_indicies[i]._dimension == index._dimension) {
				throw new Error("duplicate index for dimension "+index._dimension);
			}
		}
		add(index);
	}
	
	/**
	 * Builds an array one longer and swaps it in; the cached key has to be dropped, because
	 * toString() would otherwise keep returning the old text.
	 */
	public void add(HyperArrayIndex index) {
		HyperArrayIndex temp[] = new HyperArrayIndex[_indicies.length+1];
		System.arraycopy(_indicies, 0, temp, 0, _indicies.length);
		temp[_indicies.length] = index;
		_indicies = temp;
        _map_key = null;
	}
	
	/** remove a dimension so that this index can be compared to other indicies where this attribute is not significant. */
	
	public void remove_dimension_named(String name) {
		// The scan does not stop at the first hit, so when several entries share the name only the
		// last one is removed.
		int found_idx = -1;
		for(int k = 0; k < _indicies.length; k++) {
			if(_indicies[k]._dimension.name().equals(name)) {
				found_idx = k;
			}
		}
		if(found_idx != -1) {
			HyperArrayIndex temp[] = new HyperArrayIndex[_indicies.length-1];
			int j = 0;
			for(int i = 0; i < _indicies.length; i++) {
				if(i != found_idx) {
					temp[j++] = _indicies[i]; 
				}
			}
			_indicies = temp;
            _map_key = null;
		}
	}
	
	/**
	 * True when some entry has the same dimension object and the same integer position.
	 */
	public boolean includes(HyperArrayIndex index) {
		for(int i = 0; i < _indicies.length; i++) {
			if((index._dimension == _indicies[i]._dimension) && 
				(index._index == _indicies[i]._index))
				return true;
		}
		return false;
	}

	/**
	 * Checks only that every entry here appears in other; entry count and order are not compared,
	 * and o is cast directly.
	 */
	public boolean equals(Object o) {
		HyperArrayIndicies other = (HyperArrayIndicies) o;
		for(int i = 0; i < _indicies.length; i++) {
			if (!other.includes(_indicies[i]))
				return false;
		}
		return true;
	}
	
	/** does this HyperArrayIndicies contain the exact indicies as other plus optional extra preexisting? */
	
	public boolean matches(HyperArrayIndicies indicies, HyperArrayIndex additional_index)
	{
		// Each entry here must either occur in indicies or equal additional_index; for example
		// {A:2, G:5} matches {A:2} when the additional index is G:5, and entries of indicies
		// missing here are ignored.
		for(int i = 0; i < _indicies.length; i++) {
			if(indicies.includes(_indicies[i]))
				continue;
			if(_indicies[i].equals(additional_index))
				continue;
			return false;
		}
		return true;
	}
	
	/**
	 * The iterator reads the current _indicies field on each call, so it sees an array swapped in
	 * by add(); remove() is not supported.
	 */
	public Iterator iterator() {
		return new Iterator() { 
			int i = 0;
			
			public boolean hasNext() {
				return i < _indicies.length;
			}
			
			public Object next() {
				return _indicies[i++];
			}
			
			public void remove() {
				throw new Error("not implemented");
			}
		};
	}
	
	/**
	 * Returns the first entry whose dimension is this exact object, or null when there is none.
	 */
	public HyperArrayIndex get_dimension(HyperArrayDimension dimension) {
		for(int i = 0; i < _indicies.length; i++) {
			if(_indicies[i]._dimension == dimension) {
				return _indicies[i];
			}
		}
		return null;
	}
	
	/**
	 * The same lookup by dimension name, returning null when the name is absent.
	 */
	public HyperArrayIndex get_dimension(String name) {
		for(int i = 0; i < _indicies.length; i++) {
			if(_indicies[i]._dimension.name().equals(name)) {
				return _indicies[i];
			}
		}
		return null;
	}
	
	/**
	 * Because a set is used, repeated dimensions collapse to one.
	 */
	public Collection dimensions() {
		Set result = new HashSet(); 
		for(int i = 0; i < _indicies.length; i++) {
			result.add(_indicies[i]._dimension);
		}
		return result;
	}
	
	public String toString() {
        // Reusing the cache is valid only because every method that changes _indicies resets it.
        if(_map_key != null) return _map_key;
		// Entries with an equal dimension name and index compare as 0, so the TreeSet keeps only
		// one of them.
		SortedSet sorted = new TreeSet(new Comparator() {
			public int compare(Object a, Object b) {
				HyperArrayIndex aa = (HyperArrayIndex) a;
				HyperArrayIndex bb = (HyperArrayIndex) b;
				// By dimension name, then by index.
				int x = aa._dimension._name.compareTo(bb._dimension._name);
				if(x == 0) {
					if (aa._index < bb._index) x = -1;
					if (aa._index > bb._index) x = 1;
				}
				return x;
			}
		});

		for(int i = 0; i < _indicies.length; i++) {
			sorted.add(_indicies[i]);
		}
		
		String s = "";
		Iterator iter = sorted.iterator();
		while(iter.hasNext()) {
			HyperArrayIndex index = (HyperArrayIndex) iter.next();
			// A space follows each entry, so a non-empty key ends with a trailing space and an
			// empty instance gives "".
			s = s + index.toString() + " ";
		}
        _map_key = s;
		return s;
	}
}
