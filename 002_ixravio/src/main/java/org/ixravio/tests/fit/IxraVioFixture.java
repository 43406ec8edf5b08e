/*
 * Runs IxraVio as a FIT fixture: each row method calls run_ixravio_and_record_errors, which writes
 * a parameters file, runs the application with its status output captured in memory and hands that
 * text to populate_errors_map; the first method then colors the row by whether _errors_and_counts
 * is empty.
 */
package org.ixravio.tests.fit;

import fit.Parse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.ixravio.application.IxraVio;
import org.ixravio.application.IxraVioEarlyTerminationError;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;
import org.ixravio.statusnotifier.StatusNotifierOut;

/**
 * test IxraVio in the style of FIT tests
 * 
 *
 */

 public class IxraVioFixture extends AbstractDatabaseEnabledFixture {

   public void IxraVio_will_produce_no_errors(String ignore, Parse row) {
        try {
            run_ixravio_and_record_errors();
            if (_errors_and_counts.size() == 0)
                right(row);
            else
                wrong(row);
        } catch (IOException e) {
            // An I/O failure marks the row's first cell wrong with the exception text.
            wrong(row.parts, e.toString());
        }
    }

    public void IxraVio_will_produce_these_errors(String ignore, Parse row) {
        try {
            // Only runs and records; the row is marked only if an IOException is thrown.
            run_ixravio_and_record_errors();
        } catch (IOException e) {
            wrong(row.parts, e.toString());
        }
    }

    void run_ixravio_and_record_errors() throws IOException {
        String filename = generate_dynamic_parameters_file();
            
        IxraVio ixravio = new IxraVio();
        StatusNotifierOut notifier_out = new StatusNotifierOut(80);
        // Status messages go into this buffer, so after the run its text holds the errors printed,
        // a fatal one included.
        ByteArrayOutputStream output = notifier_out.add_ByteArrayOutputStream();
        StatusNotifierEntryPoint notifier = new StatusNotifierEntryPoint(notifier_out);

        String args[] = {filename};
        try {
            ixravio.privileged_entry_point(notifier, args);
        } catch (IxraVioEarlyTerminationError e) {
            // the fatal error is in the output
        }

        String errors = output.toString();
        populate_errors_map(errors);
    }

}
