/*
 * Computes each grid cell's yearly land value from a linear utility over model terms. initialize
 * stores the data set and builds the terms: indicator and percent terms from the data set's types
 * and groups, followed by those that create_terms(prefix) builds from the "logit" prefix. run
 * first counts placed jobs per cell into _jobs_in_cell, which the walking-distance sums read. It
 * then evaluates every cell before setting any value, so each cell's terms see the land values its
 * neighbours had before the run. The verification and estimation tables, when asked for, get one
 * row per cell.
 */
package org.ixravio.models;

import gnu.trove.TIntIntHashMap;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.ixravio.data.DataSet;
import org.ixravio.data.IxraVioConstants;
import org.ixravio.data.Scenario;
import org.ixravio.data.coefficients.LandPriceCoefficients;
import org.ixravio.data.development.DevelopmentType;
import org.ixravio.data.development.DevelopmentTypeGroup;
import org.ixravio.data.development.DevelopmentTypeGroupIterator;
import org.ixravio.data.development.DevelopmentTypeIterator;
import org.ixravio.data.employment.JobIterator;
import org.ixravio.data.employment.JobSet;
import org.ixravio.data.gridcells.GridCell;
import org.ixravio.data.gridcells.GridCellIterator;
import org.ixravio.data.gridcells.GridCellSet;
import org.ixravio.data.gridcells.PlanType;
import org.ixravio.data.gridcells.PlanTypeIterator;
import org.ixravio.data.misc.IxraVioLength;
import org.ixravio.models.tables.MultivariateModelTableGenerator;
import org.ixravio.models.term.MissingCoefficientMethodException;
import org.ixravio.models.term.Term;
import org.ixravio.models.term.TermModel;
import org.ixravio.models.term.TermModelConstructionException;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;
import org.ixravio.util.SimulationTime;
import org.w3c.dom.Node;

/**
 * Sets each year the land value of each grid cell to the exponent of its utility, the sum of the
 * terms of the LandPriceCoefficients: a logitCoeff_/logitVariable_ pair for each coefficient
 * without parameter, and a term for each development type (1 for the cell's type), plan type (1
 * for the cell's plan type) and group of the development type groups "dynamic_land_use_variables".
 * The choice of each term is the grid cell; the agent is not used.
 */
public class LandPriceModel extends TermModel {

	/**
	 * These public fields carry the "logit" prefix that term_type_prefix returns. Each suffix
	 * matches a logitVariable_ method below, and Java starts each field at 0.
	 */
	public double logitCoeff_constant;
	public double logitCoeff_ln_total_improvement_value;
	public double logitCoeff_ln_residential_units;
	public double logitCoeff_ln_commercial_sqft;
	public double logitCoeff_ln_residential_units_within_walking_distance;
	public double logitCoeff_ln_commercial_sqft_within_walking_distance;
	public double logitCoeff_ln_total_employment_within_walking_distance;
	public double logitCoeff_ln_average_total_value_per_residential_unit_within_walking_distance;
	public double logitCoeff_ln_average_land_value_per_acre_within_walking_distance;
	public double logitCoeff_ln_home_access_to_population_1;
	public double logitCoeff_ln_home_access_to_employment_1;
	public double logitCoeff_is_near_highway;
	public double logitCoeff_ln_distance_to_highway;
	public double logitCoeff_is_in_wetland;
	public double logitCoeff_is_outside_urban_growth_boundary;
	public double logitCoeff_is_in_stream_buffer;
	public double logitCoeff_is_on_steep_slope;
	public double logitCoeff_is_in_floodplain;
	public double logitCoeff_percent_floodplain;
	public double logitCoeff_percent_open_space;
	public double logitCoeff_percent_public_space;
	public double logitCoeff_percent_stream_buffer;
	public double logitCoeff_percent_roads;
	public double logitCoeff_percent_slope;
	public double logitCoeff_percent_water;
	public double logitCoeff_percent_wetland;

