package org.ixravio.models.term;

/**
 * A table of coefficients: each public no-argument method that returns a double is the
 * coefficient of the variable it is named after.
 *
 * @see TermModel#initialize_coefficients(TermCoefficients, String)
 */
public interface TermCoefficients {
}
