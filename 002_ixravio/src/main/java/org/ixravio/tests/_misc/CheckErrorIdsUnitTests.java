/*
 * Runs the error-id consistency check over the Java source tree and the FIT test documents, writes
 * a cross-reference table and checks coverage.
 */
package org.ixravio.tests._misc;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.application.consistencychecker.CheckErrorIds;
import org.ixravio.application.consistencychecker.ErrorIDException;
import org.ixravio.tests.IxraVioTestCase;

public class  CheckErrorIdsUnitTests extends IxraVioTestCase {
    public CheckErrorIdsUnitTests (String name) { super (name); }
         
    public static Test suite () {
         
        return new TestSuite (CheckErrorIdsUnitTests.class);
    }
     
    /**
     * There are no assertions, so the test fails only if a call throws, such as with an
     * ErrorIDException. Ids from all sources are gathered before the table is printed and coverage
     * is checked, and every path is relative to the working directory.
     */
    public void testReadingFiles () throws FileNotFoundException, IOException, ErrorIDException {
      CheckErrorIds checker = new CheckErrorIds();
      checker.get_error_ids_from_java_files_in_directory_tree(new File("./org/ixravio"),true);
      checker.get_error_ids_from_fit_files_in_directory_tree(new File("./Docs/small-tests"),"./Docs/");
      checker.get_error_ids_from_fit_files_in_directory_tree(new File("./Docs/medium-tests"),"./Docs/");
      checker.print_table("./Docs/error_xref.htm");
      checker.read_impossible_errors("./Docs/testing/impossible_errors.htm");
      checker.check_error_coverage();
    }
     
     
}
