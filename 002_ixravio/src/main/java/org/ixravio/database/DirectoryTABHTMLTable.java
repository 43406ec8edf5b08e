/*
 * Builds a read-only table from text already split into fields: populateFrom adds one column per
 * name and type pair, then one row per data line. A blank column name gets a generated name and
 * the VARCHAR type, and null rows are skipped.
 */
package org.ixravio.database;

import java.io.IOException;
import java.io.Writer;

public class DirectoryTABHTMLTable extends DirectoryTABTable
{
public DirectoryTABHTMLTable( String n) // n - table name
	{
	super(n);
	}


void populateFrom( String[] columns, String[] types, String[][] data) throws IOException, SimpleException
	{
	populateSchemaFrom( columns, types);
	populateRowsFrom( data);
	}

/**
 * Static, so generated names stay distinct across tables: the first blank column becomes
 * "$$unnamed_column_0$$", the next "$$unnamed_column_1$$".
 */
static int _uniqueid = 0;

void populateSchemaFrom( String[] columns, String[] types) throws SimpleException
	{
	for (int i = 0; i < columns.length; i++)
		{
		String column_name = columns[i].trim();
		// types must have at least as many entries as columns, or this index throws.
		String type_name = types[i].trim();
		if (column_name.length() == 0)
			{
			column_name = "$$unnamed_column_"+(_uniqueid++)+"$$";
			type_name = "VARCHAR";
			}

		addColumn( new SimpleSchemaPair( column_name, type_name));
		}
	}


void populateRowsFrom( String[][] data)
	{
	for (int i = 0; i < data.length; i++)
		{
		String[] column_values = data[i];
		if (column_values != null)
			{
			SimpleRow row = factory_createRow( column_values, this);
			addRow( row);
			}
		}
	}



public void writeTo( Writer writer) throws IOException
	{
	throw new Error("DirectoryTABHTMLTable writeTo operation unsupported, DirectoryTABHTMLTable are read only.");
	}
	

} //|| class
