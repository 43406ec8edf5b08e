/*
 * Tokenizes SQL condition strings with SQLTokenizer and checks the tree that
 * SQLExpressionNode.test_parse builds, through its toString. Each node prints in prefix form, as
 * "(operator left right)".
 */
package org.ixravio.tests._database;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.database.SQLExpressionNode;
import org.ixravio.database.SQLTokenizer;
import org.ixravio.tests.IxraVioTestCase;

public class SQLExpressionParserTests extends IxraVioTestCase {

	public SQLExpressionParserTests( String name ) {
		super( name );
	}

	public static Test suite() {
		return new TestSuite( SQLExpressionParserTests.class );
	}
	
	public void test1() throws Exception
	{
		SQLTokenizer tokenizer = new SQLTokenizer( "A = 4 AND B = 5" );
		SQLExpressionNode node = SQLExpressionNode.test_parse( tokenizer );
		Assert.assertEquals( "(AND (= A 4) (= B 5))", node.toString() );
	}
	
	public void test2() throws Exception
	{
		// Three conditions joined by AND nest to the right: the first is the left child, and the
		// other two form a second AND.
		SQLTokenizer tokenizer = new SQLTokenizer( "A = 4 AND B_2 >= 5 AND B_2 <= 7" );
		SQLExpressionNode node = SQLExpressionNode.test_parse( tokenizer );
		Assert.assertEquals( "(AND (= A 4) (AND (>= B_2 5) (<= B_2 7)))",
				node.toString() );
	}

	public void test3() throws Exception
	{
		// The outer parentheses add no node; the inner ones keep the OR as one operand of the AND.
		SQLTokenizer tokenizer = new SQLTokenizer("(A = 4 AND (B_2 >= 5 OR B_2 <= 7))" );
		SQLExpressionNode node = SQLExpressionNode.test_parse( tokenizer );
		Assert.assertEquals( "(AND (= A 4) (OR (>= B_2 5) (<= B_2 7)))", node.toString() );
	}
	
}
