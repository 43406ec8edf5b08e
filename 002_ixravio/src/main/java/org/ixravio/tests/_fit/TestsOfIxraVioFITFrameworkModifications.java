/*
 * Checks that NestedTablesParse turns tables nested inside table cells into a fit.Parse tree,
 * including tables wrapped in div elements. In that tree, parts leads to the first child (table to
 * row, row to cell, cell to nested table) and more leads to the next sibling.
 */
package org.ixravio.tests._fit;

import fit.Parse;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.tests.IxraVioTestCase;
import org.ixravio.tests.fit.NestedTablesParse;

public class  TestsOfIxraVioFITFrameworkModifications
         extends IxraVioTestCase{
    public TestsOfIxraVioFITFrameworkModifications (String name) { super (name); }
     
    public static Test suite () {
        return new TestSuite (TestsOfIxraVioFITFrameworkModifications.class);
    }
     
    public void test_nested_parse () throws Exception {
         
        // The outer table has one cell holding three tables: the first sits directly in the cell,
        // the second sits inside two divs and an extra border=0 table, and the third sits directly
        // in the cell.
        String s = 
        "<html><table border=1><tr><td>"+
        "<table border=2><tr><td>"+
        "CONTENTS 3"+
        "</td></tr></table>"+
        "<div class=\"left\">"+
        "<table border=0><tr><td>"+
        "<div class=\"center\">"+
        "<table border=2><tr><td>"+
        "CONTENTS 1"+
        "</td></tr></table>"+
        "</div>"+
        "</td></tr></table>"+
        "</div>"+
        "<table border=2><tr><td>"+
        "CONTENTS 2"+
        "</td></tr></table>"+
        "</td></tr></table>";
         
        Parse p = new NestedTablesParse (s);
         
        // There is only one top-level table, so it has no sibling.
        Assert.assertNull (p.more);
        // The path runs table, tr, td, first inner table, tr, td, which reaches CONTENTS 3.
        Assert.assertEquals ("CONTENTS 3", p.parts.parts.parts.parts.parts.body);
        // One .more from the first inner table reaches the border=0 table, whose cell holds the
        // border=2 table; the divs add no levels of their own.
        Assert.assertEquals ("CONTENTS 1", p.parts.parts.parts.more.parts.parts.parts.parts.parts.body);
        // Two .more steps from the first inner table reach the third table, whose only cell gives
        // CONTENTS 2.
        Assert.assertEquals ("CONTENTS 2", p.parts.parts.parts.more.more.parts.parts.body);
    }
     
    public void test_nested_parse_2 () throws Exception {
         
        String s = 
        "<html>\n"+
        "<table border=1>\n"+
        "<tr>\n"+
        "<td>\n"+
        "<table border=2>\n"+
        "<tr>\n"+ 
        "<td>CONTENTS 3</td>\n"+
        "</tr>\n"+
        "</table>\n"+
        "<div class=\"left\">\n"+
        "<table border=0>\n"+
        "<tr>\n"+
        "<td>\n"+
        "<div class=\"center\">\n"+
        "<table border=2>\n"+
        "<tr>\n"+
        "<td>CONTENTS 1</td>\n"+
        "</tr>\n"+
        "</table>\n"+
        "</div>\n"+
        "</td>\n"+ 
        "</tr>\n"+
        "</table>\n"+
        "</div>\n"+
        "<table border=2>\n"+
        "<tr>\n"+
        "<td>CONTENTS 2</td>\n"+
        "</tr>\n"+
        "</table>\n"+
        "</td>\n"+
        "</tr>\n"+
        "</table>\n";
         
        // This is the same tree as above with newlines between all tags, so whitespace outside
        // cells must add no nodes and the paths below stay unchanged.
        Parse p = new NestedTablesParse (s);
         
        Assert.assertNull (p.more);
        Assert.assertEquals ("CONTENTS 3", p.parts.parts.parts.parts.parts.body);
        Assert.assertEquals ("CONTENTS 1", p.parts.parts.parts.more.parts.parts.parts.parts.parts.body);
        Assert.assertEquals ("CONTENTS 2", p.parts.parts.parts.more.more.parts.parts.body);
    }
     
     
}
