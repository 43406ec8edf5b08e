/*
 * A NestedTablesParse that passes all constructor arguments through unchanged.
 */
package org.ixravio.tests.fit;

import java.text.ParseException;

public class Table extends NestedTablesParse {
    public Table(String text, String[] tags, int level, int offset, int nesting_level) throws ParseException {
        super(text,tags,level,offset,nesting_level);
    }
}
