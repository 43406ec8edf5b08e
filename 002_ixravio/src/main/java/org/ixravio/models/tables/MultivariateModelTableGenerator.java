package org.ixravio.models.tables;

/**
 * The verification and estimation-data tables of the models: a row per agent and choice, with a
 * column for each term's coefficient and one for its variable's value.
 */
public class MultivariateModelTableGenerator {

	/** The prefixes of the column names of a term's coefficient and of its variable's value. */
	public static final String COEFFICIENT_PREFIX = "coefficient_";
	public static final String VARIABLE_PREFIX = "variable_";
}
