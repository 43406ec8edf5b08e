/*
 * Parses an UPDATE ... SET ... [WHERE ...]; statement and applies it to the rows of one table in
 * memory. wants_to_parse must run first, because it records the database that parse_table_name
 * needs to resolve the table. The table is parsed before SET so that the WHERE clause can be
 * checked against its columns. Execution gathers every row, drops those the WHERE clause rejects,
 * and writes each SET value into the rest, which marks the table data changed.
 */
package org.ixravio.database;

import java.io.IOException;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class SQLUpdateStatement extends SQLStatement {
	SimpleDatabase _database;
	SQLTable _table = null;
	SQLColumnNameValuePairs _name_value_pairs = null;
	SQLWhereClause _where = null;

	USJDBCResultSet executeQuery() throws SQLException {
		throw new Error("UPDATE statements cannot be used with executeQuery()");
	}
	
	int executeUpdate() throws SQLException {
		Set rows = get_all_rows();
		rows = filter_through_where_clause(rows);
		
		int number_of_rows_updated = 0;
		
		// Every remaining row gets each pair's value as a string and counts once: if three rows
		// pass the filter and there are two pairs, each row gets two writes and the result is 3.
		for (Iterator iter = rows.iterator(); iter.hasNext();) {
			SimpleRow row = (SimpleRow) iter.next();

			for(int c = 0; c < _name_value_pairs.size(); c++) {
				SQLColumnNameValuePair pair = _name_value_pairs.get(c);
				row.setColumn(pair.name(), pair.value().toString());
			}
			number_of_rows_updated++;
		}
		
		return number_of_rows_updated;
	}
	
	Set get_all_rows() {
		Set rows = new HashSet();
		for(int i=0; i < _table.the_table().getNumberOfRows(); i++) {
			rows.add(_table.the_table().getRow(i));
		}
		
		return rows;
	}
	
	Set filter_through_where_clause(Set rows) throws SQLException {
		if(_where != null)
			rows = _where.filter(rows);
		return rows;
	}
	
	boolean execute() throws SQLException {
		// The update count is discarded; execute returns true whenever no exception is thrown.
		executeUpdate();
		
		return true;
	}
	
	boolean wants_to_parse( SQLTokenizer tokenizer, SimpleDatabase database ) {
		if(!tokenizer.is_current_token("UPDATE"))
			return false;
		
		_database = database;
		return true;
	}
	
	void parse(SQLTokenizer tokenizer) throws SQLException, IOException {
		tokenizer.expect("UPDATE");
		parse_table_name(tokenizer);	// I need to create a table object at this point.
		tokenizer.expect("SET");
		parse_column_value_pairs(tokenizer);
		parse_where(tokenizer);			// WHERE clause
		tokenizer.expect(";");
		
		_name_value_pairs.check_semantics(_table);
	}
	
	void parse_table_name(SQLTokenizer tokenizer) throws SQLException, IOException {
		_table = new SQLTable();
		_table.parse(tokenizer, _database);
	}
	
	void parse_where(SQLTokenizer tokenizer) throws SQLException, IOException {
		_where = SQLWhereClause.create_parse_node(tokenizer);
		if(_where != null)
			_where.parse(tokenizer, _table);
	}
	
	void parse_column_value_pairs(SQLTokenizer tokenizer) throws SQLException, IOException {
		_name_value_pairs = new SQLColumnNameValuePairs();
		_name_value_pairs.parse(tokenizer);
	}
	
	void check_semantics(SQLTable table) throws SQLException {
		_name_value_pairs.check_semantics(_table);
	}
}
