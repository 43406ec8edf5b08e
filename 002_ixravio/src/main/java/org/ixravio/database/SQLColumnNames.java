/*
 * A list of column names, either parsed from a comma-separated list or filled from every column of
 * a table for SELECT *. parse adds one entry per name and stops when no comma follows, so it
 * always reads at least one name.
 */
package org.ixravio.database;

import java.io.IOException;
import java.sql.SQLException;

public class SQLColumnNames
{


SQLColumnName[] _columns;


SQLColumnNames()
	{
	_columns = new SQLColumnName[0];
	}

// for select * from table
SQLColumnNames( SimpleTable table)
	{
	_columns = new SQLColumnName[table.getNumberOfColumns()];
	for (int i = 0; i < _columns.length; i++)
		_columns[i] = new SQLColumnName( table.getColumnSchema( i));
	}




void parse( SQLTokenizer tokenizer) throws SQLException, IOException
	{
	while (true)
		{
		SQLColumnName[] temp = new SQLColumnName[_columns.length+1];
		System.arraycopy( _columns, 0, temp, 0, _columns.length);
		temp[_columns.length] = new SQLColumnName();
		temp[_columns.length].parse( tokenizer);

		_columns = temp;

		if ( ! tokenizer.is_current_token(",")) 
			break;
		tokenizer.expect(",");
		}
	}


void check_semantics( SQLTable table) throws SQLException
	{
	for (int i = 0; i < _columns.length; i++)
		_columns[i].check_semantics( table);
	}


void check_semantics( SQLTables tables) throws SQLException
	{
	for (int i = 0; i < _columns.length; i++)
		_columns[i].check_semantics( tables);
	}




SQLColumnName get( int index)
	{
	return _columns[index];
	}


/**
 * The first exact match wins, so a duplicated name resolves to its earlier position; -1 when
 * absent.
 */
int indexOf( String name)
	{
	for (int i = 0; i < _columns.length; i++)
		if ( _columns[i].name().equals(name))
			return i;
	return -1;
	}



int size()
	{
	return _columns.length;
	}




} // class
