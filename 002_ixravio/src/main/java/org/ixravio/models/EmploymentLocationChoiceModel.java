package org.ixravio.models;

import java.lang.reflect.InvocationTargetException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.ixravio.data.DataSet;
import org.ixravio.data.IxraVioConstants;
import org.ixravio.data.IxraVioGlobals;
import org.ixravio.data.Scenario;
import org.ixravio.data.coefficients.EmploymentLocationChoiceCoefficients;
import org.ixravio.data.development.DevelopmentType;
import org.ixravio.data.development.DevelopmentTypeGroup;
import org.ixravio.data.development.DevelopmentTypeGroupSet;
import org.ixravio.data.development.DevelopmentTypeIterator;
import org.ixravio.data.development.DevelopmentTypeSet;
import org.ixravio.data.employment.EmploymentAdHocSectorGroup;
import org.ixravio.data.employment.EmploymentAdHocSectorGroupSet;
import org.ixravio.data.employment.EmploymentSector;
import org.ixravio.data.employment.EmploymentSectorIterator;
import org.ixravio.data.employment.EmploymentSectorSet;
import org.ixravio.data.employment.Job;
import org.ixravio.data.employment.JobIterator;
import org.ixravio.data.employment.JobSet;
import org.ixravio.data.gridcells.GridCell;
import org.ixravio.data.gridcells.GridCellIterator;
import org.ixravio.data.gridcells.GridCellSet;
import org.ixravio.data.misc.IxraVioLength;
import org.ixravio.data.model_specific.ResidentialUnitsForHomeBasedJobs;
import org.ixravio.data.model_specific.SqftForNonHomeBasedJobs;
import org.ixravio.models.tables.MultivariateModelTableGenerator;
import org.ixravio.models.term.MissingCoefficientMethodException;
import org.ixravio.models.term.Term;
import org.ixravio.models.term.TermModel;
import org.ixravio.models.term.TermModelConstructionException;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;
import org.ixravio.util.SimulationTime;
import org.w3c.dom.Node;

/**
 * Places the jobs that have no grid cell. Each year, each unplaced job chooses, by multinomial
 * logit, a cell of a random sample of the cells with room for it. A cell's job locations are its
 * home-based ones, in its residential units (ResidentialUnitsForHomeBasedJobs gives the jobs per
 * unit of each development type), and the others, in its non-residential sqft
 * (SqftForNonHomeBasedJobs gives the sqft a job takes); it has room while its jobs are fewer.
 * The coefficients are those of the job's employment sector: a logitCoeffs_ array holds one per
 * sector, in the order of get_employment_sector_index (the code that TermModelSealerTool
 * generates names Job). Terms read the zones' access to population and employment, which the
 * accessibility model sets, so a run of this model lists that model too.
 */
public class EmploymentLocationChoiceModel extends TermModel {

	/** The number of cells with room among which a job chooses. */
	static final int SAMPLE_SIZE = 10;

	/** The employment ad hoc sector groups whose jobs within walking distance are variables. */
	static final String[] SECTOR_GROUPS = {"basic", "retail", "service"};

	DataSet _dataset;
	/** The employment sectors, in the order of their index. */
	EmploymentSector[] _sectors = new EmploymentSector[0];
	/** The index of each EmploymentSector. */
	HashMap _sector_indices = new HashMap();
	/** The jobs placed in each GridCell: by sector index, then in each of SECTOR_GROUPS. */
	HashMap _cell_jobs;
	/** The verification table and the estimation-data table of each sector that the parameters ask for, or null. */
	MultivariateModelTableGenerator _verification_table;
	MultivariateModelTableGenerator[] _estimation_data_tables;

	public String parameter_name() {
		return "employment-location-choice-model";
	}

	protected String term_type_prefix() {
		return "logit";
	}

	public Set depends_on() {
		Set result = new HashSet();
		result.add(JobSet.class);
		result.add(GridCellSet.class);
		result.add(EmploymentSectorSet.class);
		result.add(EmploymentAdHocSectorGroupSet.class);
		result.add(DevelopmentTypeSet.class);
		result.add(DevelopmentTypeGroupSet.class);
		result.add(IxraVioConstants.class);
		result.add(ResidentialUnitsForHomeBasedJobs.class);
		result.add(SqftForNonHomeBasedJobs.class);
		result.add(EmploymentLocationChoiceCoefficients.class);
		return result;
	}

