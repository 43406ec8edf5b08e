package org.ixravio.tests._database;

import org.ixravio.database.DatabaseSpecifier;
import org.ixravio.tests.IxraVioTestCase;

/**
 * Base of the code-comment database tests.
 */
public class CCTestHelper extends IxraVioTestCase {
    public CCTestHelper(String name) {
        super(name);
    }

    /**
     * The "scenario-data" database of the parameters file.
     */
    protected DatabaseSpecifier get_database_specifier_for_test(String parameters_file) throws Exception {
        return get_database_specifier_from_parameters_file(parameters_file, "scenario-data");
    }
}
