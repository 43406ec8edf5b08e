/*
 * Parses and runs CREATE TABLE. wants_to_parse keeps the database, parse checks the name is free
 * and collects one column schema per comma-separated entry, and executeUpdate builds an empty
 * table from them through the database's factory and adds it.
 */
package org.ixravio.database;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Handles CREATE TABLE table ( column TYPE [(size)], ... ) ;
 */
public class SQLCreateTableStatement extends SQLStatement {
	SimpleDatabase _database;
	String _table_name;
	ArrayList _column_schemas = new ArrayList();

	USJDBCResultSet executeQuery() throws SQLException {
		throw new SQLException("CREATE TABLE statements cannot be used with executeQuery()");
	}

	/**
	 * The new table has no rows. Its type names are checked here, when the columns are added.
	 */
	int executeUpdate() throws SQLException {
		SimpleTable table = _database.factory_createTable(_table_name);
		try {
			for (int i=0; i<_column_schemas.size(); i++) {
				SQLColumnSchema schema = (SQLColumnSchema)_column_schemas.get(i);
				// A SimpleException here, such as from a type name addColumn refuses, becomes an
				// SQLException, and the table is then not added.
				table.addColumn(new SimpleSchemaPair(schema._column_name, schema._column_type));
			}
		} catch (SimpleException e) {
			throw new SQLException(e.getMessage());
		}
		_database.addTable(table);

		return 0;
	}

	boolean execute() throws SQLException {
		executeUpdate();

		return false;
	}

	boolean wants_to_parse(SQLTokenizer tokenizer, SimpleDatabase database) {
		if (!tokenizer.is_current_token("CREATE") || !tokenizer.is_next_token("TABLE")) return false;
		_database = database;
		return true;
	}

	void parse(SQLTokenizer tokenizer) throws SQLException, IOException {
		tokenizer.expect("CREATE");
		tokenizer.expect("TABLE");
		_table_name = tokenizer.current_token();
		tokenizer.next_token();
		// The name is checked against the database when parsing, not again when executing.
		if (_database.getTable(_table_name) != null) throw new SQLException("table " + _table_name + " already exists");

		tokenizer.expect("(");
		// Reads at least one schema; for example ( A INTEGER, B SHORT ) gives two, ending when no
		// comma follows.
		while (true) {
			SQLColumnSchema schema = new SQLColumnSchema();
			schema.parse(tokenizer);
			_column_schemas.add(schema);
			if (!tokenizer.is_current_token(",")) break;
			tokenizer.expect(",");
		}
		tokenizer.expect(")");
		tokenizer.expect(";");
	}
}
