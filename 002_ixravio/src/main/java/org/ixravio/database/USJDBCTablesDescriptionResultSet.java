package org.ixravio.database;

/**
 * The tables of a database, a row per table, laid out as JDBC getTables: TABLE_CAT, TABLE_SCHEM,
 * TABLE_NAME, TABLE_TYPE ("TABLE"), REMARKS.
 */
class USJDBCTablesDescriptionResultSet extends USJDBCResultSet {
	static final String[] COLUMN_NAMES = {"TABLE_CAT", "TABLE_SCHEM", "TABLE_NAME", "TABLE_TYPE", "REMARKS"};

	USJDBCTablesDescriptionResultSet(SimpleDatabase database) {
		super(describe(database), COLUMN_NAMES);
	}

	static String[][] describe(SimpleDatabase database) {
		String[][] rows = new String[database.getNumberOfTables()][];
		for (int i = 0; i < rows.length; i++)
			rows[i] = new String[] {null, null, database.getTable(i).getName(), "TABLE", null};
		return rows;
	}
}
