/*
 * Builds one group-membership term for each group in the non-overlapping group set named
 * "dynamic_land_use_variables", and each term receives the shared name prototype. The returned
 * HashSet keeps no group order.
 */
package org.ixravio.models.variables;

import java.util.HashSet;
import java.util.Set;

import org.ixravio.data.DataSet;
import org.ixravio.data.development.DevelopmentTypeGroup;
import org.ixravio.data.development.DevelopmentTypeGroupIterator;
import org.ixravio.data.development.DevelopmentTypeNonOverlappingGroups;
import org.ixravio.models.term.TermFactory2;

public class FACTORY_devtype_dynamic_land_use_variables_N extends TermFactory2 {
    public Set create_terms(DataSet dataset, String name_prototype) {
        Set result = new HashSet();

        // Only this one named set is used, so groups from other sets get no term.
        DevelopmentTypeNonOverlappingGroups dluv_group_set = dataset.development_type_non_overlapping_groups().get_by_name("dynamic_land_use_variables");

        DevelopmentTypeGroupIterator iter = dluv_group_set.iterator();

        while (iter.hasNext()) {
            DevelopmentTypeGroup group = iter.next();

            result.add(new TERM_devtype_dynamic_land_use_variables_N(group, name_prototype));
        }

        return result;
    }
}
