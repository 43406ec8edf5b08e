package org.ixravio.tests.fit;

import fit.Parse;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ixravio.util.FileUtils;
import org.w3c.dom.Document;

/**
 * A fixture whose page describes a database: the tables of its rows replace or extend the tables
 * of a base tab database (Testville unless the page starts with another), and a generated
 * parameters file names the result as scenario-data. After a run, the rows below the run row
 * name the error and warning ids expected, with how often each is expected; ids that the run
 * reported and no row names are added to the table as wrong rows.
 *
 * | Use these tables: (nested tables: name / columns / types / data rows) |
 * | Consistency checking will produce these errors. |
 * | tt_01 | 1 |
 */
public abstract class AbstractDatabaseEnabledFixture extends GenericRowFixture {
	static String DYNAMIC_PARAMETERS_FILENAME = "dynamic_parameters.xml";
	static String DYNAMIC_REPLACEMENTS_FILENAME = "org/ixravio/tests/files/dynamic_replacements.htm";
	static String DYNAMIC_ADDITIONS_FILENAME = "org/ixravio/tests/files/dynamic_additions.htm";

	String _initial_database_path = "examples/Testville_tab";
	String _replaced_tables = "";
	String _added_rows = "";
	String _parameters_contents = "<models />";
	Document _parameters;
	/** Error or warning id -> times reported by the last run. */
	Map _errors_and_counts = new HashMap();
	Set _expected_ids = new HashSet();

	public void Start_with_this_database(String text, Parse row) {
		_initial_database_path = text;
	}

	public void Use_these_tables(String text, Parse row) {
		_replaced_tables = row.parts.body;
	}

	public void Replace_these_tables(String text, Parse row) {
		_replaced_tables = row.parts.body;
	}

	public void Add_these_rows_to_these_tables(String text, Parse row) {
		_added_rows = row.parts.body;
	}

	/**
	 * The children of ixravio-parameters other than the dataset, e.g. the models to run.
	 */
	public void Use_this_parameters_file_contents(String text, Parse row) {
		_parameters_contents = text;
	}

	/**
	 * A row "id | times" after a run: right when the run reported the id that many times.
	 */
	public void no_method(Parse row) {
		String id = row.parts.text();
		_expected_ids.add(id);
		Integer count = (Integer) _errors_and_counts.get(id);
		String actual = count == null ? "0" : count.toString();
		Parse times = row.parts.more;
		if (times == null)
			ignore(row);
		else if (times.text().equals(actual))
			right(times);
		else
			wrong(times, actual);
	}

	public void doRows(Parse rows) {
		super.doRows(rows);
		Parse last = rows;
		while (last != null && last.more != null)
			last = last.more;
		for (Iterator i = _errors_and_counts.keySet().iterator(); i.hasNext() && last != null;) {
			String id = (String) i.next();
			if (_expected_ids.contains(id))
				continue;
			Parse cell = new Parse("td", id, null, new Parse("td", "", null, null));
			wrong(cell.more, _errors_and_counts.get(id).toString());
			wrong(cell);
			last = last.more = new Parse("tr", null, cell, null);
		}
	}

	/**
	 * Counts the Error[id] and Warning[id] lines of a run's status output.
	 */
	void populate_errors_map(String status_output) {
		_errors_and_counts.clear();
		Matcher m = Pattern.compile("(?:Error|Warning)\\[(\\w+)\\]").matcher(status_output);
		while (m.find()) {
			Integer count = (Integer) _errors_and_counts.get(m.group(1));
			_errors_and_counts.put(m.group(1), new Integer(count == null ? 1 : count.intValue() + 1));
		}
	}

	String generate_dynamic_parameters_file() throws IOException {
		write(DYNAMIC_REPLACEMENTS_FILENAME, _replaced_tables);
		write(DYNAMIC_ADDITIONS_FILENAME, _added_rows);
		write(DYNAMIC_PARAMETERS_FILENAME,
			"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n"
			+ "<!DOCTYPE ixravio-parameters SYSTEM \"org/ixravio/ixravio-parameters.dtd\">\n"
			+ "<ixravio-parameters>\n" + _parameters_contents + "\n"
			+ "  <dataset>\n"
			+ "    <database contains=\"scenario-data\">\n"
			+ "      <tab-jdbc url=\"" + page_database_url() + "\"/>\n"
			+ "    </database>\n"
			+ "    <database contains=\"outputdata\">\n"
			+ "      <tab-jdbc url=\"" + outputdata_url() + "\"/>\n"
			+ "    </database>\n"
			+ "  </dataset>\n"
			+ "</ixravio-parameters>\n");
		return DYNAMIC_PARAMETERS_FILENAME;
	}

	/**
	 * The page's database: the base database with the tables of the page.
	 */
	String page_database_url() {
		return "jdbc:ixravio-tab+html-db:" + _initial_database_path + "|" + DYNAMIC_REPLACEMENTS_FILENAME + "|" + DYNAMIC_ADDITIONS_FILENAME;
	}

	/**
	 * The database that the generated parameters file names outputdata.
	 */
	String outputdata_url() {
		return "jdbc:ixravio-tab-db:outputdata";
	}

	/**
	 * Reads the generated parameters file into _parameters.
	 */
	void generate_parameters() throws Exception {
		_parameters = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(generate_dynamic_parameters_file()));
	}

	/**
	 * Copies a tab database to tempouts, so that a run can change the copy; gives the copy's path.
	 */
	String copy_baseyear_database_for_modification(String db_path) throws IOException {
		String copy = "tempouts/fit_database";
		FileUtils.delete_directory(copy);
		FileUtils.copy_directory(db_path, copy);
		return copy;
	}

	static void write(String path, String text) throws IOException {
		PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(path)));
		out.print(text);
		out.close();
	}
}
