package org.ixravio.models.term;

/**
 * This exception is the base class for any
 * exceptions thrown while term-based constructing model classes.
 * As model construction is reflexive, and in some cases cannot
 * be checked at compile time, a TermModelConstructionException
 * may be thrown. Derived classes contain extended message information.
 *
 * @see TermModel
 */
public class TermModelConstructionException extends Exception {
	
	/**
	 * @param variableName name of variable
	 */
	public TermModelConstructionException(String variableName) {
		// Only the name is stored. No message is passed to Exception, so getMessage() returns
		// null.
		this.variable_name = variableName;
	}

	/** 
	 * Stores the name of the variable that caused the exception
	 */
	public String variable_name;
}
