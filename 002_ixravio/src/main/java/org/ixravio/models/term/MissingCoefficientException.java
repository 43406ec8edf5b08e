package org.ixravio.models.term;

/**
 * A variable method has no coefficient field.
 *
 * @see TermModel
 */
public class MissingCoefficientException extends TermModelConstructionException {

	/**
	 * @param variableName name of variable
	 */
	public MissingCoefficientException(String variableName) {
		super(variableName);
	}
}
