package org.ixravio.data;

import java.lang.reflect.InvocationTargetException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.ixravio.data.coefficients.DeveloperModelCoefficients;
import org.ixravio.data.coefficients.HouseholdLocationChoiceCoefficients;
import org.ixravio.data.coefficients.LandPriceCoefficients;
import org.ixravio.data.coefficients.ResidentialLandShareCoefficients;
import org.ixravio.data.development.DevelopmentTypeGroupSet;
import org.ixravio.data.development.DevelopmentTypeNonOverlappingGroupSet;
import org.ixravio.data.development.DevelopmentTypeSet;
import org.ixravio.data.development.TargetVacancies;
import org.ixravio.data.development.TransitionTypesMatrix;
import org.ixravio.data.employment.EmploymentAdHocSectorGroupSet;
import org.ixravio.data.employment.EmploymentSectorSet;
import org.ixravio.data.employment.JobSet;
import org.ixravio.data.events.EventQueue;
import org.ixravio.data.gridcells.GridCellSet;
import org.ixravio.data.gridcells.PlanTypeSet;
import org.ixravio.data.households.HouseholdClassificationsForHLC;
import org.ixravio.data.households.HouseholdClassificationsForHT;
import org.ixravio.data.households.HouseholdSet;
import org.ixravio.data.households.HouseholdTypeSet;
import org.ixravio.data.households.RaceNameSet;
import org.ixravio.data.misc.DataSetDependency;
import org.ixravio.data.misc.DataSetMember;
import org.ixravio.data.misc.TableNames;
import org.ixravio.data.model_specific.AnnualEmploymentControlTotals;
import org.ixravio.data.model_specific.AnnualHouseholdControlTotals;
import org.ixravio.data.model_specific.AnnualRelocationRatesForHouseholds;
import org.ixravio.data.model_specific.AnnualRelocationRatesForJobs;
import org.ixravio.data.model_specific.ResidentialUnitsForHomeBasedJobs;
import org.ixravio.data.model_specific.SqftForNonHomeBasedJobs;
import org.ixravio.data.travelmodel.TravelDataMatrix;
import org.ixravio.data.travelmodel.ZoneSet;
import org.ixravio.database.DatabaseSpecifier;
import org.ixravio.database.DatabaseSpecifierException;
import org.ixravio.export.ModelsRun;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;
import org.ixravio.util.SimulationTime;

/**
 * All the data of a simulation, read from one database. Each DataSetMember class has a public
 * field here that its load_from_database fills; members load once each, after the members they
 * depend on.
 */
public class DataSet {

	public DatabaseSpecifier _database_specifier;
	public SimulationTime _base_year;
	public Scenario _scenario;
	public IxraVioConstants _ixravio_constants;

	public DevelopmentTypeSet _development_types;
	public TransitionTypesMatrix _transition_types_matrix;
	public TargetVacancies _target_vacancies;
	public DevelopmentTypeGroupSet _development_type_groups;
	public DevelopmentTypeNonOverlappingGroupSet _development_type_non_overlapping_groups;

	public HouseholdSet _households;
	public HouseholdTypeSet _household_types;
	public RaceNameSet _race_names;
	public HouseholdClassificationsForHLC _household_classifications_for_hlc;
	public HouseholdClassificationsForHT _household_classifications_for_ht;

	public EmploymentSectorSet _employment_sectors;
	public EmploymentAdHocSectorGroupSet _employment_adhoc_sector_groups;
	public JobSet _jobs;

	public GridCellSet _grid_cells;
	public PlanTypeSet _plan_types;

	public ZoneSet _zones;
	public TravelDataMatrix _traveldata_matrix;

	public EventQueue _events;

