/*
 * Drives the dataset updator from fit rows and checks its result against an expected database.
 * "Use these tables" stores an HTML table body. "Expect no errors" takes the scenario-data path
 * from the generated parameters and runs the updator. "Expect refactored database to be same as"
 * runs it again and compares databases. Each run copies the current database, writes a parameters
 * XML file and a replacements file, loads the stored tables into the copy and then calls
 * DatabaseUpdator. The path fields are shared across rows, so row order decides which database
 * each run starts from and which one it is compared with.
 */
package org.ixravio.tests.fit;

import fit.Parse;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.SQLException;
import java.util.HashSet;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.ixravio.database.DatabaseSpecifier;
import org.ixravio.database.DatabaseSpecifierCollection;
import org.ixravio.database.DatabaseSpecifierException;
import org.ixravio.databaseupdator.DatabaseUpdator;
import org.ixravio.tests.IxraVioTestCase;
import org.ixravio.tools.CompareDatabases;
import org.ixravio.util.DatabaseUtils;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class DataSetUpdatorFixture extends AbstractDatabaseEnabledFixture {
	public void Use_these_tables(String text, Parse row) {
		// The first cell's raw HTML is kept, not its text, because it is written verbatim to the
		// replacements file that the tab+html URL reads.
		_database_contents = row.parts.body;
	}

	public void Expect_no_errors(String text, Parse row) {
		try {
			generate_parameters();
			// _parameters is queried only after generate_parameters, and only its dataset element
			// is used.
			Node dataset_node = XPathAPI.selectSingleNode(_parameters, "/ixravio-parameters/dataset");

			DatabaseSpecifierCollection databases = new DatabaseSpecifierCollection(dataset_node);
			DatabaseSpecifier baseyear_db = databases.get("scenario-data");
			// This scenario-data path becomes the starting point that the run copies.
			_initial_database_path = baseyear_db.get_database_path();

			run_dataset_updator_and_record_errors();
			// The row is marked right only when the run throws nothing; any exception is reported
			// on the first cell instead.
			right(row);
		} catch (Exception e) {
			exception(row.parts, e);
		}
	}

	public void Expect_refactored_database_to_be_same_as(String text, Parse row) {
		// The text after the first "." or ":" in the row becomes the expected database path; it
		// must be set before the run, because the run writes it into the parameters file as
		// testexpectedoutputdata.
		_expected_baseyear_database_path = text;
		try {
			String parameters_filename = run_dataset_updator_and_record_errors();

			// An empty message means the databases matched; anything else is shown with an "Error:
			// " prefix.
			String error_msg = check_with_expected_results(row, parameters_filename);
			if (error_msg.length() > 0)
				wrong(row.parts, "Error: "+error_msg);
			else
				right(row);
		} catch (Exception e) {
			exception(row.parts, e);
		}
	}

	///--------------------------------------------------------------------------------
	// local functions

	String get_baseyeardata_name_from_parameters(String _parameters_file_contents) {
		// just use the hardcoded location of the assumed test database
		return "org/ixravio/tests/files/coefficient_refactoring/before/baseyeardata";
	}

	/**
	 * Starts empty, so without an earlier "Use these tables" row the replacements file holds only
	 * a blank line.
	 */
	String _database_contents = "";
	String _expected_baseyear_database_path; // supposed to be the same once
												// the dataset updator is done
	DatabaseSpecifier _baseyear_database_specifier = null;
	DatabaseSpecifier _expected_baseyear_database_specifier = null;

	/**
	 * Replaces _initial_database_path with the copy, so the updator changes only the copy; the
	 * tables of "Use these tables" replace those of the copy. A later row copies whatever path the
	 * previous run left here.
	 */
	String run_dataset_updator_and_record_errors() throws Exception {
		_initial_database_path = copy_baseyear_database_for_modification(_initial_database_path);

		String parameters_filename = generate_dynamic_parameters_file();
		DatabaseSpecifier tables = new DatabaseSpecifier();
		tables._url = "jdbc:ixravio-tab+html-db:|" + DYNAMIC_REPLACEMENTS_FILENAME + "|";
		DatabaseSpecifier copy = new DatabaseSpecifier();
		copy._url = "jdbc:ixravio-tab-db:" + _initial_database_path;
		// The stored tables are loaded into the copy before the updator starts, so the updator
		// sees them.
		DatabaseUtils.copy_database(tables, copy);

		DatabaseUpdator updator = new DatabaseUpdator();
		// inner_main reads the file just written, whose scenario-data entry names the copy, not
		// the starting database.
		updator.inner_main(parameters_filename);
		return parameters_filename;
	}

	String check_with_expected_results(Parse row, String parameters_filename) throws IOException,
			ParserConfigurationException, SAXException, TransformerException, DatabaseSpecifierException,
			ClassNotFoundException, SQLException {
		// Both specifiers are read back from the parameters file that the run wrote, so the
		// comparison sees the copy the updator changed.
		DatabaseSpecifier baseyear_database_specifier = IxraVioTestCase
				.get_database_specifier_from_parameters_file(parameters_filename, "scenario-data");
		baseyear_database_specifier.force_to_single_connection();
		DatabaseSpecifier expected_baseyear_database_specifier = IxraVioTestCase
				.get_database_specifier_from_parameters_file(parameters_filename, "testexpectedoutputdata");

		CompareDatabases compare = new CompareDatabases(baseyear_database_specifier,
				expected_baseyear_database_specifier);
		return compare.are_databases_same(new HashSet<String>());
	}


	/**
	 * Each call overwrites two files: the parameters XML at DYNAMIC_PARAMETERS_FILENAME and the
	 * stored table HTML at DYNAMIC_REPLACEMENTS_FILENAME. Only the first file's path is returned.
	 */
	String generate_dynamic_parameters_file() throws IOException {
		File f = new File(DYNAMIC_PARAMETERS_FILENAME);
		PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(f)));
		out.println("<?xml version=\"1.0\" encoding=\"UTF-8\" ?> ");
		out.println("<!DOCTYPE ixravio-parameters SYSTEM \"org/ixravio/ixravio-parameters.dtd\">");
		out.println("<ixravio-parameters>");
		out.println("  <dataset>");
		out.println("    <database contains=\"scenario-data\">");
		out.println("      <tab-jdbc url=\"jdbc:ixravio-tab-db:" + _initial_database_path + "\"/>");
		out.println("    </database>");
		out.println("    <database contains=\"testexpectedoutputdata\">");
		out.println("      <tab-jdbc url=\"jdbc:ixravio-tab-db:" + _expected_baseyear_database_path + "\"/>");
		out.println("    </database>");
		out.println("  </dataset>");
		out.println("</ixravio-parameters>");
		// Closing flushes the buffered writer, so the whole file is on disk before the updator
		// reads it.
		out.close();

		out = new PrintWriter(new BufferedWriter(new FileWriter(new File(DYNAMIC_REPLACEMENTS_FILENAME))));
		out.println(_database_contents);
		out.close();

		return f.getPath();
	}
}
