/*
 * Draws 5000 samples from a Distribution built from four numbers and checks that each sample lies
 * within 200 to 2000 inclusive. It then tallies the samples into buckets 100 wide.
 */
package org.ixravio.tests._util;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.tests.IxraVioTestCase;
import org.ixravio.util.Distribution;

public class DistributionUnitTests extends IxraVioTestCase
{

	public DistributionUnitTests( final String method_name )
	{
		super( method_name );
	}

	public static Test suite()
	{
		return new TestSuite( DistributionUnitTests.class );
	}

        public void testRandomGet() {

          final Distribution dist = new Distribution( 1100.0, 300.0, 2000, 200 );

          final int SAMPLES = 5000;
          final int INCREMENT = 100;


          final int[] results = new int[SAMPLES];
          for (int i=0; i<SAMPLES; i++)
            results[i]=0;

          for (int i=0; i<SAMPLES; i++) {
            results[i] = dist.get_sample();
            // All results should lie between 200 and 2000
            Assert.assertTrue( results[i] >= 200 && results[i] <= 2000 );
          }

          // The bucket index is sample/100 minus 2, so the range 200 to 2000 maps to indices 0 to
          // 18, which makes 19 buckets; for example, 1150 goes to 11 - 2 = 9 and 2000 goes to 20 -
          // 2 = 18.
          final int maxI = 2000/INCREMENT;
          final int minI = 200/INCREMENT;
          int count[] = new int[maxI-minI+1];
          for (int i=0; i<(maxI-minI+1); i++) count[i] = 0;

          for( int i = 0; i < SAMPLES; i += 1 )
            count[results[i]/INCREMENT-minI] += 1;
        }



}
