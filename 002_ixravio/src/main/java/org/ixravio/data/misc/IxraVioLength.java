package org.ixravio.data.misc;

/**
 * A length with its units; unit 0, the only one the code names, is the unit of the data.
 */
public class IxraVioLength implements Cloneable {

  double _value;
  int _units;

  public IxraVioLength() { }

  public IxraVioLength(double value, int units) {
    _value = value;
    _units = units;
  }

  /**
   * Sets this length and returns it, so one object can be filled again and again.
   */
  public IxraVioLength initialize(double value, int units) {
    _value = value;
    _units = units;
    return this;
  }

  public double unitless_value() {
    return _value;
  }

  public double value_in_units(int units) {
    if (units != _units) {
      throw new Error("no conversion from unit " + _units + " to unit " + units);
    }
    return _value;
  }

  public boolean equals(Object obj) {
    IxraVioLength other = (IxraVioLength) obj;
    return _value == other._value && _units == other._units;
  }

  public int hashCode() {
    return (int) _value;
  }

  public Object clone() {
    return new IxraVioLength(_value, _units);
  }
}
