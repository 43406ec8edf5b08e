/*
 * AND over string truth values: "0" is false and anything else true; the right side is evaluated
 * only when the left is not "0".
 */
package org.ixravio.database;

import java.sql.SQLException;

public class SQLAndExpression extends SQLBinaryExpression
{
String operator_name()
	{
	return "AND";
	}



String evaluate( SimpleRow row) throws SQLException
	{
	if ( _left.evaluate( row).equals("0"))
		return "0";
	else
		if ( _right.evaluate( row).equals("0"))
			return "0";
		else
			return "1";
	}


} // class
