/*
 * Runs the input-data consistency checker on a generated parameters file and marks the fit row by
 * whether any errors were recorded. The checker's status messages are captured in memory through a
 * notifier. A copy with the error keywords spaced out is echoed to the console, and the unaltered
 * text is handed to populate_errors_map. Both row methods go through
 * run_consistency_checker_and_record_errors, which must finish before _errors_and_counts is read.
 */
package org.ixravio.tests.fit;

import fit.Parse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.ixravio.application.InputDataConsistencyChecker;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;
import org.ixravio.statusnotifier.StatusNotifierOut;

public class ConsistencyCheckerFixture extends AbstractDatabaseEnabledFixture {
	public void Consistency_checking_will_produce_no_errors(String text, Parse row) {
		try {
			run_consistency_checker_and_record_errors();
			// The map is read after the run, so any entry from this run marks the whole row wrong
			// and an empty map marks it right.
			if (_errors_and_counts.size() == 0)
				right(row);
			else
				wrong(row);
		} catch (IOException e) {
			// An I/O failure while generating the parameters file or running the checker is shown
			// on the first cell as the exception text.
			wrong(row.parts, e.toString());
		}
	}

	public void Consistency_checking_will_produce_these_errors(String text, Parse row) {
		try {
			run_consistency_checker_and_record_errors();
		} catch (IOException e) {
			wrong(row.parts, e.toString());
		}
	}

	void run_consistency_checker_and_record_errors() throws IOException {
		String filename = generate_dynamic_parameters_file();
		InputDataConsistencyChecker checker = new InputDataConsistencyChecker();
		StatusNotifierOut notifier_out = new StatusNotifierOut(80);
		// The in-memory stream is attached before the notifier is built, so everything the checker
		// reports through it lands in output.
		ByteArrayOutputStream output = notifier_out.add_ByteArrayOutputStream();

		StatusNotifierEntryPoint notifier = new StatusNotifierEntryPoint(notifier_out);
		checker.set_status_notifier(notifier);
		checker.inner_main(filename);

		String errors = output.toString();
		// Only the console copy is altered, and the patterns hold no regex metacharacters, so each
		// is replaced literally and case-sensitively: "Error: x" prints as "E r r o r: x".
		String friendly_errors = errors.replaceAll("Error", "E r r o r");
		friendly_errors = friendly_errors.replaceAll("Warning", "W a r n i n g");
		friendly_errors = friendly_errors.replaceAll("error", "e r r o r");
		friendly_errors = friendly_errors.replaceAll("warning", "w a r n i n g");
		friendly_errors = friendly_errors.replaceAll("Exception", "E x c e p t i o n");
		friendly_errors = friendly_errors.replaceAll("No such file", "N o  s u c h  f i l e");

		// log errors to the console so they can be consulted as needed
		System.out.println(friendly_errors);

		// error extraction for the fit table
		populate_errors_map(errors);
	}

}
