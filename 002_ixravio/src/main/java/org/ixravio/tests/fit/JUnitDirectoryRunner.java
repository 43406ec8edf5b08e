package org.ixravio.tests.fit;

import java.io.File;
import java.util.Arrays;

import junit.framework.TestCase;
import junit.framework.TestSuite;

/**
 * Turns a directory of FIT pages into a JUnit suite: one test per page, which runs the page
 * into the output directory and fails on that page's wrong or exception counts.
 */
public class JUnitDirectoryRunner extends TestCase {
    File _page;
    File _output;

    JUnitDirectoryRunner(File page, File output) {
        super(page.getName());
        _page = page;
        _output = output;
    }

    public static TestSuite suite(File input_dir, File output_dir) {
        TestSuite suite = new TestSuite(input_dir.getPath());
        output_dir.mkdirs();
        File[] pages = input_dir.listFiles();
        if (pages == null)
            return suite;
        Arrays.sort(pages);
        for (int i = 0; i < pages.length; i++)
            if (pages[i].getName().matches(".*\\.html?"))
                suite.addTest(new JUnitDirectoryRunner(pages[i], new File(output_dir, pages[i].getName())));
        return suite;
    }

    protected void runTest() throws Exception {
        int[] results = new int[3];
        FileRunner.run(_page, _output, results);
        assertEquals("wrong and exception cells in " + _output, 0, results[0] + results[1]);
    }
}
