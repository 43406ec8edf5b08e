package org.ixravio.models;

import java.lang.reflect.InvocationTargetException;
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
import org.ixravio.models.term.Term;
import org.ixravio.models.term.Term_AutoConstructed;
import org.ixravio.models.term.TermModel;
import org.ixravio.models.term.TermModelConstructionException;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;
import org.ixravio.util.SimulationTime;
import org.w3c.dom.Node;

/**
 * Places the jobs that have no grid cell. Each year, each unplaced job chooses, by multinomial
 * logit, a cell of a random sample of the cells with room for it: a home-based job needs a
 * residential unit (ResidentialUnitsForHomeBasedJobs gives the jobs per unit of each development
 * type), the others non-residential sqft (SqftForNonHomeBasedJobs gives the sqft a job takes).
 * The coefficients are those of the job's employment sector: a logitCoeffs_ array holds one per
 * sector, in the order of get_employment_sector_index. The cells within walking distance of a
 * cell are those of its zone, as the grid cells hold no coordinates.
 */
public class EmploymentLocationChoiceModel extends TermModel {

	/** The number of cells with room among which a job chooses. */
	public static final int SAMPLE_SIZE = 10;

	/** Indexes of the grid cells' int attributes. */
	static final int RESIDENTIAL_UNITS = GridCell.FIRST_DEVELOPMENT_ATTRIBUTE, COMMERCIAL_SQFT = RESIDENTIAL_UNITS + 1,
		INDUSTRIAL_SQFT = RESIDENTIAL_UNITS + 2, GOVERNMENTAL_SQFT = RESIDENTIAL_UNITS + 3, RESIDENTIAL_IMPROVEMENT_VALUE = RESIDENTIAL_UNITS + 4,
		COMMERCIAL_IMPROVEMENT_VALUE = RESIDENTIAL_UNITS + 5, INDUSTRIAL_IMPROVEMENT_VALUE = RESIDENTIAL_UNITS + 6,
		GOVERNMENTAL_IMPROVEMENT_VALUE = RESIDENTIAL_UNITS + 7;

	/** The employment ad hoc sector groups whose jobs within walking distance are variables. */
	static final String[] SECTOR_GROUPS = {"basic", "retail", "service"};

