/*
 * Expression node for a bare column reference. parse accepts an identifier-shaped token or else
 * falls through to the next level. evaluate returns the row's value for that column, looked up by
 * name.
 */
package org.ixravio.database;

import java.io.IOException;
import java.sql.SQLException;

public class SQLColumnExpression extends SQLExpressionNode
{
SQLColumnName _column;

String evaluate( SimpleRow row) throws SQLException
	{
	return row.get_column_data_as_string( _column.name());
	}





/**
 * "price_2" and "_x" match; "2x" does not.
 */
boolean wants_to_parse( SQLTokenizer tokenizer)
	{
	// regex -> /[A-Za-z_]+(\w|_)*/ 
	return tokenizer.current_token().matches("[A-Za-z_]+[A-Za-z0-9_]*");
	}



void check_semantics( SQLTables tables) throws SQLException
	{
	_column.check_semantics( tables);
	}


public String toString()
	{
	return _column._name;
	}




SQLExpressionNode parse( SQLTokenizer tokenizer, int level) throws IOException, SQLException
	{
	if ( wants_to_parse( tokenizer))
		{
		_column = new SQLColumnName();
		_column.parse( tokenizer);
		return this;
		}
	else
		return parse_from_level( tokenizer, level+1);
	}


} // class
