/*
 * One "column = value" assignment. parse reads the name, "=" and a single value token.
 * check_semantics binds the column and converts the raw text with SQLHelperMethods, so value()
 * stays null until check_semantics has run.
 */
package org.ixravio.database;

import java.io.IOException;
import java.sql.SQLException;

public class SQLColumnNameValuePair
{
SQLColumnName _column;
String _svalue;
Object _value;


SQLColumnNameValuePair()
	{
	}

SQLColumnNameValuePair( SQLColumnName column, String svalue)
	{
	_column = column;
	_svalue = svalue;
	_value = null;
	}




void parse( SQLTokenizer tokenizer) throws SQLException, IOException
	{
	_column = new SQLColumnName();
	_column.parse( tokenizer);
	tokenizer.expect("=");
	_svalue = tokenizer.current_token();
	tokenizer.next_token();
	}




	void check_semantics( SQLTable table) throws SQLException
	{
			// Wraps the single table in an SQLTables so both forms go through one check.
			SQLTables tables = new SQLTables(table);
			check_semantics(tables);
	}


void check_semantics( SQLTables tables) throws SQLException
	{
	_column.check_semantics( tables);

	_value = SQLHelperMethods.convert_column_value( _column, _svalue);
	}



SimpleSchemaPair table_schema()
	{
	return _column.table_schema();
	}



SQLColumnName column()
	{
	return _column;
	}

String name()
	{
	return _column._name;
	}

Object value()
	{
	return _value;
	}




public String toString()
	{
	return _column + "," + _svalue;
	}



} // class
