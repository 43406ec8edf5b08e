/*
 * Builds the small acceptance suite from the FIT documents in Docs/small-tests/, with results
 * written under Docs/small-tests-results/, both relative to the working directory.
 */
package org.ixravio.tests._fit;

import java.io.File;

import junit.framework.Test;
import junit.framework.TestCase;

import org.ixravio.tests.fit.JUnitDirectoryRunner;

public class  SmallFITBasedAcceptanceTests extends TestCase {
    public SmallFITBasedAcceptanceTests (String name) { super (name); }
         
    public static Test suite () throws Exception {
        File input_directory = new File ("Docs/small-tests/");
        File output_directory = new File ("Docs/small-tests-results/");
        return JUnitDirectoryRunner.suite(input_directory, output_directory);
    }
}
