/*
 * Builds one indicator term for every development type in the dataset, walking the types in the
 * ordered iterator's sequence and handing each term the same name prototype.
 */
package org.ixravio.models.variables;

import java.util.HashSet;
import java.util.Set;

import org.ixravio.data.DataSet;
import org.ixravio.data.development.DevelopmentType;
import org.ixravio.data.development.DevelopmentTypeIterator;
import org.ixravio.models.term.TermFactory2;

public class FACTORY_devtype_N extends TermFactory2 {
    public Set create_terms(DataSet dataset, String name_prototype) {
        // A HashSet does not keep the order in which the types were visited.
        Set result = new HashSet();

        DevelopmentTypeIterator iter = dataset.development_types().iterator_ordered();

        while (iter.hasNext()) {
            DevelopmentType dt = iter.next();

            result.add(new TERM_devtype_N(dt, name_prototype));
        }

        return result;
    }
}
