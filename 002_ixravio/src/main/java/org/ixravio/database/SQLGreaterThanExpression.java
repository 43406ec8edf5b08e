package org.ixravio.database;

public class SQLGreaterThanExpression extends SQLComparisonExpression {

	String operator_name() {
		return ">";
	}

	boolean holds(int comparison) {
		return comparison > 0;
	}
}
