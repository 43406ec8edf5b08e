package org.ixravio.database;

public class SQLGreaterOrEqualExpression extends SQLComparisonExpression {

	String operator_name() {
		return ">=";
	}

	boolean holds(int comparison) {
		return comparison >= 0;
	}
}
