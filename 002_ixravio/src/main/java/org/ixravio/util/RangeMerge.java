/*
 * Keeps integer ranges in two parallel arrays, where index i pairs mins[i] with maxs[i]. add
 * rejects a range that touches a stored one, and merge_ranges joins ranges whose ends are
 * adjacent, so that full coverage shows up as a single range.
 */
package org.ixravio.util;

public class RangeMerge {

  int[] mins;
  int[] maxs;

  public RangeMerge() {
    mins = new int[ 0 ];
    maxs = new int[ 0 ];
  }

  public boolean add( int min, int max ) {

    int[] temp1, temp2;
    int i, cnt;

    // A max of -1 means open-ended; Integer.MAX_VALUE - 1 is used so that maxs[i] + 1 in
    // merge_ranges cannot overflow, and the coverage checks compare against the same value.
    if( max == -1 )
      max = Integer.MAX_VALUE - 1; // handy otherwise invalid number

    cnt = mins.length;
    for( i = 0; i < cnt; i++ ) {

      // Returns false when either end of the new range lies inside a stored range, or the new
      // range encloses it.
      if( mins[ i ] <= min && min <= maxs[ i ] )
        return false;

      if( mins[ i ] <= max && max <= maxs[ i ] )
        return false;

      if( min <= mins[ i ] && maxs[ i ] <= max )
        return false;

    }

    // Grows both arrays by one and appends the new range at the end, keeping mins and maxs the
    // same length.
    temp1 = new int[ mins.length + 1 ];
    temp2 = new int[ mins.length + 1 ];

    for( i = 0; i < mins.length; i++ ) {
      temp1[ i ] = mins[ i ];
      temp2[ i ] = maxs[ i ];
    }

    temp1[ mins.length ] = min;
    temp2[ mins.length ] = max;

    mins = temp1;
    maxs = temp2;

    merge_ranges();

    return true;

  }

  public boolean all_integer_covered() {

    return mins.length == 1 && mins[ 0 ] == 0 && maxs[ 0 ] == Integer.MAX_VALUE - 1;

  }

  /**
   * Example: add(0,0) then add(1,1) stores [0,0] and [1,1], which merge into [0,1], so this
   * returns true.
   */
  public boolean all_boolean_covered() {

    return mins.length == 1 && mins[ 0 ] == 0 &&
           ( maxs[ 0 ] == 1 || maxs[ 0 ] == Integer.MAX_VALUE - 1 );

  }

  /**
   * Finds the first i, j where range i ends one below the start of range j, extends i over j and
   * drops j from both arrays; the recursion stops once no adjacent pair is left.
   */
  public void merge_ranges() {

    for( int i = 0; i < mins.length; i++ ) {
      for( int j = 0; j < mins.length; j++ ) {
        if( maxs[ i ] + 1 == mins[ j ] ) {
          maxs[ i ] = maxs[ j ];
          int[] temp1 = new int[ mins.length - 1 ];
          int[] temp2 = new int[ mins.length - 1 ];
          int i_temp;
          for( i_temp = 0; i_temp < j; i_temp++ ) {
            temp1[ i_temp ] = mins[ i_temp ];
            temp2[ i_temp ] = maxs[ i_temp ];
          }
          for( i_temp = j + 1; i_temp < mins.length; i_temp++ ) {
            temp1[ i_temp - 1 ] = mins[ i_temp ];
            temp2[ i_temp - 1 ] = maxs[ i_temp ];
          }
          mins = temp1;
          maxs = temp2;
          merge_ranges();
          return; // inefficient: restarts the whole merge after each join
        }
      }
    }

  }

}
