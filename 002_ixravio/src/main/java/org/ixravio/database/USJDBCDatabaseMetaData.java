/*
 * Exposes a SimpleDatabase through the JDBC DatabaseMetaData interface, so JDBC clients can ask
 * for its tables and columns. The constructor stores the database in one field. Only two methods
 * read that field: getTables wraps the whole database in a USJDBCTablesDescriptionResultSet, and
 * getColumns looks up a single table and wraps it in a USJDBCMetaDataResultSet.
 * getDriverMajorVersion and getDriverMinorVersion return 0, and every other method throws
 * SQLException at once, so a caller must catch that exception for any capability query. No call
 * order is needed after construction, and no method changes the stored database reference.
 */
package org.ixravio.database;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.RowIdLifetime;
import java.sql.SQLException;

/**
 * A JDBC DatabaseMetaData class for a SimpleDatabase.
 */
public class USJDBCDatabaseMetaData implements DatabaseMetaData {
	
	/**
	 * Reference to the database that getTables and getColumns read. It is assigned only in the
	 * constructor and never replaced, so one metadata object describes the same SimpleDatabase for
	 * its whole life.
	 */
	private SimpleDatabase my_db;
	/**
	 * Keeps the given database without checking it. If db is null, construction still succeeds and
	 * the failure appears later, for instance as a NullPointerException when getColumns calls
	 * my_db.getTable.
	 */
	public USJDBCDatabaseMetaData(SimpleDatabase db) {
		my_db = db;
	}

	/**
	 * Like nearly every method below, this throws instead of answering. A JDBC tool that probes
	 * capabilities one by one stops at its first probe unless it catches SQLException around each
	 * call.
	 */
	public boolean allProceduresAreCallable() throws SQLException {
		throw new SQLException
			("Unimplemented function DatabaseMetaData.");
	}

