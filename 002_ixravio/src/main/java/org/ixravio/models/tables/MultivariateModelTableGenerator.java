package org.ixravio.models.tables;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The verification and estimation-data tables of the models: a row per agent and choice, with a
 * column for each term's coefficient and one for its variable's value. A model writes one when
 * its element in the parameters file has a child <verification-table directory="..."/> or
 * <estimation-data-table directory="..."/>; the file goes into that directory.
 */
public class MultivariateModelTableGenerator {

	/** The prefixes of the column names of a term's coefficient and of its variable's value. */
	public static final String COEFFICIENT_PREFIX = "coefficient_";
	public static final String VARIABLE_PREFIX = "variable_";

	String _file_name;
	/** The rows, each a Map from column name to value, in the order added. */
	List _rows = new ArrayList();

	public MultivariateModelTableGenerator(String file_name) {
		_file_name = file_name;
	}

	/**
	 * @param element "verification-table" or "estimation-data-table"
	 * @return the directory, ending in '/', that the model's element asks the table to be
	 *         written to, or null if it asks for none
	 */
	public static String directory_asked_for(Node model_parameters, String element) {
		for (Node n = model_parameters == null ? null : model_parameters.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE && n.getNodeName().equals(element)) {
				String directory = ((Element) n).getAttribute("directory");
				return directory.endsWith("/") ? directory : directory + "/";
			}
		}
		return null;
	}

	/**
	 * The table that the model's element asks for with a child &lt;element directory="..."/&gt;,
	 * written to that directory under the file name; null if it asks for none.
	 */
	public static MultivariateModelTableGenerator asked_for(Node model_parameters, String element, String file_name) {
		String directory = directory_asked_for(model_parameters, element);
		return directory == null ? null : new MultivariateModelTableGenerator(directory + file_name);
	}

	public void add_row(Map row) {
		_rows.add(row);
	}

	/** Adds a row that holds these values in these columns. */
	public void add_row(String[] columns, Object[] values) {
		Map row = new HashMap();
		for (int i = 0; i < columns.length; i++)
			row.put(columns[i], values[i]);
		_rows.add(row);
	}

	/**
	 * Writes the rows as comma separated values, under a line of the column names: every name
	 * that a row holds, in alphabetical order. A row without a column leaves it empty.
	 *
	 * @throws UncheckedIOException if the file can't be written
	 */
	public void write() {
		Set columns = new TreeSet();
		for (Iterator iter = _rows.iterator(); iter.hasNext();)
			columns.addAll(((Map) iter.next()).keySet());
		PrintWriter out;
		try {
			out = new PrintWriter(new FileWriter(_file_name));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		out.println(String.join(",", columns));
		for (Iterator iter = _rows.iterator(); iter.hasNext();) {
			Map row = (Map) iter.next();
			StringBuffer line = new StringBuffer();
			for (Iterator column = columns.iterator(); column.hasNext();) {
				Object value = row.get(column.next());
				line.append(value == null ? "" : value.toString()).append(column.hasNext() ? "," : "");
			}
			out.println(line);
		}
		out.close();
	}
}
