package org.ixravio.models.term;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

import org.ixravio.models.Model;
import org.ixravio.models.tables.MultivariateModelTableGenerator;
import org.ixravio.util.SimulationTime;

/**
 * This base class for all modeling classes that utilize a
 * term-based structure. <code>TermModel</code>
 * provides the basic functionality for loading coefficient
 * values into <code>Term</code> classes and the dynamic creation
 * of these terms at construction time.
 */
public abstract class TermModel extends Model {

	/**
	 * Utility
	 * method that abstracts the generic case of loading coefficient values into a TermModel.
	 * Every public field of this model whose name begins with <code>start</code>
	 * followed by 'Coeff_' is set to the value returned by the method of
	 * <code>coeffs</code> that is named after the rest of the field name.
	 * If no such method exists, or calling it fails, a
	 * MissingCoefficientMethodException is thrown.
	 * <p>
	 * At present only fields of type 'double' are supported; any other type
	 * causes an IncorrectCoeffFieldException.
	 * @param coeffs The coefficient class from which the coefficient methods is drawn.
	 * @param start The prefix in front of 'Coeff_' in the field names.
	 * @throws TermModelConstructionException
	 */
	protected void initialize_coefficients(TermCoefficients coeffs, String start) 
	throws TermModelConstructionException, IllegalAccessException {

		// Coefficient methods are looked up on the runtime class of coeffs, so methods it inherits
		// are found as well.
		Class coeffsClass = coeffs.getClass();

		//IF the fields are in alphabetic order of their names
		//THEN the terms will always be created in the same order (predictable behaviour)
		Field[] fields = get_fields_of_class_in_alphabetic_order();

		for (int fdx = 0; fdx < fields.length; fdx ++) {

			Field field = fields[fdx];
					
			// A field counts only if it carries the full prefix. For example, with start "logit"
			// the prefix is "logitCoeff_" (5 + 6 = 11 characters), and the field
			// "logitCoeff_price" is filled from coeffs.price().
			if (field.getName().startsWith(start + COEFFICIENT_PREFIX)) {
				//The prefix has already been matched by startsWith,
				//so it can be cut off directly
				String variableName = field.getName().substring((start + COEFFICIENT_PREFIX).length());

				//Reflected fields must be of double type
				if ((field.getType() != Double.TYPE)) {
					// The type is checked before the method lookup, so a non-double field fails
					// even when a matching method exists.
					throw new IncorrectCoeffFieldException(variableName);
				}
						
				//Get the coefficient method for the term assuming it always returns a Double
				Class[] parameters = new Class[0];
				Method meth; 
				try {
					// Only public methods with no parameters match. Any other method with that
					// name is reported as missing.
					meth = coeffsClass.getMethod(variableName,  parameters);
				} catch (NoSuchMethodException e) {
					throw new MissingCoefficientMethodException(variableName);
				}
				Object[] args = new Object[0];
				Double d;
				try {
					//Assume that the TermCoefficients return a double value
					d = (Double) meth.invoke(coeffs, args);
				} catch (InvocationTargetException e) {
					// An exception thrown inside the coefficient method is reported as a missing
					// method. The cause is not kept.
					throw new MissingCoefficientMethodException(variableName);
				}
												
				//Set the field to its new value
				field.setDouble(this, d.doubleValue());
			}
		}
	}

