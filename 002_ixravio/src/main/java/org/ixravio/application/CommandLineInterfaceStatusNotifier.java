package org.ixravio.application;

import java.io.PrintStream;

import org.ixravio.statusnotifier.StatusNotifierControl;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;
import org.ixravio.statusnotifier.StatusNotifierOut;

/**
 * A status notifier that prints everything, errors too, to one stream, e.g. the console.
 */
public class CommandLineInterfaceStatusNotifier extends StatusNotifierEntryPoint {

	public CommandLineInterfaceStatusNotifier(PrintStream stream) {
		StatusNotifierOut out = new StatusNotifierOut(80);
		out.add_error_stream(stream);
		out.add_non_error_stream(stream);
		_notifier_controller = new StatusNotifierControl(out);
	}
}
