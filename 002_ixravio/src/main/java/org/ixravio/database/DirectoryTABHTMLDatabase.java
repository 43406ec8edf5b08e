package org.ixravio.database;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.sql.SQLException;
import java.util.ArrayList;

// Tables read from the TAB database can be replaced by, or extended with rows from,
// tables read from HTML files. The HTML files are read only.

public class DirectoryTABHTMLDatabase extends DirectoryTABDatabase
{
public void initialize( String url_suffix) throws IOException, SimpleException
	{
	// format: file_name|file_name[|file_name]
	// tab file name|html file name to read deltas from replacing whole tables|html file name to read deltas from adding rows to tables

	String[] parts = url_suffix.split("\\|");
	// String.split drops trailing empty parts, so "tab_file|" yields one part and is rejected;
	// "tab_file|x.html|" yields two parts and reads no add-rows file.
	if (parts.length == 1)
		throw new SimpleException( "DirectoryTABHTMLDatabase constructor error: invalid url format, format must be \"file_name|file_name[|file_name]\"");

	_tables = new ArrayList();
	// A blank part means that source is skipped, e.g. "|x.html" builds the database from the HTML
	// file alone.
	_database_file = parts[0].trim().length() > 0 ? new File( parts[0]) : null;
	_html_file_for_replacing_tables = parts[1].trim().length() > 0 ? new File( parts[1]) : null;
	_html_file_for_adding_rows_to_tables = parts.length > 2
		? (parts[2].trim().length() > 0 ? new File( parts[2]) : null)
		: null;
	populate();
	}


File _html_file_for_replacing_tables = null;
File _html_file_for_adding_rows_to_tables = null;






public SimpleTable factory_createTable( String n)
	{
	return new DirectoryTABHTMLTable(n);
	}


static int REPLACE = 0;
static int ADD = 1;


public void populate() throws IOException, SimpleException
	{
	// The order matters: TAB tables load first, whole-table replacements come next, and added rows
	// go last, so rows are added to the replaced tables.
	if ( _database_file != null)
		populateFromTAB( _database_file);

	if ( _html_file_for_replacing_tables != null)
		populateFromHTML( _html_file_for_replacing_tables, REPLACE);

	if ( _html_file_for_adding_rows_to_tables != null)
		populateFromHTML( _html_file_for_adding_rows_to_tables, ADD);
	}


void populateFromTAB( File file) throws IOException, SimpleException
	{
	super.populateFrom(file);
	}


void populateFromHTML( File file, int action) throws IOException, SimpleException
	{
	String deltas_as_string = read(file);
	divide_into_tables_and_populate(deltas_as_string, action);
	}


private void divide_into_tables_and_populate( String html, int action) throws IOException, SimpleException
	{
	// each section: table name line, column names line, type names line, then data lines
	String[] table_sections = convert_tables_into_TAB_files( html);



	for (int i = 0; i < table_sections.length; i++)
		{
		// After convert_tables_into_TAB_files, each </tr> ends a line and each </td> ends a cell
		// with a tab.
		String[] lines = table_sections[i].split("\n"); 

		String table_name = lines[0];
		// The appended space keeps trailing empty cells, which split would otherwise drop; e.g.
		// "a\tb\t"+" " gives ["a","b"," "], and dropping the last element leaves ["a","b"].
		String[] column_names = (lines[1]+" ").split("\t");
		String[] temp = new String[column_names.length-1];
		System.arraycopy( column_names, 0, temp, 0, temp.length);
		column_names = temp;
		String[] type_names = (lines[2]+" ").split("\t");
		temp = new String[type_names.length-1];
		System.arraycopy( type_names, 0, temp, 0, temp.length);
		type_names = temp;
		// Each section needs at least the name, column and type lines; a shorter one makes the
		// index past the end throw.
		String[][] data = new String[lines.length-3][];
		for (int j = 0; j < data.length; j++)
			{
			data[j] = (lines[j+3]+" ").split("\t");

			temp = new String[data[j].length-1];
			System.arraycopy( data[j], 0, temp, 0, temp.length);
			data[j] = temp;
			} 

		// make any records that have all whitespace, NULL
		for (int j = 0; j < data.length; j++)
			{
			// Values are trimmed in place, and a row whose cells are all blank becomes null so
			// populateRowsFrom skips it.
			boolean valid = false;
			for (int k = 0; k < data[j].length; k++)
				{
				data[j][k] = data[j][k].trim();
				if (data[j][k].length() > 0)
					valid = true;
				}
			if (! valid)
				data[j] = null;
			}


		table_name = table_name.trim();
		// A section whose first line still holds a space or tab after trimming is not taken as a
		// table and is skipped.
		if ( table_name.indexOf("\t") != -1 || table_name.indexOf(" ") != -1)
			continue;
		DirectoryTABHTMLTable table = new DirectoryTABHTMLTable(table_name);	
		table.populateFrom(column_names, type_names, data);

		if (action == REPLACE)
			{
			// Replacing goes by name: any table of that name is removed, then the HTML table is
			// added.
			removeTable( table.getName());
			addTable( table);
			}
		else
			if ( action == ADD)
				{
				// Rows are copied by column name, so the HTML columns may come in any order. A
				// table of this name must already exist.
				SimpleTable existing_table = getTable( table.getName());
				for (int r = 0; r < table.getNumberOfRows(); r++)
					{
					SimpleRow row = table.getRow(r);
					insert_row( existing_table, row);
					}
				}

		} //|| for each table

	}



void insert_row( SimpleTable dest_table, SimpleRow src_row) throws SimpleException
	{
	// The new row follows the destination column order, and each value is looked up by that
	// column's name in the source row.
	String[] column_values = new String[dest_table.getNumberOfColumns()];
	for (int c = 0; c < dest_table.getNumberOfColumns(); c++)
		{
		String column_name = dest_table.getColumnSchema( c).name;
		try {
			column_values[c] = src_row.get_column_data_as_string( column_name);
			}
		catch (SQLException e)
			{
			throw new SimpleException( e.getMessage());
			}
		}
	SimpleRow dest_row = new DirectoryTABRow( column_values, dest_table);
	dest_table.addRow( dest_row);
	}






public void write()
	{
	throw new Error("DirectoryTABHTMLDatabase write operation unsupported, DirectoryTABHTMLDatabase are read only.");
	}


public boolean read_only()
	{
	return true;
	}

/**
 * Does nothing, so no table is written out here.
 */
protected void write_and_drop_all_tables(){}




protected String read( File input) throws IOException
	{

	// read it all as a string

	return new String( Files.readAllBytes( input.toPath()));

	}





/**
 * Turns HTML tables into TAB text, one string per <table>: a </td> becomes a tab and a </tr>
 * becomes a newline.
 */
public static String[] convert_tables_into_TAB_files( String in)
	{
	ArrayList tables = new ArrayList();

	String s = in;

	// do every replace seperately ...

	// TODO there is no error checking here


	// newlines, carage returns, tabs, and <br> are irrelevant
	s = s.replaceAll("\\n","");
	// Source newlines and tabs are removed first, so the only ones in the output are those made
	// from </td> and </tr>.
	s = s.replaceAll("\\r","");
	s = s.replaceAll("\\t","");


	// conver <table> to a token
	s = s.replaceAll("<[tT][aA][bB][lL][eE][^>]*>","MAGIC*BEGIN");

	// conver </table> to a token
	s = s.replaceAll("</[tT][aA][bB][lL][eE][^>]*>","MAGIC*END");

	// convert </td> to a tab 
	s = s.replaceAll("</[tT][dD][^>]*>","\t");

	// convert </tr> to a newline ... similar to .dat files
	s = s.replaceAll("</[tT][rR][^>]*>","\n");


	// This also drops the whitespace after a <br>, which the general tag removal below would
	// leave.
	s = s.replaceAll("<[Bb][Rr]>\\s*","");

	// remove the remaining tags but not their content
	s = s.replaceAll("<[^>]*>","");

	// convert non breaking space to ""
	// TODO there are other codes too
	s = s.replaceAll("\\&nbsp;","");



	// 11 and 9 are the lengths of "MAGIC*BEGIN" and "MAGIC*END". Every <table> needs a later
	// </table>, or jdx is -1 and substring throws.
	int idx = s.indexOf("MAGIC*BEGIN");
	while (idx >= 0)
		{
		int jdx = s.indexOf("MAGIC*END",idx);
		tables.add(s.substring(idx+11,jdx));
		s = s.substring(jdx+9);
		idx = s.indexOf("MAGIC*BEGIN");
		}

	Object[] obj = tables.toArray();
	String[] result = new String[obj.length];
	for (int i = 0; i < result.length; i++)
		result[i] = (String) obj[i];
	return result;
	}


/**
 * Removes the table from memory only.
 */
void removeTable( int i)
	{
	removeTableFromMemory( i);
	}




} //|| DirectoryTABHTMLDatabase
