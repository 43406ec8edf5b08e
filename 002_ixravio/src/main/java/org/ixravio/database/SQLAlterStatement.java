/*
 * Handles a table rename. wants_to_parse claims statements that start with ALTER and keeps the
 * database. parse reads TABLE, the table, RENAME, the new name and ";". execute passes the new
 * name to the table's rename. Only execute() runs the statement; executeQuery and executeUpdate
 * throw Error.
 */
package org.ixravio.database;

import java.io.IOException;
import java.sql.SQLException;

// handles: ALTER TABLE old_name RENAME new_name;


public class SQLAlterStatement extends SQLStatement
{
SimpleDatabase _database;
SQLTable _table = null;
String _to_table_name = null;


USJDBCResultSet executeQuery()	throws SQLException
	{

	throw new Error("ALTER statements cannot be used with executeQuery()");
	}



int executeUpdate() throws SQLException
	{
	throw new Error("ALTER statements cannot be used with executeUpdate()");
	}




boolean execute() throws SQLException
	{
	_table.rename( _to_table_name);

	return true;
	}


boolean wants_to_parse(SQLTokenizer tokenizer, SimpleDatabase database)
	{
	if ( ! tokenizer.is_current_token( "ALTER")) 
		return false;
	// parse_from_table_name needs this database to resolve the table, so wants_to_parse must run
	// before parse.
	_database = database;
	return true;
	}


void parse( SQLTokenizer tokenizer) throws SQLException, IOException
	{
	tokenizer.expect( "ALTER");
	tokenizer.expect( "TABLE");
	parse_from_table_name( tokenizer);
	tokenizer.expect( "RENAME");
	parse_to_table_name( tokenizer);
	tokenizer.expect( ";");
	}


void parse_from_table_name( SQLTokenizer tokenizer) throws SQLException, IOException
	{
	_table = new SQLTable();
	_table.parse( tokenizer, _database);
	}

void parse_to_table_name( SQLTokenizer tokenizer) throws SQLException, IOException
	{
	// The new name is taken as one raw token with no check of its form.
	_to_table_name = tokenizer.current_token();
	tokenizer.next_token();
	}

}