	DataSet _dataset;
	/** The employment sectors, in the order of their index. */
	EmploymentSector[] _sectors = new EmploymentSector[0];
	/** The index of each EmploymentSector. */
	HashMap _sector_indices = new HashMap();
	/** The jobs placed in each Zone: by sector index, then in each of SECTOR_GROUPS. */
	HashMap _zone_jobs;
	/** The jobs placed in each GridCell: home-based, then the others. */
	HashMap _cell_jobs;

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
						return zone_jobs((GridCell) choice)[sector_n];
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
		_zone_jobs = new HashMap();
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
				if (job_locations(cell, job.is_home_based()) > cell_jobs(cell)[job.is_home_based() ? 0 : 1])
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
			double sum = 0;
			for (int c = 0; c < size; c++) {
				utilities[c] = Math.exp(utilities[c] - max);
				sum += utilities[c];
			}
			double draw = random.nextDouble() * sum;
			int chosen = 0;
			while (chosen < size - 1 && (draw -= utilities[chosen]) >= 0)
				chosen++;
			job.set_grid_cell((GridCell) cells.get(chosen));
			count_job(job);
		}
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
	 * The number of jobs that the cell has room for: home-based ones in its residential units,
	 * the others in its non-residential sqft.
	 */
	int job_locations(GridCell cell, boolean home_based) {
		if (home_based)
			return (int) (cell.attribute(RESIDENTIAL_UNITS)
				* _dataset._residential_units_for_home_based_jobs_table.get_units_by_development_type(cell.development_type()));
		return (int) ((cell.attribute(COMMERCIAL_SQFT) + cell.attribute(INDUSTRIAL_SQFT) + cell.attribute(GOVERNMENTAL_SQFT))
			/ _dataset.sqft_for_non_home_based_jobs_table().get_sqft_by_development_type(cell.development_type()));
	}

	void count_job(Job job) {
		cell_jobs(job.grid_cell())[job.is_home_based() ? 0 : 1]++;
		int[] counts = zone_jobs(job.grid_cell());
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
			_cell_jobs.put(cell, counts = new int[2]);
		return counts;
	}

	int[] zone_jobs(GridCell cell) {
		int[] counts = (int[]) _zone_jobs.get(cell.zone());
		if (counts == null)
			_zone_jobs.put(cell.zone(), counts = new int[_sectors.length + SECTOR_GROUPS.length]);
		return counts;
	}

	/** The sum of an attribute (RESIDENTIAL_UNITS...) over the cells within walking distance. */
	double within_walking_distance(GridCell cell, int attribute) {
		double sum = 0;
		for (GridCellIterator iter = _dataset.grid_cells().subset_in_zone(cell.zone()).iterator_ordered(); iter.hasNext();)
			sum += iter.next().attribute(attribute);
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
		return zone_jobs((GridCell) choice)[get_employment_sector_index(((Job) agent).sector())];
	}

	public double[] logitCoeffs_basic_sector_employment_within_walking_distance;
	public double logitVariable_basic_sector_employment_within_walking_distance(Object agent, Object choice, SimulationTime currentYear) {
		return zone_jobs((GridCell) choice)[_sectors.length];
	}

	public double[] logitCoeffs_retail_sector_employment_within_walking_distance;
	public double logitVariable_retail_sector_employment_within_walking_distance(Object agent, Object choice, SimulationTime currentYear) {
		return zone_jobs((GridCell) choice)[_sectors.length + 1];
	}

	public double[] logitCoeffs_service_sector_employment_within_walking_distance;
	public double logitVariable_service_sector_employment_within_walking_distance(Object agent, Object choice, SimulationTime currentYear) {
		return zone_jobs((GridCell) choice)[_sectors.length + 2];
	}

	public double[] logitCoeffs_residential_units_within_walking_distance;
	public double logitVariable_residential_units_within_walking_distance(Object agent, Object choice, SimulationTime currentYear) {
		return within_walking_distance((GridCell) choice, RESIDENTIAL_UNITS);
	}

	// The grid cells hold no land value and no distance to an arterial, and the zones no access
	// to population or employment: these variables are 0.

	public double[] logitCoeffs_average_land_value_per_acre_within_walking_distance;
	public double logitVariable_average_land_value_per_acre_within_walking_distance(Object agent, Object choice, SimulationTime currentYear) {
		return 0;
	}

	public double[] logitCoeffs_ln_average_land_value_per_acre_within_walking_distance;
	public double logitVariable_ln_average_land_value_per_acre_within_walking_distance(Object agent, Object choice, SimulationTime currentYear) {
		return 0;
	}

	public double[] logitCoeffs_is_near_arterial;
	public double logitVariable_is_near_arterial(Object agent, Object choice, SimulationTime currentYear) {
		return 0;
	}

	public double[] logitCoeffs_ln_work_access_to_population_1;
	public double logitVariable_ln_work_access_to_population_1(Object agent, Object choice, SimulationTime currentYear) {
		return 0;
	}

	public double[] logitCoeffs_ln_work_access_to_employment_1;
	public double logitVariable_ln_work_access_to_employment_1(Object agent, Object choice, SimulationTime currentYear) {
		return 0;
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
		return ln_bounded(((GridCell) choice).attribute(COMMERCIAL_SQFT));
	}

	public double[] logitCoeffs_ln_residential_units;
	public double logitVariable_ln_residential_units(Object agent, Object choice, SimulationTime currentYear) {
		return ln_bounded(((GridCell) choice).attribute(RESIDENTIAL_UNITS));
	}

	public double[] logitCoeffs_ln_total_job_locations;
	public double logitVariable_ln_total_job_locations(Object agent, Object choice, SimulationTime currentYear) {
		return ln_bounded(job_locations((GridCell) choice, true) + job_locations((GridCell) choice, false));
	}

	public double[] logitCoeffs_ln_available_job_locations;
	public double logitVariable_ln_available_job_locations(Object agent, Object choice, SimulationTime currentYear) {
		GridCell cell = (GridCell) choice;
		return ln_bounded(job_locations(cell, true) + job_locations(cell, false) - cell_jobs(cell)[0] - cell_jobs(cell)[1]);
	}

	public double[] logitCoeffs_ln_total_value;
	public double logitVariable_ln_total_value(Object agent, Object choice, SimulationTime currentYear) {
		GridCell cell = (GridCell) choice;
		return ln_bounded((double) cell.attribute(RESIDENTIAL_IMPROVEMENT_VALUE) + cell.attribute(COMMERCIAL_IMPROVEMENT_VALUE)
			+ cell.attribute(INDUSTRIAL_IMPROVEMENT_VALUE) + cell.attribute(GOVERNMENTAL_IMPROVEMENT_VALUE));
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
		return ln_bounded(within_walking_distance((GridCell) choice, RESIDENTIAL_UNITS));
	}

	public double[] logitCoeffs_ln_improvement_value_per_residential_unit_within_walking_distance;
	public double logitVariable_ln_improvement_value_per_residential_unit_within_walking_distance(Object agent, Object choice, SimulationTime currentYear) {
		double units = within_walking_distance((GridCell) choice, RESIDENTIAL_UNITS);
		return units == 0 ? 0 : ln_bounded(within_walking_distance((GridCell) choice, RESIDENTIAL_IMPROVEMENT_VALUE) / units);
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
	public void auto_create_terms() {
	}
}
