package org.ixravio.models.term;

import org.ixravio.data.DataSet;
import org.ixravio.models.Model2;
import org.ixravio.util.SimulationTime;

/**
 * A term of a Model2: one variable of the org.ixravio.models.variables library, named after its
 * class without the "TERM_" prefix, with the coefficient that the model gives it.
 */
public abstract class Term2 extends Term {

	String _name;
	double _coefficient;

	public Term2() {
		String class_name = getClass().getName();
		_name = class_name.substring(class_name.lastIndexOf('.') + 1 + "TERM_".length());
	}

	public String name() {
		return _name;
	}

	public double coefficient(Object agent, Object choice) {
		return _coefficient;
	}

	public void set_coefficient(double coefficient) {
		_coefficient = coefficient;
	}

	public abstract double variable_value(Object agent, Object choice, SimulationTime currentYear);

	/**
	 * Runs once the model has all its terms, before the first variable_value: a term that reads
	 * the model's walking-distance caches asks the model for their indices here.
	 */
	public void initialize_caches(Model2 model, DataSet dataset) {
	}

	protected void initialize_name(String name) {
		_name = name;
	}

	/**
	 * @return the prototype with its "N" part replaced by value, e.g. "devtype_N" and "5" give
	 * "devtype_5"
	 */
	protected String replace_N_with(String prototype, String value) {
		String name = ("_" + prototype + "_").replace("_N_", "_" + value + "_");
		return name.substring(1, name.length() - 1);
	}

	/**
	 * @return the natural log of v, or 0 for a v of 1 or less
	 */
	public static double ln_bounded(double v) {
		return v > 1.0 ? Math.log(v) : 0.0;
	}
}
