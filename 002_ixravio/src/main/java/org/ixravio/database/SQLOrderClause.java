/*
 * Parses an ORDER BY clause into a list of column names, checking them against the FROM table, and
 * sorts a row set by those columns. SQLSelectStatement calls create_parse_node, then parse if a
 * node came back, and later sort once WHERE and DISTINCT have been applied.
 */
package org.ixravio.database;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Comparator;
import java.util.Set;
import java.util.TreeSet;

public class SQLOrderClause {

	SQLColumnNames _columns;

	/**
	 * Only looks at the current token: a node is returned when it is ORDER, and null otherwise so
	 * the caller can skip the clause.
	 */
	static SQLOrderClause create_parse_node(SQLTokenizer tokenizer) throws SQLException, IOException {
		if (tokenizer.is_current_token("ORDER"))
			return new SQLOrderClause();
		else
			return null;
	}

	void parse(SQLTokenizer tokenizer, SQLTables tables) throws SQLException, IOException {

		tokenizer.expect("ORDER");
		tokenizer.expect("BY");
		_columns = new SQLColumnNames();
		_columns.parse(tokenizer);

		// The names are checked against the table while parsing, so an unknown ORDER BY column
		// fails the statement before any query runs.
		_columns.check_semantics(tables);
	}

	/**
	 * Builds a TreeSet whose comparator walks the ORDER BY columns left to right, and the first
	 * column whose values differ decides the order.
	 */
	Set sort(Set rows) {
		Set result =
			new TreeSet(new Comparator() {

				public int compare(Object o1, Object o2) {
					try {
						SimpleRow row0 = (SimpleRow)o1;
						SimpleRow row1 = (SimpleRow)o2;
						for (int i=0; i<_columns.size(); i++) {
							Comparable data0 = row0.get_column_data_as_comparable(_columns.get(i).name());
							Comparable data1 = row1.get_column_data_as_comparable(_columns.get(i).name());
							int cmp = data0.compareTo(data1);
							if (cmp != 0) return cmp;
						}

						// A TreeSet drops elements that compare as 0, so rows equal on every sort
						// column are ordered by their string form to keep both.
						return o1.toString().compareTo(o2.toString());
					} catch (SQLException e) {
						return 0;
					}
				}

				public boolean equals(Object o) {
					return this == o;
				}
			});
		result.addAll(rows);

		return result;
	}

}
