package org.ixravio.tests._models;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.data.DataSet;
import org.ixravio.data.development.TransitionType;
import org.ixravio.data.events.EventIterator;
import org.ixravio.data.gridcells.GridCell;
import org.ixravio.data.gridcells.GridCellIterator;
import org.ixravio.models.DeveloperModel;
import org.ixravio.tests.IxraVioTestCase;
import org.ixravio.util.SimulationTime;

/**
 * A simulated year of the developer model.
 */
public class DeveloperModelUnitTests extends IxraVioTestCase {

	public DeveloperModelUnitTests(String name) {
		super(name);
	}

	public static Test suite() {
		return new TestSuite(DeveloperModelUnitTests.class);
	}

	/**
	 * On Testville, whose cells are all vacant and hold no square feet for the placed jobs, with a
	 * residential vacancy target of 0.5: the developments of 1990, applied in 1991, give each
	 * developed cell a type that the matrix allows the developer model from vacant and add to its
	 * units or square feet, until the residential vacancy reaches its target: one development of
	 * 5 units less would miss it.
	 */
	public void testDevelopmentsMeetTheVacancy() throws Exception {
		DeveloperModel model = new DeveloperModel();
		DataSet dataset = get_dataset_from_code_comment(model, this);
		model.initialize(null, dataset, dataset._scenario, null);
		int[] before = new int[10];
		for (GridCellIterator cells = dataset.grid_cells().iterator_ordered(); cells.hasNext();) {
			GridCell cell = cells.next();
			before[cell.id()] = units_and_sqft(cell);
		}
		SimulationTime year = new SimulationTime((short) 1990);
		model.run(year, dataset, null);
		for (EventIterator events = dataset.events().get_by_year(year.plusOneYear()); events.hasNext();)
			events.next().do_event(dataset);
		double units = 0;
		for (GridCellIterator cells = dataset.grid_cells().iterator_ordered(); cells.hasNext();) {
			GridCell cell = cells.next();
			int added = units_and_sqft(cell) - before[cell.id()];
			if (cell.development_type().id() != 1) {
				TransitionType transition = dataset.transitiontypesMatrix().get(dataset.development_types().get_by_id(1), cell.development_type());
				assertTrue("cell " + cell.id(), transition != null && transition.include_in_developer_model() && added > 0);
			} else {
				assertEquals("cell " + cell.id(), 0, added);
			}
			units += cell.attribute(GridCell.FIRST_DEVELOPMENT_ATTRIBUTE);
		}
		int households = dataset.households().size() - dataset.households().number_of_unplaced_households();
		assertTrue(units + " units", 1 - households / units >= 0.5 && 1 - households / (units - 5) < 0.5);
	}

	static int units_and_sqft(GridCell cell) {
		int result = 0;
		for (int i = GridCell.FIRST_DEVELOPMENT_ATTRIBUTE; i < GridCell.FIRST_DEVELOPMENT_ATTRIBUTE + 4; i++)
			result += cell.attribute(i);
		return result;
	}
}

/* Testville, with 5 units from vacant (1) to residential (5), included in the developer model,
1 to 4, not included, and a residential vacancy target of 0.5 (syntax: org.ixravio.database.CCDatabase).

#database testDevelopmentsMeetTheVacancy
#parent examples/Testville_tab
#table transition_types_matrix
TRANSITION_ID	STARTING_DEVELOPMENT_TYPE_ID	ENDING_DEVELOPMENT_TYPE_ID	INCLUDE_IN_DEVELOPER_MODEL	YEARS_TO_BUILD	HOUSING_UNITS_MEAN	HOUSING_UNITS_STANDARD_DEVIATION	HOUSING_UNITS_MAX	HOUSING_UNITS_MIN	COMMERCIAL_SQFT_MEAN	COMMERCIAL_SQFT_STANDARD_DEVIATION	COMMERCIAL_SQFT_MAX	COMMERCIAL_SQFT_MIN	INDUSTRIAL_SQFT_MEAN	INDUSTRIAL_SQFT_STANDARD_DEVIATION	INDUSTRIAL_SQFT_MAX	INDUSTRIAL_SQFT_MIN	GOVERNMENTAL_SQFT_MEAN	GOVERNMENTAL_SQFT_STANDARD_DEVIATION	GOVERNMENTAL_SQFT_MAX	GOVERNMENTAL_SQFT_MIN	HOUSING_IMPROVEMENT_VALUE_MEAN	HOUSING_IMPROVEMENT_VALUE_STANDARD_DEVIATION	HOUSING_IMPROVEMENT_VALUE_MAX	HOUSING_IMPROVEMENT_VALUE_MIN	COMMERCIAL_IMPROVEMENT_VALUE_MEAN	COMMERCIAL_IMPROVEMENT_VALUE_STANDARD_DEVIATION	COMMERCIAL_IMPROVEMENT_VALUE_MAX	COMMERCIAL_IMPROVEMENT_VALUE_MIN	INDUSTRIAL_IMPROVEMENT_VALUE_MEAN	INDUSTRIAL_IMPROVEMENT_VALUE_STANDARD_DEVIATION	INDUSTRIAL_IMPROVEMENT_VALUE_MAX	INDUSTRIAL_IMPROVEMENT_VALUE_MIN	GOVERNMENTAL_IMPROVEMENT_VALUE_MEAN	GOVERNMENTAL_IMPROVEMENT_VALUE_STANDARD_DEVIATION	GOVERNMENTAL_IMPROVEMENT_VALUE_MAX	GOVERNMENTAL_IMPROVEMENT_VALUE_MIN
INTEGER	INTEGER	INTEGER	BOOLEAN	INTEGER	FLOAT	FLOAT	INTEGER	INTEGER	FLOAT	FLOAT	INTEGER	INTEGER	FLOAT	FLOAT	INTEGER	INTEGER	FLOAT	FLOAT	INTEGER	INTEGER	FLOAT	FLOAT	INTEGER	INTEGER	FLOAT	FLOAT	INTEGER	INTEGER	FLOAT	FLOAT	INTEGER	INTEGER	FLOAT	FLOAT	INTEGER	INTEGER
2	1	2	1	1	0	0	0	0	110	50	300	50	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0
5	1	5	1	1	5	0	5	5	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0
6	1	4	0	1	0	0	0	0	0	0	0	0	200	50	400	100	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0
#table developer_model_coefficients
SUB_MODEL_ID	EQUATION_ID	COEFFICIENT_NAME	ESTIMATE
INTEGER	INTEGER	VARCHAR	DOUBLE
2	1	constant	0
2	1	ln_distance_to_highway	0
2	1	percent_slope	-0.02
5	1	constant	0
5	1	ln_distance_to_highway	0
5	1	percent_slope	-0.02
#table target_vacancies
YEAR	TARGET_TOTAL_RESIDENTIAL_VACANCY	TARGET_TOTAL_NON_RESIDENTIAL_VACANCY
INTEGER	DOUBLE	DOUBLE
1990	0.5	0.1
#end
*/