	public void initialize(Node parameters, DataSet dataset, Scenario scenario, StatusNotifierEntryPoint notifier)
	throws IllegalAccessException, TermModelConstructionException {
		_dataset = dataset;
		List sectors = new ArrayList();
		for (EmploymentSectorIterator iter = dataset.employment_sectors().iterator_ordered(); iter.hasNext();) {
			EmploymentSector sector = iter.next();
			_sector_indices.put(sector, new Integer(sectors.size()));
			sectors.add(sector);
		}
		_sectors = (EmploymentSector[]) sectors.toArray(_sectors);
		create_terms();
		_verification_table = MultivariateModelTableGenerator.asked_for(parameters, "verification-table", parameter_name() + "-verification-table.csv");
		_estimation_data_tables = new MultivariateModelTableGenerator[_sectors.length];
		for (int i = 0; i < _sectors.length; i++)
			_estimation_data_tables[i] = MultivariateModelTableGenerator.asked_for(parameters, "estimation-data-table",
				new DecimalFormat("00").format(_sectors[i].id()) + "_" + parameter_name() + "-estimation-data-table.csv");
	}

	/**
	 * The terms of the logitVariable_ methods and, with a data set, a term for each development
	 * type (devtype_N) and for each sector's employment within walking distance
	 * (employment_in_sector_N_within_walking_distance).
	 */
	protected void create_terms() throws TermModelConstructionException, IllegalAccessException {
		_terms = new Term[0];
		if (_dataset != null) {
			final EmploymentLocationChoiceCoefficients coeffs = _dataset.employment_location_choice_coeffs();
			initialize_coefficient_arrays(coeffs, term_type_prefix(), _sectors, EmploymentSector.class);
			List terms = new ArrayList();
			for (DevelopmentTypeIterator iter = _dataset.development_types().iterator_ordered(); iter.hasNext();) {
				final DevelopmentType devtype = iter.next();
				final double[] coeff = new double[_sectors.length];
				for (int i = 0; i < _sectors.length; i++)
					coeff[i] = coeffs.devtype_N(devtype, _sectors[i]);
				terms.add(new Term() {
					public String name() {
						return "devtype_" + devtype.id();
					}
					public double coefficient(Object agent, Object choice) {
						return coeff[sub_model_index(agent)];
					}
					public double variable_value(Object agent, Object choice, SimulationTime currentYear) {
						return ((GridCell) choice).development_type().id() == devtype.id() ? 1 : 0;
					}
				});
			}
			for (int n = 0; n < _sectors.length; n++) {
				final int sector_n = n;
				final double[] coeff = new double[_sectors.length];
				for (int i = 0; i < _sectors.length; i++)
					coeff[i] = coeffs.employment_in_sector_N_within_walking_distance(_sectors[n], _sectors[i]);
				terms.add(new Term() {
					public String name() {
						return "employment_in_sector_" + _sectors[sector_n].id() + "_within_walking_distance";
					}
					public double coefficient(Object agent, Object choice) {
						return coeff[sub_model_index(agent)];
					}
					public double variable_value(Object agent, Object choice, SimulationTime currentYear) {
						return jobs_within_walking_distance((GridCell) choice)[sector_n];
					}
				});
			}
			_terms = (Term[]) terms.toArray(_terms);
		}
		create_terms(term_type_prefix());
	}

