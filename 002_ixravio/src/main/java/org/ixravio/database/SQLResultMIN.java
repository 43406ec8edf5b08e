/*
 * Parses MIN(column) as a special result item that returns the smallest integer value of that
 * column over a row set.
 */
package org.ixravio.database;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public class SQLResultMIN extends SQLResultName {

	SQLColumnName _column;

	boolean wants_to_parse(SQLTokenizer tokenizer) {
		return tokenizer.is_current_token("MIN");
	}

	void parse(SQLTokenizer tokenizer) throws IOException, SQLException {
		tokenizer.expect("MIN");
		tokenizer.expect("(");
		_column = new SQLColumnName();
		_column.parse(tokenizer);
		tokenizer.expect(")");
	}


	void check_semantics(SQLTables tables, ArrayList new_results) throws SQLException {
		_column.check_semantics(tables);

		// compute runs Integer.parseInt on each value, so only integer columns are accepted here.
		if (!_column.is_integer()) throw new SQLException(
			_column + " is not an integer column in MIN(" + _column + ")");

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

		// Starting from Integer.MAX_VALUE means an empty row set yields Integer.MAX_VALUE. With
		// values 3, 7 and -2 the result is -2.
		int min = Integer.MAX_VALUE;
		while (iter.hasNext()) {
			SimpleRow row = (SimpleRow)iter.next();
			String svalue = row.getColumnData(_column.column_index());
			int value = Integer.parseInt(svalue);

			min = Math.min(min, value);
		}

		return min;
	}

	String name() {
		return "$MIN_" + _column.name();
	}
}
