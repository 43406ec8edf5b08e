/*
 * Holds three ints that are fixed at construction and compared by all three values, for use as a
 * hash key.
 */
package org.ixravio.util;

public class Triplet {

  int _value1, _value2, _value3;

  public Triplet( int i, int j, int k ) {
    _value1 = i;
    _value2 = j;
    _value3 = k;
  }

  public int value1() {
    return _value1;
  }

  public int value2() {
    return _value2;
  }

  public int value3() {
    return _value3;
  }

  public boolean equals( Object obj ) {
    if( _value1 == ( ( Triplet )obj ).value1() && _value2 == ( ( Triplet )obj ).value2() &&
        _value3 == ( ( Triplet )obj ).value3() )
      return true;
    else
      return false;
  }

  /**
   * Example: (2,3,4) hashes to 2*3*4+2 = 26.
   */
  public int hashCode() {
    return _value1 * _value2 * _value3 + _value1;
  }

}