	/**
	 * Places each unplaced job in a cell of a random sample of the cells with room for it, chosen
	 * with the probabilities of the multinomial logit of the terms. A job for which no cell has
	 * room stays unplaced.
	 */
	public void run(SimulationTime year, DataSet dataset, StatusNotifierEntryPoint notifier) {
		Random random = IxraVioGlobals.random();
		_cell_jobs = new HashMap();
		List unplaced = new ArrayList();
		for (JobIterator iter = dataset.jobs().iterator_ordered(); iter.hasNext();) {
			Job job = iter.next();
			if (job.grid_cell() == null)
				unplaced.add(job);
			else
				count_job(job);
		}
		for (int j = 0; j < unplaced.size(); j++) {
			Job job = (Job) unplaced.get(j);
			List cells = new ArrayList();
			for (GridCellIterator iter = dataset.grid_cells().iterator_ordered(); iter.hasNext();) {
				GridCell cell = iter.next();
				if (available_job_locations(cell) > 0)
					cells.add(cell);
			}
			if (cells.isEmpty())
				continue;
			int size = Math.min(SAMPLE_SIZE, cells.size());
			double[] utilities = new double[size];
			double max = Double.NEGATIVE_INFINITY;
			for (int c = 0; c < size; c++) {
				// Draws the sample: cell c is drawn from those not drawn yet.
				cells.set(c, cells.set(c + random.nextInt(cells.size() - c), cells.get(c)));
				utilities[c] = utility(job, (GridCell) cells.get(c), year);
				max = Math.max(max, utilities[c]);
			}
			int chosen = draw_by_logit(utilities, size, max, random);
			MultivariateModelTableGenerator estimation_data_table = _estimation_data_tables[get_employment_sector_index(job.sector())];
			for (int c = 0; c < size && estimation_data_table != null; c++)
				estimation_data_table.add_row(row(job, (GridCell) cells.get(c), year, c == chosen));
			if (_verification_table != null)
				_verification_table.add_row(row(job, (GridCell) cells.get(chosen), year, true));
			job.set_grid_cell((GridCell) cells.get(chosen));
			count_job(job);
		}
		if (_verification_table != null) _verification_table.write();
		for (int i = 0; i < _estimation_data_tables.length; i++)
			if (_estimation_data_tables[i] != null) _estimation_data_tables[i].write();
	}

	/** A row of the tables: the job, the cell, whether it is chosen, and the terms. */
	HashMap row(Job job, GridCell cell, SimulationTime year, boolean chosen) {
		HashMap row = new HashMap();
		row.put("year", year);
		row.put("agent", String.valueOf(job.id()));
		row.put("choice", String.valueOf(cell.id()));
		row.put("chosen", String.valueOf(chosen));
		try {
			load_coefficient_and_variable_values(row, job, cell, year);
		} catch (InvocationTargetException | IllegalAccessException | MissingCoefficientMethodException e) {
			throw new Error(e.toString());
		}
		return row;
	}

	/**
	 * The sum of the terms' coefficients times their variables for the job in the cell.
	 */
	double utility(Job job, GridCell cell, SimulationTime year) {
		double result = 0;
		try {
			for (int t = 0; t < _terms.length; t++)
				result += _terms[t].coefficient(job, cell) * _terms[t].variable_value(job, cell, year);
		} catch (InvocationTargetException | IllegalAccessException e) {
			throw new Error(e.toString());
		}
		return result;
	}

	public int get_employment_sector_index(EmploymentSector sector) {
		return ((Integer) _sector_indices.get(sector)).intValue();
	}

	protected int sub_model_index(Object agent) {
		return get_employment_sector_index(((Job) agent).sector());
	}

	/**
	 * The number of jobs that the cell has room for: home-based ones in its residential units and
	 * the others in its non-residential sqft.
	 */
	int job_locations(GridCell cell) {
		return (int) (cell.residential_units()
				* _dataset._residential_units_for_home_based_jobs_table.get_units_by_development_type(cell.development_type()))
			+ (int) ((cell.commercial_sqft() + cell.industrial_sqft() + cell.governmental_sqft())
				/ _dataset.sqft_for_non_home_based_jobs_table().get_sqft_by_development_type(cell.development_type()));
	}

	int available_job_locations(GridCell cell) {
		int jobs = 0;
		for (int s = 0; s < _sectors.length; s++)
			jobs += cell_jobs(cell)[s];
		return job_locations(cell) - jobs;
	}

	void count_job(Job job) {
		int[] counts = cell_jobs(job.grid_cell());
		counts[get_employment_sector_index(job.sector())]++;
		for (int g = 0; g < SECTOR_GROUPS.length; g++) {
			EmploymentAdHocSectorGroup group = _dataset.employment_adhoc_sector_groups().get_by_name(SECTOR_GROUPS[g]);
			if (group != null && group.is_job_in_group(job))
				counts[_sectors.length + g]++;
		}
	}

