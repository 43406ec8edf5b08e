/*
 * Reads one column definition: a name, then a type token, then an optional parenthesised size that
 * is skipped rather than stored, as in "name VARCHAR (20)".
 */
package org.ixravio.database;

import java.io.IOException;
import java.sql.SQLException;

public class SQLColumnSchema
{
String _column_name;
String _column_type;


void parse( SQLTokenizer tokenizer) throws SQLException, IOException
	{
	_column_name = tokenizer.current_token();
	tokenizer.next_token();
	_column_type = tokenizer.current_token();
	tokenizer.next_token();
	if ( tokenizer.is_current_token( "("))
		{
		tokenizer.expect("(");
		tokenizer.next_token();
		tokenizer.expect(")");
		}
	}

} // class
