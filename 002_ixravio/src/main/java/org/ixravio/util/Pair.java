/*
 * Holds two mutable ints and compares by both values, so a pair can serve as a hash key.
 */
package org.ixravio.util;

public class Pair {
  int _value1, _value2;

  public Pair( int i, int j ) {
    _value1 = i;
    _value2 = j;
  }

  public int value1() {
    return _value1;
  }

  public int value2() {
    return _value2;
  }

  public void set_value1( int i ) {
    _value1 = i;
  }

  public void set_value2( int i ) {
    _value2 = i;
  }

  public boolean equals( Object obj ) {
    if( _value1 == ( ( Pair )obj ).value1() && _value2 == ( ( Pair )obj ).value2() )
      return true;
    else
      return false;
  }

  /**
   * Example: (2,3) hashes to 2*3+2 = 8.
   */
  public int hashCode() {
    return _value1 * _value2 + _value1;
  }
}
