/*
 * Base for two-operand operators. parse reads the left operand one level higher, and if the
 * operator token follows, it parses the right side at the same level. check_semantics and toString
 * walk both sides.
 */
package org.ixravio.database;

import java.io.IOException;
import java.sql.SQLException;

public abstract class SQLBinaryExpression extends SQLExpressionNode
{
abstract String operator_name();


SQLExpressionNode _left;
SQLExpressionNode _right;


SQLExpressionNode parse( SQLTokenizer tokenizer, int level) throws IOException, SQLException
	{
	// "a AND b AND c" becomes (AND a (AND b c)). Without the operator the left node is returned
	// and this object is dropped.
	_left = parse_from_level( tokenizer, level+1);
	if ( tokenizer.is_current_token( operator_name()))
		{
		tokenizer.next_token();
		_right = parse_from_level( tokenizer, level);
		return this;
		}
	else
		return _left;
	}



void check_semantics( SQLTables tables) throws SQLException
	{
	_left.check_semantics( tables);
	_right.check_semantics( tables);
	}

public String toString()
	{
	return "(" + operator_name() + " " + _left.toString() + " " + _right.toString() + ")";
	}

} // class
