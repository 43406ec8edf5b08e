package org.ixravio.tests._data.travelmodel;

import java.util.HashSet;
import java.util.Set;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.application.IxraVio;
import org.ixravio.data.DataSet;
import org.ixravio.data.travelmodel.TravelDataMatrix;
import org.ixravio.data.travelmodel.Zone;
import org.ixravio.data.travelmodel.ZoneSet;
import org.ixravio.database.DatabaseSpecifier;
import org.ixravio.tests.IxraVioTestCase;
import org.ixravio.tests._application.NullNotifier;

/**
 * Unit tests.
 */
public class TravelDataTests extends IxraVioTestCase
{
    /**
     * Tolerance for float comparisons of travel data. test1 compares shorts exactly and does not
     * use it.
     */
    static final float ALLOWABLE_ROUND_OFF_ERROR = 0.00001f;

    public TravelDataTests(String name)
    {
        super(name);
    }

    public static Test suite()
    {
        return new TestSuite(TravelDataTests.class);
    }


    /*
    #database test1
    #parent examples/Testville_tab
    #end
    */
    /**
     * Test a simple situation (along with access methods)
     */
    public void test1() throws Exception
    {
        //! Get the database named in the code comment.
        DatabaseSpecifier dbspec = get_database_specifier_for_code_comment_database(this);
        //! Create the DataSet object to hold the data.
        DataSet ds = new DataSet(null, dbspec, IxraVio.production_dataset_member_factories(), new NullNotifier());
        // Only the travel data matrix and the zone set are loaded as extras. The empty first set
        // means no models are loaded.
        Set to_load = new HashSet();
        to_load.add(TravelDataMatrix.class);
        to_load.add(ZoneSet.class);
        ds.load_for_models_and_extras(new HashSet(), to_load, new NullNotifier());



        Zone zone1 = ds.zones().get_by_id(1);
        Zone zone2 = ds.zones().get_by_id(2);

        // The matrix holds each value as a short, looked up by origin zone, destination zone and
        // 1.
        short td = ds.traveldataMatrix().get(zone1,zone2,1);

        float logsum = -0.21f;  // taken from data set

        // The cast truncates toward zero. -0.21f is stored as about -0.2099999934, so the product
        // is about -20.9999993 and the expected value works out to -20.
        short scaled_logsum = (short)(logsum*100.0);

        Assert.assertEquals(td, scaled_logsum);



    }





}
