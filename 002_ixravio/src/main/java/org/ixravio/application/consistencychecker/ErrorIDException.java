package org.ixravio.application.consistencychecker;

/**
 * An error id of the code that no FIT page produces and the impossible list does not name, or
 * that has no page in Docs/errors.
 */
public class ErrorIDException extends Exception {
	public ErrorIDException(String message) {
		super(message);
	}
}
