/*
 * Checks that a SimpleTableSchema built from name/type pairs maps each column name to an index,
 * maps that index back to the declared type string, and fails on an unknown name.
 */
package org.ixravio.tests._database;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.database.DatabaseSpecifier;
import org.ixravio.database.SimpleTableSchema;
import org.ixravio.tests.IxraVioTestCase;

public class  SimpleTableSchemaTests extends IxraVioTestCase {
     
    public SimpleTableSchemaTests (String name) { super (name); }
         
    public static Test suite () {
        return new TestSuite (SimpleTableSchemaTests.class); 
    }
     
    public void test_schema_construction () {
         
        DatabaseSpecifier tds = new DatabaseSpecifier();
         
        // Each row is {column name, SQL type name}, covering one integer, one string, one
        // floating-point and one boolean column.
        String[][] table_spec = new String[][] {
        {"I","INTEGER"   },
        {"S","VARCHAR"   },  
        {"D","DOUBLE"    },
        {"B","BOOLEAN"   }};
         
        SimpleTableSchema schema = new SimpleTableSchema(table_spec);
                 
        // Each check goes name to getColumnIndex to getColumnSchema to type, so a wrong result
        // from either lookup fails here.
        Assert.assertEquals("INTEGER",
                schema.getColumnSchema(schema.getColumnIndex("I")).type);
                 
        Assert.assertEquals("VARCHAR",
                schema.getColumnSchema(schema.getColumnIndex("S")).type);
                 
        Assert.assertEquals("DOUBLE", 
                schema.getColumnSchema(schema.getColumnIndex("D")).type);
                 
        Assert.assertEquals("BOOLEAN", 
                schema.getColumnSchema(schema.getColumnIndex("B")).type); 
         
        // Either of the two chained calls may throw, with any Exception type; the test does not
        // pin down which call rejects the unknown name.
        boolean threw_exception = false;
        try {
            schema.getColumnSchema(schema.getColumnIndex("NON-EXISTANT"));
        }
        catch (Exception e) { threw_exception = true; }; 
        Assert.assertTrue(threw_exception);
    }
     
    static Class test_class; 
     
}
