package org.ixravio.models.term;

/**
 * The coefficient table has no method for a coefficient field, or the method failed.
 *
 * @see TermModel
 */
public class MissingCoefficientMethodException extends TermModelConstructionException {

	/**
	 * @param variableName name of variable
	 */
	public MissingCoefficientMethodException(String variableName) {
		super(variableName);
	}
}
