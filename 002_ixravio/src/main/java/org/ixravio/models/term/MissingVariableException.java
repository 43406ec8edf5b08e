package org.ixravio.models.term;

/**
 * A coefficient field has no term.
 *
 * @see TermModel
 */
public class MissingVariableException extends TermModelConstructionException {

	/**
	 * @param variableName name of variable
	 */
	public MissingVariableException(String variableName) {
		super(variableName);
	}
}
