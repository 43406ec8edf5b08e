package org.ixravio.models;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.ixravio.data.DataSet;
import org.ixravio.data.coefficients.CoefficientTable;
import org.ixravio.data.gridcells.GridCell;
import org.ixravio.data.gridcells.GridCellIterator;
import org.ixravio.models.tables.MultivariateModelTableGenerator;
import org.ixravio.models.term.MissingCoefficientException;
import org.ixravio.models.term.MissingVariableException;
import org.ixravio.models.term.Term;
import org.ixravio.models.term.Term2;
import org.ixravio.models.term.TermFactory2;
import org.ixravio.models.term.TermModelConstructionException;
import org.ixravio.models.term.WalkingDistanceCachedFloatValue;
import org.ixravio.models.term.WalkingDistanceCachedIntValue;
import org.ixravio.models.term.WalkingDistanceCachedShortArrayValue;
import org.ixravio.models.term.WalkingDistanceCachedShortValue;
import org.ixravio.models.term.WalkingDistanceCachedValue;

/**
 * A model whose terms are the variables of org.ixravio.models.variables that its specification
 * table lists: the variable "x" is the class TERM_x, or, if there is one, FACTORY_x, which makes
 * a term for each development type, group or sector. Each term's coefficient is the one of its
 * name. The terms may read walking-distance caches: for each CACHER_ class that they ask for,
 * _cache_&lt;type&gt;[index][gc.index()] holds the sum of the cacher's values over the cells within
 * walking distance of gc, filled by fill_caches.
 */
public abstract class Model2 extends Model {

	/** The terms, in name order. */
	Term2[] _terms = new Term2[0];

	public short[][] _cache_short = new short[0][];
	public short[][][] _cache_short_array = new short[0][][];
	public int[][] _cache_int = new int[0][];
	public float[][] _cache_float = new float[0][];

	/** The cachers of each cache type, in the order of their indices. */
	List _short_cachers = new ArrayList();
	List _short_array_cachers = new ArrayList();
	List _int_cachers = new ArrayList();
	List _float_cachers = new ArrayList();
	/** The index (Integer) of each cacher class. */
	Map _cache_indices = new HashMap();

	/**
	 * Makes the terms of the variables of the specification, with their coefficients, and
	 * registers the caches that they read.
	 */
	protected void initialize_terms(CoefficientTable coefficients, DataSet dataset) throws IllegalAccessException, TermModelConstructionException {
		TreeMap terms = new TreeMap();
		Set variables = new HashSet();
		for (Iterator iter = coefficients._specified_variables.iterator(); iter.hasNext();) {
			String variable = (String) iter.next();
			if (!variables.add(variable))
				continue;
			Set variable_terms = new HashSet();
			try {
				Class factory = variable_class("FACTORY_" + variable);
				if (factory != null)
					variable_terms = ((TermFactory2) factory.newInstance()).create_terms(dataset, variable);
				else if (variable_class("TERM_" + variable) != null)
					variable_terms.add(variable_class("TERM_" + variable).newInstance());
				else
					throw new MissingVariableException(variable);
			} catch (InstantiationException e) {
				throw new MissingVariableException(variable);
			}
			for (Iterator term_iter = variable_terms.iterator(); term_iter.hasNext();) {
				Term2 term = (Term2) term_iter.next();
				try {
					term.set_coefficient(coefficients.get_coefficient(term.name()));
				} catch (IllegalArgumentException e) {
					throw new MissingCoefficientException(term.name());
				}
				terms.put(term.name(), term);
			}
		}
		_terms = (Term2[]) terms.values().toArray(new Term2[terms.size()]);
		for (int i = 0; i < _terms.length; i++)
			_terms[i].initialize_caches(this, dataset);
	}

