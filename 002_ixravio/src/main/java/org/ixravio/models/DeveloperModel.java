package org.ixravio.models;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.ixravio.data.DataSet;
import org.ixravio.data.IxraVioGlobals;
import org.ixravio.data.Scenario;
import org.ixravio.data.coefficients.DeveloperModelCoefficients;
import org.ixravio.data.development.DevelopmentType;
import org.ixravio.data.development.DevelopmentTypeIterator;
import org.ixravio.data.development.DevelopmentTypeSet;
import org.ixravio.data.development.TargetVacancies;
import org.ixravio.data.development.TransitionType;
import org.ixravio.data.development.TransitionTypesMatrix;
import org.ixravio.data.employment.Job;
import org.ixravio.data.employment.JobIterator;
import org.ixravio.data.employment.JobSet;
import org.ixravio.data.events.DevelopmentEvent;
import org.ixravio.data.events.EventQueue;
import org.ixravio.data.gridcells.GridCell;
import org.ixravio.data.gridcells.GridCellIterator;
import org.ixravio.data.gridcells.GridCellSet;
import org.ixravio.data.households.HouseholdSet;
import org.ixravio.data.misc.IxraVioLength;
import org.ixravio.data.model_specific.SqftForNonHomeBasedJobs;
import org.ixravio.models.tables.MultivariateModelTableGenerator;
import org.ixravio.models.term.MissingCoefficientMethodException;
import org.ixravio.models.term.Term;
import org.ixravio.models.term.TermModel;
import org.ixravio.models.term.TermModelConstructionException;
import org.ixravio.models.term.Term_AutoConstructed;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;
import org.ixravio.util.SimulationTime;
import org.w3c.dom.Node;

/**
 * Each year, while the residential vacancy (1 - placed households / residential units) or the
 * non-residential vacancy (1 - square feet that the placed jobs take / commercial, industrial and
 * governmental square feet) is under the year's target, chooses a grid cell and a transition of
 * its development type (one to a type of its choice set, the transitions of TransitionTypesMatrix
 * that the developer model includes, that adds the units or square feet that are lacking) by multinomial logit, and schedules its
 * DevelopmentEvent for when it is built. The units and square feet of the event count at once.
 * A cell develops at most once a year. The agent of a term is the grid cell, its choice the
 * ending development type; the coefficients are by starting and ending development type.
 */
public class DeveloperModel extends TermModel {

	/** The coefficients of the terms, by [get_start_devtype_index][get_end_devtype_index]. */
	public double[][] logitCoeffs_constant;
	public double[][] logitCoeffs_ln_distance_to_highway;
	public double[][] logitCoeffs_percent_slope;

	IxraVioLength _length = new IxraVioLength();
	MultivariateModelTableGenerator _verification_table;
	/** The directory of the estimation-data tables, or null. */
	String _estimation_data_directory;
	/** The estimation-data table of each sub-model, by the id (Integer) of its ending development type. */
	Map _estimation_data_tables = new TreeMap();

	public String parameter_name() {
		return "developer-model";
	}

	public Set depends_on() {
		return new HashSet(Arrays.asList(new Class[] {DeveloperModelCoefficients.class, DevelopmentTypeSet.class,
			TransitionTypesMatrix.class, TargetVacancies.class, GridCellSet.class, HouseholdSet.class, JobSet.class,
			SqftForNonHomeBasedJobs.class, EventQueue.class}));
	}

	public void initialize(Node parameters, DataSet dataset, Scenario scenario, StatusNotifierEntryPoint notifier)
	throws IllegalAccessException, TermModelConstructionException {
		int size = dataset.development_types().max_id() + 1;
		logitCoeffs_constant = new double[size][size];
		logitCoeffs_ln_distance_to_highway = new double[size][size];
		logitCoeffs_percent_slope = new double[size][size];
		DeveloperModelCoefficients coeffs = dataset._developer_model_coefficients;
		for (DevelopmentTypeIterator starts = dataset.development_types().iterator_ordered(); starts.hasNext();) {
			DevelopmentType start = starts.next();
			for (DevelopmentTypeIterator ends = start.choiceset().iterator_ordered(); ends.hasNext();) {
				DevelopmentType end = ends.next();
				int s = get_start_devtype_index(start);
				int e = get_end_devtype_index(end);
				logitCoeffs_constant[s][e] = coeffs.constant(start, end);
				logitCoeffs_ln_distance_to_highway[s][e] = coeffs.ln_distance_to_highway(start, end);
				logitCoeffs_percent_slope[s][e] = coeffs.percent_slope(start, end);
			}
		}
		create_terms();
		_verification_table = MultivariateModelTableGenerator.asked_for(parameters, "verification-table", parameter_name() + "-verification-table.csv");
		_estimation_data_directory = MultivariateModelTableGenerator.directory_asked_for(parameters, "estimation-data-table");
	}

