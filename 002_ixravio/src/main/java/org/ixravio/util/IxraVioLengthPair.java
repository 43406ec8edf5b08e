/*
 * Holds two IxraVioLength values as a mutable pair that can serve as a hash key. A pair can be
 * filled in after construction through initialize or the setters, and clone makes a deep copy.
 */
package org.ixravio.util;

import org.ixravio.data.misc.IxraVioLength;

public class IxraVioLengthPair implements Cloneable {

  IxraVioLength
    _value1,
    _value2;

  public IxraVioLengthPair() { }

  public IxraVioLengthPair( IxraVioLength value1, IxraVioLength value2 ) {

    initialize( value1, value2 );

  }

  /**
   * Returns this, so a pair made with the no-argument constructor can be filled and used in one
   * expression; the references are stored as given, not copied.
   */
  public IxraVioLengthPair initialize( IxraVioLength value1, IxraVioLength value2 ) {

    _value1 = value1;
    _value2 = value2;

    return this;

  }

  public IxraVioLength value1() {
    return _value1;
  }

  public IxraVioLength value2() {
    return _value2;
  }

  public void set_value1( IxraVioLength v ) {
    _value1 = v;
  }

  public void set_value2( IxraVioLength v ) {
    _value2 = v;
  }

  public boolean equals( Object obj ) {

    IxraVioLengthPair other = ( IxraVioLengthPair )obj;

    // Both values must be non-null, and obj must be an IxraVioLengthPair.
    return _value1.equals( other._value1 ) && _value2.equals( other._value2 );

  }

  // TODO - use something that works better
  public int hashCode() {
    return ( int )( _value1.unitless_value() * _value2.unitless_value() + _value1.unitless_value() );
  }

  /**
   * Clones each value, so the copy shares neither length with the original; both values must be
   * non-null, since clone is called on each.
   */
  public Object clone() {

    IxraVioLength value1 = ( IxraVioLength )_value1.clone();
    IxraVioLength value2 = ( IxraVioLength )_value2.clone();

    return new IxraVioLengthPair( value1, value2 );

  } // clone
}
