/*
 * Splits one SQL statement into a flat array of string tokens up front, then serves them to
 * parsers through a cursor. The constructor keeps removing one leading token, trying number,
 * quoted string, identifier, single-character operator and comparison operator in that order, and
 * throws SQLException when none fits. Parsers read with current_token and is_current_token, move
 * on with next_token, and call expect to consume a required keyword or report where it was
 * missing.
 */
package org.ixravio.database;

import java.io.IOException;
import java.io.StreamTokenizer;
import java.sql.SQLException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SQLTokenizer {
	StreamTokenizer _tokenizer;
	String _tokens[] = new String[0];
	int _token_idx;

	public SQLTokenizer( String statement ) throws SQLException {
		String[] the_string_array = new String[] { statement.trim() };
		
        // Parse a statement
        Pattern identifier = Pattern.compile("[A-Za-z_][A-Za-z_0-9]*");
        Pattern operator1 = Pattern.compile("[\\(\\)\\+\\-\\*\\/\\.\\=\\,\\;]");
        Pattern operator2 = Pattern.compile("[\\<\\>][\\>\\=]?");
        Pattern number = Pattern.compile("[\\+\\-]?\\d+(\\.\\d*)?(E[\\+\\-]\\d+)?");
        Pattern string = Pattern.compile("([\\\"\\']).*?\\1");

    	while(the_string_array[0].length() > 0) {
    		// Numbers are tried first, so a leading sign stays with the digits: "x = -1" becomes
    		// the tokens x, = and -1.
    		if(match(the_string_array, number)) {}
    		else if(match(the_string_array, string)) {}
    		else if(match(the_string_array, identifier)) {}
    		else if(match(the_string_array, operator1)) {}
    		else if(match(the_string_array, operator2)) {}
    		else
    			throw new SQLException("unsupported SQL syntax at " + the_string_array[0]);
    	}

    	_token_idx = 0;
	}

	/**
	 * Takes a match only at the very start of the remaining text and writes the trimmed rest back
	 * into the one-element array. It appends the token by copying into an array one longer. On no
	 * match nothing changes.
	 */
	public boolean match( String[] the_string_array, Pattern p ) {
		Matcher m = p.matcher(the_string_array[0]);
		if(m.lookingAt()) {
			String v = m.group();
			the_string_array[0] = the_string_array[0].substring(v.length());
			the_string_array[0] = the_string_array[0].trim();
			String[] temp = new String[_tokens.length+1];
			System.arraycopy(_tokens, 0, temp, 0, _tokens.length);
			temp[_tokens.length] = v;
			_tokens = temp;
			return true;
		}
		return false;
	}

	public String current_token() {
		return _tokens[_token_idx];
	}

	public String full_string() {
		StringBuffer buf = new StringBuffer();
		for(int i = 0; i < _tokens.length; i++) {
			buf.append(_tokens[i]);
			buf.append(" ");
		}
		return buf.toString();
	}

	public boolean is_current_token( String s ) {
		if(_token_idx >= _tokens.length) return false;
		return _tokens[_token_idx].equalsIgnoreCase(s);
	}

	public boolean is_next_token( String s ) {
		return _tokens[_token_idx+1].equalsIgnoreCase(s);
	}

	public String next_token() throws IOException {
		_token_idx++;
		// Past the end the index keeps growing and null is returned; is_current_token reports
		// false in that state.
		if(_token_idx >= _tokens.length) return null;
		return _tokens[_token_idx];
	}

	public void expect( String s ) throws SQLException, IOException {
		if(is_current_token(s)) {
			next_token();
			return;
		}

		// current_token throws ArrayIndexOutOfBoundsException once the cursor is past the last
		// token, and the catch turns that into the end-of-statement message.
		try {
			throw new SQLException("expected " + s + " at " + current_token() + " in " + full_string());
		} catch(ArrayIndexOutOfBoundsException e) {
			throw new SQLException("expected " + s + " before end of statement in " + full_string());
		}
	}
}