	/**
	 * Set in initialize before create_terms runs and null until then. parameterised_terms,
	 * is_covered and the near-highway test all read it.
	 */
	DataSet _dataset;
	/** The number of jobs in each grid cell, by cell id, counted at the start of each run. */
	TIntIntHashMap _jobs_in_cell = new TIntIntHashMap();
	/** The verification and estimation-data tables that the parameters ask for, or null. */
	MultivariateModelTableGenerator _verification_table, _estimation_data_table;
	/**
	 * One IxraVioLength is reused for every distance_to_highway call, and the result is read in
	 * unit 0.
	 */
	IxraVioLength _length = new IxraVioLength();

	public String parameter_name() {
		return "land-price-model";
	}

	public Set depends_on() {
		// Wrapping Arrays.asList in a new HashSet gives a modifiable set of the four data classes.
		return new HashSet(Arrays.asList(new Class[] {LandPriceCoefficients.class, IxraVioConstants.class, GridCellSet.class, JobSet.class}));
	}

	public void initialize(Node parameters, DataSet dataset, Scenario scenario, StatusNotifierEntryPoint notifier)
	throws IllegalAccessException, TermModelConstructionException {
		// _dataset must be set first, because create_terms builds the parameterised terms only
		// when it is non-null.
		_dataset = dataset;
		create_terms();
		_verification_table = MultivariateModelTableGenerator.asked_for(parameters, "verification-table", parameter_name() + "-verification-table.csv");
		_estimation_data_table = MultivariateModelTableGenerator.asked_for(parameters, "estimation-data-table", parameter_name() + "-estimation-data-table.csv");
	}

	protected String term_type_prefix() {
		return "logit";
	}

	/**
	 * Without a data set (as the TermModelSealerTool makes it) only the terms without parameter
	 * are created.
	 */
	protected void create_terms() throws TermModelConstructionException, IllegalAccessException {
		// _terms starts empty, so without a data set it holds no parameterised term.
		_terms = new Term[0];
		if (_dataset != null) {
			LandPriceCoefficients coeffs = _dataset._land_price_coefficients;
			_terms = parameterised_terms(coeffs);
			initialize_coefficients(coeffs, term_type_prefix());
		}
		// Runs last, after _terms holds the parameterised terms, with the "logit" prefix.
		create_terms(term_type_prefix());
	}

	Term[] parameterised_terms(LandPriceCoefficients coeffs) {
		List terms = new ArrayList();
		// Types are matched by id, so for a cell of type 3 among types 1 to 5, only devtype_3
		// yields 1 and the others yield 0.
		for (DevelopmentTypeIterator iter = _dataset.development_types().iterator_ordered(); iter.hasNext();) {
			final DevelopmentType type = iter.next();
			// type is final so that the anonymous term can capture it; plan_type and group below
			// work the same way.
			terms.add(new ParameterisedTerm("devtype_" + type.id(), coeffs.devtype_N(type)) {
				double value(GridCell cell) {
					return cell.development_type().id() == type.id() ? 1 : 0;
				}
			});
		}
		for (PlanTypeIterator iter = _dataset.plan_types().iterator_ordered(); iter.hasNext();) {
			final PlanType plan_type = iter.next();
			terms.add(new ParameterisedTerm("plantype_" + plan_type.id(), coeffs.plantype_N(plan_type)) {
				double value(GridCell cell) {
					return cell.plan_type().id() == plan_type.id() ? 1 : 0;
				}
			});
		}
		// Only the groups of the set named "dynamic_land_use_variables" get a percent term.
		DevelopmentTypeGroupIterator iter = _dataset.development_type_non_overlapping_groups()
			.get_by_name("dynamic_land_use_variables").iterator();
		while (iter.hasNext()) {
			final DevelopmentTypeGroup group = iter.next();
			terms.add(new ParameterisedTerm("ln_percent_" + group.name() + "_within_walking_distance",
					coeffs.ln_percent_N_within_walking_distance(group)) {
				double value(GridCell cell) {
					List cells = cell.cells_within_walking_distance();
					int in_group = 0;
					for (int c = 0; c < cells.size(); c++)
						if (group.is_development_type_in_group(((GridCell) cells.get(c)).development_type()))
							in_group++;
					// This is the percent of walking-distance cells whose development type is in
					// the group, passed through ln_bounded; for example, 3 of 12 cells gives 25.0.
					// The 100.0 literal makes the division floating point.
					return ln_bounded(100.0 * in_group / cells.size());
				}
			});
		}
		return (Term[]) terms.toArray(new Term[terms.size()]);
	}