	public AnnualRelocationRatesForHouseholds _annual_relocation_rates_for_households;
	public AnnualRelocationRatesForJobs _annual_relocation_rates_for_jobs;
	public ResidentialUnitsForHomeBasedJobs _residential_units_for_home_based_jobs_table;
	public AnnualEmploymentControlTotals _annual_employment_control_totals;
	public AnnualHouseholdControlTotals _annual_household_control_totals;
	public SqftForNonHomeBasedJobs _sqft_for_non_home_based_jobs_table;
	public DeveloperModelCoefficients _developer_model_coefficients;
	public ResidentialLandShareCoefficients _residential_land_share_coefficients;

	public ModelVariables _model_variables;
	public LandPriceCoefficients _land_price_coefficients;

	public HouseholdLocationChoiceCoefficients _household_location_choice_coefficients;

	public ModelsRun _models_run;

	/** The DataSetMember classes of the base year and scenario data. */
	Set _member_factories;
	/** The DataSetMember classes loaded so far. */
	Set _loaded = new HashSet();

	/**
	 * @param scenario the scenario, or null to read it with the base year
	 * @param member_factories the DataSetMember classes that load_baseyear_and_scenario loads
	 */
	public DataSet(Scenario scenario, DatabaseSpecifier database_specifier, Set member_factories, StatusNotifierEntryPoint notifier) {
		_scenario = scenario;
		_database_specifier = database_specifier;
		_member_factories = member_factories;
	}

	/**
	 * Reads the base year, the scenario unless one was given, and every member of the factories.
	 */
	public void load_baseyear_and_scenario(StatusNotifierEntryPoint notifier)
			throws ClassNotFoundException, SQLException, DatabaseSpecifierException, InstantiationException, IllegalAccessException {
		ResultSet results = _database_specifier.getConnection().createStatement()
			.executeQuery("SELECT YEAR FROM " + TableNames.BASE_YEAR + ";");
		results.next();
		_base_year = new SimulationTime((short) results.getInt("YEAR"));
		results.close();
		if (_scenario == null)
			new Scenario().load_from_database(this, notifier);
		load(_member_factories, notifier);
	}

	/**
	 * Loads the members that the models (each a DataSetDependency) and the extra member classes
	 * need, but for those already loaded.
	 */
	public void load_for_models_and_extras(Set models, Set extras, StatusNotifierEntryPoint notifier)
			throws ClassNotFoundException, SQLException, DatabaseSpecifierException, InstantiationException, IllegalAccessException {
		load(dependencies_of(models, extras), notifier);
	}

	/**
	 * Runs the internal and shallow checks of every member that the models and extras need, then
	 * loads them and runs their deep checks against this DataSet and its scenario.
	 */
	public void check_for_models_and_extras(Set models, Set extras, StatusNotifierEntryPoint notifier)
			throws ClassNotFoundException, SQLException, DatabaseSpecifierException, InstantiationException, IllegalAccessException,
				InvocationTargetException {
		List members = members_in_dependency_order(dependencies_of(models, extras));
		for (int i = 0; i < members.size(); i++) {
			DataSetMember member = (DataSetMember) members.get(i);
			member.internal_consistency_check(_database_specifier, this, notifier);
			member.shallow_external_consistency_check(_database_specifier, this, notifier);
		}
		load_for_models_and_extras(models, extras, notifier);
		for (int i = 0; i < members.size(); i++) {
			((DataSetMember) members.get(i)).deep_external_consistency_check(_database_specifier, this, _scenario, notifier);
		}
	}

	Set dependencies_of(Set models, Set extras) {
		Set result = new HashSet(extras);
		for (Iterator iter = models.iterator(); iter.hasNext();) {
			result.addAll(((DataSetDependency) iter.next()).depends_on());
		}
		return result;
	}

	void load(Set classes, StatusNotifierEntryPoint notifier)
			throws ClassNotFoundException, SQLException, DatabaseSpecifierException, InstantiationException, IllegalAccessException {
		List members = members_in_dependency_order(classes);
		for (int i = 0; i < members.size(); i++) {
			DataSetMember member = (DataSetMember) members.get(i);
			if (_loaded.add(member.getClass()))
				member.load_from_database(this, notifier);
		}
	}

