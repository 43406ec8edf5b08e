/*
 * Builds one walking-distance employment term per employment sector, visiting the sectors through
 * the ordered iterator and passing each term the same name prototype. The terms are collected in a
 * HashSet, which keeps no order.
 */
package org.ixravio.models.variables;

import java.util.HashSet;
import java.util.Set;

import org.ixravio.data.DataSet;
import org.ixravio.data.employment.EmploymentSector;
import org.ixravio.data.employment.EmploymentSectorIterator;
import org.ixravio.models.term.TermFactory2;

public class FACTORY_employment_in_sector_N_within_walking_distance extends TermFactory2 {

    public Set create_terms(DataSet dataset, String name_prototype) {
        Set result = new HashSet();

        EmploymentSectorIterator iter = dataset.employment_sectors().iterator_ordered();

        while (iter.hasNext()) {
            EmploymentSector es = iter.next();

            result.add(new TERM_employment_in_sector_N_within_walking_distance(es, name_prototype));
        }

        return result;
    }
}