	/**
	 * A term of a development type, plan type or group, whose coefficient is taken when it is made.
	 */
	abstract static class ParameterisedTerm extends Term {
		String _name;
		/**
		 * Fixed at construction, so coefficient() returns the same value whatever agent and choice
		 * it is given.
		 */
		double _coefficient;

		ParameterisedTerm(String name, double coefficient) {
			_name = name;
			_coefficient = coefficient;
		}

		public String name() {
			return _name;
		}

		public double coefficient(Object agent, Object choice) {
			return _coefficient;
		}

		public double variable_value(Object agent, Object choice, SimulationTime currentYear) {
			// Casts the choice to GridCell, so a choice of any other class throws
			// ClassCastException.
			return value((GridCell) choice);
		}

		abstract double value(GridCell cell);
	}

	/**
	 * All land values are computed from those of the year before, then set. A value that is not
	 * a number, or infinite, is reported as a warning.
	 */
	public void run(SimulationTime year, DataSet dataset, StatusNotifierEntryPoint notifier) {
		// Clearing first stops last year's counts from carrying over. adjustOrPutValue adds 1 to
		// an existing count or puts 1 for a new cell id, and jobs without a cell are skipped.
		_jobs_in_cell.clear();
		for (JobIterator iter = dataset.jobs().iterator_ordered(); iter.hasNext();) {
			GridCell cell = iter.next().grid_cell();
			if (cell != null) _jobs_in_cell.adjustOrPutValue(cell.id(), 1, 1);
		}
		List cells = new ArrayList();
		List values = new ArrayList();
		for (GridCellIterator iter = dataset.grid_cells().iterator_ordered(); iter.hasNext();) {
			GridCell cell = iter.next();
			double utility = 0;
			HashMap row = new HashMap();
			try {
				// The utility is the sum of coefficient times variable value over all terms. For
				// example, terms contributing 1.2 and -0.2 give a utility of 1.0 and a land value
				// of e^1.0, about 2.718.
				for (int i = 0; i < _terms.length; i++) {
					utility += _terms[i].coefficient(null, cell) * _terms[i].variable_value(null, cell, year);
				}
				// Rows are filled only when a table is wanted, so no extra term evaluation happens
				// otherwise.
				if (_verification_table != null || _estimation_data_table != null)
					load_coefficient_and_variable_values(row, null, cell, year);
			} catch (InvocationTargetException | IllegalAccessException | MissingCoefficientMethodException e) {
				// Reflection failures from the terms become an unchecked Error that carries the
				// cause's text.
				throw new Error(e.toString());
			}
			// Values are kept in lists instead of being set here, so the walking-distance terms of
			// later cells still read land values from before this run.
			cells.add(cell);
			// Math.exp returns Infinity once the utility exceeds about 709.78; such values are
			// still set below.
			values.add(new Double(Math.exp(utility)));
			if (_verification_table != null || _estimation_data_table != null) {
				row.put("year", year);
				row.put("agent", String.valueOf(cell.id()));
				// The value last appended belongs to this cell.
				row.put("land_value", values.get(values.size() - 1));
				if (_verification_table != null) _verification_table.add_row(row);
				if (_estimation_data_table != null) _estimation_data_table.add_row(row);
			}
		}
		// The second pass sets every cell's computed value only after all cells have been
		// evaluated.
		for (int i = 0; i < cells.size(); i++) {
			GridCell cell = (GridCell) cells.get(i);
			double value = ((Double) values.get(i)).doubleValue();
			cell.set_land_value(value);
			if (Double.isNaN(value) || Double.isInfinite(value))
				notifier.printWarning("Warning[lpm_01]: The land value of grid cell {0} is {1}", String.valueOf(cell.id()), String.valueOf(value));
		}
		if (_verification_table != null) _verification_table.write();
		if (_estimation_data_table != null) _estimation_data_table.write();
	}

