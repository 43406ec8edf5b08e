/*
 * JUnit 3 tests that load an XML parameters file, take its dataset element and build a
 * DatabaseSpecifierCollection from it, then look up specifiers by name and check their fields and
 * type mappings. readAFile does the parsing and XPath step, and testGood drives the lookups and
 * assertions. The expected values show two cases: entries that give every value keep them, and
 * sparse entries fall back to defaults chosen by driver. checkMySQLDefaults holds the MySQL
 * default checks shared by the full and sparse MySQL entries.
 */
package org.ixravio.tests._database;

import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.xpath.XPathAPI;
import org.ixravio.database.DatabaseSpecifier;
import org.ixravio.database.DatabaseSpecifierCollection;
import org.ixravio.database.DatabaseSpecifierException;
import org.ixravio.tests.IxraVioTestCase;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.SAXParseException;

public class DatabaseSpecifierTests extends IxraVioTestCase {


    /**
     * The name is handed to the JUnit base so each instance runs the test method of that name.
     */
    public DatabaseSpecifierTests(String name) {
        super(name);
    }

    /**
     * Parses the file and returns the first dataset element under the ixravio-parameters root. It
     * returns null if there is no such element or the XPath evaluation fails. Parse and I/O errors
     * fail the test instead.
     */
    private Node readAFile(String filename) {
        // Stays null only if parsing throws, and every catch below fails the test before the XPath
        // step is reached.
        Document doc = null;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory
                    .newInstance();
            // No validation, so the test file need not declare a DTD or schema.
            factory.setValidating(false);
            // Comments are left out of the tree, so XPath and the collection see only elements and
            // text.
            factory.setIgnoringComments(true);
            factory.setCoalescing(true); // Convert CDATA to Text nodes
            DocumentBuilder builder = factory.newDocumentBuilder();
            // create input source.
            InputSource input = new InputSource(filename);
            doc = builder.parse(input);
        } catch (SAXParseException e) {
            // assertTrue with false throws AssertionFailedError carrying the exception text, so
            // this acts as an immediate test failure.
            assertTrue(e.toString(), false);
        } catch (SAXNotRecognizedException e) {
            assertTrue(e.toString(), false);
        } catch (SAXNotSupportedException e) {
            assertTrue(e.toString(), false);
        } catch (SAXException e) {
            assertTrue(e.toString(), false);
        } catch (ParserConfigurationException e) {
            assertTrue(e.toString(), false);
        } catch (IOException e) {
            assertTrue(e.toString(), false);
        }
        try {
            // Returns the first matching node in document order, or null when the root has no
            // dataset child.
            return XPathAPI.selectSingleNode(doc,
                    "/ixravio-parameters/dataset");
        } catch (TransformerException e) {
            return null;
        }
    }

    public static Test suite() {
        // TestSuite built from the class collects every public no-argument method whose name
        // starts with test.
        return new TestSuite(DatabaseSpecifierTests.class);
    }

    public void testGood() throws TransformerException,
            DatabaseSpecifierException {
        // The relative path is resolved against the working directory, so the test depends on
        // where it is launched from.
        Node node = readAFile("org/ixravio/tests/files/test_good_database_parts_of_parameters.xml");
        DatabaseSpecifierCollection collec = new DatabaseSpecifierCollection(
                node);

        // Fields such as _url are read directly, so they must be public, since this test lives in
        // a different package.
        DatabaseSpecifier baseyear_db = collec.get("foobar");
        assertTrue("foobar not null", baseyear_db != null);
        assertTrue("foobar url", baseyear_db._url.equals("The URL"));
        assertTrue("foobar driver", baseyear_db._driver_class
                .equals("org.gjt.mm.mysql.Driver"));
        // Only a positive count is required here, not a particular value.
        assertTrue("foobar multiple-value-insert",
                baseyear_db._multiple_value_inserts > 0);

        // An unknown name yields null instead of an exception.
        assertTrue("null", collec.get("should be null") == null);

        DatabaseSpecifier full_mysql = collec.get("full_mysql");
        assertTrue("full_mysql not null", full_mysql != null);
        assertTrue("full_mysql url", full_mysql._url.equals("Sleeps"));
        assertTrue("full_mysql username", full_mysql._username.equals("At"));
        assertTrue("full_mysql password", full_mysql._password.equals("Night"));
        this.checkMySQLDefaults(full_mysql);

        DatabaseSpecifier sparse_mysql = collec.get("sparse_mysql");
        assertTrue("sparse_mysql not null", sparse_mysql != null);
        assertTrue("sparse_mysql url", sparse_mysql._url.equals("mysql URL"));
        // A sparse entry is expected to give empty strings, not null, for missing credentials; a
        // null here would raise NullPointerException rather than a clean assertion failure.
        assertTrue("sparse_mysql username", sparse_mysql._username.equals(""));
        assertTrue("sparse_mysql password", sparse_mysql._password.equals(""));
        this.checkMySQLDefaults(sparse_mysql);

        DatabaseSpecifier full_other = collec.get("full_other");

        assertTrue("full_other not null", full_other != null);
        assertTrue("full_other url", full_other._url.equals("Baa"));
        assertTrue("full_other username", full_other._username.equals("Ram"));
        assertTrue("full_other password", full_other._password.equals("Ewe"));

        assertTrue("full_other driver", full_other._driver_class
                .equals("1.2.3.4"));

        // full_other overrides every type name and the boolean strings, so each value below comes
        // straight from the file.
        assertTrue("full_other byte", full_other.get_database_type_name_for_byte().equals("very tiny"));
        assertTrue("full_other short", full_other.get_database_type_name_for_short().equals("medium"));
        assertTrue("full_other integer", full_other.get_database_type_name_for_integer().equals("very small"));
        assertTrue("full_other float", full_other.get_database_type_name_for_float().equals("small float"));
        assertTrue("full_other double", full_other.get_database_type_name_for_double().equals("large float"));
        assertTrue("full_other string", full_other.get_database_type_name_for_string().equals("very large"));
        assertTrue("full_other boolean", full_other.get_database_type_name_for_boolean().equals("Yes/No"));

        assertTrue("full_other true", full_other.get_database_string_for_java_boolean(true).equals("Yes"));
        assertTrue("full_other false", full_other.get_database_string_for_java_boolean(false).equals("No"));
        assertTrue("full_other multiple-value-insert",
                full_other._multiple_value_inserts == 100);

        DatabaseSpecifier sparse_other = collec.get("sparse_other");
        assertTrue("sparse_other not null", sparse_other != null);
        assertTrue("sparse_other url",
                sparse_other._url.equals("Blind Mice"));
        assertTrue("sparse_other username", sparse_other._username
                .equals(""));
        assertTrue("sparse_other password", sparse_other._password
                .equals(""));

        assertTrue("sparse_other driver", sparse_other._driver_class
                .equals("Three"));

        // With no overrides and a driver other than MySQL, type names fall back to plain
        // upper-case SQL names.
        assertTrue("sparse_other byte", sparse_other.get_database_type_name_for_byte().equals("BYTE"));
        assertTrue("sparse_other short", sparse_other.get_database_type_name_for_short().equals("SHORT"));
        assertTrue("sparse_other integer", sparse_other.get_database_type_name_for_integer().equals("INTEGER"));
        assertTrue("sparse_other float", sparse_other.get_database_type_name_for_float().equals("FLOAT"));
        assertTrue("sparse_other double", sparse_other.get_database_type_name_for_double().equals("DOUBLE"));
        assertTrue("sparse_other string", sparse_other.get_database_type_name_for_string().equals("VARCHAR"));
        assertTrue("sparse_other boolean", sparse_other.get_database_type_name_for_boolean().equals("BOOLEAN"));

        // Booleans default to 1 and 0 for this driver, as they do for MySQL.
        assertTrue("sparse_other true", sparse_other.get_database_string_for_java_boolean(true).equals("1"));
        assertTrue("sparse_other false", sparse_other.get_database_string_for_java_boolean(false).equals("0"));
        // The non-MySQL default is 0, whereas both MySQL entries expect a positive count.
        assertTrue("sparse_other multiple-value-insert",
                sparse_other._multiple_value_inserts == 0);

    }

    /**
     * Every message here starts with sparse_mysql, even when full_mysql is being checked, so the
     * caller's earlier assertions show which entry was under test.
     */
    protected void checkMySQLDefaults(DatabaseSpecifier dbSpec) throws DatabaseSpecifierException {
        assertTrue("sparse_mysql driver", dbSpec._driver_class
                .equals("org.gjt.mm.mysql.Driver"));

        // MySQL defaults map both byte and short to SMALLINT, and both float and double to DOUBLE.
        assertTrue("sparse_mysql byte", dbSpec.get_database_type_name_for_byte()
            .equals("SMALLINT"));
        assertTrue("sparse_mysql short", dbSpec.get_database_type_name_for_short()
            .equals("SMALLINT"));
        assertTrue("sparse_mysql integer",
            dbSpec.get_database_type_name_for_integer().equals(
            "INTEGER"));
        assertTrue("sparse_mysql float", dbSpec.get_database_type_name_for_float()
            .equals("DOUBLE"));
        assertTrue("sparse_mysql double", dbSpec.get_database_type_name_for_double()
            .equals("DOUBLE"));
        // Strings get a bounded VARCHAR(255) for MySQL, while the other driver defaults to plain
        // VARCHAR.
        assertTrue("sparse_mysql string", dbSpec.get_database_type_name_for_string()
            .equals("VARCHAR(255)"));
        // Booleans become TINYINT columns, written as the strings 1 and 0 below.
        assertTrue("sparse_mysql boolean", dbSpec.get_database_type_name_for_boolean()
            .equals("TINYINT"));

        assertTrue("sparse_mysql true", dbSpec.get_database_string_for_java_boolean(true)
            .equals("1"));
        assertTrue("sparse_mysql false", dbSpec.get_database_string_for_java_boolean(false)
            .equals("0"));
        assertTrue("sparse_mysql multiple-value-insert",
                dbSpec._multiple_value_inserts > 0);

    }

}
