/*
 * Exercises the FileUtils helpers against a scratch directory named tempouts, relative to the
 * working directory. It deletes and then creates that directory, copies one file in and deletes
 * everything again. It then copies a whole fixture tree and checks that files arrive both at the
 * top level and in a subdirectory.
 */
package org.ixravio.tests._util;

import java.io.File;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.tests.IxraVioTestCase;
import org.ixravio.util.FileUtils;

public class FileUtilsTests extends IxraVioTestCase
{

	public FileUtilsTests( final String method_name )
	{
		super( method_name );
	}

	public static Test suite()
	{
		return new TestSuite( FileUtilsTests.class );
	}

	public void test_directory_copy() throws Exception
	{
		final String temp_directory = "tempouts";

		// Removes anything left over from an earlier run, so the existence checks below start from
		// a known state.
		FileUtils.delete_directory( temp_directory );
		Assert.assertTrue( new File( temp_directory ).exists() == false );

		FileUtils.create_directory( temp_directory );
		Assert.assertTrue( new File( temp_directory ).exists() == true );

		final String from_directory = "org/ixravio/tests/files/fileutils";
		final String table1_file_name = temp_directory + "/table1.tab";
		final String table2_file_name = temp_directory + "/table2.tab";

		FileUtils.copy_file( from_directory + "/table1.tab", table1_file_name );
		Assert.assertTrue( new File( table1_file_name ).exists() == true );
		FileUtils.delete_directory( temp_directory );
		Assert.assertTrue( new File( temp_directory ).exists() == false );

		final String subdirectory_table3_file_name = temp_directory + "/subdirectory/table3.tab";

		// The target was deleted just above, so the asserts below require copy_directory to create
		// it along with its nested subdirectory.
		FileUtils.copy_directory( from_directory, temp_directory );
		Assert.assertTrue( new File( temp_directory ).exists() == true );
		Assert.assertTrue( new File( table1_file_name ).exists() == true );
		Assert.assertTrue( new File( table2_file_name ).exists() == true );
		Assert.assertTrue( new File( subdirectory_table3_file_name ).exists() == true );

		FileUtils.delete_directory( temp_directory );
	}

}