	int[] cell_jobs(GridCell cell) {
		int[] counts = (int[]) _cell_jobs.get(cell);
		if (counts == null)
			_cell_jobs.put(cell, counts = new int[_sectors.length + SECTOR_GROUPS.length]);
		return counts;
	}

	/** The jobs placed within walking distance: by sector index, then in each of SECTOR_GROUPS. */
	int[] jobs_within_walking_distance(GridCell cell) {
		int[] sum = new int[_sectors.length + SECTOR_GROUPS.length];
		List cells = cell.cells_within_walking_distance();
		for (int c = 0; c < cells.size(); c++)
			for (int i = 0; i < sum.length; i++)
				sum[i] += cell_jobs((GridCell) cells.get(c))[i];
		return sum;
	}

	/**
	 * Of the cells within walking distance: the sums of their residential units, land values,
	 * residential improvement values and acres.
	 */
	double[] values_within_walking_distance(GridCell cell) {
		List cells = cell.cells_within_walking_distance();
		double[] sum = {0, 0, 0, 0};
		for (int c = 0; c < cells.size(); c++) {
			GridCell other = (GridCell) cells.get(c);
			sum[0] += other.residential_units();
			sum[1] += other.land_value();
			sum[2] += other.residential_improvement_value();
			sum[3] += other.acres();
		}
		return sum;
	}

	boolean is_in_group(GridCell cell, String group_name) {
		DevelopmentTypeGroup group = _dataset.development_type_groups().get_by_name(group_name);
		return group != null && group.is_development_type_in_group(cell.development_type());
	}

	double distance_to_highway(GridCell cell) {
		return cell.distance_to_highway(new IxraVioLength()).value_in_units(0);
	}

	// The coefficients, one per employment sector, and the variables of the terms.

	public double[] logitCoeffs_devtype_industrial_or_governmental;
	public double logitVariable_devtype_industrial_or_governmental(Object agent, Object choice, SimulationTime currentYear) {
		return is_in_group((GridCell) choice, "industrial") || is_in_group((GridCell) choice, "governmental") ? 1 : 0;
	}

	public double[] logitCoeffs_same_sector_employment_within_walking_distance;
	public double logitVariable_same_sector_employment_within_walking_distance(Object agent, Object choice, SimulationTime currentYear) {
		return jobs_within_walking_distance((GridCell) choice)[get_employment_sector_index(((Job) agent).sector())];
	}

	public double[] logitCoeffs_basic_sector_employment_within_walking_distance;
	public double logitVariable_basic_sector_employment_within_walking_distance(Object agent, Object choice, SimulationTime currentYear) {
		return jobs_within_walking_distance((GridCell) choice)[_sectors.length];
	}

	public double[] logitCoeffs_retail_sector_employment_within_walking_distance;
	public double logitVariable_retail_sector_employment_within_walking_distance(Object agent, Object choice, SimulationTime currentYear) {
		return jobs_within_walking_distance((GridCell) choice)[_sectors.length + 1];
	}

	public double[] logitCoeffs_service_sector_employment_within_walking_distance;
	public double logitVariable_service_sector_employment_within_walking_distance(Object agent, Object choice, SimulationTime currentYear) {
		return jobs_within_walking_distance((GridCell) choice)[_sectors.length + 2];
	}

	public double[] logitCoeffs_residential_units_within_walking_distance;
	public double logitVariable_residential_units_within_walking_distance(Object agent, Object choice, SimulationTime currentYear) {
		return values_within_walking_distance((GridCell) choice)[0];
	}

	public double[] logitCoeffs_average_land_value_per_acre_within_walking_distance;
	public double logitVariable_average_land_value_per_acre_within_walking_distance(Object agent, Object choice, SimulationTime currentYear) {
		double[] values = values_within_walking_distance((GridCell) choice);
		return values[3] == 0 ? 0 : values[1] / values[3];
	}

