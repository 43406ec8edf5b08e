/*
 * Checks that a grid cell copied by id from the Testville base-year data set can be changed
 * without touching the cell the data set holds.
 */
package org.ixravio.tests._data.gridcells;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.data.DataSet;
import org.ixravio.data.gridcells.GridCell;
import org.ixravio.tests.IxraVioTestCase;

public class GridCellTests extends IxraVioTestCase {

    public GridCellTests(String name) {
        super(name);
    }

    public static Test suite() {
        return new TestSuite(GridCellTests.class);
    }

    /** A change to a copy leaves the data set's cell as it was. */
    public void test_get_copy_by_id() throws Exception {
        DataSet dataset = get_Testville_baseyeardata_dataset();
        GridCell copy = dataset.grid_cells().get_copy_by_id(4);
        copy.set_attribute(GridCell.PERCENT_ROADS, 50);
        assertEquals(50, copy.percent_roads());
        // Cell 4 in the data set keeps its base-year 11 percent roads even though its copy now
        // reads 50.
        assertEquals(11, dataset.grid_cells().get_by_id(4).percent_roads());
    }
}
