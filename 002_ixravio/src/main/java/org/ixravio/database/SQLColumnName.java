/*
 * Holds a column name taken from a token or from a schema pair. check_semantics binds it to a
 * table and a column index. Only after that do table_schema, type, toString and the is_*
 * predicates work, because _table is null until then.
 */
package org.ixravio.database;

import java.io.IOException;
import java.sql.SQLException;

// column name, bound to its table and column index by check_semantics


public class SQLColumnName
{
String _name;
SimpleTable _table;
int _index;

SQLColumnName()
	{
	}

SQLColumnName( String name)
	{
	_name = name;
	}


SQLColumnName( SimpleSchemaPair pair) 
	{
	_name = pair.name;
	}


void parse( SQLTokenizer tokenizer) throws SQLException, IOException
	{
	_name = tokenizer.current_token();
	tokenizer.next_token();
	}




void check_semantics( SQLTable table) throws SQLException
	{
	_table = table.the_table();
	// getColumnIndex gives -1 for an unknown name, which becomes an SQLException naming the table.
	_index = _table.getColumnIndex( _name);

	if (_index == -1)
		throw new SQLException("no such column "+_name+" in table "+_table._name);
	}



void check_semantics( SQLTables tables) throws SQLException
	{
	// Does the same lookup against the table that SQLTables supplies.
	_table = tables.the_table();
	_index = _table.getColumnIndex( _name);

	if (_index == -1)
		throw new SQLException("no such column "+_name+" in table " + _table._name);
	}



SimpleSchemaPair table_schema()
	{
	return _table.getColumnSchema( _index);
	}




/**
 * Type names are stored upper-cased by SimpleSchemaPair, so "varchar" counts as a string too.
 */
boolean is_string()
	{
	String type = table_schema().type;
	// Exact equality with a literal, so a type spelled any other way matches none of these
	// predicates.
	if ( type.equals("VARCHAR"))
		return true;
	else
		return false;
	}


boolean is_integer()
	{
	String type = table_schema().type;
	if ( type.equals("INTEGER"))
		return true;
	else
		return false;
	}


boolean is_short()
	{
	String type = table_schema().type;
	if ( type.equals("SHORT"))
		return true;
	else
		return false;
	}


boolean is_byte()
	{
	String type = table_schema().type;
	if ( type.equals("BYTE"))
		return true;
	else
		return false;
	}



boolean is_float()
	{
	String type = table_schema().type;
	if ( type.equals("FLOAT"))
		return true;
	else
		return false;
	}


boolean is_double()
	{
	String type = table_schema().type;
	if ( type.equals("DOUBLE"))
		return true;
	else
		return false;
	}


boolean is_boolean()
	{
	String type = table_schema().type;
	if ( type.equals("BOOLEAN"))
		return true;
	else
		return false;
	}



public String toString()
	{
	return _table._name + "." + _name;
	}

String name()
	{
	return _name;
	}

String type()
	{
	return table_schema().type;
	}

int column_index()
	{
	return _index;
	}


} // class
