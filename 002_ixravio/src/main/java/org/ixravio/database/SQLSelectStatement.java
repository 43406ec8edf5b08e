/*
 * Parses and runs a single-table SELECT with optional DISTINCT, WHERE and ORDER BY. executeQuery
 * reads all rows, filters them, removes duplicates, sorts them, then computes COUNT/MIN/MAX/SUM
 * results. These reach the result set through negative column indices that point into a special
 * results array.
 */
package org.ixravio.database;

import java.io.IOException;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

public class SQLSelectStatement extends SQLStatement {

	SimpleDatabase _database;
	boolean _distinct = false;
	SQLTables _tables = null;
	SQLResultNames _columns = null;
	SQLWhereClause _where = null;
	SQLOrderClause _order = null;

	USJDBCResultSet executeQuery() throws SQLException {
		// Indices come first because the DISTINCT key is built from them.
		int[] column_indicies = compute_column_indicies();
		Set rows = get_all_rows();

		rows = filter_through_where_clause(rows);
		rows = filter_through_distinct_clause(rows, column_indicies);
		rows = sort_with_order_by_clause(rows);

		String[] column_names = gather_column_names();
		// Rewrites each -1 index in place. An index array of [0, -1, -1] becomes [0, -1, -2], and
		// the method returns 2.
		int number_of_specials = compute_special_indicies(column_indicies);
		// With two specials the array has length 3. Slot 0 is unused, and slots 1 and 2 hold the
		// values that indices -1 and -2 point to.
		int[] special_results = compute_special_results(number_of_specials, rows, column_indicies);
		// Runs after the specials have been computed, because it throws the real rows away.
		rows = handle_case_of_only_specials(rows, number_of_specials);

		return new USJDBCResultSet(rows, column_names, column_indicies, special_results);
	}

	String[] gather_column_names() {
		return _columns.get_names();
	}

	Set handle_case_of_only_specials(Set rows, int number_of_specials) {
		if (number_of_specials == _columns.size()) {
			// if the only things here are count/min/max/sum, act as if
			// there is a single row with no columns.

			rows = new HashSet();
			rows.add(new SimpleRow(new String[0], null) {});
		}

		return rows;
	}

	int[] compute_special_results(int number_of_specials, Set rows, int[] column_indicies) {
		int[] special_results = new int[number_of_specials+1];

		for (int i=0; i<_columns.size(); i++) {
			// A negated index addresses the slot: index -2 stores into special_results[2].
			if (column_indicies[i] < 0) special_results[-column_indicies[i]] = _columns.get(i).compute(rows);
		}

		return special_results;
	}

	// numbers the special results -1, -2, ... and returns how many there are
	int compute_special_indicies(int[] column_indicies) {
		int index_of_special = -1;
		for (int i=0; i<_columns.size(); i++) {
			if (column_indicies[i] == -1) column_indicies[i] = index_of_special--;
		}

		// After two specials index_of_special is -3, so -(-3)-1 gives 2.
		return -index_of_special-1;
	}

	int[] compute_column_indicies() {
		int[] column_indicies = new int[_columns.size()];
		for (int i=0; i<_columns.size(); i++) {
			column_indicies[i] = _columns.get(i).column_index();
		}

		return column_indicies;
	}

	Set filter_through_distinct_clause(Set rows, int[] column_indicies) {
		if (_distinct) {
			// Rows sharing a key overwrite the earlier entry. A LinkedHashMap keeps the first
			// insertion position, so the last such row is kept at the first row's place.
			LinkedHashMap map = new LinkedHashMap();
			for (Iterator iter = rows.iterator(); iter.hasNext();) {
				SimpleRow row = (SimpleRow)iter.next();
				map.put(row.distinctify_key(column_indicies), row);
			}
			rows = new LinkedHashSet(map.values());
		}

		return rows;
	}

	Set sort_with_order_by_clause(Set rows) {
		// Sorting happens after DISTINCT, so sort sees only the surviving rows.
		if (_order != null) rows = _order.sort(rows);

		return rows;
	}

	Set filter_through_where_clause(Set rows) throws SQLException {
		if (_where != null) rows = _where.filter(rows);

		return rows;
	}

	/**
	 * In table order, which a SELECT without ORDER BY keeps.
	 */
	Set get_all_rows() {
		Set rows = new LinkedHashSet();

		for (int i=0; i<_tables.the_table().getNumberOfRows(); i++) rows.add(_tables.the_table().getRow(i));

		return rows;
	}

	int executeUpdate() throws SQLException {
		throw new Error("SELECT statements cannot be used with executeUpdate()");
	}

	boolean execute() throws SQLException {
		throw new Error("SELECT statements cannot be used with execute()");
	}

	/**
	 * The database is stored here because parse needs it to look up the FROM table. parse expects
	 * SELECT again, so this check must leave it as the current token.
	 */
	boolean wants_to_parse(SQLTokenizer tokenizer, SimpleDatabase database) {
		if (!tokenizer.is_current_token("SELECT")) return false;
		_database = database;
		return true;
	}

	void parse(SQLTokenizer tokenizer) throws SQLException, IOException {
		tokenizer.expect("SELECT");

		parse_distinct(tokenizer);
		parse_columns(tokenizer);
		parse_table_name(tokenizer);
		parse_where(tokenizer);
		parse_order_by(tokenizer);

		tokenizer.expect(";");

		// Checking waits until FROM is parsed, because result names are resolved against _tables.
		_columns.check_semantics(_tables);
	}

	void parse_distinct(SQLTokenizer tokenizer) throws IOException {
		if (tokenizer.is_current_token("DISTINCT")) {
			tokenizer.next_token();
			_distinct = true;
		}
	}

	void parse_columns(SQLTokenizer tokenizer) throws SQLException, IOException {
		_columns = new SQLResultNames();
		_columns.parse(tokenizer);
	}

	void parse_table_name(SQLTokenizer tokenizer) throws SQLException, IOException {
		tokenizer.expect("FROM");
		_tables = new SQLTables();
		_tables.parse(tokenizer, _database);
	}

	void parse_where(SQLTokenizer tokenizer) throws SQLException, IOException {
		// WHERE and ORDER BY are optional, and each create_parse_node returns null when its
		// keyword is absent.
		_where = SQLWhereClause.create_parse_node(tokenizer);
		if (_where != null) _where.parse(tokenizer, _tables);
	}

	void parse_order_by(SQLTokenizer tokenizer) throws SQLException, IOException {
		_order = SQLOrderClause.create_parse_node(tokenizer);
		if (_order != null) _order.parse(tokenizer, _tables);
	}

}