	int get_start_devtype_index(DevelopmentType devtype) {
		return devtype.id();
	}

	int get_end_devtype_index(DevelopmentType devtype) {
		return devtype.id();
	}

	protected String term_type_prefix() {
		return "logit";
	}

	protected void create_terms() throws TermModelConstructionException, IllegalAccessException {
		_terms = new Term[0];
		create_terms(term_type_prefix());
	}

	/** A grid cell and a transition of its development type. */
	static class Alternative {
		GridCell _cell;
		TransitionType _transition;
		double _exp_utility;
		/** The values of the variables of the terms, in the order of the terms. */
		double[] _variables;
		boolean _considered;
		boolean _chosen;
	}

	public void run(SimulationTime year, DataSet dataset, StatusNotifierEntryPoint notifier) {
		try {
			List alternatives = new ArrayList();
			double units = 0;
			double sqft = 0;
			for (GridCellIterator cells = dataset.grid_cells().iterator_ordered(); cells.hasNext();) {
				GridCell cell = cells.next();
				units += cell.residential_units();
				sqft += cell.commercial_sqft() + cell.industrial_sqft() + cell.governmental_sqft();
				for (DevelopmentTypeIterator ends = cell.development_type().choiceset().iterator_ordered(); ends.hasNext();)
					alternatives.add(alternative(cell, dataset.transitiontypesMatrix().get(cell.development_type(), ends.next()), year));
			}
			double households = dataset.households().size() - dataset.households().number_of_unplaced_households();
			double occupied_sqft = 0;
			for (JobIterator iter = dataset.jobs().iterator_ordered(); iter.hasNext();) {
				Job job = iter.next();
				if (job.grid_cell() != null)
					occupied_sqft += dataset.sqft_for_non_home_based_jobs_table().get_sqft_by_development_type(job.grid_cell().development_type());
			}
			TargetVacancies targets = dataset._target_vacancies;
			Set developed = new HashSet();
			while (true) {
				boolean units_lacking = 1 - households / units < targets.get_residential_vacancy_target(year);
				boolean sqft_lacking = 1 - occupied_sqft / sqft < targets.get_non_residential_vacancy_target(year);
				List eligible = new ArrayList();
				double sum = 0;
				for (Iterator iter = alternatives.iterator(); iter.hasNext();) {
					Alternative alternative = (Alternative) iter.next();
					TransitionType transition = alternative._transition;
					if (!developed.contains(alternative._cell) && (units_lacking && transition.housing_units_distribution().max() > 0
							|| sqft_lacking && (transition.commercial_sqft_distribution().max() > 0
								|| transition.industrial_sqft_distribution().max() > 0 || transition.governmental_sqft_distribution().max() > 0))) {
						alternative._considered = true;
						eligible.add(alternative);
						sum += alternative._exp_utility;
					}
				}
				if (eligible.isEmpty())
					break;
				double draw = IxraVioGlobals.random().nextDouble() * sum;
				Alternative chosen = null;
				for (Iterator iter = eligible.iterator(); iter.hasNext() && draw >= 0;) {
					chosen = (Alternative) iter.next();
					draw -= chosen._exp_utility;
				}
				chosen._chosen = true;
				developed.add(chosen._cell);
				DevelopmentEvent event = new DevelopmentEvent(chosen._cell, chosen._transition,
					new SimulationTime((short) (year.year() + chosen._transition.years_to_build())));
				dataset.events().add(event);
				units += event.residential_units();
				sqft += event.sqft();
				if (_verification_table != null) {
					HashMap row = row(year, chosen);
					load_coefficient_and_variable_values(row, chosen._cell, chosen._transition.ending_dev_type(), year);
					_verification_table.add_row(row);
				}
			}
			write_tables(year, alternatives);
		} catch (InvocationTargetException | IllegalAccessException | MissingCoefficientMethodException | IOException e) {
			throw new Error(e.toString());
		}
	}

	Alternative alternative(GridCell cell, TransitionType transition, SimulationTime year)
	throws InvocationTargetException, IllegalAccessException {
		Alternative alternative = new Alternative();
		alternative._cell = cell;
		alternative._transition = transition;
		alternative._variables = new double[_terms.length];
		double utility = 0;
		for (int i = 0; i < _terms.length; i++) {
			alternative._variables[i] = _terms[i].variable_value(cell, transition.ending_dev_type(), year);
			utility += _terms[i].coefficient(cell, transition.ending_dev_type()) * alternative._variables[i];
		}
		alternative._exp_utility = Math.exp(utility);
		return alternative;
	}

