/*
 * Checks how IxraVioLengthPair behaves as a value: a clone is a distinct object of the same class
 * that compares equal, and two pairs built from equal lengths are equal, while a different second
 * length makes them unequal.
 */
package org.ixravio.tests._util;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.data.misc.IxraVioLength;
import org.ixravio.tests.IxraVioTestCase;
import org.ixravio.util.IxraVioLengthPair;

public class IxraVioLengthPairTests extends IxraVioTestCase
	{

	public IxraVioLengthPairTests( final String method_name )
		{
		super( method_name );
		}

	public static Test suite()
		{
		return new TestSuite( IxraVioLengthPairTests.class );
		}

	public void test_clone()
		{
		IxraVioLengthPair x = new IxraVioLengthPair( new IxraVioLength( 0.0, 0 ), new IxraVioLength( 10.1, 0 ) );

		Assert.assertTrue( x.clone() != x );
		Assert.assertTrue( x.clone().getClass() == x.getClass() );
		Assert.assertTrue( x.clone().equals( x ) );
		}

	public void test_equals()
		{
		final IxraVioLength len1 = new IxraVioLength(0.0,0);
		final IxraVioLength len2 = new IxraVioLength(0.0,0);

		// Checked first so that a failure in the pair checks below can be told apart from a
		// failure of length equality itself.
		Assert.assertTrue(len1.equals(len2));

		final IxraVioLengthPair p1 = new IxraVioLengthPair(
			new IxraVioLength( 0.0, 0 ), new IxraVioLength( 10.1, 0 ) );
		final IxraVioLengthPair p2 = new IxraVioLengthPair(
			new IxraVioLength( 0.0, 0 ), new IxraVioLength( 10.1, 0 ) );

		// p3 differs from p1 only in its second length, 10.2 against 10.1.
		final IxraVioLengthPair p3 = new IxraVioLengthPair(
			new IxraVioLength( 0.0, 0 ), new IxraVioLength( 10.2, 0 ) );

		Assert.assertTrue( p1.equals( p2 ) );
		Assert.assertTrue( !p1.equals( p3 ) );
		}

	}
