package org.ixravio.tests._data.development;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.data.development.DevelopmentType;
import org.ixravio.data.development.DevelopmentTypeSet;
import org.ixravio.data.development.TransitionType;
import org.ixravio.data.development.TransitionTypesMatrix;
import org.ixravio.tests.IxraVioTestCase;
import org.ixravio.util.Distribution;

/**
* TestCase for testing the data/development TransitionType classes
*/
public class TransitionTypeTests extends IxraVioTestCase {

    final static float ALLOWABLE_ROUND_OFF_ERROR = 0.00001f;

       public TransitionTypeTests(String name) {
        super(name);
    }

    public static Test suite() {
        return new TestSuite(TransitionTypeTests.class);
    }

/*
Transitions ending in the residential type 5 have HOUSING_UNITS_MEAN 5, 10, 20.5 and, excluded from
the developer model, 100; those ending elsewhere have 300 and 200+100 sqft (and 50 units).
#database testAverageUnitsToBuild
#parent examples/Testville_tab
#table transition_types_matrix
TRANSITION_ID	STARTING_DEVELOPMENT_TYPE_ID	ENDING_DEVELOPMENT_TYPE_ID	INCLUDE_IN_DEVELOPER_MODEL	YEARS_TO_BUILD	HOUSING_UNITS_MEAN	HOUSING_UNITS_STANDARD_DEVIATION	HOUSING_UNITS_MAX	HOUSING_UNITS_MIN	COMMERCIAL_SQFT_MEAN	COMMERCIAL_SQFT_STANDARD_DEVIATION	COMMERCIAL_SQFT_MAX	COMMERCIAL_SQFT_MIN	INDUSTRIAL_SQFT_MEAN	INDUSTRIAL_SQFT_STANDARD_DEVIATION	INDUSTRIAL_SQFT_MAX	INDUSTRIAL_SQFT_MIN	GOVERNMENTAL_SQFT_MEAN	GOVERNMENTAL_SQFT_STANDARD_DEVIATION	GOVERNMENTAL_SQFT_MAX	GOVERNMENTAL_SQFT_MIN	HOUSING_IMPROVEMENT_VALUE_MEAN	HOUSING_IMPROVEMENT_VALUE_STANDARD_DEVIATION	HOUSING_IMPROVEMENT_VALUE_MAX	HOUSING_IMPROVEMENT_VALUE_MIN	COMMERCIAL_IMPROVEMENT_VALUE_MEAN	COMMERCIAL_IMPROVEMENT_VALUE_STANDARD_DEVIATION	COMMERCIAL_IMPROVEMENT_VALUE_MAX	COMMERCIAL_IMPROVEMENT_VALUE_MIN	INDUSTRIAL_IMPROVEMENT_VALUE_MEAN	INDUSTRIAL_IMPROVEMENT_VALUE_STANDARD_DEVIATION	INDUSTRIAL_IMPROVEMENT_VALUE_MAX	INDUSTRIAL_IMPROVEMENT_VALUE_MIN	GOVERNMENTAL_IMPROVEMENT_VALUE_MEAN	GOVERNMENTAL_IMPROVEMENT_VALUE_STANDARD_DEVIATION	GOVERNMENTAL_IMPROVEMENT_VALUE_MAX	GOVERNMENTAL_IMPROVEMENT_VALUE_MIN
INTEGER	INTEGER	INTEGER	BOOLEAN	INTEGER	FLOAT	FLOAT	INTEGER	INTEGER	FLOAT	FLOAT	INTEGER	INTEGER	FLOAT	FLOAT	INTEGER	INTEGER	FLOAT	FLOAT	INTEGER	INTEGER	FLOAT	FLOAT	INTEGER	INTEGER	FLOAT	FLOAT	INTEGER	INTEGER	FLOAT	FLOAT	INTEGER	INTEGER	FLOAT	FLOAT	INTEGER	INTEGER
1	1	5	1	1	5	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0
2	2	5	1	1	10	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0
3	3	5	1	1	20.5	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0
4	4	5	0	1	100	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0
5	1	3	1	1	0	0	0	0	300	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0
6	1	4	1	1	50	0	0	0	0	0	0	0	200	0	0	0	100	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0	0
#end
*/
    public void testAverageUnitsToBuild() throws Exception {

        org.ixravio.data.DataSet dataset =  get_dataset_from_code_comment(this);
        TransitionTypesMatrix matrix = dataset.transitiontypesMatrix();

        // The tolerance of 0.0001 matches the four decimals of 11.8333, so the computed average
        // must agree to that precision.
        assertEquals(11.8333, matrix.default_number_of_units_per_event(), 0.0001);
        
    }

    public void testAverageSqftToBuild() throws Exception {
        org.ixravio.data.DataSet dataset = get_dataset_from_code_comment(this, "testAverageUnitsToBuild");
        assertEquals(300.0, dataset.transitiontypesMatrix().default_number_of_sqft_per_event(), 0.0001);
    }


    public void testTransitionTypeMatrix() throws Exception {

        org.ixravio.data.DataSet dataset =  get_Testville_baseyeardata_dataset();
        TransitionTypesMatrix matrix = dataset.transitiontypesMatrix();
        DevelopmentType dev_type_1, dev_type_2;

        DevelopmentTypeSet dev_types = dataset.development_types();
       
        dev_type_1 = dev_types.get_by_id(1);
        dev_type_2 = dev_types.get_by_id(2);
        // Lookup is keyed by (starting type, ending type). The same ending type 2 gives id 2 from
        // start 1 but id 3 from start 5, so the argument order matters.
        TransitionType type = matrix.get(dev_type_1, dev_type_2);
        
        assertEquals(2, type.id());
        
        dev_type_1 = dev_types.get_by_id(5);
        dev_type_2 = dev_types.get_by_id(2);
        type = matrix.get(dev_type_1, dev_type_2);
        
        assertEquals(3, type.id());

        // Test value that does not exist -- should throw a NullPointerException. This is correct behavior.
        boolean saw_exception = false;
        try{
            type = matrix.get(dev_types.get_by_id(-1), dev_types.get_by_id(1));
        } catch(NullPointerException e){
            saw_exception = true;
        }
        // The flag is what fails the test when get returns normally. Without it, a lookup that
        // silently succeeded would pass.
        assertTrue("Value for starting dev type -1, ending dev type 1, so NullPointerException thrown.", saw_exception);
        

    }

    public void testDistribution() throws Exception {

        org.ixravio.data.DataSet dataset =  get_Testville_baseyeardata_dataset();
        TransitionTypesMatrix matrix = dataset.transitiontypesMatrix();
        DevelopmentType dev_type_1, dev_type_2;

        DevelopmentTypeSet dev_types = dataset.development_types();
       
        dev_type_1 = dev_types.get_by_id(1);
        dev_type_2 = dev_types.get_by_id(2);
        TransitionType type = matrix.get(dev_type_1, dev_type_2);

        Distribution com_sqft = type.commercial_sqft_distribution();
        Distribution expected_com_sqft = new Distribution(110.0, 50.0, 300, 50);

        // The comparison goes through Distribution.equals as one call, so a failure does not say
        // which of the four values differs.
        assertTrue(expected_com_sqft.equals(com_sqft));


        dev_type_1 = dev_types.get_by_id(5);
        dev_type_2 = dev_types.get_by_id(2);
        type = matrix.get(dev_type_1, dev_type_2);
        Distribution housing_units = type.housing_units_distribution();
        Distribution expected_housing_units = new Distribution(5.0, 2.0, 6, 2);

        assertTrue(expected_housing_units.equals(housing_units));

    }

}
