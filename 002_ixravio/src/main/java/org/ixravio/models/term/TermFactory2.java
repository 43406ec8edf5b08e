package org.ixravio.models.term;

import java.util.Set;

import org.ixravio.data.DataSet;

/**
 * Makes the terms of a variable whose name holds "N": one Term2 for each development type, group
 * or sector, each named with N replaced.
 */
public abstract class TermFactory2 {

	/**
	 * @param name_prototype the variable's name, with N, e.g. "devtype_N"
	 * @return the terms (Term2)
	 */
	public abstract Set create_terms(DataSet dataset, String name_prototype);
}