	static HashMap row(SimulationTime year, Alternative alternative) {
		HashMap row = new HashMap();
		row.put("year", String.valueOf(year.year()));
		row.put("agent", String.valueOf(alternative._cell.id()));
		row.put("choice", String.valueOf(alternative._transition.ending_dev_type().id()));
		return row;
	}

	/**
	 * Writes the verification table and, with a row for each alternative of a choice of the
	 * year, the estimation-data table of each sub-model ("NN_developer-model-estimation-data-table.csv",
	 * NN the two-digit id of its ending development type), if the parameters ask for them.
	 */
	void write_tables(SimulationTime year, List alternatives) throws IOException {
		if (_verification_table != null)
			_verification_table.write();
		if (_estimation_data_directory == null)
			return;
		for (Iterator iter = alternatives.iterator(); iter.hasNext();) {
			Alternative alternative = (Alternative) iter.next();
			if (!alternative._considered)
				continue;
			Integer sub_model = new Integer(alternative._transition.ending_dev_type().id());
			MultivariateModelTableGenerator table = (MultivariateModelTableGenerator) _estimation_data_tables.get(sub_model);
			if (table == null) {
				table = new MultivariateModelTableGenerator(_estimation_data_directory
					+ String.format("%02d_", sub_model) + parameter_name() + "-estimation-data-table.csv");
				_estimation_data_tables.put(sub_model, table);
			}
			HashMap row = row(year, alternative);
			row.put("chosen", alternative._chosen ? "1" : "0");
			for (int i = 0; i < _terms.length; i++)
				row.put(MultivariateModelTableGenerator.VARIABLE_PREFIX + _terms[i].name(), String.valueOf(alternative._variables[i]));
			table.add_row(row);
		}
		for (Iterator iter = _estimation_data_tables.values().iterator(); iter.hasNext();)
			((MultivariateModelTableGenerator) iter.next()).write();
	}

	public double logitVariable_constant(Object agent, Object choice, SimulationTime currentYear) {
		return 1;
	}

	public double logitVariable_ln_distance_to_highway(Object agent, Object choice, SimulationTime currentYear) {
		return ln_bounded(((GridCell) agent).distance_to_highway(_length).value_in_units(0));
	}

	public double logitVariable_percent_slope(Object agent, Object choice, SimulationTime currentYear) {
		return ((GridCell) agent).percent_slope();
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
		int number_of_terms = _terms.length + 3;
		Term[] terms = new Term[number_of_terms];
		int idx;
		for(idx = 0; idx < _terms.length; idx++) {
			terms[idx] = _terms[idx];
		}
		terms[idx++] = new Term_AutoConstructed() {
			public String name() {
				return "constant";
			}
			public double coefficient(Object agent, Object choice) {
				return logitCoeffs_constant
					[get_start_devtype_index(((GridCell) agent).development_type())]
					[get_end_devtype_index((DevelopmentType) choice)];
			}
			public double variable_value(
				Object agent,
				Object choice,
				SimulationTime currentYear) {
					return logitVariable_constant(agent, choice, currentYear);
			}
		};
		terms[idx++] = new Term_AutoConstructed() {
			public String name() {
				return "ln_distance_to_highway";
			}
			public double coefficient(Object agent, Object choice) {
				return logitCoeffs_ln_distance_to_highway
					[get_start_devtype_index(((GridCell) agent).development_type())]
					[get_end_devtype_index((DevelopmentType) choice)];
			}
			public double variable_value(
				Object agent,
				Object choice,
				SimulationTime currentYear) {
					return logitVariable_ln_distance_to_highway(agent, choice, currentYear);
			}
		};
		terms[idx++] = new Term_AutoConstructed() {
			public String name() {
				return "percent_slope";
			}
			public double coefficient(Object agent, Object choice) {
				return logitCoeffs_percent_slope
					[get_start_devtype_index(((GridCell) agent).development_type())]
					[get_end_devtype_index((DevelopmentType) choice)];
			}
			public double variable_value(
				Object agent,
				Object choice,
				SimulationTime currentYear) {
					return logitVariable_percent_slope(agent, choice, currentYear);
			}
		};

		if (idx != terms.length) {
			throw new InternalError("A term has been removed without updating the size of the terms array.");
		}
		_terms = terms;
	}
}