	/**
	 * Like <code>initialize_coefficients</code>, for a model whose coefficients differ by
	 * sub-model. Every public field whose name begins with <code>start</code> followed by
	 * 'Coeffs_' is set to an array holding, for each of <code>sub_models</code>, the value returned
	 * by the method of <code>coeffs</code> named after the rest of the field name, called with that
	 * sub-model (of class <code>sub_model_class</code>). Such fields must be of type 'double[]';
	 * <code>sub_model_index(agent)</code> gives the index of an agent's sub-model in them.
	 * @throws TermModelConstructionException
	 */
	protected void initialize_coefficient_arrays(TermCoefficients coeffs, String start, Object[] sub_models, Class sub_model_class)
	throws TermModelConstructionException, IllegalAccessException {

		Field[] fields = get_fields_of_class_in_alphabetic_order();

		for (int fdx = 0; fdx < fields.length; fdx ++) {

			Field field = fields[fdx];

			if (field.getName().startsWith(start + COEFFICIENTS_PREFIX)) {
				String variableName = field.getName().substring((start + COEFFICIENTS_PREFIX).length());

				if ((field.getType() != double[].class)) {
					throw new IncorrectCoeffFieldException(variableName);
				}

				Method meth;
				try {
					meth = coeffs.getClass().getMethod(variableName, new Class[] {sub_model_class});
				} catch (NoSuchMethodException e) {
					throw new MissingCoefficientMethodException(variableName);
				}
				double[] values = new double[sub_models.length];
				for (int i = 0; i < sub_models.length; i++) {
					try {
						values[i] = ((Double) meth.invoke(coeffs, new Object[] {sub_models[i]})).doubleValue();
					} catch (InvocationTargetException e) {
						throw new MissingCoefficientMethodException(variableName);
					}
				}
				field.set(this, values);
			}
		}
	}

	/**
	 * Method to be defined in order to create <code>Term</code>
	 * instances. This method is generic and can be allowed
	 * to create terms non-explicitly by simply throwing
	 * the necessary exceptions (from the member sub-methods
	 * from Term).
	 * @throws IllegalAccessException
	 */
	protected abstract void create_terms()
	throws TermModelConstructionException, IllegalAccessException;

