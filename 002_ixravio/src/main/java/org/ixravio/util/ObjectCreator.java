package org.ixravio.util;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ObjectCreator {

  /**
   * Reads pairs written as "(key,value)(key,value)"; text outside the parentheses is skipped, and
   * parsing stops at the first unmatched "(" or ")". Example: "(a,1)(2,x)(3,1.5)" gives {"a"=1,
   * 2="x", 3=1.5}.
   */
  public static Map hashmap( String s ) {

    int idx, jdx;
    HashMap result = new HashMap();

    while( s.length() > 0 ) {

      idx = s.indexOf( "(" );

      if( idx == -1 ) // no opening paren
        return result;

      jdx = s.indexOf( ")", idx );

      if( jdx == -1 ) // no end paren
        return result;

      String t = s.substring( idx + 1, jdx );
      s = s.substring( jdx + 1 );

      // Each pair needs a comma; anything after a second comma is ignored.
      String[] ss = t.split( "," );
      String key = ss[ 0 ];
      String value = ss[ 1 ];

      Object the_key, the_value;
      the_key = key;
      the_value = value;
      try {
        // Double is tried before Integer so that whole numbers end up as Integer, other numbers as
        // Double, and the rest stay String.
        double d = Double.parseDouble( key );
        the_key = new Double( d ); // the key is now converted to an Double
      }
      catch( NumberFormatException fe ) { }

      try {
        int i = Integer.parseInt( key );
        the_key = new Integer( i ); // the key is now converted to an Integer
      }
      catch( NumberFormatException ie ) { }

      try {
        double d = Double.parseDouble( value );
        the_value = new Double( d ); // the value is now converted to an Double
      }
      catch( NumberFormatException fe ) { }

      try {
        int i = Integer.parseInt( value );
        the_value = new Integer( i ); // the value is now converted to an Integer
      }
      catch( NumberFormatException ie ) { }

      // A repeated key keeps the value of its last pair.
      result.put( the_key, the_value );

    }

    return result;

  }

  /**
   * Splits on commas with the same conversion as hashmap: "1,2.5,a" gives {1, 2.5, "a"}. An empty
   * string gives an empty set, and duplicates collapse.
   */
  public static Set hashset( String s ) {

    int idx, jdx;
    HashSet result = new HashSet();

    while( s.length() > 0 ) {

      idx = s.indexOf( "," );
      jdx = idx;

      if( jdx == -1 ) // last elt
        jdx = s.length();

      String value = s.substring( 0, jdx );

      Object the_value = value;
      try {
        double d = Double.parseDouble( value );
        the_value = new Double( d ); // the value is now converted to an Double
      }
      catch( NumberFormatException fe ) { }

      try {
        int i = Integer.parseInt( value );
        the_value = new Integer( i ); // the value is now converted to an Integer
      }
      catch( NumberFormatException ie ) { }

      result.add( the_value );

      if( idx == -1 ) { // last elt
        break;
      } else {
        // A trailing comma leaves an empty string, which ends the loop without adding an element.
        s = s.substring( idx + 1 );
      }

    }

    return result;

  }
}
