/*
 * Checks the ad hoc employment sector groups loaded from the Testville base-year dataset: the
 * names of chosen groups, how many groups an unordered walk returns, which jobs each group claims,
 * and lookup by name. Each test loads its own dataset through the base-class helper, then walks
 * the set with its unordered iterator. Because of that, assertions key on group ids rather than on
 * position. Counters confirm that the expected ids were visited, so a test cannot pass just
 * because a group is missing.
 */
package org.ixravio.tests._data.employment;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.data.DataSet;
import org.ixravio.data.employment.EmploymentAdHocSectorGroup;
import org.ixravio.data.employment.EmploymentAdHocSectorGroupIterator;
import org.ixravio.data.employment.EmploymentAdHocSectorGroupSet;
import org.ixravio.data.employment.Job;
import org.ixravio.data.employment.JobIterator;
import org.ixravio.tests.IxraVioTestCase;

/**
 * TestCase for Testing the data/employment/EmploymentAdHocSectorGroups class 
 */
public class EmploymentAdHocSectorGroupTests extends IxraVioTestCase {

    final static float ALLOWABLE_ROUND_OFF_ERROR = 0.00001f;

    public EmploymentAdHocSectorGroupTests(String name) {
        super(name);
    }

    public static Test suite() {

        return new TestSuite(EmploymentAdHocSectorGroupTests.class);
    }

    public void testEmploymentAdHocSectorGroupSet() throws Exception {
        DataSet dataset = get_Testville_baseyeardata_dataset();
        EmploymentAdHocSectorGroupSet esgc = dataset.employment_adhoc_sector_groups();
        EmploymentAdHocSectorGroupIterator iter = esgc.iterator_unordered();
        // seen must end at 2, which proves both group 1 and group 3 were present; an absent id
        // would leave its name check unrun and still pass without this count.
        int seen = 0;

        while (iter.hasNext()) {
            EmploymentAdHocSectorGroup sector_group = iter.next();

            if (sector_group.id() == 1) {
                assertEquals("developed", sector_group.get_name());
                seen++;
            }
            if (sector_group.id() == 3) {
                assertEquals("industrial", sector_group.get_name());
                seen++;
            }
        }
        assertEquals(2, seen);
    }

    public void testEmploymentAdHocSectorGroupIterator() throws Exception {
        DataSet dataset = get_Testville_baseyeardata_dataset();
        EmploymentAdHocSectorGroupSet esc = dataset.employment_adhoc_sector_groups();
        EmploymentAdHocSectorGroupIterator iter = esc.iterator_unordered();

        // Counts every group the iterator hands out; Testville must yield exactly 10, so an added
        // or dropped row fails here.
        int cnt = 0;

        while (iter.hasNext()) {
            cnt++;
            iter.next();
        }

        assertEquals(10, cnt);

    }

    public void testIsJobInGroup() throws Exception {

        DataSet dataset = get_Testville_baseyeardata_dataset();
        EmploymentAdHocSectorGroupSet esgs = dataset.employment_adhoc_sector_groups();
        EmploymentAdHocSectorGroup ad_hoc_sector_group;
        EmploymentAdHocSectorGroupIterator iter = esgs.iterator_unordered();
        // cnt tallies how many of groups 1, 2 and 3 were found, and the final assertion expects
        // all three.
        int cnt = 0;

        while (iter.hasNext()) {
            ad_hoc_sector_group = iter.next();
            if (ad_hoc_sector_group.id() == 1) {
                cnt++;
                // Each matched group walks the full job list with its own ordered iterator; for
                // group 1 only jobs 3, 10 and 6 are asserted, and every other job passes
                // unchecked.
                JobIterator jobIter = dataset.jobs().iterator_ordered();

                while (jobIter.hasNext()) {
                    Job job = jobIter.next();
                    if (job.id() == 3) {
                        assertTrue("Job is in EmploymentGroup", ad_hoc_sector_group.is_job_in_group(job) );
                    } else if (job.id() == 10) {
                        assertTrue("Job is NOT in EmploymentGroup", ! ad_hoc_sector_group.is_job_in_group(job));
                    } else if (job.id() == 6) {
                        assertTrue("Job is in EmploymentGroup", ad_hoc_sector_group.is_job_in_group(job));
                    }
                }
            } else if (ad_hoc_sector_group.id() == 2) {
                cnt++;
                JobIterator jobIter = dataset.jobs().iterator_ordered();

                while (jobIter.hasNext()) {
                    Job job = jobIter.next();
                    // Job 3 is also expected in group 1, so the data lets one job belong to more
                    // than one ad hoc group.
                    if (job.id() == 3) {
                        assertTrue("Job is in EmploymentGroup", ad_hoc_sector_group.is_job_in_group(job) );
                    } else if (job.id() == 4) {
                        assertTrue("Job is NOT in EmploymentGroup", ! ad_hoc_sector_group.is_job_in_group(job));
                    }
                }
            } else if (ad_hoc_sector_group.id() == 3) {
                cnt++;
                JobIterator jobIter = dataset.jobs().iterator_ordered();

                while (jobIter.hasNext()) {
                    Job job = jobIter.next();
                    // For group 3, job 5 must be in the group and job 7 must not, mirroring the
                    // in/out pairs checked for groups 1 and 2.
                    if (job.id() == 5) {
                        assertTrue("Job is in EmploymentGroup", ad_hoc_sector_group.is_job_in_group(job) );
                    } else if (job.id() == 7) {
                        assertTrue("Job is NOT in EmploymentGroup", ! ad_hoc_sector_group.is_job_in_group(job));
                    }
                }
            }
        }
        assertEquals("Saw three test cases", 3, cnt);
    }

    public void test_get_by_desc() throws Exception{

        DataSet dataset = get_Testville_baseyeardata_dataset();
        // The name commercial must map to group 5; the repeated call checks that a second lookup
        // gives the same id.
        assertEquals(5, dataset.employment_adhoc_sector_groups().get_by_name("commercial").id());
        assertEquals(5, dataset.employment_adhoc_sector_groups().get_by_name("commercial").id());
        // An unknown name yields null rather than throwing.
        assertNull( dataset.employment_adhoc_sector_groups().get_by_name("blah"));

    }

}
