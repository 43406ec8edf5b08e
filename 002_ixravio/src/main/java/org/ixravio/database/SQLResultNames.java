/*
 * Holds the comma-separated result items of a SELECT. parse collects them in written order, and
 * check_semantics swaps in the checked list, which is where * expands. get_names supplies the
 * result set column names.
 */
package org.ixravio.database;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;

public class SQLResultNames {

	SQLResultName _results[];

	public SQLResultNames() {
		_results = new SQLResultName[0];
	}

	void parse(SQLTokenizer tokenizer) throws SQLException, IOException {
		while (true) {
			// The array grows by one slot per item, copying the earlier items each time.
			SQLResultName[] temp = new SQLResultName[_results.length+1];
			System.arraycopy(_results, 0, temp, 0, _results.length);
			temp[_results.length] = SQLResultName.create_parse_node(tokenizer);
			temp[_results.length].parse(tokenizer);
			_results = temp;
			// The list ends at the first token after an item that is not a comma.
			if (!tokenizer.is_current_token(",")) return;
			tokenizer.expect(",");
		}
	}

	void check_semantics(SQLTables tables) throws SQLException {
		ArrayList res = new ArrayList();

		// Each item appends its replacements, so the rebuilt array can be longer. For example, "a,
		// *" on a table with columns x and y becomes a, x, y.
		for (int i=0; i<_results.length; i++) _results[i].check_semantics(tables, res);

		Object[] a = res.toArray();

		_results = new SQLResultName[a.length];
		for (int i=0; i<a.length; i++) _results[i] = (SQLResultName)a[i];
	}

	int size() {
		return _results.length;
	}

	SQLResultName get(int index) {
		return _results[index];
	}

	String[] get_names() {
		String[] result = new String[_results.length];

		for (int i=0; i<_results.length; i++) result[i] = _results[i].name();

		return result;
	}

}
