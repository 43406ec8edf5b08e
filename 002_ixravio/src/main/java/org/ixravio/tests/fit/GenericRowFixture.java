package org.ixravio.tests.fit;

import fit.Fixture;
import fit.Parse;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/*
 The user just creates fixture methods that match text in the first column of
 the table (runs of white space are collapsed and spaces become underscores).
 Such fixture methods take two arguments, a String and a Parse, and return void.
 The public void methods are not called directly.  They are dynamically called
 with reflection upon reading the first column of the table.

 If there is no method with a (String, Parse) signature defined for a field
 in the first column, a call to no_method is made instead.

 Errors are handled through calls to the fixture set methods right, wrong, and ignore.
*/

public abstract class GenericRowFixture extends Fixture {
	Parse _header_row = null;

	@Override
	public void doTable(Parse table) {
		// Same snapshot-and-compare as for files, but it colours this table's header row, which is
		// not counted.
		int e = counts.exceptions;
		int r = counts.right;
		int w = counts.wrong;
		_header_row = table.parts;
		super.doTable(table);
		if (counts.exceptions - e > 0) 
			_header_row.addToTag(" bgcolor=\"" + Fixture.yellow + "\"");
		else {
			if (counts.wrong - w > 0)
				_header_row.addToTag(" bgcolor=\"" + Fixture.red + "\"");
			else if (counts.right - r > 0)
				_header_row.addToTag(" bgcolor=\"" + Fixture.green + "\"");
		}
	}
	
	public void doRow(Parse row) {
        // "Use these  tables: foo" gives method Use_these_tables with text "foo". The split is at
        // the first '.' or ':'. With neither, the whole cell is the name and text is empty.
        String body = extract_guts(row.parts.body);
    	int idx1 = body.indexOf(".");
    	int idx2 = body.indexOf(":");
    	idx1 = idx1 == -1 ? body.length() : idx1;
    	idx2 = idx2 == -1 ? body.length() : idx2;
    	int idx = Math.min(idx1, idx2);
    	String text = idx >= body.length() ? "" : body.substring(idx + 1).trim();
    	String short_body = body.substring(0, idx).trim();
    	// Repeats until stable, because one pass turns three spaces into two. Any run of two or
    	// more whitespace characters ends as a single space.
    	while (true) {
    		String temp = short_body.replaceAll("\\s\\s", " ");
    		if (temp.equals(short_body))
    			break;
    		short_body = temp;
    	}
        String method_name = short_body.replaceAll(" ", "_");
        Class[] params = { String.class, Parse.class };
        Method m;
    	try {
			m = getClass().getMethod(method_name, params);
		} catch (NoSuchMethodException e) {
			try {
				no_method(row);
			}
			catch (Exception er) {
				exception(row.parts, er);
			}
			return;
		}
		Object [] args = { text, row };
		try {
			m.invoke(this, args);
		} catch (InvocationTargetException e) {
			// Reports the fixture method's own exception rather than the reflection wrapper.
			exception(row.parts, e.getCause());
		} catch (IllegalAccessException e) {
			exception(row.parts, e);
		}
	}

	/**
	 * fit rewrites a wrong cell's body as its text; a row has no body, so it only takes the colour.
	 */
	public void wrong(Parse cell) {
		if (cell.body != null)
			super.wrong(cell);
		else {
			cell.addToTag(" bgcolor=\"" + Fixture.red + "\"");
			counts.wrong++;
		}
	}

	public void no_method(Parse row) {
		ignore(row);
	}
	
	String extract_guts(String s) {
		return Parse.htmlToText(s).trim();
	}

}
