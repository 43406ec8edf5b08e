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
         
        // Each row is a column name followed by its type; the assertions below read each type back
        // by name.
        String[][] table_spec = new String[][] {
        {"I","INTEGER"   },
        {"S","VARCHAR"   },  
        {"D","DOUBLE"    },
        {"B","BOOLEAN"   }};
         
        SimpleTableSchema schema1 = new SimpleTableSchema(table_spec);
                 
        Assert.assertEquals("INTEGER",
                schema1.getColumnSchema(schema1.getColumnIndex("I")).type);
                 
        Assert.assertEquals("VARCHAR",
                schema1.getColumnSchema(schema1.getColumnIndex("S")).type);
                 
        Assert.assertEquals("DOUBLE", 
                schema1.getColumnSchema(schema1.getColumnIndex("D")).type);
                 
        Assert.assertEquals("BOOLEAN", 
                schema1.getColumnSchema(schema1.getColumnIndex("B")).type); 
         
        // Any Exception counts, so the test passes whether getColumnIndex or getColumnSchema
        // rejects the unknown name.
        boolean threw_exception = false;
        try {
            schema1.getColumnSchema(schema1.getColumnIndex("NON-EXISTANT"));
        }
        catch (Exception e) { threw_exception = true; }; 
        Assert.assertTrue(threw_exception);
    }
     
    static Class test_class; 
     
}