	/**
	 * Factories of the members of these classes and of all they depend on, each after its
	 * dependencies. A DataSetDependency that is no member adds only its dependencies.
	 */
	static List members_in_dependency_order(Set classes) throws InstantiationException, IllegalAccessException {
		List result = new ArrayList();
		Set seen = new HashSet();
		for (Iterator iter = filter_lightweight_interfaces_of_dependencies(classes).iterator(); iter.hasNext();) {
			add_in_dependency_order((Class) iter.next(), result, seen);
		}
		return result;
	}

	static void add_in_dependency_order(Class clz, List result, Set seen) throws InstantiationException, IllegalAccessException {
		if (!seen.add(clz))
			return;
		DataSetDependency dependency = (DataSetDependency) clz.newInstance();
		for (Iterator iter = filter_lightweight_interfaces_of_dependencies(dependency.depends_on()).iterator(); iter.hasNext();) {
			add_in_dependency_order((Class) iter.next(), result, seen);
		}
		if (dependency instanceof DataSetMember)
			result.add(dependency);
	}

	/**
	 * The given classes, with each interface (such as HouseholdSet) replaced by its lightweight
	 * implementation, the class of the same name ending in "_Lightweight", which is what loads.
	 * Sorted by name, so that members load in the same order in every run.
	 */
	public static Set filter_lightweight_interfaces_of_dependencies(Set classes) {
		Set result = new TreeSet(new Comparator() {
			public int compare(Object a, Object b) {
				return ((Class) a).getName().compareTo(((Class) b).getName());
			}
		});
		for (Iterator iter = classes.iterator(); iter.hasNext();) {
			Class clz = (Class) iter.next();
			if (clz.isInterface()) {
				try {
					clz = Class.forName(clz.getName() + "_Lightweight");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			result.add(clz);
		}
		return result;
	}

	public SimulationTime base_year() {
		return _base_year;
	}

	public IxraVioConstants ixravio_constants() {
		return _ixravio_constants;
	}

	public DevelopmentTypeSet development_types() {
		return _development_types;
	}

	public TransitionTypesMatrix transitiontypesMatrix() {
		return _transition_types_matrix;
	}

	public DevelopmentTypeGroupSet development_type_groups() {
		return _development_type_groups;
	}

	public DevelopmentTypeNonOverlappingGroupSet development_type_non_overlapping_groups() {
		return _development_type_non_overlapping_groups;
	}

	public HouseholdSet households() {
		return _households;
	}

	public HouseholdTypeSet household_types() {
		return _household_types;
	}

	public RaceNameSet race_names() {
		return _race_names;
	}

	public HouseholdClassificationsForHT household_classifications_for_ht() {
		return _household_classifications_for_ht;
	}

	public EmploymentSectorSet employment_sectors() {
		return _employment_sectors;
	}

	public EmploymentAdHocSectorGroupSet employment_adhoc_sector_groups() {
		return _employment_adhoc_sector_groups;
	}

	public JobSet jobs() {
		return _jobs;
	}

	public GridCellSet grid_cells() {
		return _grid_cells;
	}

	public PlanTypeSet plan_types() {
		return _plan_types;
	}

	public ZoneSet zones() {
		return _zones;
	}

	public TravelDataMatrix traveldataMatrix() {
		return _traveldata_matrix;
	}

	public EventQueue events() {
		return _events;
	}

	public AnnualRelocationRatesForHouseholds annual_relocation_rates_for_households() {
		return _annual_relocation_rates_for_households;
	}

	public AnnualRelocationRatesForJobs annual_relocation_rates_for_jobs() {
		return _annual_relocation_rates_for_jobs;
	}

	public AnnualEmploymentControlTotals annual_employment_control_totals() {
		return _annual_employment_control_totals;
	}

	public AnnualHouseholdControlTotals annual_household_control_totals() {
		return _annual_household_control_totals;
	}

	public SqftForNonHomeBasedJobs sqft_for_non_home_based_jobs_table() {
		return _sqft_for_non_home_based_jobs_table;
	}
}
