package org.ixravio.util;

/**
 * A point in simulated time, kept as a year in a short.
 */
public class SimulationTime {

  short _year;

  public SimulationTime( short year ) {
    _year = year;
  }

  public SimulationTime(SimulationTime anotherTime) {
      _year=anotherTime._year;
  }

  public String toString() {

    return Short.toString( _year );

  }

  public short year() {
    return _year;
  }

  public boolean after( SimulationTime anotherTime ) {

      return _year > anotherTime._year;

  }

  public SimulationTime plusOneYear() {

    return new SimulationTime( (short)(_year + 1) );

  }

  /**
   * Counts both end years: 2000 to 2002 gives 3, and the same year gives 1. The order of the two
   * years does not matter.
   */
  public int years_difference(SimulationTime other)
  {
      //
      // note that elapsed years is 1 offset, as 0 different in years is a 1-year duration (from a year to the same year)
      // (years elapsed is technically one less)
      //
      return Math.abs(_year - other._year) + 1;
  }

  /**
   * obj must be a SimulationTime; a null argument or another type throws.
   */
  public boolean equals( Object obj ) {

    return _year == ( ( SimulationTime )obj )._year;

  }

  public int hashCode() {

    return _year * 19;

  }

}
