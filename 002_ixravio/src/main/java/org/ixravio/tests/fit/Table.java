package org.ixravio.tests.fit;

import java.text.ParseException;

/**
 * Only passes its constructor arguments through to NestedTablesParse.
 */
public class Table extends NestedTablesParse {
    public Table(String t, String[] l, int n, int a, int level) throws ParseException {
        super(t,l,n,a,level);
    }
}
