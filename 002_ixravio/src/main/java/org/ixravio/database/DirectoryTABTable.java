/*
 * Loads a table from a tab-separated text file: the first line gives column names, the second type
 * names, and each later line one row, checked against the column count. The file's absolute path
 * is remembered so that rename can write the table again through the owning DirectoryTABDatabase
 * and then delete the old file. writeTo emits the same three-part layout, so a written table can
 * be read back by populateFrom.
 */
package org.ixravio.database;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Writer;
import java.sql.SQLException;

public class DirectoryTABTable extends SimpleTable
{
protected String _input_filename; // deleted after the table is written under a new name


public DirectoryTABTable( String n) // n - table name
	{
	super(n);
	}


	/**
	 * Rows built through this hook are DirectoryTABRow, the class writeTo casts each row to.
	 */
	public SimpleRow factory_createRow( String[] columns, SimpleTable table) {
		return new DirectoryTABRow(columns, table);
	}

	
protected String input_filename()
	{
	return _input_filename;
	}


void populateFrom( File table_file) throws IOException, SimpleException // Table_file - the table file
	{
	_input_filename = table_file.getAbsolutePath();
	// The schema has to be read before the rows because both calls consume the same reader line by
	// line. The finally closes the file even when a row has the wrong column count.
	BufferedReader br = new BufferedReader( new FileReader( table_file));
	try {
		populateSchemaFrom( br, table_file);
		populateRowsFrom( br, table_file);
		}
	finally
		{
		br.close();
		}
	}


void populateSchemaFrom( BufferedReader table_reader, File table_file) throws IOException, SimpleException // Table_reader - reader for the first two lines containing the schema
	{
	_input_filename = table_file.getAbsolutePath();
	String[] names = get_line_into_tokens( table_reader);
	String[] types = get_line_into_tokens( table_reader);


	// An empty file gives null names, and a file with only one line gives null types.
	if (names == null || types == null)
		throw new Error("Table " + _name + " must contain at least one column.");

	if (names.length != types.length)
		throw new Error( "Number of columns names does not match number of type names in table " + _name + ".");

	for (int i = 0; i < names.length; i++)
		addColumn( new SimpleSchemaPair( names[i], types[i]));

	_schema.set_to_unchanged();
	}


void populateRowsFrom( BufferedReader table_reader, File table_file) throws IOException, SimpleException // Table_reader - reader for the rows of data lines
	{
	_input_filename = table_file.getAbsolutePath();
	// Counts data rows from 1 for the error message below.
	int idx = 1;
	while (true)
		{
		String[] columns = get_line_into_tokens( table_reader);
		if ( columns == null)
			break;

		if (columns.length != getNumberOfColumns())
			{
			String se = "wrong number of columns for table " + _name + " row " + idx + " starts with ";
			for (int j = 0; j < columns.length; j++)
				se = se + columns[j] + ",";
			// Removes the trailing comma. A row "a\tb" in a three-column table gives "... row 1
			// starts with a,b". There is always at least one token, so there is always a comma to
			// remove.
			se = se.substring( 0, se.length()-1);
			throw new SimpleException( se);
			}

		DirectoryTABRow row = new DirectoryTABRow(columns, this);
		addRow( row);
		idx++;
		}
	_row_data.set_to_unchanged();

	}


	// writes column names, type names, then the rows, all tab separated
	public void writeTo( Writer writer) throws IOException
	{
		String s = "";
		for (int i = 0; i < getNumberOfColumns(); i++) {
			SimpleSchemaPair p = this.getColumnSchema(i);
			writer.write(s);
			writer.write(p.name);
			s = "\t";
		}
		writer.write("\n");

		s = "";
		for (int i = 0; i < getNumberOfColumns(); i++) {
			SimpleSchemaPair p = this.getColumnSchema(i);
			writer.write(s);
			writer.write(p.type);
			s = "\t";
		}
		writer.write("\n");

		for (int i = 0; i < getNumberOfRows(); i++) {
			DirectoryTABRow r = (DirectoryTABRow) this.getRow(i);
			r.writeTo(writer);
		}
		
		set_table_to_unchanged();
	}


String[] get_line_into_tokens( BufferedReader br) throws IOException // reader - the reader.
	{
	String s = br.readLine();


	if ( s == null)
		return null;



	// Counting tabs sizes the array: n tabs give n+1 fields. An empty line gives one empty field,
	// and "a\t\tb" gives "a", "" and "b".
	char separator = '\t';
	int cnt = 1;
	char[] buf = s.toCharArray();
	for (int i = 0; i < buf.length; i++)
		if (buf[i] == separator)
			cnt++;
	


	String[] columns = new String[cnt];

	// scan and separate String into Strings
	int start = 0;
	int idx = 0;
	for (int i = 0; i < buf.length; i++)
		if (buf[i] == separator)
			{
			int end = i;

			columns[idx++] = new String( buf, start, end-start);

			start = end + 1;
			}
	// The last field is whatever follows the final tab, so a trailing tab yields an empty last
	// field.
	columns[idx] = new String( buf, start, buf.length-start);

	return columns;
	} 


public void rename( String new_name) throws SQLException
	{
	// Saved before renaming and writing so it can be compared with _input_filename afterwards and
	// the old file deleted.
	String old_file_name = _input_filename;
	super.rename( new_name);
	try {
		((DirectoryTABDatabase)get_database()).write_table(this);
		}
	catch (IOException e)
		{
		// IOException is wrapped because rename is declared to throw only SQLException.
		throw new SQLException(e.toString());
		}
	 
	// No old file for a table never written; none to delete when the name, and so the file, is the same.
	if ( old_file_name != null && ! old_file_name.equals( _input_filename))
		new File( old_file_name).delete();
	}



} //|| class
