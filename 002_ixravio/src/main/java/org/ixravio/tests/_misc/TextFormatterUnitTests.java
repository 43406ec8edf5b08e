/*
 * Pins down two formatting helpers: whole numbers with a comma every three digits, and
 * milliseconds shown as seconds with three decimals.
 */
package org.ixravio.tests._misc;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

import org.ixravio.util.TextFormatter;

public class  TextFormatterUnitTests extends TestCase {
     
    public TextFormatterUnitTests (String name) { super (name); }
     
    public static Test suite () {
         
        return new TestSuite (TextFormatterUnitTests.class);
    }
     
    public void test_number_format () {
         
        // Grouping counts from the right, so 1234 becomes "1,234" and 1234567890 becomes
        // "1,234,567,890", while numbers of up to three digits get no comma.
        Assert.assertEquals ("1", TextFormatter.format_number_with_commas(1L));
        Assert.assertEquals ("12", TextFormatter.format_number_with_commas(12L));
        Assert.assertEquals ("123", TextFormatter.format_number_with_commas(123L));
        Assert.assertEquals ("1,234", TextFormatter.format_number_with_commas(1234L));
        Assert.assertEquals ("12,345", TextFormatter.format_number_with_commas(12345L));
        Assert.assertEquals ("123,456", TextFormatter.format_number_with_commas(123456L));
        Assert.assertEquals ("1,234,567", TextFormatter.format_number_with_commas(1234567L));
        Assert.assertEquals ("12,345,678", TextFormatter.format_number_with_commas(12345678L));
        Assert.assertEquals ("123,456,789", TextFormatter.format_number_with_commas(123456789L));  
        Assert.assertEquals ("1,234,567,890", TextFormatter.format_number_with_commas(1234567890L));  
    }
     
     
    public void test_format_seconds () {
         
        // The last three digits of the millis become the zero-padded fraction and the rest is
        // grouped like format_number_with_commas. For example, 1234567 splits into 1234 and 567 to
        // give "1,234.567", and 1 gives "0.001".
        Assert.assertEquals ("0.000", TextFormatter.millis_into_seconds(0L));
        Assert.assertEquals ("0.001", TextFormatter.millis_into_seconds(1L));
        Assert.assertEquals ("0.012", TextFormatter.millis_into_seconds(12L));
        Assert.assertEquals ("0.123", TextFormatter.millis_into_seconds(123L));
        Assert.assertEquals ("1.234", TextFormatter.millis_into_seconds(1234L));
        Assert.assertEquals ("12.345", TextFormatter.millis_into_seconds(12345L));
        Assert.assertEquals ("123.456", TextFormatter.millis_into_seconds(123456L));
        Assert.assertEquals ("1,234.567", TextFormatter.millis_into_seconds(1234567L));
        Assert.assertEquals ("12,345.678", TextFormatter.millis_into_seconds(12345678L));
        Assert.assertEquals ("123,456.789", TextFormatter.millis_into_seconds(123456789L));  
        // Trailing zeros are kept: 1234567890 gives "1,234,567.890", so the fraction always has
        // three digits.
        Assert.assertEquals ("1,234,567.890", TextFormatter.millis_into_seconds(1234567890L));  
    }
     
     
}
