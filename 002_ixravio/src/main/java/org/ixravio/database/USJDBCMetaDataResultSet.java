package org.ixravio.database;

import java.sql.Types;

/**
 * The columns of one table, a row per column, laid out as JDBC getColumns: TABLE_CAT,
 * TABLE_SCHEM, TABLE_NAME, COLUMN_NAME, DATA_TYPE (a java.sql.Types code), TYPE_NAME (the type
 * as stored).
 */
class USJDBCMetaDataResultSet extends USJDBCResultSet {
	static final String[] COLUMN_NAMES = {"TABLE_CAT", "TABLE_SCHEM", "TABLE_NAME", "COLUMN_NAME", "DATA_TYPE", "TYPE_NAME"};
	static final String[] TYPE_NAMES = {"BOOLEAN", "BYTE", "SHORT", "INTEGER", "FLOAT", "DOUBLE", "VARCHAR"};
	static final int[] SQL_TYPES = {Types.BOOLEAN, Types.TINYINT, Types.SMALLINT, Types.INTEGER, Types.REAL, Types.DOUBLE, Types.VARCHAR};

	USJDBCMetaDataResultSet(SimpleTable table) {
		super(describe(table), COLUMN_NAMES);
	}

	static String[][] describe(SimpleTable table) {
		String[][] rows = new String[table.getNumberOfColumns()][];
		for (int i = 0; i < rows.length; i++) {
			SimpleSchemaPair column = table.getColumnSchema(i);
			rows[i] = new String[] {null, null, table.getName(), column.name, String.valueOf(sql_type(column.type)), column.type};
		}
		return rows;
	}

	static int sql_type(String type_name) {
		for (int i = 0; i < TYPE_NAMES.length; i++)
			if (TYPE_NAMES[i].equalsIgnoreCase(type_name)) return SQL_TYPES[i];
		return Types.OTHER;
	}
}
