package org.ixravio.data;

import java.util.Random;

/**
 * Settings shared by a whole run. Tests reset them around each test so that none leaks into the
 * next.
 */
public class IxraVioGlobals {

	/** Every random number of a run comes from here; a run seeds it from its parameters file. */
	static Random _random = new Random();

	public static Random random() {
		return _random;
	}

	public static void set_random_seed(long seed) {
		_random = new Random(seed);
	}

	public static void reset_values_to_defaults() {
		_random = new Random();
	}
}
