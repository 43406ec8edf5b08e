/*
 * Runs one fit HTML file through NestedTablesParse and colours the file's first h1 heading by the
 * outcome. run calls args, process and exit in that order. args records the summary and opens both
 * files. process snapshots the counts, runs the tables and then colours and prints them. exit
 * closes the output and writes the wrong, exception and ignore totals into results[0], results[1]
 * and results[2], so results needs at least three slots.
 */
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
    public static void run(File input, File output, int[] results) throws Exception {
        FileRunner fr = new FileRunner();
        fr.args(input, output);
        fr.process();
        fr.exit(results);
    }
    public void process() {
        // The fixture's counts belong to this runner, so the title reflects only this file's
        // outcome.
        int rights = fixture.counts.right;
        int wrongs = fixture.counts.wrong;
        int exceptions = fixture.counts.exceptions;
        int ignores = fixture.counts.ignores;
        try {
            tables = new NestedTablesParse(input);
            fixture.doTables(tables);
        } catch (Exception e) {
            exception(e);
            return;
        } finally {
            // Being in finally, colouring and printing also run when parsing or a table throws.
            highlight_title_with_results(tables, rights, wrongs, exceptions, ignores);
            tables.print(output);
        }
    }
    public void args(File in, File out) throws IOException {
        // Echoes each input file's absolute path to the console as it is opened.
        System.out.println(in.getAbsolutePath());
        fixture.summary.put("input file", in.getAbsolutePath());
        fixture.summary.put("input update", new Date(in.lastModified()));
        fixture.summary.put("output file", out.getAbsolutePath());
        input = read(in);
        output = new PrintWriter(new BufferedWriter(new FileWriter(out)));

    }
    protected void exit(int results[])
    {
    	// Closing flushes the printed tables to the output file.
    	output.close();
        results[0] = fixture.counts.wrong;
        results[1] = fixture.counts.exceptions;
        results[2] = fixture.counts.ignores;
    }
    
    void highlight_title_with_results(Parse tables, int rights, int wrongs, int exceptions, int ignores) {
    	// Yellow for any new exception wins, then red for any new wrong, then green for any new
    	// right; deltas of 0 exceptions, 1 wrong and 5 rights give red, and no new counts leave
    	// the title uncoloured.
    	if (fixture.counts.exceptions - exceptions > 0) 
			highlight_title(tables, Fixture.yellow);
		else {
			if (fixture.counts.wrong - wrongs > 0)
				highlight_title(tables, Fixture.red);
			else if (fixture.counts.right - rights > 0)
				highlight_title(tables, Fixture.green);
		}
    }
    void highlight_title(Parse tables, String color) {
		// Lowercase "<h1" is tried first; the uppercase form is used only when no lowercase tag
		// exists.
		int idx = tables.leader.indexOf("<h1");
		if (idx < 0)
			idx = tables.leader.indexOf("<H1");
		if (idx >= 0) {
			int jdx = tables.leader.indexOf(">", idx);
			// A heading tag without a closing ">" is left untouched.
			if (jdx < 0)
				return;
			// The style goes just before the tag's ">", so "<h1>" becomes "<h1 style="background:
			// C">"; quotes are stripped from the colour so they cannot end the attribute early.
			tables.leader = tables.leader.substring(0, jdx) + " style=\"background: " + color.replaceAll("\"", "") + "\"" + 
						tables.leader.substring(jdx);
		}
    }
}
