package org.ixravio.tests._database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.tests.IxraVioTestCase;

public class  USJDBCDriverUnitTests  extends IxraVioTestCase { 
    public USJDBCDriverUnitTests (String name) throws SQLException, ClassNotFoundException { 
        super (name); 
    }
     
    public static Test suite () { 
        // Builds the suite from this class, looked up by name once and then cached in test_class.
        return new TestSuite (test_class == null ?
                (test_class = load_class ("org.ixravio.tests._database.USJDBCDriverUnitTests")) :
                test_class); 
    } 

    /**
     * DriverManager throws SQLException when no registered driver accepts a URL; the catch turns
     * that into null, so the assertion passes only on that failure path.
     */
    public void testBadURLandConnection1 () throws ClassNotFoundException, SQLException { 
        // load the driver
        Class.forName ("org.ixravio.database.USJDBCDriver");
        // make a URL
        String url2 = "jdbc:oink:test1";
        // create a connection
        Connection con2;
        try {
            con2 = DriverManager.getConnection (url2,"","");
        } 
        catch (SQLException sqle) {
            con2 = null;
        }
        Assert.assertTrue("Connection should be null",con2 == null);
    }
     
    static Class test_class; 
     
    /**
     * Wraps ClassNotFoundException in an unchecked error so suite() can stay without a throws
     * clause.
     */
    static Class load_class (String class_name) { 
        try { 
            return Class.forName (class_name); 
        } 
        catch (ClassNotFoundException e) { 
            throw new NoClassDefFoundError (e.getMessage()); 
        } 
    } 
}
