package org.ixravio.tests.fit;

import fit.Fixture;
import fit.Parse;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

public class FileRunner extends fit.FileRunner {
    /**
     * results must hold at least three slots: wrongs, exceptions and ignores.
     */
    public static void run(File input, File output, int[] results) throws Exception {
        FileRunner fr = new FileRunner();
        fr.args(input, output);
        fr.process();
        fr.exit(results);
    }
    public void process() {
        // Fixture counters are static and add up across files. Taking a snapshot here lets the
        // title reflect only this file's outcome.
        int _rights = Fixture.right;
        int _wrongs = Fixture.wrong;
        int _exceptions = Fixture.exceptions;
        int _ignores = Fixture.ignores;
        try {
            tables = new NestedTablesParse(input);
            fixture.doTables(tables);
        } catch (Exception e) {
            exception(e);
            return;
        } finally {
            // Runs even after the catch returns, so the output is always written with the title
            // coloured.
            highlight_title_with_results(tables, _rights, _wrongs, _exceptions, _ignores);
            tables.print(output);
        }
    }
    public void args(File in, File out) throws IOException {
        System.out.println(in.getAbsolutePath());
        Fixture.summary.put("input file", in.getAbsolutePath());
        Fixture.summary.put("input update", new Date(in.lastModified()));
        Fixture.summary.put("output file", out.getAbsolutePath());
        input = read(in);
        output = new PrintWriter(new BufferedWriter(new FileWriter(out)));

    }
    protected void exit(int results[])
    {
    	output.close();
        results[0] = Fixture.wrong;
        results[1] = Fixture.exceptions;
        results[2] = Fixture.ignores;
    }
    
    void highlight_title_with_results(Parse tables, int _rights, int _wrongs, int _exceptions, int _ignores) {
    	// Exceptions outrank wrongs, which outrank rights. If nothing was counted, the title is
    	// left unchanged.
    	if (Fixture.exceptions - _exceptions > 0) 
			highlight_title(tables, Fixture.exception_color);
		else {
			if (Fixture.wrong - _wrongs > 0)
				highlight_title(tables, Fixture.wrong_color);
			else if (Fixture.right - _rights > 0)
				highlight_title(tables, Fixture.right_color);
		}
    }
    void highlight_title(Parse tables, String color) {
		int idx = tables.leader.indexOf("<h1");
		if (idx < 0)
			idx = tables.leader.indexOf("<H1");
		if (idx >= 0) {
			int jdx = tables.leader.indexOf(">", idx);
			if (jdx < 0)
				return;
			// Inserts a style attribute just before the '>' of the first h1 tag. Quotes are
			// stripped from the colour so the attribute stays well formed.
			tables.leader = tables.leader.substring(0, jdx) + " style=\"background: " + color.replaceAll("\"", "") + "\"" + 
						tables.leader.substring(jdx);
		}
    }
}
