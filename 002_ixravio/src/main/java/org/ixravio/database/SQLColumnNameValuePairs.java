/*
 * A comma-separated list of assignments. parse reads pairs until no comma follows, so at least one
 * pair is read. check_semantics checks each pair in order, and indexOf finds a pair by column
 * name.
 */
package org.ixravio.database;

import java.io.IOException;
import java.sql.SQLException;

public class SQLColumnNameValuePairs
{


SQLColumnNameValuePair[] _column_name_value_pairs;


SQLColumnNameValuePairs()
	{
	_column_name_value_pairs = new SQLColumnNameValuePair[0];
	}



void parse( SQLTokenizer tokenizer) throws SQLException, IOException
	{
	while (true)
		{
		// The array grows by exactly one per pair, so it is always full and size() needs no
		// separate count.
		SQLColumnNameValuePair[] temp = new SQLColumnNameValuePair[_column_name_value_pairs.length+1];
		System.arraycopy( _column_name_value_pairs, 0, temp, 0, _column_name_value_pairs.length);
		temp[_column_name_value_pairs.length] = new SQLColumnNameValuePair();
		temp[_column_name_value_pairs.length].parse( tokenizer);

		_column_name_value_pairs = temp;

		if ( ! tokenizer.is_current_token(",")) 
			break;
		tokenizer.expect(",");
		}
	}


void check_semantics( SQLTable table) throws SQLException
	{
	for (int i = 0; i < _column_name_value_pairs.length; i++)
		_column_name_value_pairs[i].check_semantics( table);
	}


void check_semantics( SQLTables tables) throws SQLException
	{
	for (int i = 0; i < _column_name_value_pairs.length; i++)
		_column_name_value_pairs[i].check_semantics( tables);
	}




SQLColumnNameValuePair get( int index)
	{
	return _column_name_value_pairs[index];
	}


/**
 * Case-sensitive match on the name as parsed. The first match wins, and -1 means absent.
 */
int indexOf( String name)
	{
	for (int i = 0; i < _column_name_value_pairs.length; i++)
		if ( _column_name_value_pairs[i].column().name().equals(name))
			return i;
	return -1;
	}



int size()
	{
	return _column_name_value_pairs.length;
	}




} // class