	/**
	 * Calls <code>auto_create_terms()</code> and then generates
	 * <code>Term_Reflected</code> terms by scanning the
	 * current model for methods that begin with <code>start</code> followed by 'Variable_'.
	 * All such methods that do not already have a term will generate terms that use them
	 * for their <code>Term.variable_value()</code> method return value.
	 * The Term names that are generated are based on the value present after
	 * the 'Variable_' pattern. The coefficient value for a term is retrieved
	 * from a declared field with the name 'Coeff_' (after <code>start</code>)
	 * followed by the name of the term.
	 * If such a field cannot be found for any term then a
	 * <code>MissingCoefficientException</code> will be thrown.
	 * <p>
	 * A second reflection on all fields is performed and for any field with a
	 * name that begins with 'Coeff_' followed by a name that is not
	 * matched to a term will result in a <code>MissingVariableException</code>
	 * being thrown. In these cases <code>create_terms()</code>
	 * cannot be used to create the list of model terms.
	 * @throws MissingCoefficientException
	 * @throws IncorrectCoeffFieldException
	 * @throws IncorrectVariableMethodException
	 * @throws MissingVariableException
	 * @throws IllegalAccessException
	 */
	protected void create_terms(final String start)
	throws TermModelConstructionException, IllegalAccessException {

		// This runs first so that terms already sealed into the source are in _terms, and the scan
		// below skips them by name. _terms must therefore be non-null once it returns.
		auto_create_terms();

		final Class myClass = this.getClass();

		//IF the methods are in alphabetic order of their names
		//THEN the terms will always be created in the same order (predictable behaviour)
		Method[] methods = get_methods_of_class_in_alphabetic_order();

		for (int mdx = 0; mdx < methods.length; mdx ++) {

			final Method meth = methods[mdx];
			Class[] params = meth.getParameterTypes();
					
			if (meth.getName().startsWith(start + VARIABLE_PREFIX)) {
	
				//Check if the method is of the form:
				//	public double [name](Object agent, Object target, SimulationTime currentYear);
				if (!((params.length == 3) &&
					  (params[0] == Object.class) &&
					  (params[1] == Object.class) &&
					  (params[2] == SimulationTime.class))
					 || (meth.getReturnType() != Double.TYPE)) {

					throw new IncorrectVariableMethodException(meth.getName());
				}
				final String variableName = meth.getName().substring((start + VARIABLE_PREFIX).length());
						
				//Check if the term has already been explicitly defined
				boolean alreadyExists = false;
				for(int i = 0; i < _terms.length; ++i) {
					if (_terms[i].name().equals(variableName)) {
						alreadyExists = true;
						break;
					}
				}
				if (!alreadyExists) {
							
					//Get the matching Field for the Term assuming it is of type Double,
					//or double[] by sub-model if its name has 'Coeffs_' in place of 'Coeff_'
					Field theField;
					try {
						// Unlike initialize_coefficients, only fields declared by the concrete
						// class itself are searched. A coefficient field inherited from a
						// superclass is reported missing.
						theField = myClass.getDeclaredField(start + COEFFICIENT_PREFIX + variableName);
					} catch (NoSuchFieldException e) {
						try {
							theField = myClass.getDeclaredField(start + COEFFICIENTS_PREFIX + variableName);
						} catch (NoSuchFieldException e2) {
							throw new MissingCoefficientException(variableName);
						}
					}
					final boolean by_sub_model = theField.getName().startsWith(start + COEFFICIENTS_PREFIX);

					//Reflected fields must be of double type
					if ((theField.getType() != (by_sub_model ? double[].class : Double.TYPE))) {
						throw new IncorrectCoeffFieldException(variableName);
					}
						
					// The value is copied once here. initialize_coefficients (or
					// initialize_coefficient_arrays) must run before this method, and later
					// changes to the field are not seen by this term.
					final double coeff = by_sub_model ? 0 : theField.getDouble(this);
					final double[] coeffs = by_sub_model ? (double[]) theField.get(this) : null;

					//Build new array of terms and dispose old _terms array
					Term[] temp = new Term[_terms.length + 1];
					for(int i = 0; i < _terms.length; ++i) {
						temp[i] = _terms[i];
					}
					_terms = temp;

					//Add Reflected Term
					_terms[_terms.length - 1] = new Term_Reflected() {

						public String name() {
							return variableName;
						}
						public double coefficient(Object agent, Object target) {
							return coeffs == null ? coeff : coeffs[sub_model_index(agent)];
						}
						public double variable_value(Object agent, Object target,
							SimulationTime currentYear)
						throws InvocationTargetException,
               					IllegalAccessException {
									
							//The method deals in Doubles as per convention
							Object[] args = new Object[3];
							args[0] = agent;
							args[1] = target;
							args[2] = currentYear;
							// The call goes to the method on the enclosing model instance on every
							// evaluation. Exceptions thrown inside it reach the caller as
							// InvocationTargetException.
							return ((Double)meth.invoke(TermModel.this, args)).doubleValue();
						}
					};
				}
						
			}
		}
				
		//Ensure that every public field called 'Coeff_ [Name]' has a matching term
		Field[] fields = myClass.getFields();

		for (int fdx = 0; fdx < fields.length; fdx ++) {

			Field field = fields[fdx];
					
			// Public fields, including inherited ones, are checked against every term, explicit
			// ones included. A coefficient without a matching term fails construction.
			if (field.getName().startsWith(start + COEFFICIENT_PREFIX)) {
				String variableName = field.getName().substring((start + COEFFICIENT_PREFIX).length());

				//Check if the term exists
				boolean alreadyExists = false;
				for(int i = 0; i < _terms.length; ++i) {
					if (_terms[i].name().equals(variableName)) {
						alreadyExists = true;
						break;
					}
				}
				if (!alreadyExists) throw new MissingVariableException(variableName);
			}
		}
	}

	/**
	 * @return an array with the names of the terms in this model, in the same
	 *	order as the terms in the model
	 */
	protected String[] get_term_names() {
		String[] term_names = new String[_terms.length];
		for (int i=0; i < _terms.length; ++i) {
			term_names[i] = _terms[i].name();
		}
		return term_names;
	}

	 /**
     * Load <code>Coefficient</code> and <code>Variable</code> values using
     * <code>HashMap</code>.
     * @param verification_data The HashMap.
     * @param agent The agent whose data to use.
     * @param target The target whose data to use.
     * @param time The simulation time.
     * @throws IllegalAccessException
     * @throws InvocationTargetException
     * @throws MissingCoefficientMethodException
     */
    protected void load_coefficient_and_variable_values(HashMap verification_data, 
        Object agent, 
        Object target, 
        SimulationTime time)
    throws IllegalAccessException, InvocationTargetException, MissingCoefficientMethodException {

        // The cache is filled before any term is evaluated, so cached values belong to this agent
        // and target.
        fill_cache(agent, target, time);

        for (int p = 0; p < _terms.length; p++) {
            String term_name = _terms[p].name();

            double coeff_value = _terms[p].coefficient(agent, target);
            double var_value = _terms[p].variable_value(agent, target, time);

            // Terms with the same name overwrite each other's entries. Values are stored as
            // strings.
            verification_data.put(MultivariateModelTableGenerator.COEFFICIENT_PREFIX + term_name, 
				String.valueOf(coeff_value));
            verification_data.put(MultivariateModelTableGenerator.VARIABLE_PREFIX + term_name, 
				String.valueOf(var_value));
        }
    }

