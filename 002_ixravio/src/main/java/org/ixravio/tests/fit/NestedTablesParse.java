package org.ixravio.tests.fit;

import fit.Parse;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.ParseException;

/**
 * Parses tables nested in cells: a cell that holds tables gets them as its parts, chained by
 * more. fit matches the end tags with their nesting; here such a cell also keeps its inner html
 * as its body, because row statements such as "Use these tables:" read the nested tables from
 * it.
 */
public class NestedTablesParse extends Parse {
    public NestedTablesParse(String html) throws ParseException {
        this(html, tags, 0, 0, 0);
    }

    public NestedTablesParse(String text, String[] tags, int level, int offset, int nesting_level) throws ParseException {
        super(text, tags, level, offset);
        keep_cell_bodies(this);
    }

    /**
     * Tables and rows have no body; a cell with parts is a cell holding tables.
     */
    static void keep_cell_bodies(Parse p) {
        for (; p != null; p = p.more) {
            if (p.parts == null)
                continue;
            keep_cell_bodies(p.parts);
            if (p.body != null) {
                StringWriter html = new StringWriter();
                p.parts.print(new PrintWriter(html));
                p.body = html.toString();
            }
        }
    }
}
