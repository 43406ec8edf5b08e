package org.ixravio.database;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Arrays;

// A database kept as a directory holding one <table>.tab file per table; tables in
// subdirectories belong to it too.

public class DirectoryTABDatabase extends SimpleDatabase
{
/**
 * The directory need not exist yet; write() creates it.
 */
public void initialize( String dir) throws IOException, SimpleException
	{
	_database_file = new File( dir);
	populate();
	}


public SimpleTable factory_createTable( String n)
	{
	return new DirectoryTABTable(n);
	}


/**
 * Drops the tables in memory and loads them again from the directory.
 */
public void populate() throws IOException, SimpleException
	{
	_tables.clear();
	populateFrom( _database_file);
	}


/**
 * Adds one table per *.tab file, named after the file, and recurses into subdirectories. Files
 * are read in sorted order so the table order is the same on every run.
 */
void populateFrom( File dir) throws IOException, SimpleException
	{
	File[] files = dir.listFiles();
	if ( files == null)
		return;
	Arrays.sort( files);
	for (int i = 0; i < files.length; i++)
		{
		String name = files[i].getName();
		if ( files[i].isDirectory())
			populateFrom( files[i]);
		else if ( name.endsWith(".tab"))
			{
			DirectoryTABTable table = (DirectoryTABTable) factory_createTable( name.substring( 0, name.length()-4));
			table.populateFrom( files[i]);
			addTable( table);
			}
		}
	}


/**
 * Writes every changed table.
 */
public void write() throws IOException
	{
	for (int i = 0; i < getNumberOfTables(); i++)
		if ( getTable(i).is_table_changed())
			write_table( (DirectoryTABTable) getTable(i));
	set_database_to_unchanged();
	}


/**
 * A table goes back to the file it was read from; a new or renamed one goes to <dir>/<name>.tab.
 */
void write_table( DirectoryTABTable table) throws IOException
	{
	File file = new File( _database_file, table.getName() + ".tab");
	if ( table._input_filename != null && new File( table._input_filename).getName().equals( file.getName()))
		file = new File( table._input_filename);
	file.getParentFile().mkdirs();
	Writer writer = new BufferedWriter( new FileWriter( file));
	table.writeTo( writer);
	writer.close();
	table._input_filename = file.getAbsolutePath();
	}


/**
 * Called when a connection closes: writes the changed tables, then drops all tables from memory.
 */
void write_and_drop_all_tables()
	{
	try {
		write();
		}
	catch (IOException e)
		{
		throw new Error( "could not write database " + _database_file + ": " + e);
		}
	_tables.clear();
	}


/**
 * Removes the table from memory and deletes its file at once.
 */
void removeTable( int i)
	{
	String file_name = getTable(i).input_filename();
	removeTableFromMemory( i);
	if ( file_name != null)
		new File( file_name).delete();
	}


} //|| DirectoryTABDatabase
