/*
 * Runs the household synthesizer on a baseyear database and checks household counts in the result.
 * The two "Use..." rows set the input tables and the database path. The synthesis row copies the
 * database and writes a parameters file and a replacements file. It then runs HouseholdSynthesizer
 * and keeps its scenario-data specifier, which later "Expect" rows query, so those rows only work
 * after a synthesis row. The remaining statements, and any first-column text with no matching
 * method, throw Error.
 */
package org.ixravio.tests.fit;

import fit.Parse;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.ixravio.data.misc.TableNames;
import org.ixravio.database.DatabaseSpecifier;
import org.ixravio.householdsynthesizer.HouseholdSynthesizer;

public class HouseholdSynthesisFixture extends AbstractDatabaseEnabledFixture {
	public void Use_these_tables(String text, Parse row) {
		// The raw HTML of the first cell is stored and later written verbatim to the replacements
		// file.
		_database_contents = row.parts.body;
	}

	public void Household_synthesis_will_complete_with_no_errors(String text, Parse row) {
		try {
			run_household_synthesizer_and_record_errors();
			// Only IOException is turned into a wrong cell here; other failures leave the method
			// and are reported by doRow's reflection handler.
			right(row);
		} catch (IOException e) {
			wrong(row.parts, e.toString());
		}
	}

	public void Use_the_IxraVio_baseyear_database(String text, Parse row) {
		// set baseyear database path
		_baseyear_database_path = text;
	}

	public void Expect(String text, Parse row) {
		try {
            // The specifier stays null until a synthesis row has run.
            Connection conn = _baseyear_database_specifier.getConnection();
			Statement statement = conn.createStatement();
			// The second cell's text is appended after the table name as SQL; for example, "WHERE
			// size = 2" produces "SELECT COUNT(*) FROM <households table> WHERE size = 2;".
			String sql = "SELECT COUNT(*) FROM " + TableNames.HOUSEHOLDS + " " + extract_guts(row.parts.more.body) + ";";
			ResultSet rs = statement.executeQuery(sql);
			// COUNT(*) yields exactly one row, so one next() reaches the value.
			rs.next();
			int actual = rs.getInt(1);
			rs.close();
			statement.close();
			// The expectation is the text before "households"; if that word is missing, substring
			// gets -1 and throws, and the row shows an exception.
			int qi = text.indexOf("households");
			String s1, s2, s = text.substring(0, qi).trim();
			s1 = s2 = s;
			int expected_min, expected_max;
			// "+-" is checked before "-" because it contains "-". "100 +- 5" gives 95..105,
			// "90-110" gives 90..110 and "100" gives exactly 100; the > 0 test keeps a leading
			// minus from counting as a separator.
			if (s1.indexOf("+-") > 0) {
				s1 = s1.substring(0, s1.indexOf("+-")).trim();
				s2 = s2.substring(s2.indexOf("+-") + 2).trim();
				expected_min = Integer.parseInt(s1) - Integer.parseInt(s2);
				expected_max = Integer.parseInt(s1) + Integer.parseInt(s2);
			} else if (s1.indexOf("-") > 0) {
				s1 = s1.substring(0, s1.indexOf("-")).trim();
				s2 = s2.substring(s2.indexOf("-") + 1).trim();
				expected_min = Integer.parseInt(s1);
				expected_max = Integer.parseInt(s2);
			} else 
				expected_min = expected_max = Integer.parseInt(s1); 
			// Both bounds are inclusive, so 95 passes for "100 +- 5".
			if (actual >= expected_min && actual <= expected_max)
				right(row);
			else {
				// The row is coloured, and counted once, with the cell that shows the actual count
				// next to the expectation.
				row.addToTag(" bgcolor=\"" + red + "\"");
				wrong(row.parts, "" + actual);
			}
		} catch (Exception e) {
			exception(row.parts, e);
		}
	}
	
	public void Replace_these_tables(String text, Parse row) {
		// The Error reaches doRow as the cause of the reflection failure and is reported on the
		// row's first cell.
		throw new Error("This statement not supported");
	}

	public void Add_these_rows_to_these_tables(String text, Parse row) {
		throw new Error("This statement not supported");
	}

	public void Start_with_this_database(String text, Parse row) {
		throw new Error("This statement not supported");
	}

	public void Use_this_parameters_file_contents(String text, Parse row) {
		throw new Error("This statement not supported");
	}

	public void no_method(Parse row) {
		// Unmatched first-column text throws here instead of being ignored as in
		// GenericRowFixture.
		throw new Error("This statement not supported");
	}

	
	///--------------------------------------------------------------------------------
	// local functions

	String _database_contents = "";
	String _baseyear_database_path;
	DatabaseSpecifier _baseyear_database_specifier = null;

	void run_household_synthesizer_and_record_errors() throws IOException {
		// The field is replaced before the parameters file is written, so the file names the new
		// path.
		_baseyear_database_path = copy_baseyear_database_for_modification(_baseyear_database_path);
		String filename = generate_dynamic_parameters_file();
		HouseholdSynthesizer hhsynth = new HouseholdSynthesizer();
		hhsynth.inner_main(filename);

		// The synthesizer's own scenario-data specifier is kept for the "Expect" queries.
		_baseyear_database_specifier = hhsynth._databases.get("scenario-data");
	}


	String generate_dynamic_parameters_file() throws IOException {
		File f = new File(DYNAMIC_PARAMETERS_FILENAME);
		PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(f)));
		out.println("<?xml version=\"1.0\" encoding=\"UTF-8\" ?> ");
		out.println("<!DOCTYPE ixravio-parameters SYSTEM \"org/ixravio/ixravio-parameters.dtd\">");
		out.println("<ixravio-parameters>");
		out.println("  <dataset>");
		out
				.println("    <database contains=\"household synthesis data\">");
		// The replacements file name sits between pipes, so the household synthesis data is read
		// from the tables written below.
		out.println("      <tab-jdbc url=\"jdbc:ixravio-tab+html-db: |" + DYNAMIC_REPLACEMENTS_FILENAME + "|"
				+ " " + "\"/>");
		out.println("    </database>");
		out.println("    <database contains=\"scenario-data\">");
		out.println("      <tab-jdbc url=\"jdbc:ixravio-tab-db:" + _baseyear_database_path + "\"/>");
		out.println("    </database>");
		out.println("  </dataset>");
		out.println("</ixravio-parameters>");
		out.close();

		// Both files are rewritten on every run, before inner_main reads them.
		out = new PrintWriter(new BufferedWriter(new FileWriter(new File(DYNAMIC_REPLACEMENTS_FILENAME))));
		out.println(_database_contents);
		out.close();

		return f.getPath();
	}
}
