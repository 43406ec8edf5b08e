/*
 * Draws integer samples from a normal distribution: the mean plus a Gaussian from the shared
 * IxraVioGlobals random source times the standard deviation, rounded and then clamped to [min,
 * max].
 */
package org.ixravio.util;

import org.ixravio.data.IxraVioGlobals;

/**
 * A normal distribution cut to [min, max]; a sample outside the range is moved to its nearer end.
 */
public class Distribution {

  double _mean;
  double _standard_deviation;
  int _max;
  int _min;

  /**
   * Takes max before min; if min exceeds max, every sample comes out as min.
   */
  public Distribution(double mean, double standard_deviation, int max, int min) {
    _mean = mean;
    _standard_deviation = standard_deviation;
    _max = max;
    _min = min;
  }

  public int get_sample() {
    long sample = Math.round(_mean + IxraVioGlobals.random().nextGaussian() * _standard_deviation);
    // Example: mean 10, deviation 2, Gaussian 1.7 gives 13.4, rounded to 13, clamped to max 12.
    return (int) Math.max(_min, Math.min(_max, sample));
  }

  public double mean() {
    return _mean;
  }

  public double standard_deviation() {
    return _standard_deviation;
  }

  public int max() {
    return _max;
  }

  public int min() {
    return _min;
  }

  public boolean equals(Object obj) {
    Distribution other = (Distribution) obj;
    return _mean == other._mean && _standard_deviation == other._standard_deviation
      && _max == other._max && _min == other._min;
  }

  public int hashCode() {
    // Uses only the truncated mean and the max, which equal objects share.
    return (int) _mean + _max;
  }
}
