/*
 * Checked exception that carries only a message; SimpleTable raises it for unsupported types and
 * for MIN/MAX errors.
 */
package org.ixravio.database;

public class SimpleException extends Exception {
	public SimpleException(String err) {
		super(err);
	}
}