	public double[] logitCoeffs_ln_average_land_value_per_acre_within_walking_distance;
	public double logitVariable_ln_average_land_value_per_acre_within_walking_distance(Object agent, Object choice, SimulationTime currentYear) {
		double[] values = values_within_walking_distance((GridCell) choice);
		return values[3] == 0 ? 0 : ln_bounded(values[1] / values[3]);
	}

	/** The grid cells hold no distance to an arterial: 0. */
	public double[] logitCoeffs_is_near_arterial;
	public double logitVariable_is_near_arterial(Object agent, Object choice, SimulationTime currentYear) {
		return 0;
	}

	/** Of logsum 1, as the accessibility model sets it each year. */
	public double[] logitCoeffs_ln_work_access_to_population_1;
	public double logitVariable_ln_work_access_to_population_1(Object agent, Object choice, SimulationTime currentYear) {
		return ln_bounded(((GridCell) choice).zone().work_access_to_population()[1]);
	}

	public double[] logitCoeffs_ln_work_access_to_employment_1;
	public double logitVariable_ln_work_access_to_employment_1(Object agent, Object choice, SimulationTime currentYear) {
		return ln_bounded(((GridCell) choice).zone().work_access_to_employment()[1]);
	}

	public double[] logitCoeffs_is_near_highway;
	public double logitVariable_is_near_highway(Object agent, Object choice, SimulationTime currentYear) {
		return distance_to_highway((GridCell) choice) < _dataset.ixravio_constants().near_highway_threshold().value_in_units(0) ? 1 : 0;
	}

	public double[] logitCoeffs_ln_distance_to_highway;
	public double logitVariable_ln_distance_to_highway(Object agent, Object choice, SimulationTime currentYear) {
		return ln_bounded(distance_to_highway((GridCell) choice));
	}

	public double[] logitCoeffs_ln_commercial_sqft;
	public double logitVariable_ln_commercial_sqft(Object agent, Object choice, SimulationTime currentYear) {
		return ln_bounded(((GridCell) choice).commercial_sqft());
	}

	public double[] logitCoeffs_ln_residential_units;
	public double logitVariable_ln_residential_units(Object agent, Object choice, SimulationTime currentYear) {
		return ln_bounded(((GridCell) choice).residential_units());
	}

	public double[] logitCoeffs_ln_total_job_locations;
	public double logitVariable_ln_total_job_locations(Object agent, Object choice, SimulationTime currentYear) {
		return ln_bounded(job_locations((GridCell) choice));
	}

	public double[] logitCoeffs_ln_available_job_locations;
	public double logitVariable_ln_available_job_locations(Object agent, Object choice, SimulationTime currentYear) {
		return ln_bounded(available_job_locations((GridCell) choice));
	}

	public double[] logitCoeffs_ln_total_value;
	public double logitVariable_ln_total_value(Object agent, Object choice, SimulationTime currentYear) {
		GridCell cell = (GridCell) choice;
		return ln_bounded(cell.land_value() + cell.total_improvement_value());
	}

	public double[] logitCoeffs_travel_time_to_CBD;
	public double logitVariable_travel_time_to_CBD(Object agent, Object choice, SimulationTime currentYear) {
		return ((GridCell) choice).zone().travel_time_to_CBD();
	}

	public double[] logitCoeffs_travel_time_to_airport;
	public double logitVariable_travel_time_to_airport(Object agent, Object choice, SimulationTime currentYear) {
		return ((GridCell) choice).zone().travel_time_to_airport();
	}

	public double[] logitCoeffs_ln_residential_units_within_walking_distance;
	public double logitVariable_ln_residential_units_within_walking_distance(Object agent, Object choice, SimulationTime currentYear) {
		return ln_bounded(values_within_walking_distance((GridCell) choice)[0]);
	}

	public double[] logitCoeffs_ln_improvement_value_per_residential_unit_within_walking_distance;
	public double logitVariable_ln_improvement_value_per_residential_unit_within_walking_distance(Object agent, Object choice, SimulationTime currentYear) {
		double[] values = values_within_walking_distance((GridCell) choice);
		return values[0] == 0 ? 0 : ln_bounded(values[2] / values[0]);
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
