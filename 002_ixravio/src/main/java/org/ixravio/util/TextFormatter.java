package org.ixravio.util;

import org.ixravio.application.StatusNotifierModule;

public class TextFormatter {

  /**
   * Example: 1234567 has 7 digits, so commas = 2 and leading = 1, giving a 9-char buffer
   * "1,234,567". cnt starts so that a comma falls after each leading group. A minus sign goes in
   * front of the digits: -1234 gives "-1,234".
   */
  public static String format_number_with_commas( long number ) {

    String sign = number < 0 ? "-" : "";
    String number_as_string = String.valueOf( number ).substring( sign.length() );

    int commas = number_as_string.length() / 3;
    int leading = number_as_string.length() % 3;

    // When the digit count is a multiple of 3, one comma is dropped: 123456 becomes "123,456".
    char[] formatted = new char[ 4 * commas + leading -
                                 ( leading == 0 ? 1 : 0 ) ];

    int cnt = leading == 0 ? 0 : 3 - leading;

    int string_pos = 0;

    for( int i = 0; i < formatted.length; i++, cnt = ( cnt + 1 ) % 4 ) {
      if( cnt == 3 )
        formatted[ i ] = ',';
      else
        formatted[ i ] = number_as_string.charAt( string_pos++ );
    }

    return sign + new String( formatted );

  }

  /**
   * 5007 gives "5.007". The zero padding keeps the millis at three digits.
   */
  public static String millis_into_seconds( long number ) {

    long seconds = number / 1000;
    int millis = ( int )( number % 1000 );

    return format_number_with_commas( seconds ) + "." +
           ( millis < 100 ? "0" : "" ) + ( millis < 10 ? "0" : "" ) +
           millis;

  }

  public static String generate_spaces( int num_spaces ) {
    return generate_repeating_character_string( ' ', num_spaces );
  }

  public static int get_spaces( StatusNotifierModule module ) {
    return module == null ? 0 : module.indentation();
  }

  public static String generate_repeating_character_string( char c, int num_chars ) {

    StringBuffer buf = new StringBuffer();

    for( int i = 0; i < num_chars; i++ ) {
      buf.append( c );
    }

    return buf.toString();

  }

  /**
   * Example: prefix "abc", suffix "ok", width 10 gives 10 - 5 - 2 = 3 dots, "abc ... ok". When the
   * text is wider than the line, no dots are added.
   */
  public static String fill_status_line( int num_leading_spaces, String prefix,
    String suffix, int line_width ) {

    //
    // a line consists of num_leading_spaces spaces, prefix, one space,
    // k >= 0 dots, one space and suffix; without the leading spaces it
    // fills line_width.
    //

    int string_length = prefix.length() + suffix.length();
    int num_dots_to_add = line_width - string_length - 2;

    String leading_spaces = generate_spaces( num_leading_spaces );

    return leading_spaces + prefix + " " +
      generate_repeating_character_string( '.', num_dots_to_add ) +
      " " + suffix;

  }

}