	double distance_to_highway(Object cell) {
		return ((GridCell) cell).distance_to_highway(_length).value_in_units(0);
	}

	/**
	 * Of the cells within walking distance: the sums of their residential units, commercial sqft,
	 * jobs, land and improvement values, land values and acres.
	 */
	double[] sums_within_walking_distance(Object cell) {
		// Each call rescans the walking-distance cells. Every logitVariable_ method that uses
		// these sums calls it separately, so the scan runs once per such term per cell.
		List cells = ((GridCell) cell).cells_within_walking_distance();
		double[] sum = new double[6];
		for (int c = 0; c < cells.size(); c++) {
			GridCell other = (GridCell) cells.get(c);
			sum[0] += other.residential_units();
			sum[1] += other.commercial_sqft();
			// Job counts come from _jobs_in_cell, so run must fill it before any term is
			// evaluated. Trove's get returns 0 for a cell with no jobs.
			sum[2] += _jobs_in_cell.get(other.id());
			// sum[3] holds total value (improvement plus land), while sum[4] holds land value
			// alone.
			sum[3] += other.total_improvement_value() + other.land_value();
			sum[4] += other.land_value();
			sum[5] += other.acres();
		}
		return sum;
	}

	/** 1 if the percent reaches the percent coverage threshold, else 0. */
	double is_covered(int percent) {
		// The comparison is >=, so a percent exactly at the threshold counts as covered.
		return percent >= _dataset.ixravio_constants().percent_coverage_threshold() ? 1 : 0;
	}

	public double logitVariable_constant(Object agent, Object target, SimulationTime currentYear) {
		// Because the variable is 1, the constant coefficient adds straight into the utility.
		return 1;
	}

	public double logitVariable_ln_total_improvement_value(Object agent, Object target, SimulationTime currentYear) {
		return ln_bounded(((GridCell) target).total_improvement_value());
	}

	public double logitVariable_ln_residential_units(Object agent, Object target, SimulationTime currentYear) {
		return ln_bounded(((GridCell) target).residential_units());
	}

	public double logitVariable_ln_commercial_sqft(Object agent, Object target, SimulationTime currentYear) {
		return ln_bounded(((GridCell) target).commercial_sqft());
	}

	public double logitVariable_ln_residential_units_within_walking_distance(Object agent, Object target, SimulationTime currentYear) {
		return ln_bounded(sums_within_walking_distance(target)[0]);
	}

	public double logitVariable_ln_commercial_sqft_within_walking_distance(Object agent, Object target, SimulationTime currentYear) {
		return ln_bounded(sums_within_walking_distance(target)[1]);
	}

	public double logitVariable_ln_total_employment_within_walking_distance(Object agent, Object target, SimulationTime currentYear) {
		return ln_bounded(sums_within_walking_distance(target)[2]);
	}

	public double logitVariable_ln_average_total_value_per_residential_unit_within_walking_distance(Object agent, Object target, SimulationTime currentYear) {
		double[] sums = sums_within_walking_distance(target);
		// With no residential units nearby this returns 0 instead of dividing. For example, sums
		// of 600000 total value over 3 units give ln_bounded(200000).
		return sums[0] == 0 ? 0 : ln_bounded(sums[3] / sums[0]);
	}

