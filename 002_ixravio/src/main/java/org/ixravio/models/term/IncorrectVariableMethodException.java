package org.ixravio.models.term;

/**
 * A variable method is not of the form public double (Object agent, Object target, SimulationTime currentYear).
 *
 * @see TermModel
 */
public class IncorrectVariableMethodException extends TermModelConstructionException {

	/**
	 * @param variableName name of variable
	 */
	public IncorrectVariableMethodException(String variableName) {
		super(variableName);
	}
}
