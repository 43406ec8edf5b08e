/*
 * Checks the plan types loaded with the Testville base-year dataset through the ordered iterator
 * of its PlanTypeSet: one test looks for two specific ids and the other counts all entries.
 */
package org.ixravio.tests._data.gridcells;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.data.DataSet;
import org.ixravio.data.gridcells.PlanType;
import org.ixravio.data.gridcells.PlanTypeIterator;
import org.ixravio.data.gridcells.PlanTypeSet;
import org.ixravio.tests.IxraVioTestCase;

public class PlanTypeTests extends IxraVioTestCase {

    final static float ALLOWABLE_ROUND_OFF_ERROR = .00001f;

    
    public PlanTypeTests(String name) {
        super(name);
    }
    
    
    public static Test suite() {
        return new TestSuite(PlanTypeTests.class);
    }
    
    
    /**
     * Each entry with id 2 or 4 bumps seen, so seen == 2 expects each of them once. A duplicate of
     * either id would also change the count.
     */
    public void testPlanTypesSet() throws Exception {
        
        DataSet dataset = get_Testville_baseyeardata_dataset();
        
        PlanTypeSet pts = dataset.plan_types();
        
        PlanTypeIterator iter = pts.iterator_ordered();
        
        int seen = 0;
        while (iter.hasNext()) {
            PlanType plan_type = iter.next();
            if (plan_type.id() == 2) {
                seen++;
            }
            if (plan_type.id() == 4) {
                seen++;
            }
        }
        
        assertEquals(2, seen);
    }
    
    
    /**
     * The ordered iterator must yield exactly five plan types, so any row added to or removed from
     * the dataset's plan types breaks this.
     */
    public void testPlanTypesIterator() throws Exception {
        
        DataSet dataset = get_Testville_baseyeardata_dataset();
        
        PlanTypeSet pts = dataset.plan_types();
        
        PlanTypeIterator iter = pts.iterator_ordered();
        
        int cnt = 0;
        while (iter.hasNext()) {
            cnt++;
            iter.next();
        }
        
        assertEquals(5, cnt);
    }

} // end of PlanTypeTests
