/*
 * Parses SUM(column) as a special result item that adds up the integer values of that column over
 * a row set.
 */
package org.ixravio.database;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public class SQLResultSUM extends SQLResultName {

	SQLColumnName _column;

	boolean wants_to_parse(SQLTokenizer tokenizer) {
		return tokenizer.is_current_token("SUM");
	}

	void parse(SQLTokenizer tokenizer) throws IOException, SQLException {
		tokenizer.expect("SUM");
		tokenizer.expect("(");
		_column = new SQLColumnName();
		_column.parse(tokenizer);
		tokenizer.expect(")");
	}

	void check_semantics(SQLTables tables, ArrayList new_results) throws SQLException {
		_column.check_semantics(tables);

		// compute runs Integer.parseInt on each value, so only integer columns are accepted here.
		if (!_column.is_integer()) throw new SQLException(
			_column + " is not an integer column in SUM(" + _column + ")");

		new_results.add(this);
	}

	/**
	 * -1 marks this as special. executeQuery later renumbers it to its own slot in the special
	 * results array.
	 */
	int column_index() {
		return -1;
	}

	int compute(Set rows) {
		Iterator iter = rows.iterator();

		// An empty row set sums to 0. With values 3, 4 and 5 the result is 12.
		int sum = 0;
		while (iter.hasNext()) {
			SimpleRow row = (SimpleRow)iter.next();
			String svalue = row.getColumnData(_column.column_index());
			int value = Integer.parseInt(svalue);

			sum += value;
		}

		return sum;
	}

	String name() {
		return "$SUM_" + _column.name();
	}
}
