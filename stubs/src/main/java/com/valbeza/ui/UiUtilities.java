/*
 * Stand-in for the JExpress installer host (a host program that can't be had here): notes an
 * error on the standard error stream.
 */
package com.valbeza.ui;

public class UiUtilities {

	public static void noteError(String message) {
		System.err.println(message);
	}
}
