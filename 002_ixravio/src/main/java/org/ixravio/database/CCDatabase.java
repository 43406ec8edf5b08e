package org.ixravio.database;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

// A read-only database held in a code comment of a Java source file, addressed as
// "<path>/X.java#<name>". Block syntax, inside a /* ... */ comment, lines taken as they are:
//
//   #database <name>
//   #parent <tab database directory>     (optional: its tables are loaded first)
//   #table <table name>
//   <the lines of a .tab file: column names, types, rows, TAB separated>
//   #table ...
//   #end
//
// Values are trimmed, fields past the last column are ignored and blank lines are skipped.
// A "#parameters <name>" ... "#end" block holds the text of a parameters file instead.

public class CCDatabase extends DirectoryTABDatabase
{
/**
 * Adds the tables of the named block, replacing tables of the same name; may be called again.
 */
public void initialize( String file_and_name) throws IOException, SimpleException
	{
	int idx = file_and_name.lastIndexOf('#');
	File java_file = new File( file_and_name.substring( 0, idx));
	String name = file_and_name.substring( idx+1);
	List lines = get_block( java_file, "#database", name);

	String table_name = null;
	List table_lines = new ArrayList();
	for (int i = 0; i <= lines.size(); i++)
		{
		String line = i < lines.size() ? (String) lines.get(i) : "#table";
		String[] marker = line.trim().split("\\s+", 2);
		if ( marker[0].equals("#parent"))
			add_parent( marker[1]);
		else if ( marker[0].equals("#table"))
			{
			if ( table_name != null)
				put_table( create_table( table_name, table_lines, new File( file_and_name)));
			table_name = marker.length > 1 ? marker[1] : null;
			table_lines.clear();
			}
		else if ( line.trim().length() > 0)
			table_lines.add( line);
		}
	}


/**
 * The text of the named parameters block, each line ended by "\n".
 */
public static String get_parameters_as_string( File java_file, String name) throws FileNotFoundException, IOException, SimpleException
	{
	StringBuffer text = new StringBuffer();
	List lines = get_block( java_file, "#parameters", name);
	for (int i = 0; i < lines.size(); i++)
		text.append( lines.get(i)).append( "\n");
	return text.toString();
	}


/**
 * The lines between the marker line "<kind> <name>" and the next "#end".
 */
static List get_block( File java_file, String kind, String name) throws IOException, SimpleException
	{
	List lines = null;
	boolean in_block = false;
	BufferedReader reader = new BufferedReader( new FileReader( java_file));
	for (String line = reader.readLine(); line != null; line = reader.readLine())
		{
		String[] marker = line.trim().split("\\s+", 2);
		if ( in_block)
			{
			if ( marker[0].equals("#end"))
				in_block = false;
			else
				lines.add( line);
			}
		else if ( marker[0].equals( kind) && marker.length > 1 && marker[1].equals( name))
			{
			if ( lines != null)
				throw new Error( "Detected at least two " + (kind.equals("#database") ? "databases" : "parameters files") + " with the name " + name + " in " + java_file);
			lines = new ArrayList();
			in_block = true;
			}
		}
	reader.close();
	if ( lines == null)
		throw new SimpleException( "No " + kind + " " + name + " in " + java_file);
	return lines;
	}


void add_parent( String dir) throws IOException, SimpleException
	{
	if ( ! new File( dir).isDirectory())
		throw new SimpleException( "Parent tab database " + dir + " is not a directory");
	DirectoryTABDatabase parent = new DirectoryTABDatabase();
	parent.initialize( dir);
	for (int i = 0; i < parent.getNumberOfTables(); i++)
		put_table( parent.getTable(i));
	}


/**
 * A table from the lines of a .tab file; the fields past the header's columns are cut off.
 */
SimpleTable create_table( String name, List lines, File source) throws IOException, SimpleException
	{
	int columns = lines.isEmpty() ? 0 : ((String) lines.get(0)).split("\t", -1).length;
	StringBuffer text = new StringBuffer();
	for (int i = 0; i < lines.size(); i++)
		{
		String line = (String) lines.get(i);
		int end = -1;
		for (int c = 0; c < columns && (end = line.indexOf( '\t', end+1)) >= 0; c++)
			;
		text.append( end >= 0 ? line.substring( 0, end) : line).append( "\n");
		}
	DirectoryTABTable table = (DirectoryTABTable) factory_createTable( name);
	BufferedReader reader = new BufferedReader( new StringReader( text.toString()));
	table.populateSchemaFrom( reader, source);
	table.populateRowsFrom( reader, source);
	return table;
	}


void put_table( SimpleTable table)
	{
	removeTableFromMemory( table.getName());
	addTable( table);
	}


/**
 * So closing a connection writes nothing back to the source file or to the parent.
 */
public boolean read_only()
	{
	return true;
	}


/**
 * Refused, so a rename leaves the source file and the parent untouched.
 */
void write_table( DirectoryTABTable table) throws IOException
	{
	throw new IOException( "CCDatabases are read only, can't write table " + table.getName());
	}


/**
 * Removes the table from memory only.
 */
void removeTable( int i)
	{
	removeTableFromMemory( i);
	}


} //|| CCDatabase
