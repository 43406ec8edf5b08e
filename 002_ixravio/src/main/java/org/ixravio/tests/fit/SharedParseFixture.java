/*
 * Starts a FIT run by loading the fixture class named in the first cell of the first table and
 * handing it the tables; number_of_tests counts tables that have a first cell.
 */
package org.ixravio.tests.fit;

import fit.Fixture;
import fit.Parse;

import java.util.Date;

/**
 * A wrapper for a fixture that shares parses with another fixture.
 *
 */

public class SharedParseFixture extends Fixture {
    
    public void doTables(Parse tables) {

        summary.put("run date", new Date());
        Parse heading = tables.at(0, 0, 0);
        if (heading==null)
            return;
        try {
            Fixture fixture = (Fixture)Class.forName(heading.text()).newInstance();
            fixture.doTable(tables);
        }
        catch (Exception e) {
           // A bad class name or a failure inside the fixture is reported on the heading cell.
           exception(heading, e);
        }
    }
    
    public int number_of_tests(Parse tables) {
        int number_of_tables = 0;
        Parse item = tables;

        while (item!=null) {
            Parse heading = item.at(0, 0, 0);
            if (heading!=null)
                number_of_tables++;
    
            item = item.more;
        }
    
        return number_of_tables;
    }

}
