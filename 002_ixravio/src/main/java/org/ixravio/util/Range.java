/*
 * Public int pair x, y, compared by value for use as a hash key.
 */
package org.ixravio.util;

public class Range {

  public int x, y;

  public boolean equals( Object obj ) {
    return x == ( ( Range )obj ).x && y == ( ( Range )obj ).y;
  }

  public int hashCode() {
    return x + x * y;
  }

}