	static Class variable_class(String name) {
		try {
			return Class.forName("org.ixravio.models.variables." + name);
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	public Term[] get_terms() {
		return _terms;
	}

	/**
	 * @return the sum of the terms' coefficient times value for the agent and the choice
	 */
	public double utility(Object agent, Object choice, org.ixravio.util.SimulationTime year) {
		double result = 0;
		for (int i = 0; i < _terms.length; i++)
			result += _terms[i].coefficient(agent, choice) * _terms[i].variable_value(agent, choice, year);
		return result;
	}

	/**
	 * Puts each term's coefficient and variable value for the agent and the choice into the row,
	 * under the column names of MultivariateModelTableGenerator, as TermModel does.
	 */
	public void load_coefficient_and_variable_values(Map row, Object agent, Object choice, org.ixravio.util.SimulationTime year) {
		for (int i = 0; i < _terms.length; i++) {
			row.put(MultivariateModelTableGenerator.COEFFICIENT_PREFIX + _terms[i].name(), String.valueOf(_terms[i].coefficient(agent, choice)));
			row.put(MultivariateModelTableGenerator.VARIABLE_PREFIX + _terms[i].name(), String.valueOf(_terms[i].variable_value(agent, choice, year)));
		}
	}

	/**
	 * Registers the cacher, a WalkingDistanceCached*Value class, if it isn't yet.
	 *
	 * @return the index of its cache in the _cache_&lt;type&gt; array of its type
	 */
	public int index_of_this_cached_value(Class cacher_class) {
		Integer index = (Integer) _cache_indices.get(cacher_class);
		if (index == null) {
			WalkingDistanceCachedValue cacher;
			try {
				cacher = (WalkingDistanceCachedValue) cacher_class.newInstance();
			} catch (InstantiationException | IllegalAccessException e) {
				throw new Error(cacher_class + " has no public no-argument constructor: " + e);
			}
			List cachers = cacher instanceof WalkingDistanceCachedShortValue ? _short_cachers
				: cacher instanceof WalkingDistanceCachedShortArrayValue ? _short_array_cachers
				: cacher instanceof WalkingDistanceCachedIntValue ? _int_cachers
				: cacher instanceof WalkingDistanceCachedFloatValue ? _float_cachers : null;
			index = new Integer(cachers.size());
			cachers.add(cacher);
			_cache_indices.put(cacher_class, index);
		}
		return index.intValue();
	}

	/**
	 * Fills each cache of the terms with the current data: for every grid cell, the sum of the
	 * cacher's values of the cells within IxraVioConstants.walking_distance_circle_radius() of it
	 * (itself included).
	 */
	public void fill_caches(DataSet dataset) {
		GridCell[] cells = new GridCell[dataset.grid_cells().size()];
		for (GridCellIterator iter = dataset.grid_cells().iterator_ordered(); iter.hasNext();) {
			GridCell gc = iter.next();
			cells[gc.index()] = gc;
		}
		_cache_short = new short[_short_cachers.size()][cells.length];
		_cache_int = new int[_int_cachers.size()][cells.length];
		_cache_float = new float[_float_cachers.size()][cells.length];
		_cache_short_array = new short[_short_array_cachers.size()][cells.length][];
		double[] values = new double[cells.length];
		for (int i = 0; i < _short_cachers.size(); i++) {
			WalkingDistanceCachedShortValue cacher = (WalkingDistanceCachedShortValue) initialized(_short_cachers.get(i), dataset);
			for (int c = 0; c < cells.length; c++)
				values[c] = cacher.compute(cells[c]);
			for (int c = 0; c < cells.length; c++)
				_cache_short[i][c] = (short) sum_within_walking_distance(values, cells[c]);
		}
		for (int i = 0; i < _int_cachers.size(); i++) {
			WalkingDistanceCachedIntValue cacher = (WalkingDistanceCachedIntValue) initialized(_int_cachers.get(i), dataset);
			for (int c = 0; c < cells.length; c++)
				values[c] = cacher.compute(cells[c]);
			for (int c = 0; c < cells.length; c++)
				_cache_int[i][c] = (int) sum_within_walking_distance(values, cells[c]);
		}
		for (int i = 0; i < _float_cachers.size(); i++) {
			WalkingDistanceCachedFloatValue cacher = (WalkingDistanceCachedFloatValue) initialized(_float_cachers.get(i), dataset);
			for (int c = 0; c < cells.length; c++)
				values[c] = cacher.compute(cells[c]);
			for (int c = 0; c < cells.length; c++)
				_cache_float[i][c] = (float) sum_within_walking_distance(values, cells[c]);
		}
		for (int i = 0; i < _short_array_cachers.size(); i++) {
			WalkingDistanceCachedShortArrayValue cacher = (WalkingDistanceCachedShortArrayValue) initialized(_short_array_cachers.get(i), dataset);
			short[] previous = null;
			for (int c = 0; c < cells.length; c++) {
				short[] sums = cacher.create(previous);
				List within = cells[c].cells_within_walking_distance();
				for (int n = 0; n < within.size(); n++)
					cacher.compute((GridCell) within.get(n), sums);
				_cache_short_array[i][c] = previous = sums;
			}
		}
	}

	static WalkingDistanceCachedValue initialized(Object cacher, DataSet dataset) {
		((WalkingDistanceCachedValue) cacher)._dataset = dataset;
		return (WalkingDistanceCachedValue) cacher;
	}

	/** The sum of the values, by GridCell.index(), of the cells within walking distance of the cell. */
	double sum_within_walking_distance(double[] values, GridCell cell) {
		List within = cell.cells_within_walking_distance();
		double sum = 0;
		for (int n = 0; n < within.size(); n++)
			sum += values[((GridCell) within.get(n)).index()];
		return sum;
	}
}
