/*
 * Holds one shared TableName constant for each database table the program names, so each table's
 * spelling lives in one place and queries are built as "SELECT * FROM " + constant. The constants
 * are created when the class first loads and are never replaced.
 */
package org.ixravio.data.misc;

/**
 * The tables that the code names; each SQL name is the lower-case form of its constant.
 */
public class TableNames {

  /**
   * AnnualEmploymentControlTotals reads SECTOR_ID, YEAR and TOTAL_EMPLOYMENT from this table; the
   * name goes into the query unquoted, so changing this string changes the table that is read.
   */
  public static final TableName ANNUAL_EMPLOYMENT_CONTROL_TOTALS = new TableName("ANNUAL_EMPLOYMENT_CONTROL_TOTALS");
  /**
   * AnnualHouseholdControlTotals reads RACE_ID, PERSONS, YEAR and TOTAL_NUMBER_OF_HOUSEHOLDS here;
   * its lookups key on race ids from RACE_NAMES, so a RACE_ID absent from that table is never
   * found.
   */
  public static final TableName ANNUAL_HOUSEHOLD_CONTROL_TOTALS = new TableName("ANNUAL_HOUSEHOLD_CONTROL_TOTALS");
  public static final TableName ANNUAL_RELOCATION_RATES_FOR_HOUSEHOLDS = new TableName("ANNUAL_RELOCATION_RATES_FOR_HOUSEHOLDS");
  public static final TableName ANNUAL_RELOCATION_RATES_FOR_JOBS = new TableName("ANNUAL_RELOCATION_RATES_FOR_JOBS");
  public static final TableName BASE_YEAR = new TableName("BASE_YEAR");
  /**
   * Names ending in _MODEL_COEFFICIENTS, _MODEL_SPECIFICATION and _MODEL_SPECIFIC_VARIABLES come
   * in triples, one each for the developer, employment location choice, household location choice,
   * land price and residential land share models.
   */
  public static final TableName DEVELOPER_MODEL_COEFFICIENTS = new TableName("DEVELOPER_MODEL_COEFFICIENTS");
  public static final TableName DEVELOPER_MODEL_SPECIFICATION = new TableName("DEVELOPER_MODEL_SPECIFICATION");
  public static final TableName DEVELOPER_MODEL_SPECIFIC_VARIABLES = new TableName("DEVELOPER_MODEL_SPECIFIC_VARIABLES");
  public static final TableName DEVELOPMENT_EVENTS = new TableName("DEVELOPMENT_EVENTS");
  public static final TableName DEVELOPMENT_TYPES = new TableName("DEVELOPMENT_TYPES");
  public static final TableName DEVELOPMENT_TYPE_GROUPS = new TableName("DEVELOPMENT_TYPE_GROUPS");
  public static final TableName DEVELOPMENT_TYPE_GROUP_DEFINITIONS = new TableName("DEVELOPMENT_TYPE_GROUP_DEFINITIONS");
  public static final TableName DEVELOPMENT_TYPE_NON_OVERLAPPING_GROUPS = new TableName("DEVELOPMENT_TYPE_NON_OVERLAPPING_GROUPS");
  public static final TableName EMPLOYMENT_ADHOC_SECTOR_GROUPS = new TableName("EMPLOYMENT_ADHOC_SECTOR_GROUPS");
  public static final TableName EMPLOYMENT_ADHOC_SECTOR_GROUP_DEFINITIONS = new TableName("EMPLOYMENT_ADHOC_SECTOR_GROUP_DEFINITIONS");
  public static final TableName EMPLOYMENT_EVENTS = new TableName("EMPLOYMENT_EVENTS");
  public static final TableName EMPLOYMENT_LOCATION_CHOICE_MODEL_COEFFICIENTS = new TableName("EMPLOYMENT_LOCATION_CHOICE_MODEL_COEFFICIENTS");
  public static final TableName EMPLOYMENT_LOCATION_CHOICE_MODEL_SPECIFICATION = new TableName("EMPLOYMENT_LOCATION_CHOICE_MODEL_SPECIFICATION");
  public static final TableName EMPLOYMENT_LOCATION_CHOICE_MODEL_SPECIFIC_VARIABLES = new TableName("EMPLOYMENT_LOCATION_CHOICE_MODEL_SPECIFIC_VARIABLES");
  public static final TableName EMPLOYMENT_SECTORS = new TableName("EMPLOYMENT_SECTORS");
  public static final TableName GRID_CELLS = new TableName("GRID_CELLS");
  public static final TableName HOUSEHOLDS = new TableName("HOUSEHOLDS");
  public static final TableName HOUSEHOLD_CHARACTERISTICS_FOR_HLC = new TableName("HOUSEHOLD_CHARACTERISTICS_FOR_HLC");
  public static final TableName HOUSEHOLD_CHARACTERISTICS_FOR_HT = new TableName("HOUSEHOLD_CHARACTERISTICS_FOR_HT");
  public static final TableName HOUSEHOLD_LOCATION_CHOICE_MODEL_COEFFICIENTS = new TableName("HOUSEHOLD_LOCATION_CHOICE_MODEL_COEFFICIENTS");
  public static final TableName HOUSEHOLD_LOCATION_CHOICE_MODEL_SPECIFICATION = new TableName("HOUSEHOLD_LOCATION_CHOICE_MODEL_SPECIFICATION");
  public static final TableName HOUSEHOLD_LOCATION_CHOICE_MODEL_SPECIFIC_VARIABLES = new TableName("HOUSEHOLD_LOCATION_CHOICE_MODEL_SPECIFIC_VARIABLES");
  public static final TableName INPUT_SCENARIO_INFORMATION = new TableName("INPUT_SCENARIO_INFORMATION");
  public static final TableName IXRAVIO_CONSTANTS = new TableName("IXRAVIO_CONSTANTS");
  public static final TableName JOBS = new TableName("JOBS");
  public static final TableName JOBS_EXPORTED = new TableName("JOBS_EXPORTED");
  public static final TableName LAND_PRICE_MODEL_COEFFICIENTS = new TableName("LAND_PRICE_MODEL_COEFFICIENTS");
  public static final TableName LAND_PRICE_MODEL_SPECIFICATION = new TableName("LAND_PRICE_MODEL_SPECIFICATION");
  public static final TableName LAND_PRICE_MODEL_SPECIFIC_VARIABLES = new TableName("LAND_PRICE_MODEL_SPECIFIC_VARIABLES");
  public static final TableName LAND_USE_EVENTS = new TableName("LAND_USE_EVENTS");
  public static final TableName MODELS_RUN = new TableName("MODELS_RUN");
  public static final TableName PLAN_TYPES = new TableName("PLAN_TYPES");
  /**
   * RaceNameSet reads RACE_ID and MINORITY from this table; HouseholdTypeSet then builds one type
   * per race and household size from those rows.
   */
  public static final TableName RACE_NAMES = new TableName("RACE_NAMES");
  public static final TableName RESIDENTIAL_LAND_SHARE_MODEL_COEFFICIENTS = new TableName("RESIDENTIAL_LAND_SHARE_MODEL_COEFFICIENTS");
  public static final TableName RESIDENTIAL_LAND_SHARE_MODEL_SPECIFICATION = new TableName("RESIDENTIAL_LAND_SHARE_MODEL_SPECIFICATION");
  public static final TableName RESIDENTIAL_LAND_SHARE_MODEL_SPECIFIC_VARIABLES = new TableName("RESIDENTIAL_LAND_SHARE_MODEL_SPECIFIC_VARIABLES");
  public static final TableName RESIDENTIAL_UNITS_FOR_HOME_BASED_JOBS = new TableName("RESIDENTIAL_UNITS_FOR_HOME_BASED_JOBS");
  public static final TableName SCENARIO_INFORMATION = new TableName("SCENARIO_INFORMATION");
  /**
   * SqftForNonHomeBasedJobs reads DEVELOPMENT_TYPE_ID and SQFT here and maps each id through the
   * loaded development types, which is why it lists DevelopmentTypeSet as a dependency.
   */
  public static final TableName SQFT_FOR_NON_HOME_BASED_JOBS = new TableName("SQFT_FOR_NON_HOME_BASED_JOBS");
  public static final TableName TARGET_VACANCIES = new TableName("TARGET_VACANCIES");
  public static final TableName TRANSITION_TYPES_MATRIX = new TableName("TRANSITION_TYPES_MATRIX");
  public static final TableName TRAVEL_DATA = new TableName("TRAVEL_DATA");
  /**
   * A new table needs a constant whose string is usable unquoted in SQL, because TableName only
   * lower-cases it and queries concatenate it as is.
   */
  public static final TableName ZONES = new TableName("ZONES");
}
