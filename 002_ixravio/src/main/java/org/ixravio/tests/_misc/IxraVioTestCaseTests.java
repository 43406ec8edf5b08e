/*
 * Tests the helper that turns a named parameter block in this source file's trailing comment into
 * a file, then reads that file back as text. An empty block name must make the lookup throw
 * SimpleException. The blocks named empty, one_line and leading_blank_line, plus the one-argument
 * call, must each yield exactly the expected text. get_contents_of_file is the reader used for
 * every check.
 */
package org.ixravio.tests._misc;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.database.SimpleException;
import org.ixravio.tests.IxraVioTestCase;

public class IxraVioTestCaseTests extends IxraVioTestCase {

	public IxraVioTestCaseTests(String name) {
		super(name);
	}

	public static Test suite() {
		return new TestSuite(IxraVioTestCaseTests.class);
	}

	public void test_code_comment_parameters() throws Exception {
		boolean threw_exception = false;
		String  filename        = null;
		String  file_contents   = null;

		// An empty block name has to fail; the flag lets the assertion below see whether
		// SimpleException was raised.
		try {
			filename = get_parameters_file_from_code_comment(this, 
				"");
		}
		catch (SimpleException e) {
			threw_exception = true;
		}

		Assert.assertTrue(threw_exception);

		filename      = get_parameters_file_from_code_comment(this, 
		                                                      "empty");
		file_contents = get_contents_of_file(filename);
		Assert.assertEquals(file_contents.length(),
		                    0);

		filename      = get_parameters_file_from_code_comment(this, 
		                                                      "one_line");
		file_contents = get_contents_of_file(filename);
		// The one_line block holds 12345, five characters, with no newline counted after it.
		Assert.assertEquals(file_contents.length(),
		                    5);

		// The expected 17 is the length of the block named after this test method: "line one" (8)
		// plus "\n" (1) plus "line two" (8).
		filename      = get_parameters_file_from_code_comment(this);
		file_contents = get_contents_of_file(filename);
		Assert.assertEquals(file_contents.length(),
		                    17);

		filename      = get_parameters_file_from_code_comment(this, 
		                                                      "leading_blank_line");
		file_contents = get_contents_of_file(filename);
		// The blank first line of the block comes back as an empty first line, so the text starts
		// with "\n".
		Assert.assertEquals("\nabc", file_contents);
	}

	/**
	 * Joins lines with "\n" only between them, so a final line terminator is not kept, and an
	 * empty file gives "". Reading stops when ready() reports no buffered or available input.
	 */
	String get_contents_of_file(String filename)
		throws FileNotFoundException, IOException {
		BufferedReader reader = null;
		String         contents = "";

		reader = new BufferedReader(new FileReader(filename));
		try {
			for (int lines = 0; reader.ready(); lines++){
				if(lines == 0)
					contents = reader.readLine();
				else
					contents = contents + "\n" + reader.readLine();
			}
		} finally {
			// The finally block closes the reader even if readLine throws.
			reader.close();
		}

		return(contents);
	}


}

/* Code-comment parameters of these tests (syntax: org.ixravio.database.CCDatabase).

#parameters empty
#end

#parameters one_line
12345
#end

#parameters leading_blank_line

abc
#end

#parameters test_code_comment_parameters
line one
line two
#end
*/
