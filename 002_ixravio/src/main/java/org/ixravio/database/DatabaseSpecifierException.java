package org.ixravio.database;

/**
 * A database element of a parameters file that can't be understood.
 */
public class DatabaseSpecifierException extends Exception {
	public DatabaseSpecifierException(String err) {
		super(err);
	}
}
