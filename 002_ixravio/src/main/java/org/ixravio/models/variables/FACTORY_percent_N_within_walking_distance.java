package org.ixravio.models.variables;

import java.util.HashSet;
import java.util.Set;

import org.ixravio.data.DataSet;
import org.ixravio.data.development.DevelopmentTypeGroup;
import org.ixravio.data.development.DevelopmentTypeGroupIterator;
import org.ixravio.data.development.DevelopmentTypeNonOverlappingGroups;
import org.ixravio.models.term.TermFactory2;

/**
 * Helper factory class for percent DevelopmentTypeGroup in x within walking distance variables
 */
public class FACTORY_percent_N_within_walking_distance extends TermFactory2 {

    /**
     * create all group versions of DevelopmentTypeGroup in x within walking distance variables
     *
     * @param name_prototype variable name to be filled in, for example "percent_N_within_walking_distance"
     */
    public Set create_terms(DataSet dataset, String name_prototype) {
        Set result = new HashSet();

        // This is the same "dynamic_land_use_variables" group set as
        // FACTORY_devtype_dynamic_land_use_variables_N, so both factories yield terms for the same
        // group names.
        DevelopmentTypeNonOverlappingGroups dluv_group_set = dataset.development_type_non_overlapping_groups().get_by_name("dynamic_land_use_variables");

        DevelopmentTypeGroupIterator iter = dluv_group_set.iterator();

        while (iter.hasNext()) {
            DevelopmentTypeGroup group = iter.next();

            // Result is a HashSet, so term order is not the group iteration order.
            result.add(new TERM_percent_N_within_walking_distance(group, name_prototype));
        }

        return result;
    }
}