	/**
	 * @return the prefix placed in front of 'Variable_' and 'Coeff_' in the
	 * 		names of the methods and fields used for automatically constructed terms.
	 */
	protected abstract String term_type_prefix();

	 /**
     * Adds the <code>Term_AutoConstructed</code> terms generated by the
     * <code>TermModelSealerTool</code> to the model's terms.
     * It is called at the start of <code>create_terms(String)</code>.
     */
    protected abstract void auto_create_terms();

    /**
     * Returns the natural log of a quantity if it is greater than 1,
     * otherwise zero.
     *
     * @param v quantity to be logged
     * @return special-case ln result
     */
    protected double ln_bounded(double v) {
        // Any v of 1 or less, and NaN, gives 0, so the result is never negative. For example, 0.5
        // gives 0 and about 2.718 gives 1.
        if (v > 1.0) {
            return Math.log(v);
        } else {
            return 0.0;
        }
    }

    /**
     * Gets the public methods for this class in alphabetical order of their names
     * so that terms are always created in the same order.
     * @return A method array sorted by name
     */
    @SuppressWarnings("unchecked")
    protected Method[] get_methods_of_class_in_alphabetic_order() {
        Method[] methods = this.getClass().getMethods();
        // The ordering uses String.compareTo, so it is case-sensitive: "Zeta" sorts before
        // "alpha". Methods of one name, overloads, are kept in the order of their full signatures.
        SortedSet sort = new TreeSet(new Comparator() {
                public int compare(Object left, Object right) {

                    Method ma = (Method)left;
                    Method mb = (Method)right;

                    int order = ma.getName().compareTo(mb.getName());
                    return order != 0 ? order : ma.toString().compareTo(mb.toString());
                }
            });
        for (int i=0; i < methods.length; ++i) {
            sort.add(methods[i]);
        }
        Iterator iter = sort.iterator();
        for(int idx = 0; iter.hasNext(); ++idx) {
            methods[idx] = (Method)iter.next();
        }
        return methods;
    }

    /**
     * Obtain the public fields in alphabetical order of the field name.
     * @return The fields in alphabetical order by field name.
     */
    @SuppressWarnings("unchecked")
    protected Field[] get_fields_of_class_in_alphabetic_order() {
        Field[] fields = this.getClass().getFields();
        // Same case-sensitive ordering by name as for methods.
        SortedSet sort = new TreeSet(new Comparator() {
                public int compare(Object left, Object right) {

                    Field fa = (Field)left;
                    Field fb = (Field)right;

                    return fa.getName().compareTo(fb.getName());
                }
            });
        for (int i=0; i < fields.length; ++i) {
            sort.add(fields[i]);
        }
        Iterator iter = sort.iterator();
        for(int idx = 0; iter.hasNext(); ++idx) {
            fields[idx] = (Field)iter.next();
        }
        return fields;
    }

    /**
     * Called before the terms are evaluated for an agent and target, so that
     * subclasses can cache values shared by several terms.
     * By default nothing is done here.
     */
    public void fill_cache(Object agent, Object target, SimulationTime currentYear) {}

    /**
     * The index of the agent's sub-model in the 'Coeffs_' arrays that
     * <code>initialize_coefficient_arrays</code> fills; a model with such arrays overrides it.
     */
    protected int sub_model_index(Object agent) {
        throw new UnsupportedOperationException(getClass().getName() + " has no coefficients by sub-model");
    }

    public Term[] get_terms() {
        return _terms;
    }

	//Variables
	protected Term[] _terms;

	//Constants
	public static final String COEFFICIENT_PREFIX = "Coeff_";
	public static final String COEFFICIENTS_PREFIX = "Coeffs_";
	public static final String VARIABLE_PREFIX = "Variable_";
}
