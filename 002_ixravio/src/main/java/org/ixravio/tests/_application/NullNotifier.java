/*
 * Gives tests a notifier for code that requires one, without keeping its messages.
 */
package org.ixravio.tests._application;

import org.ixravio.statusnotifier.StatusNotifierEntryPoint;
import org.ixravio.statusnotifier.StatusNotifierOut;

/**
 * A notifier that writes nowhere.
 */
public class NullNotifier extends StatusNotifierEntryPoint {

	public NullNotifier() {
		// No stream is added to the output, so nothing records the messages.
		super(new StatusNotifierOut(80));
	}
}
