/*
 * Checks that when a module that printed a status line inside it ends, the notifier's last output
 * line is exactly as long as the width given to StatusNotifierOut.
 */
package org.ixravio.tests._misc;

import java.io.ByteArrayOutputStream;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

import org.ixravio.statusnotifier.StatusNotifierEntryPoint;
import org.ixravio.statusnotifier.StatusNotifierOut;

public class StatusNotifierTests extends TestCase {

    public StatusNotifierTests (String name) { super (name); }

    public static Test suite () {
        return new TestSuite (StatusNotifierTests.class);
    }

    /**
     * A closing line printed after the module's own output fills the notifier's line width.
     */
    public void test_closing_line_fills_the_line_width () {
        StatusNotifierOut out = new StatusNotifierOut (60);
        ByteArrayOutputStream text = out.add_ByteArrayOutputStream ();
        StatusNotifierEntryPoint notifier = new StatusNotifierEntryPoint (out);
        notifier.startModule ("outer");
        notifier.printStatus ("inside");
        notifier.endModule ("outer");
        // Only the last line is checked; the assertion message shows the whole output if its
        // length isn't 60.
        String[] lines = text.toString ().split ("\n");
        assertEquals (text.toString (), 60, lines[lines.length - 1].length ());
    }
}
