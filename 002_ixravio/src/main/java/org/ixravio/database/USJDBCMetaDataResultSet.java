package org.ixravio.database;

/**
 * The columns of one table, a row per column, laid out as JDBC getColumns: TABLE_CAT,
 * TABLE_SCHEM, TABLE_NAME, COLUMN_NAME, DATA_TYPE (left empty), TYPE_NAME (the type as stored).
 */
class USJDBCMetaDataResultSet extends USJDBCResultSet {
	static final String[] COLUMN_NAMES = {"TABLE_CAT", "TABLE_SCHEM", "TABLE_NAME", "COLUMN_NAME", "DATA_TYPE", "TYPE_NAME"};

	USJDBCMetaDataResultSet(SimpleTable table) {
		super(describe(table), COLUMN_NAMES);
	}

	static String[][] describe(SimpleTable table) {
		String[][] rows = new String[table.getNumberOfColumns()][];
		for (int i = 0; i < rows.length; i++) {
			SimpleSchemaPair column = table.getColumnSchema(i);
			rows[i] = new String[] {null, null, table.getName(), column.name, null, column.type};
		}
		return rows;
	}
}
