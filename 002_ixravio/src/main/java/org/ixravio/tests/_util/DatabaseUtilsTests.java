package org.ixravio.tests._util;

import java.util.HashSet;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.database.DatabaseSpecifier;
import org.ixravio.tests.IxraVioTestCase;
import org.ixravio.tools.CompareDatabases;
import org.ixravio.util.DatabaseUtils;
import org.ixravio.util.FileUtils;

public class DatabaseUtilsTests extends IxraVioTestCase {

	public DatabaseUtilsTests(String name) {
		super(name);
	}

	public static Test suite() {
		return new TestSuite(DatabaseUtilsTests.class);
	}

	/**
	 * The copy of a database, written two rows to an INSERT, holds the same tables, empty cells
	 * included.
	 */
	public void test_copy_database() throws Exception {
		FileUtils.delete_directory("tempouts/copied");
		DatabaseSpecifier from = get_database_specifier_for_code_comment_database(this, "source");
		DatabaseSpecifier to = get_database_specifier_for_tab_database("tempouts/copied", "scenario-data");
		to._multiple_value_inserts = 2;

		DatabaseUtils.copy_database(from, to);

		CompareDatabases compare = new CompareDatabases(from, to);
		String results = compare.are_databases_same(new HashSet());
		compare.close_connections();
		assertEquals(results, "", results);
		FileUtils.delete_directory("tempouts/copied");
	}
}

/*
#database source
#table things
ID	NAME	SIZE	ACTIVE
INTEGER	VARCHAR	DOUBLE	BOOLEAN
1	one	1.5	1
2	two		0
3	three	-2.5E-3	1
#table empty
ID
INTEGER
#end
*/
