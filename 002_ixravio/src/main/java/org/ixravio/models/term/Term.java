package org.ixravio.models.term;

import java.lang.reflect.InvocationTargetException;

import org.ixravio.util.SimulationTime;

/**
 * A term of a model's utility: a coefficient times the value of a variable, for an agent and one
 * of its choices.
 *
 * @see TermModel
 */
public abstract class Term {

	public abstract String name();

	public abstract double coefficient(Object agent, Object choice);

	public abstract double variable_value(Object agent, Object choice, SimulationTime currentYear)
	throws InvocationTargetException, IllegalAccessException;

	/**
	 * @return the coefficient times the variable's value
	 */
	public double compute(Object agent, Object choice, SimulationTime currentYear)
	throws InvocationTargetException, IllegalAccessException {
		return coefficient(agent, choice) * variable_value(agent, choice, currentYear);
	}
}
