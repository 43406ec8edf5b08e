package org.ixravio.database;

import java.io.IOException;
import java.io.Writer;

public class DirectoryTABRow extends SimpleRow
{
public DirectoryTABRow( String[] columns, SimpleTable table)
	{
	// The values are trimmed in the caller's array, the same array that is handed to super.
	super( columns, table._row_data);
	// trim each value, some times we see space in various places
	for (int i = 0; i < columns.length; i++)
		{
		columns[i] = columns[i].trim();
		}
	}


public void writeTo( Writer writer) throws IOException
	{
	// Writes one line with tabs between values and no trailing tab.
	for (int i = 0; i < _column_values.length; i++)
		{
		if ( i > 0)
			writer.write("\t");
		writer.write( _column_values[i]);
		}
	writer.write("\n");
	}


} //|| class
