package org.ixravio.models.term;

/**
 * The coefficient field of a variable is not of type double.
 *
 * @see TermModel
 */
public class IncorrectCoeffFieldException extends TermModelConstructionException {

	/**
	 * @param variableName name of variable
	 */
	public IncorrectCoeffFieldException(String variableName) {
		super(variableName);
	}
}
