package org.ixravio.models.term;

import java.lang.reflect.InvocationTargetException;

import org.ixravio.util.SimulationTime;

/**
 * A Term_Reflected is a type of <code>Term</code>
 * that is implemented using reflection, allowing the
 * run-time construction of a term from a model's
 * 'Variable_' method and 'Coeff_' field.
 */
public abstract class Term_Reflected extends Term {
    /**
     * Not supported by reflected terms; always throws an Error.
     * @return never returns normally
     */
    public double compute(Object agent, Object choice, SimulationTime currentYear) throws InvocationTargetException, IllegalAccessException {

        // TermModel supplies name(), coefficient() and variable_value() for reflected terms but
        // not compute(), so any call here throws.
        throw new Error("should not happen");
    }

}