	/**
	 * Throws on every call. my_db is the only state here, and only getTables and getColumns read
	 * it, so no access rule is consulted for this answer.
	 */
	public boolean allTablesAreSelectable() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	/**
	 * getURL and getUserName both throw, so code that logs connection details from metadata gets
	 * an SQLException rather than a string.
	 */
	public String getURL() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public String getUserName() throws SQLException {
		
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	/**
	 * Throws, so a caller cannot learn from this class whether writes are allowed; the method does
	 * not consult my_db for that.
	 */
	public boolean isReadOnly() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	/**
	 * The four null-ordering queries, from this one through nullsAreSortedAtEnd, all throw. Code
	 * that merges sorted results and needs to know where nulls land gets no answer from this
	 * class.
	 */
	public boolean nullsAreSortedHigh() throws SQLException {
		
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean nullsAreSortedLow() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean nullsAreSortedAtStart() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean nullsAreSortedAtEnd() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	/**
	 * Product name and version, and the driver name and version below, all throw. Only the numeric
	 * driver versions further on return a value.
	 */
	public String getDatabaseProductName() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public String getDatabaseProductVersion() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public String getDriverName() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public String getDriverVersion() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	/**
	 * DatabaseMetaData declares this method and getDriverMinorVersion without SQLException, so a
	 * checked throw is not possible here. Together with the minor value, a caller reads the driver
	 * version as 0.0.
	 */
	public int getDriverMajorVersion() {
		// hard-coding just to provide something
		return 0;
	}

	/**
	 * Returns the same fixed 0 as the major version; nothing in this class derives it from my_db.
	 */
	public int getDriverMinorVersion() {
		// hard-coding just to provide something
		return 0;
	}

	/**
	 * Both file-layout queries throw; this class never asks SimpleDatabase how it stores data.
	 */
	public boolean usesLocalFiles() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean usesLocalFilePerTable() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	/**
	 * The eight identifier-case queries, here and below, throw. A tool that normalises table names
	 * before calling getColumns gets no guidance, and getColumns passes the name to my_db.getTable
	 * unchanged.
	 */
	public boolean supportsMixedCaseIdentifiers() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean storesUpperCaseIdentifiers() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean storesLowerCaseIdentifiers() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean storesMixedCaseIdentifiers() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean supportsMixedCaseQuotedIdentifiers() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean storesUpperCaseQuotedIdentifiers() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean storesLowerCaseQuotedIdentifiers() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean storesMixedCaseQuotedIdentifiers() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	/**
	 * Throws, so a caller gets no quote string to wrap names in. Names given to getColumns reach
	 * getTable exactly as passed, quotes included.
	 */
	public String getIdentifierQuoteString() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	/**
	 * Keyword and function lists, from here through getTimeDateFunctions, all throw. A caller
	 * building SQL text cannot learn the supported functions from this class.
	 */
	public String getSQLKeywords() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public String getNumericFunctions() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public String getStringFunctions() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public String getSystemFunctions() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public String getTimeDateFunctions() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	/**
	 * Throws. This matters less than usual for pattern arguments: getTables never reads its
	 * tableNamePattern, and getColumns passes its pattern to getTable as a plain table name, so
	 * neither treats wildcards or escapes specially.
	 */
	public String getSearchStringEscape() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public String getExtraNameCharacters() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	/**
	 * ALTER TABLE support queries throw, so nothing here reports whether the schema can be
	 * changed.
	 */
	public boolean supportsAlterTableWithAddColumn() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean supportsAlterTableWithDropColumn() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean supportsColumnAliasing() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean nullPlusNonNullIsNull() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	/**
	 * Both supportsConvert forms throw, including the one taking java.sql.Types codes; fromType
	 * and toType are never read.
	 */
	public boolean supportsConvert() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean supportsConvert(int fromType, int toType) throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	/**
	 * Correlation-name and ORDER BY queries throw, so a client rewriting queries with aliases gets
	 * no confirmation from this class.
	 */
	public boolean supportsTableCorrelationNames() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean supportsDifferentTableCorrelationNames() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean supportsExpressionsInOrderBy() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean supportsOrderByUnrelated() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	/**
	 * GROUP BY, LIKE escape, multiple-result and multiple-transaction queries all throw. A client
	 * probing these features cannot decide how to phrase a query based on this class.
	 */
	public boolean supportsGroupBy() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean supportsGroupByUnrelated() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean supportsGroupByBeyondSelect() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean supportsLikeEscapeClause() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean supportsMultipleResultSets() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean supportsMultipleTransactions() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean supportsNonNullableColumns() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	/**
	 * Grammar-level queries, from the minimum grammar through ANSI92 full, all throw, so no
	 * conformance level is reported.
	 */
	public boolean supportsMinimumSQLGrammar() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean supportsCoreSQLGrammar() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean supportsExtendedSQLGrammar() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean supportsANSI92EntryLevelSQL() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean supportsANSI92IntermediateSQL() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean supportsANSI92FullSQL() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean supportsIntegrityEnhancementFacility() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	/**
	 * Join-support queries throw, so a client cannot tell from here which outer joins, if any, the
	 * database accepts.
	 */
	public boolean supportsOuterJoins() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean supportsFullOuterJoins() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean supportsLimitedOuterJoins() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	/**
	 * The term and catalog-separator queries throw, so a client formatting qualified names gets no
	 * separator from here.
	 */
	public String getSchemaTerm() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public String getProcedureTerm() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public String getCatalogTerm() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean isCatalogAtStart() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public String getCatalogSeparator() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	/**
	 * Schema and catalog placement queries, through supportsCatalogsInPrivilegeDefinitions, throw.
	 * getTables and getColumns also read neither their catalog nor their schema arguments.
	 */
	public boolean supportsSchemasInDataManipulation() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean supportsSchemasInProcedureCalls() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean supportsSchemasInTableDefinitions() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean supportsSchemasInIndexDefinitions() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean supportsSchemasInPrivilegeDefinitions() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean supportsCatalogsInDataManipulation() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean supportsCatalogsInProcedureCalls() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean supportsCatalogsInTableDefinitions() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean supportsCatalogsInIndexDefinitions() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean supportsCatalogsInPrivilegeDefinitions() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	/**
	 * Positioned update and delete, SELECT FOR UPDATE and stored-procedure queries all throw.
	 */
	public boolean supportsPositionedDelete() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean supportsPositionedUpdate() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean supportsSelectForUpdate() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean supportsStoredProcedures() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	/**
	 * Subquery and UNION support queries throw, and none of them read my_db.
	 */
	public boolean supportsSubqueriesInComparisons() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean supportsSubqueriesInExists() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean supportsSubqueriesInIns() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean supportsSubqueriesInQuantifieds() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean supportsCorrelatedSubqueries() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean supportsUnion() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean supportsUnionAll() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	/**
	 * The four queries on cursors and statements surviving commit or rollback throw, so
	 * transaction-aware pooling code gets an exception here.
	 */
	public boolean supportsOpenCursorsAcrossCommit() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean supportsOpenCursorsAcrossRollback() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean supportsOpenStatementsAcrossCommit() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean supportsOpenStatementsAcrossRollback() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	/**
	 * Every size and count limit, from here through getMaxUserNameLength, throws rather than
	 * returning a number. A caller sizing buffers or names gets no bound from this class.
	 */
	public int getMaxBinaryLiteralLength() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public int getMaxCharLiteralLength() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public int getMaxColumnNameLength() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public int getMaxColumnsInGroupBy() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public int getMaxColumnsInIndex() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public int getMaxColumnsInOrderBy() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public int getMaxColumnsInSelect() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public int getMaxColumnsInTable() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public int getMaxConnections() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public int getMaxCursorNameLength() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public int getMaxIndexLength() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public int getMaxSchemaNameLength() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public int getMaxProcedureNameLength() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public int getMaxCatalogNameLength() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public int getMaxRowSize() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean doesMaxRowSizeIncludeBlobs() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public int getMaxStatementLength() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public int getMaxStatements() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public int getMaxTableNameLength() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public int getMaxTablesInSelect() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public int getMaxUserNameLength() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	/**
	 * Transaction queries, through dataDefinitionIgnoredInTransactions, throw.
	 * supportsTransactionIsolationLevel throws for every level value and never reads it.
	 */
	public int getDefaultTransactionIsolation() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean supportsTransactions() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean supportsTransactionIsolationLevel(int level) throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean supportsDataDefinitionAndDataManipulationTransactions() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean supportsDataManipulationTransactionsOnly() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean dataDefinitionCausesTransactionCommit() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean dataDefinitionIgnoredInTransactions() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	/**
	 * Throws without reading its patterns. The procedure result fields after it are assigned, but
	 * no method of this class reads them.
	 */
	public ResultSet getProcedures(String catalog, String schemaPattern, String procedureNamePattern) throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	/**
	 * Public instance fields with the names and values of DatabaseMetaData's static constants.
	 * Inside this class, and through a reference typed USJDBCDatabaseMetaData, the name resolves
	 * to this field; through a DatabaseMetaData reference it resolves to the interface constant.
	 * Because these fields are not final, a caller's assignment changes only the field, not the
	 * constant.
	 */
	public  int 	procedureResultUnknown = 0;
	public  int 	procedureNoResult = 1;
	public  int 	procedureReturnsResult = 2;

	/**
	 * Throws; none of its four name patterns are read.
	 */
	public ResultSet getProcedureColumns(String catalog, String schemaPattern, String procedureNamePattern, String columnNamePattern) throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	/**
	 * The same shadowing applies as for the procedure result fields. Values run 0 to 5 in the
	 * interface's numbering, with result at 3 and out at 4, which is not declaration order.
	 */
	public  int 	procedureColumnUnknown = 0;
	public  int 	procedureColumnIn = 1;
	public  int 	procedureColumnInOut = 2;
	public  int 	procedureColumnOut = 4;
	public  int 	procedureColumnReturn = 5;
	public  int 	procedureColumnResult = 3;
	/**
	 * Nullability codes for procedure columns: 0 for no nulls, 1 for nullable, 2 for unknown, the
	 * same numbers as the column and type nullability fields further down.
	 */
	public  int 	procedureNoNulls = 0;
	public  int 	procedureNullable = 1;
	public  int 	procedureNullableUnknown = 2;

	/**
	 * Builds a fresh USJDBCTablesDescriptionResultSet over the whole of my_db on each call.
	 * catalog, schemaPattern, tableNamePattern and types are not read, so getTables(null, null,
	 * "X%", new String[]{"VIEW"}) builds its result from the same my_db, in the same way, as
	 * getTables(null, null, null, null). Any filtering is left to the caller.
	 */
	public ResultSet getTables(String catalog, String schemaPattern, String tableNamePattern, String[] types) throws SQLException {
		return new USJDBCTablesDescriptionResultSet(my_db);
	}

	/**
	 * Both getSchemas forms throw: the no-argument one here and the two-argument one among the
	 * later methods.
	 */
	public ResultSet getSchemas() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public ResultSet getCatalogs() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	/**
	 * Throws, so a client cannot list the values the types array of getTables might take;
	 * getTables does not read that array either.
	 */
	public ResultSet getTableTypes() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	/**
	 * Treats tableNamePattern as the name of one table and passes it to my_db.getTable. catalog,
	 * schemaPattern and columnNamePattern are not read, so the result cannot depend on them.
	 */
	public ResultSet getColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException {
		SimpleTable table = my_db.getTable(tableNamePattern);
		// A null from getTable is the only lookup failure handled here; it becomes a checked
		// SQLException rather than a result set over nothing.
		if (table == null) {
			// Example: if getTable finds nothing for "orders", the call fails with the message "no
			// such table (orders)". Echoing the argument makes the failed lookup visible to the
			// caller.
			throw new SQLException("no such table (" + tableNamePattern + ")");
		}
		// Reached only with a non-null table. The result set is built from that SimpleTable alone,
		// not from my_db.
		return new USJDBCMetaDataResultSet(table);
	}

	/**
	 * Column nullability codes 0, 1 and 2 with the interface's meaning. Like the other public int
	 * fields here, they shadow the interface constants for references typed as this class.
	 */
	public  int 	columnNoNulls = 0;
	public  int 	columnNullable = 1;
	public  int 	columnNullableUnknown = 2;

	/**
	 * Both privilege queries throw; nothing this class reads carries access rights.
	 */
	public ResultSet getColumnPrivileges(String catalog, String schema, String table, String columnNamePattern) throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public ResultSet getTablePrivileges(String catalog, String schemaPattern, String tableNamePattern) throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	/**
	 * Throws; scope and nullable are not read.
	 */
	public ResultSet getBestRowIdentifier(String catalog, String schema, String table, int scope, boolean nullable) throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	/**
	 * Scope codes 0 to 2 and pseudo-column codes 0 to 2 reuse the same numbers, so
	 * bestRowTemporary and bestRowUnknown both equal 0. Which meaning applies depends on the
	 * result column being read, not on the number.
	 */
	public  int 	bestRowTemporary = 0;
	public  int 	bestRowTransaction = 1;
	public  int 	bestRowSession = 2;
	public  int 	bestRowUnknown = 0;
	public  int 	bestRowNotPseudo = 1;
	public  int 	bestRowPseudo = 2;

	public ResultSet getVersionColumns(String catalog, String schema, String table) throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	/**
	 * Version-column codes repeat the 0, 1, 2 pattern of the best-row pseudo-column codes.
	 */
	public  int 	versionColumnUnknown = 0;
	public  int 	versionColumnNotPseudo = 1;
	public  int 	versionColumnPseudo = 2;

	/**
	 * Key queries, including imported, exported and cross-reference keys, throw. No key relation
	 * is reported for any table, even one that getColumns can find.
	 */
	public ResultSet getPrimaryKeys(String catalog, String schema, String table) throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public ResultSet getImportedKeys(String catalog, String schema, String table) throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	/**
	 * Update and delete rules take 0 to 4 and deferrability codes take 5 to 7 in one shared
	 * numbering, so no two of these eight fields hold the same value.
	 */
	public  int 	importedKeyCascade = 0;
	public  int 	importedKeyRestrict = 1;
	public  int 	importedKeySetNull = 2;
	public  int 	importedKeyNoAction = 3;
	public  int 	importedKeySetDefault = 4;
	public  int 	importedKeyInitiallyDeferred = 5;
	public  int 	importedKeyInitiallyImmediate = 6;
	public  int 	importedKeyNotDeferrable = 7;

	public ResultSet getExportedKeys(String catalog, String schema, String table) throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public ResultSet getCrossReference(String primaryCatalog, String primarySchema, String primaryTable, String foreignCatalog, String foreignSchema, String foreignTable) throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	/**
	 * Throws, so a client cannot look up details, through this class, for the column type names it
	 * may see from getColumns.
	 */
	public ResultSet getTypeInfo() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	/**
	 * Nullability codes 0 to 2 and searchability codes 0 to 3. typePredNone and typeNoNulls both
	 * hold 0 but belong to different result columns.
	 */
	public  int 	typeNoNulls = 0;
	public  int 	typeNullable = 1;
	public  int 	typeNullableUnknown = 2;
	public  int 	typePredNone = 0;
	public  int 	typePredChar = 1;
	public  int 	typePredBasic = 2;
	public  int 	typeSearchable = 3;

	/**
	 * Throws whatever the unique and approximate flags are.
	 */
	public ResultSet getIndexInfo(String catalog, String schema, String table, boolean unique, boolean approximate) throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	/**
	 * These are the only short fields, matching the interface's short index-type constants 0 to 3.
	 */
	public  short 	tableIndexStatistic = 0;
	public  short 	tableIndexClustered = 1;
	public  short 	tableIndexHashed = 2;
	public  short 	tableIndexOther = 3;

	/**
	 * Result-set type, concurrency and visibility queries, through insertsAreDetected, throw for
	 * every type code passed in. Support for scrollable or updatable cursors cannot be confirmed
	 * here.
	 */
	public boolean supportsResultSetType(int type) throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean supportsResultSetConcurrency(int type, int concurrency) throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean ownUpdatesAreVisible(int type) throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean ownDeletesAreVisible(int type) throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean ownInsertsAreVisible(int type) throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean othersUpdatesAreVisible(int type) throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean othersDeletesAreVisible(int type) throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean othersInsertsAreVisible(int type) throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean updatesAreDetected(int type) throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	public boolean deletesAreDetected(int type) throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.");
	}

	/**
	 * From this method on, the exception message ends with the method name. The earlier methods
	 * share the single text "Unimplemented function DatabaseMetaData.", so only a stack trace
	 * tells those apart.
	 */
	public boolean insertsAreDetected(int type) throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.insertsAreDetected");
	}

