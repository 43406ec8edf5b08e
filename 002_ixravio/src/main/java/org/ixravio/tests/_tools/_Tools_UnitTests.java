/*
 * Groups three test suites into one suite named after this class, so a single runner call runs all
 * of them in the order they are added.
 */
package org.ixravio.tests._tools;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.tests.IxraVioTestCase;

public class _Tools_UnitTests extends IxraVioTestCase
	{

	public _Tools_UnitTests( final String method_name )
		{
		super( method_name );
		}

	public static Test suite()
		{
		final TestSuite s = new TestSuite( _Tools_UnitTests.class.getName() );

		s.addTest( CompareDatabaseTests.suite() );
		s.addTest( HttpdForFITTestsTests.suite() );
		s.addTest( PrintTroubleShootingPageTests.suite() );

		return s;
		}

	}
