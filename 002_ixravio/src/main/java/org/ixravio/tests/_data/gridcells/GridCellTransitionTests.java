/*
 * Checks how a GridCellTransitionSet_TestPoint groups transitions by grid cell and by year, using
 * the Testville base-year dataset. Each test builds a fresh set from create_test_point_data, which
 * holds sixteen transitions spread over grid cells 1 to 6. It then looks up cells through
 * subset_belonging_to_grid_cell and counts the years the returned iterator yields. One test first
 * trims the set with remove_non_recent_years, and another passes a current year to the lookup
 * instead. Both compare the surviving years with hand-worked expectations.
 */
package org.ixravio.tests._data.gridcells;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.data.DataSet;
import org.ixravio.data.gridcells.GridCellTransition;
import org.ixravio.data.gridcells.GridCellTransitionIterator;
import org.ixravio.data.gridcells.GridCellTransitionSet_TestPoint;
import org.ixravio.tests.IxraVioTestCase;
import org.ixravio.util.SimulationTime;

public class GridCellTransitionTests extends IxraVioTestCase {

    protected DataSet dataset;


    public GridCellTransitionTests(String name) {
        super(name);
    }


    public static Test suite() {
        return new TestSuite(GridCellTransitionTests.class);
    }


    /**
     * Builds the shared fixture: cell 1 gets 1991–1993, cell 2 gets 1800–1802, cell 3 gets
     * 1990–1993, cell 4 gets 1995 and 1989, cell 5 gets 1995, 1981 and 1996, and cell 6 gets 1990.
     * Cells 4 and 5 are added out of year order, and the tests' found flags check membership
     * rather than order. Every year assertion below is worked out from this list, so changing it
     * means redoing them.
     */
    protected GridCellTransitionSet_TestPoint create_test_point_data() throws Exception {

        DataSet dataset = get_Testville_baseyeardata_dataset();
    
        GridCellTransitionSet_TestPoint test_point = new GridCellTransitionSet_TestPoint(dataset);
        add_transition_to_test_point(dataset, test_point, (short)1991, 1);
        add_transition_to_test_point(dataset, test_point, (short)1992, 1);
        add_transition_to_test_point(dataset, test_point, (short)1993, 1);
        add_transition_to_test_point(dataset, test_point, (short)1800, 2);
        add_transition_to_test_point(dataset, test_point, (short)1801, 2);
        add_transition_to_test_point(dataset, test_point, (short)1802, 2);
        add_transition_to_test_point(dataset, test_point, (short)1990, 3);
        add_transition_to_test_point(dataset, test_point, (short)1991, 3);
        add_transition_to_test_point(dataset, test_point, (short)1992, 3);
        add_transition_to_test_point(dataset, test_point, (short)1993, 3);
        add_transition_to_test_point(dataset, test_point, (short)1995, 4);
        add_transition_to_test_point(dataset, test_point, (short)1989, 4);
        add_transition_to_test_point(dataset, test_point, (short)1995, 5);
        add_transition_to_test_point(dataset, test_point, (short)1981, 5);
        add_transition_to_test_point(dataset, test_point, (short)1996, 5);
        add_transition_to_test_point(dataset, test_point, (short)1990, 6);

        return test_point;
    }


    /**
     * Wraps one transition for the cell with the given id and the given year. The other
     * constructor arguments are fixed at null and -1, so only the cell and the year differ between
     * entries.
     */
    protected void add_transition_to_test_point(DataSet dataset, GridCellTransitionSet_TestPoint test_point, 
                                                short year, int grid_id) {
        test_point.add_transition(new GridCellTransition(dataset, null, 
                                                         dataset.grid_cells().get_copy_by_id(grid_id),
                                                         -1, -1, null, new SimulationTime(year)));
    }


    /**
     * Without any year filter, each cell's subset must hold exactly what the fixture put there.
     */
    public void test_subset_belonging_to_grid_cell() throws Exception {
    
        DataSet dataset = get_Testville_baseyeardata_dataset();

        GridCellTransitionSet_TestPoint test_point = create_test_point_data();

        GridCellTransitionIterator iter = test_point.subset_belonging_to_grid_cell
                                                 (dataset.grid_cells().get_by_id(1));
        boolean found_1991 = false;
        boolean found_1992 = false; 
        boolean found_1993 = false;
        int cnt = 0;
        while (iter.hasNext()) {
            int year = iter.next().year().year();
            if (year == 1991) found_1991 = true;
            if (year == 1992) found_1992 = true;
            if (year == 1993) found_1993 = true;
            cnt++;
        }
        // The cnt == 3 check catches extra or duplicate entries that the three flags alone would
        // miss.
        assertTrue(found_1991 && found_1992 && found_1993 && cnt == 3);
        
        // Cell 9 received no transitions, so its iterator must be empty from the start. The next()
        // call that follows must also return without throwing for the test to pass.
        iter = test_point.subset_belonging_to_grid_cell
                (dataset.grid_cells().get_by_id(9));
        assertTrue(!iter.hasNext());
        iter.next();
        
        iter = test_point.subset_belonging_to_grid_cell
                (dataset.grid_cells().get_by_id(6));
        boolean found_1990 = false;
        cnt = 0;
        while (iter.hasNext()) {
            int year = iter.next().year().year();
            if (year == 1990) found_1990 = true;
            cnt++;
        }
        assertTrue(found_1990 && cnt == 1);
    }


