/*
 * Builds the medium acceptance suite by handing JUnitDirectoryRunner the FIT input directory and
 * the directory for its results, both resolved against the working directory.
 */
package org.ixravio.tests._fit;

import java.io.File;

import junit.framework.Test;
import junit.framework.TestCase;

import org.ixravio.tests.fit.JUnitDirectoryRunner;

public class  MediumFITBasedAcceptanceTests extends TestCase {
    public MediumFITBasedAcceptanceTests (String name) { super (name); }
         
    public static Test suite () throws Exception {
         
        File input_directory = new File ("Docs/medium-tests/");
        File output_directory = new File ("Docs/medium-tests-results/");
        return JUnitDirectoryRunner.suite (input_directory, output_directory);

    }
}