	public boolean supportsBatchUpdates() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.supportsBatchUpdates");
	}

	/**
	 * Throws without reading types or any pattern.
	 */
	public ResultSet getUDTs(String catalog, String schemaPattern, String typeNamePattern, int[] types) throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.getUDTs");
	}

	/**
	 * Throws instead of returning a Connection; this class holds only the SimpleDatabase and keeps
	 * no connection reference.
	 */
	public Connection getConnection() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.getConnection");
	}

	/**
	 * Feature queries from statement pooling through generated keys throw, each with a message
	 * that names its method.
	 */
	public boolean supportsStatementPooling() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.supportsStatementPooling");
	}

	public boolean supportsSavepoints() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.supportsSavepoints");
	}

	public boolean supportsResultSetHoldability(int holdability) throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.supportsResultSetHoldability");
	}

	public boolean supportsNamedParameters() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.supportsNamedParameters");
	}

	public boolean supportsMultipleOpenResults() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.supportsMultipleOpenResults");
	}

	public boolean supportsGetGeneratedKeys() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.supportsGetGeneratedKeys");
	}

	/**
	 * The supertype and supertable queries throw without reading their patterns.
	 */
	public ResultSet getSuperTypes(String catalog, String schemaPattern, String typeNamePattern) throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.getSuperTypes");
	}

	public ResultSet getSuperTables(String catalog, String schemaPattern, String tableNamePattern) throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.getSuperTables");
	}

	/**
	 * Throws, so a caller cannot learn from this class which SQLSTATE convention its exceptions
	 * follow.
	 */
	public int getSQLStateType() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.getSQLStateType");
	}

	public boolean locatorsUpdateCopy() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.locatorsUpdateCopy");
	}

	public  int 	getResultSetHoldability() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.getResultSetHoldability");
	}

	/**
	 * JDBC and database version numbers throw, unlike the driver versions, which return 0. A
	 * caller reading versions must handle both outcomes.
	 */
	public int 	getJDBCMinorVersion() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.getJDBCMinorVersion");
	}

	public int 	getJDBCMajorVersion() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.getJDBCMajorVersion");
	}

	public int 	getDatabaseMajorVersion() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.getDatabaseMajorVersion");
	}

	public int 	getDatabaseMinorVersion() throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.getDatabaseMinorVersion");
	}

	/**
	 * Throws; none of the attribute patterns are read.
	 */
	public ResultSet getAttributes(String catalog, String schemaPattern, String typeNamePattern, String attributeNamePattern) throws SQLException {
		throw new SQLException
		("Unimplemented function DatabaseMetaData.getAttributes");
	}

	/**
	 * The JDBC 4 methods throw like the others.
	 */
	public ResultSet getSchemas(String catalog, String schemaPattern) throws SQLException { throw new SQLException("Unimplemented function DatabaseMetaData.getSchemas"); }
	/**
	 * Throws, so code checking ROWID support must catch SQLException before it can compare
	 * anything against the RowIdLifetime values.
	 */
	public RowIdLifetime getRowIdLifetime() throws SQLException { throw new SQLException("Unimplemented function DatabaseMetaData.getRowIdLifetime"); }
	public boolean supportsStoredFunctionsUsingCallSyntax() throws SQLException { throw new SQLException("Unimplemented function DatabaseMetaData.supportsStoredFunctionsUsingCallSyntax"); }
	public boolean autoCommitFailureClosesAllResultSets() throws SQLException { throw new SQLException("Unimplemented function DatabaseMetaData.autoCommitFailureClosesAllResultSets"); }
	/**
	 * Throws, so no client info properties are exposed through this class.
	 */
	public ResultSet getClientInfoProperties() throws SQLException { throw new SQLException("Unimplemented function DatabaseMetaData.getClientInfoProperties"); }
	/**
	 * Function listing throws, as getProcedures does above.
	 */
	public ResultSet getFunctions(String catalog, String schemaPattern, String functionNamePattern) throws SQLException { throw new SQLException("Unimplemented function DatabaseMetaData.getFunctions"); }
	public ResultSet getFunctionColumns(String catalog, String schemaPattern, String functionNamePattern, String columnNamePattern) throws SQLException { throw new SQLException("Unimplemented function DatabaseMetaData.getFunctionColumns"); }
	public ResultSet getPseudoColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException { throw new SQLException("Unimplemented function DatabaseMetaData.getPseudoColumns"); }
	public boolean generatedKeyAlwaysReturned() throws SQLException { throw new SQLException("Unimplemented function DatabaseMetaData.generatedKeyAlwaysReturned"); }
	/**
	 * Throws for every interface argument, including DatabaseMetaData and this class itself, so no
	 * caller obtains USJDBCDatabaseMetaData through unwrap.
	 */
	public <T> T unwrap(Class<T> iface) throws SQLException { throw new SQLException("Unimplemented function DatabaseMetaData.unwrap"); }
	/**
	 * Throws for every argument, so code that checks isWrapperFor before calling unwrap fails at
	 * the check itself.
	 */
	public boolean isWrapperFor(Class<?> iface) throws SQLException { throw new SQLException("Unimplemented function DatabaseMetaData.isWrapperFor"); }
}