	public double logitVariable_ln_average_land_value_per_acre_within_walking_distance(Object agent, Object target, SimulationTime currentYear) {
		double[] sums = sums_within_walking_distance(target);
		// With zero acres nearby this returns 0 instead of dividing.
		return sums[5] == 0 ? 0 : ln_bounded(sums[4] / sums[5]);
	}

	public double logitVariable_ln_home_access_to_population_1(Object agent, Object target, SimulationTime currentYear) {
		// Index 1 of the zone's access array is the value used.
		return ln_bounded(((GridCell) target).zone().home_access_to_population()[1]);
	}

	public double logitVariable_ln_home_access_to_employment_1(Object agent, Object target, SimulationTime currentYear) {
		return ln_bounded(((GridCell) target).zone().home_access_to_employment()[1]);
	}

	public double logitVariable_is_near_highway(Object agent, Object target, SimulationTime currentYear) {
		// Returns 1 when the distance is at or below the threshold, with both values read in unit
		// 0.
		return distance_to_highway(target) <= _dataset.ixravio_constants().near_highway_threshold().value_in_units(0) ? 1 : 0;
	}

	public double logitVariable_ln_distance_to_highway(Object agent, Object target, SimulationTime currentYear) {
		return ln_bounded(distance_to_highway(target));
	}

	public double logitVariable_is_in_wetland(Object agent, Object target, SimulationTime currentYear) {
		// The is_ methods turn a percent cover into 0 or 1 through is_covered, while the percent_
		// methods return the raw percent.
		return is_covered(((GridCell) target).percent_wetland());
	}

	public double logitVariable_is_outside_urban_growth_boundary(Object agent, Object target, SimulationTime currentYear) {
		return ((GridCell) target).is_outside_ugb() ? 1 : 0;
	}

	public double logitVariable_is_in_stream_buffer(Object agent, Object target, SimulationTime currentYear) {
		return is_covered(((GridCell) target).percent_stream_buffer());
	}

	public double logitVariable_is_on_steep_slope(Object agent, Object target, SimulationTime currentYear) {
		return is_covered(((GridCell) target).percent_slope());
	}

	public double logitVariable_is_in_floodplain(Object agent, Object target, SimulationTime currentYear) {
		return is_covered(((GridCell) target).percent_floodplain());
	}

	public double logitVariable_percent_floodplain(Object agent, Object target, SimulationTime currentYear) {
		return ((GridCell) target).percent_floodplain();
	}

	public double logitVariable_percent_open_space(Object agent, Object target, SimulationTime currentYear) {
		return ((GridCell) target).percent_open_space();
	}

	public double logitVariable_percent_public_space(Object agent, Object target, SimulationTime currentYear) {
		return ((GridCell) target).percent_public_space();
	}

	public double logitVariable_percent_stream_buffer(Object agent, Object target, SimulationTime currentYear) {
		return ((GridCell) target).percent_stream_buffer();
	}

	public double logitVariable_percent_roads(Object agent, Object target, SimulationTime currentYear) {
		return ((GridCell) target).percent_roads();
	}

	public double logitVariable_percent_slope(Object agent, Object target, SimulationTime currentYear) {
		return ((GridCell) target).percent_slope();
	}

	public double logitVariable_percent_water(Object agent, Object target, SimulationTime currentYear) {
		return ((GridCell) target).percent_water();
	}

	public double logitVariable_percent_wetland(Object agent, Object target, SimulationTime currentYear) {
		return ((GridCell) target).percent_wetland();
	}

	/**
	 * This Method is Automatically Generated.
	 * DO NOT MODIFY THIS JAVADOC, changes may be overwritten.
	 * To manually edit terms in this method:
	 * - If a term is added or removed manually ensure that number_of_terms
	 *   is updated accordingly.
	 * - When adding a term ensure they are case-insensitive
	 *   ascending alphabetic order by their name() value.
	 */
	protected void auto_create_terms() {
	}
}
