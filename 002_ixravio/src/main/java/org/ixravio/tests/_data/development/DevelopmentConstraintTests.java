package org.ixravio.tests._data.development;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.data.DataSet;
import org.ixravio.data.development.TransitionTypesMatrix;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;
import org.ixravio.statusnotifier.StatusNotifierOut;
import org.ixravio.tests.IxraVioTestCase;

/**
 * Tests the constraints that the transition types matrix puts on development.
 */
public class DevelopmentConstraintTests extends IxraVioTestCase {

    public DevelopmentConstraintTests(String name) {
        super(name);
    }

    public static Test suite() {
        return new TestSuite(DevelopmentConstraintTests.class);
    }

/*
Transition 1 builds units on the undeveloped type 1, 2 builds nothing on the developed type 2,
3 has a COMMERCIAL_SQFT_MIN above its mean.
#database test_transition_constraints
#parent examples/Testville_tab
#table transition_types_matrix
TRANSITION_ID	STARTING_DEVELOPMENT_TYPE_ID	ENDING_DEVELOPMENT_TYPE_ID	INCLUDE_IN_DEVELOPER_MODEL	YEARS_TO_BUILD	HOUSING_UNITS_MEAN	HOUSING_UNITS_STANDARD_DEVIATION	HOUSING_UNITS_MAX	HOUSING_UNITS_MIN	COMMERCIAL_SQFT_MEAN	COMMERCIAL_SQFT_STANDARD_DEVIATION	COMMERCIAL_SQFT_MAX	COMMERCIAL_SQFT_MIN	INDUSTRIAL_SQFT_MEAN	INDUSTRIAL_SQFT_STANDARD_DEVIATION	INDUSTRIAL_SQFT_MAX	INDUSTRIAL_SQFT_MIN	GOVERNMENTAL_SQFT_MEAN	GOVERNMENTAL_SQFT_STANDARD_DEVIATION	GOVERNMENTAL_SQFT_MAX	GOVERNMENTAL_SQFT_MIN	HOUSING_IMPROVEMENT_VALUE_MEAN	HOUSING_IMPROVEMENT_VALUE_STANDARD_DEVIATION	HOUSING_IMPROVEMENT_VALUE_MAX	HOUSING_IMPROVEMENT_VALUE_MIN	COMMERCIAL_IMPROVEMENT_VALUE_MEAN	COMMERCIAL_IMPROVEMENT_VALUE_STANDARD_DEVIATION	COMMERCIAL_IMPROVEMENT_VALUE_MAX	COMMERCIAL_IMPROVEMENT_VALUE_MIN	INDUSTRIAL_IMPROVEMENT_VALUE_MEAN	INDUSTRIAL_IMPROVEMENT_VALUE_STANDARD_DEVIATION	INDUSTRIAL_IMPROVEMENT_VALUE_MAX	INDUSTRIAL_IMPROVEMENT_VALUE_MIN	GOVERNMENTAL_IMPROVEMENT_VALUE_MEAN	GOVERNMENTAL_IMPROVEMENT_VALUE_STANDARD_DEVIATION	GOVERNMENTAL_IMPROVEMENT_VALUE_MAX	GOVERNMENTAL_IMPROVEMENT_VALUE_MIN
INTEGER	INTEGER	INTEGER	BOOLEAN	INTEGER	FLOAT	FLOAT	INTEGER	INTEGER	FLOAT	FLOAT	INTEGER	INTEGER	FLOAT	FLOAT	INTEGER	INTEGER	FLOAT	FLOAT	INTEGER	INTEGER	FLOAT	FLOAT	INTEGER	INTEGER	FLOAT	FLOAT	INTEGER	INTEGER	FLOAT	FLOAT	INTEGER	INTEGER	FLOAT	FLOAT	INTEGER	INTEGER
1	1	1	1	1	2	0	5	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0
2	1	2	1	1	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0
3	1	3	1	1	0	0	0	0	10	0	300	50	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0
#end
*/
    /**
     * A transition may build only if it ends in a "developed" type, and must build then; a
     * distribution's minimum may not exceed its mean. The matrix alone brings the groups that
     * this check reads.
     */
    public void test_transition_constraints() throws Exception {
        StatusNotifierOut out = new StatusNotifierOut(1000);
        java.io.ByteArrayOutputStream messages = out.add_ByteArrayOutputStream();
        StatusNotifierEntryPoint notifier = new StatusNotifierEntryPoint(out);
        DataSet dataset = new DataSet(null, get_database_specifier_for_code_comment_database(this), null, notifier);
        dataset.load_for_models_and_extras(new java.util.HashSet(), java.util.Collections.singleton(TransitionTypesMatrix.class), notifier);
        dataset.transitiontypesMatrix().deep_external_consistency_check(dataset._database_specifier, dataset, null, notifier);
        String s = messages.toString();
        assertEquals(s, 3, notifier.number_of_errors());
        assertTrue(s, s.indexOf("Error[tt_11]: table transition_types_matrix transition type id=1 ") >= 0);
        assertTrue(s, s.indexOf("Error[tt_07]: table transition_types_matrix transition type id=2 ") >= 0);
        assertTrue(s, s.indexOf("id=3 has COMMERCIAL_SQFT_MIN > COMMERCIAL_SQFT_MEAN") >= 0);
    }
}
