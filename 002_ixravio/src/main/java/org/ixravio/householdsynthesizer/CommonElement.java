package org.ixravio.householdsynthesizer;

/**
 * A live handle onto one value of an array: set() writes into the array.
 */
public interface CommonElement {
	public double get();
	public void set(double value);
	public CommonArrayIndicies get_indicies();
}