    /**
     * After remove_non_recent_years(1994), the expected survivors show where the cut falls. Years
     * 1990 and earlier are gone: all of cell 2, 1990 from cell 3, 1989 from cell 4, 1981 from cell
     * 5 and all of cell 6. Later years stay, including 1995 and 1996, which come after the given
     * year.
     */
    public void test_remove_non_recent_years() throws Exception {
    
        DataSet dataset = get_Testville_baseyeardata_dataset();

        GridCellTransitionSet_TestPoint test_point = create_test_point_data();

        test_point.remove_non_recent_years(new SimulationTime((short)1994));
    
        GridCellTransitionIterator iter = test_point.subset_belonging_to_grid_cell
                                                 (dataset.grid_cells().get_by_id(1));
        boolean found_1991 = false;
        boolean found_1992 = false; 
        boolean found_1993 = false;
        int cnt = 0;
        while (iter.hasNext()) {
            int year = iter.next().year().year();
            if (year == 1991) found_1991 = true;
            if (year == 1992) found_1992 = true;
            if (year == 1993) found_1993 = true;
            cnt++;
        }
        assertTrue(found_1991 && found_1992 && found_1993 && cnt == 3);
        
        // All three of cell 2's years fall in the 1800s, so removal empties it.
        iter = test_point.subset_belonging_to_grid_cell
                (dataset.grid_cells().get_by_id(2));
        assertTrue(!iter.hasNext());
        
        iter = test_point.subset_belonging_to_grid_cell
                (dataset.grid_cells().get_by_id(3));
        found_1991 = false;
        found_1992 = false; 
        found_1993 = false;
        cnt = 0;
        while (iter.hasNext()) {
            int year = iter.next().year().year();
            if (year == 1991) found_1991 = true;
            if (year == 1992) found_1992 = true;
            if (year == 1993) found_1993 = true;
            cnt++;
        }
        assertTrue(found_1991 && found_1992 && found_1993 && cnt == 3);
        
        // Cell 4 keeps 1995 and loses 1989, leaving one entry.
        iter = test_point.subset_belonging_to_grid_cell
                (dataset.grid_cells().get_by_id(4));
        boolean found_1995 = false;
        cnt = 0;
        while (iter.hasNext()) {
            int year = iter.next().year().year();
            if (year == 1995) found_1995 = true;
            cnt++;
        }
        assertTrue(found_1995 && cnt == 1);
        
        iter = test_point.subset_belonging_to_grid_cell
                (dataset.grid_cells().get_by_id(5));
        found_1995 = false;
        boolean found_1996 = false;
        cnt = 0;
        while (iter.hasNext()) {
            int year = iter.next().year().year();
            if (year == 1995) found_1995 = true;
            else if (year == 1996) found_1996 = true;
            cnt++;
        }
        assertTrue(found_1995 && found_1996 && cnt == 2);
        
        // Cell 6's only transition, 1990, is four years before 1994 and is removed.
        iter = test_point.subset_belonging_to_grid_cell
                (dataset.grid_cells().get_by_id(6));
        assertTrue(!iter.hasNext());
        
    }
    
    
    /**
     * Passes a current year to the lookup instead of changing the set. The expectations let years
     * from three back to one back through and drop four back and earlier; years at or after the
     * current year are not exercised. For 1997, cell 3's latest year, 1993, is already four back,
     * so nothing comes back.
     */
    public void test_get_filtered() throws Exception {
    
        DataSet dataset = get_Testville_baseyeardata_dataset();

        SimulationTime curr_year = new SimulationTime((short)1997);

        GridCellTransitionSet_TestPoint test_point = create_test_point_data();

        GridCellTransitionIterator iter = test_point.subset_belonging_to_grid_cell
                (dataset.grid_cells().get_by_id(3), curr_year);
        assertTrue(!iter.hasNext());
        
        // With 1994, cell 3's 1991–1993 pass and 1990, four years back, is dropped.
        curr_year =new SimulationTime((short)1994);
        
        iter = test_point.subset_belonging_to_grid_cell
                (dataset.grid_cells().get_by_id(3), curr_year);
        int cnt = 0;
        int seen = 0;
        while (iter.hasNext()) {
            int year = iter.next().year().year();
            if (year == 1991) cnt++;
            else if (year == 1992) cnt++;
            else if (year == 1993) cnt++;
            // Seen counts every yielded entry, so seen equal to cnt shows that no other year
            // slipped through.
            seen++;
        }
        assertEquals("3 transitions", 3, cnt);
        assertEquals("3 in set total", 3, seen);

        // Cell 5 at 1997 keeps 1995 and 1996 and drops 1981. Cell 4 below keeps 1995 and drops
        // 1989.
        curr_year = new SimulationTime((short)1997);
        
        iter = test_point.subset_belonging_to_grid_cell
                (dataset.grid_cells().get_by_id(5), curr_year);
        cnt = 0;
        seen = 0;
        while (iter.hasNext()) {
            int year = iter.next().year().year();
            if (year == 1995) cnt++;
            else if (year == 1996) cnt++;
            seen++;
        }
        assertEquals("2 transitions", 2, cnt);
        assertEquals("2 in set total", 2, seen);
        
        curr_year = new SimulationTime((short)1997);
        
        iter = test_point.subset_belonging_to_grid_cell
                (dataset.grid_cells().get_by_id(4), curr_year);
        cnt = 0;
        seen = 0;
        while (iter.hasNext()) {
            int year = iter.next().year().year();
            if (year == 1995) cnt++;
            seen++;
        }
        assertEquals("1 transitions", 1, cnt);
        assertEquals("1 in set total", 1, seen);
    }
    
    
} // end of GridCellTransitionTests
