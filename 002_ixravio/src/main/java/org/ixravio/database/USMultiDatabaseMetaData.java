/*
 * Exposes database metadata for a USMultiConnection, which routes work to one underlying JDBC
 * connection per table. Only getColumns reaches real data: it asks the shared connection for the
 * connection owning the named table and forwards the call to that connection's own metadata.
 * getDriverMajorVersion and getDriverMinorVersion return 0, and every other interface method
 * throws SQLException straight away. The only shared state is the USMultiConnection reference
 * handed to the constructor, so create this object only after that connection can answer table
 * lookups.
 */
package org.ixravio.database;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.RowIdLifetime;
import java.sql.SQLException;

/**
 * Implements the full java.sql.DatabaseMetaData interface so it can be returned wherever a
 * driver's metadata is expected, but callers must be ready for SQLException from almost any query.
 * The class keeps no cached results; each getColumns call looks up the table's connection again.
 */
public class USMultiDatabaseMetaData implements DatabaseMetaData {

    //
    // class attributes
    //

    private USMultiConnection _connection; // the connection

    //
    // constructor
    //
    public USMultiDatabaseMetaData(USMultiConnection conn){
        // The reference is stored without a null check, so a null argument is only noticed later,
        // when getColumns dereferences it and fails with a NullPointerException rather than an
        // SQLException.
        _connection = conn;
    }

    //
    // unimplemented jdbc methods
    //
    public boolean allProceduresAreCallable() throws SQLException { throw new SQLException("Unimplemented function DatabaseMetaData.");  }
    /**
     * Each method in this block throws the same generic message, so the exception text names no
     * method and a stack trace is the only way to tell which one was called. Tools that probe
     * metadata get an exception here, not a false value.
     */
    public boolean allTablesAreSelectable() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    /**
     * The URL is not taken from the wrapped connection, even though several underlying connections
     * exist behind it; any caller needing a URL gets an SQLException.
     */
    public String getURL() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    /**
     * The user name is likewise not taken from any underlying connection.
     */
    public String getUserName() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    /**
     * A caller checking whether writes are allowed gets an exception rather than a yes or no, so
     * it must treat the failure itself.
     */
    public boolean isReadOnly() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    /**
     * The four null-ordering queries in this run all throw, so code that chooses how to sort from
     * these answers has nothing to go on.
     */
    public boolean nullsAreSortedHigh() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean nullsAreSortedLow() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean nullsAreSortedAtStart() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean nullsAreSortedAtEnd() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    /**
     * Product name and version are not read from any underlying connection; with several
     * connections behind one wrapper there is no single product to report.
     */
    public String getDatabaseProductName() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public String getDatabaseProductVersion() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    /**
     * Driver name and version strings throw, while the numeric driver versions just below return
     * values.
     */
    public String getDriverName() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public String getDriverVersion() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    /**
     * Returns 0 instead of throwing because the interface declares this method without
     * SQLException, so a checked exception cannot be thrown here; callers therefore see version 0
     * rather than a failure.
     */
    public int getDriverMajorVersion() {return 0;}
    /**
     * Same reasoning as the major version: no checked exception is allowed, so 0 is returned as
     * the minor version.
     */
    public int getDriverMinorVersion() {return 0;}
    /**
     * Storage layout questions are not answered for any of the underlying connections.
     */
    public boolean usesLocalFiles() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean usesLocalFilePerTable() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    /**
     * The identifier case queries all throw, so tools that normalise table or column names must
     * not rely on them; getColumns below passes names through exactly as given.
     */
    public boolean supportsMixedCaseIdentifiers() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean storesUpperCaseIdentifiers() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean storesLowerCaseIdentifiers() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean storesMixedCaseIdentifiers() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean supportsMixedCaseQuotedIdentifiers() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean storesUpperCaseQuotedIdentifiers() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean storesLowerCaseQuotedIdentifiers() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean storesMixedCaseQuotedIdentifiers() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    /**
     * No quote string is reported, so code that builds quoted identifiers from metadata will fail
     * at this call.
     */
    public String getIdentifierQuoteString() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    /**
     * The keyword and function list queries throw instead of returning lists, so callers cannot
     * merge them from the separate connections.
     */
    public String getSQLKeywords() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public String getNumericFunctions() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public String getStringFunctions() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public String getSystemFunctions() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public String getTimeDateFunctions() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    /**
     * No search escape string is reported, which matters for callers that escape underscores or
     * percent signs in the patterns passed to getColumns.
     */
    public String getSearchStringEscape() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public String getExtraNameCharacters() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    /**
     * The feature queries from here on throw instead of answering true or false; code that
     * branches on supported SQL features must catch SQLException and choose its own default.
     */
    public boolean supportsAlterTableWithAddColumn() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean supportsAlterTableWithDropColumn() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean supportsColumnAliasing() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean nullPlusNonNullIsNull() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean supportsConvert() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    /**
     * The overload with type codes also throws, whatever fromType and toType are passed in.
     */
    public boolean supportsConvert(int fromType, int toType) throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean supportsTableCorrelationNames() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean supportsDifferentTableCorrelationNames() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean supportsExpressionsInOrderBy() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean supportsOrderByUnrelated() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean supportsGroupBy() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean supportsGroupByUnrelated() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean supportsGroupByBeyondSelect() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean supportsLikeEscapeClause() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean supportsMultipleResultSets() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean supportsMultipleTransactions() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean supportsNonNullableColumns() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    /**
     * Grammar level queries give no answer, so a client cannot learn which SQL level the routed
     * statements may use.
     */
    public boolean supportsMinimumSQLGrammar() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean supportsCoreSQLGrammar() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean supportsExtendedSQLGrammar() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean supportsANSI92EntryLevelSQL() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean supportsANSI92IntermediateSQL() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean supportsANSI92FullSQL() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean supportsIntegrityEnhancementFacility() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    /**
     * Outer join support is not reported, although tables may live on different underlying
     * connections.
     */
    public boolean supportsOuterJoins() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean supportsFullOuterJoins() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean supportsLimitedOuterJoins() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    /**
     * Naming terms and the catalog separator are not reported, so callers cannot build qualified
     * names from metadata.
     */
    public String getSchemaTerm() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public String getProcedureTerm() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public String getCatalogTerm() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean isCatalogAtStart() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public String getCatalogSeparator() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    /**
     * The schema and catalog placement queries in this run all throw for every kind of statement.
     */
    public boolean supportsSchemasInDataManipulation() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean supportsSchemasInProcedureCalls() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean supportsSchemasInTableDefinitions() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean supportsSchemasInIndexDefinitions() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean supportsSchemasInPrivilegeDefinitions() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean supportsCatalogsInDataManipulation() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean supportsCatalogsInProcedureCalls() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean supportsCatalogsInTableDefinitions() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean supportsCatalogsInIndexDefinitions() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean supportsCatalogsInPrivilegeDefinitions() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    /**
     * Positioned update and delete support is not reported, nor is SELECT FOR UPDATE.
     */
    public boolean supportsPositionedDelete() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean supportsPositionedUpdate() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean supportsSelectForUpdate() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean supportsStoredProcedures() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    /**
     * Subquery and UNION support queries throw regardless of which connection a statement would
     * reach.
     */
    public boolean supportsSubqueriesInComparisons() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean supportsSubqueriesInExists() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean supportsSubqueriesInIns() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean supportsSubqueriesInQuantifieds() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean supportsCorrelatedSubqueries() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean supportsUnion() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean supportsUnionAll() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    /**
     * Cursor and statement survival across commit or rollback is not reported for any underlying
     * connection.
     */
    public boolean supportsOpenCursorsAcrossCommit() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean supportsOpenCursorsAcrossRollback() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean supportsOpenStatementsAcrossCommit() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean supportsOpenStatementsAcrossRollback() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    /**
     * The size limit queries throw instead of returning 0, so a caller cannot read "no limit or
     * unknown" from them and must handle the exception.
     */
    public int getMaxBinaryLiteralLength() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public int getMaxCharLiteralLength() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public int getMaxColumnNameLength() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public int getMaxColumnsInGroupBy() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public int getMaxColumnsInIndex() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public int getMaxColumnsInOrderBy() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public int getMaxColumnsInSelect() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public int getMaxColumnsInTable() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    /**
     * The connection limit is not reported, even though the multi connection holds several
     * connections.
     */
    public int getMaxConnections() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public int getMaxCursorNameLength() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public int getMaxIndexLength() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public int getMaxSchemaNameLength() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public int getMaxProcedureNameLength() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public int getMaxCatalogNameLength() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public int getMaxRowSize() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean doesMaxRowSizeIncludeBlobs() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public int getMaxStatementLength() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public int getMaxStatements() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public int getMaxTableNameLength() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public int getMaxTablesInSelect() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public int getMaxUserNameLength() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    /**
     * Transaction queries throw, including the default isolation level, so code that sets
     * isolation based on metadata has to pick a level itself.
     */
    public int getDefaultTransactionIsolation() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean supportsTransactions() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    /**
     * The level argument is ignored; every isolation level gets the same exception.
     */
    public boolean supportsTransactionIsolationLevel(int level) throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean supportsDataDefinitionAndDataManipulationTransactions() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean supportsDataManipulationTransactionsOnly() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean dataDefinitionCausesTransactionCommit() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public boolean dataDefinitionIgnoredInTransactions() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    /**
     * Procedure lookups are not routed to any underlying connection.
     */
    public ResultSet getProcedures(String catalog, String schemaPattern, String procedureNamePattern) throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    /**
     * An instance field with the same name and value 0 as the interface constant; access through
     * this class sees this field, and assigning it changes only this object, never the interface
     * constant.
     */
    public int procedureResultUnknown = 0;
    /**
     * Procedure column lookups throw for every pattern, just like procedure lookups.
     */
    public ResultSet getProcedureColumns(String catalog, String schemaPattern, String procedureNamePattern, String columnNamePattern) throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    /**
     * An instance field with value 0 that hides the interface constant of the same name for access
     * through this class; changing it affects only this object.
     */
    public int procedureColumnUnknown = 0;

    /**
     * Table listing is not routed the way getColumns is, so a client cannot discover which tables
     * exist through this object, only look up columns of a name it already knows.
     */
    public ResultSet getTables(String catalog, String schemaPattern, String tableNamePattern, String[] types) throws SQLException {
        throw new SQLException("Unimplemented function DatabaseMetaData.");
    }

    /**
     * Schema listing throws; there is no merging of schemas across connections.
     */
    public ResultSet getSchemas() throws SQLException {
        throw new SQLException("Unimplemented function DatabaseMetaData.");
    }

    /**
     * Catalog listing throws for the same reason.
     */
    public ResultSet getCatalogs() throws SQLException {
        throw new SQLException("Unimplemented function DatabaseMetaData.");
    }

    /**
     * Table type listing throws, so callers cannot build a types array for getTables from it.
     */
    public ResultSet getTableTypes() throws SQLException {
        throw new SQLException("Unimplemented function DatabaseMetaData.");
    }

    //
    // the real ones!
    //
    public ResultSet getColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException {
        // The table name pattern goes to the lookup unchanged; this method does no wildcard
        // expansion, so one call reaches at most one underlying connection and never combines
        // columns from several.
        Connection conn = _connection.get_connection_for_table(tableNamePattern);
        // A null result means no connection is known for that name; the pattern is put in the
        // message, so looking up "orders" with no match throws "no such table (orders)".
        if (conn == null){
            throw new SQLException("no such table ("+tableNamePattern+")");
        }
        // All four arguments are passed through unchanged to the chosen connection's own metadata,
        // so catalog, schema and column patterns follow that driver's rules. A fresh metadata
        // object is fetched on each call, and the returned ResultSet belongs to that driver, so
        // the caller closes it as usual.
        return conn.getMetaData().getColumns(catalog,schemaPattern,tableNamePattern,columnNamePattern);
    }

    /**
     * Privilege queries are not routed per table, unlike getColumns above, even though they take a
     * table name.
     */
    public ResultSet getColumnPrivileges(String catalog, String schema, String table, String columnNamePattern) throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public ResultSet getTablePrivileges(String catalog, String schemaPattern, String tableNamePattern) throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    /**
     * Row identifier and version column lookups throw instead of being forwarded to the table's
     * connection.
     */
    public ResultSet getBestRowIdentifier(String catalog, String schema, String table, int scope, boolean nullable) throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public ResultSet getVersionColumns(String catalog, String schema, String table) throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    /**
     * Key lookups throw for every table; the cross reference form would in any case need the
     * primary and foreign tables to share one connection.
     */
    public ResultSet getPrimaryKeys(String catalog, String schema, String table) throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public ResultSet getImportedKeys(String catalog, String schema, String table) throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public ResultSet getExportedKeys(String catalog, String schema, String table) throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    public ResultSet getCrossReference(String primaryCatalog, String primarySchema, String primaryTable, String foreignCatalog, String foreignSchema, String foreignTable) throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    /**
     * Type information is not reported, so callers cannot map SQL types from this object.
     */
    public ResultSet getTypeInfo() throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    /**
     * Index information throws for every table, whatever the unique and approximate flags are.
     */
    public ResultSet getIndexInfo(String catalog, String schema, String table, boolean unique, boolean approximate) throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.");}
    /**
     * Result set capability queries ignore their type and concurrency arguments and throw for
     * every value.
     */
    public boolean supportsResultSetType(int type) throws SQLException { throw new SQLException("Unimplemented function DatabaseMetaData."); }
    public boolean supportsResultSetConcurrency(int type, int concurrency) throws SQLException { throw new SQLException("Unimplemented function DatabaseMetaData."); }
    /**
     * The visibility and detection queries in this run all throw whatever result set type is
     * passed.
     */
    public boolean ownUpdatesAreVisible(int type) throws SQLException { throw new SQLException("Unimplemented function DatabaseMetaData."); }
    public boolean ownDeletesAreVisible(int type) throws SQLException { throw new SQLException("Unimplemented function DatabaseMetaData."); }
    public boolean ownInsertsAreVisible(int type) throws SQLException { throw new SQLException("Unimplemented function DatabaseMetaData."); }
    public boolean othersUpdatesAreVisible(int type) throws SQLException { throw new SQLException("Unimplemented function DatabaseMetaData."); }
    public boolean othersDeletesAreVisible(int type) throws SQLException { throw new SQLException("Unimplemented function DatabaseMetaData."); }
    public boolean othersInsertsAreVisible(int type) throws SQLException { throw new SQLException("Unimplemented function DatabaseMetaData."); }
    public boolean updatesAreDetected(int type) throws SQLException { throw new SQLException("Unimplemented function DatabaseMetaData."); }
    public boolean deletesAreDetected(int type) throws SQLException { throw new SQLException("Unimplemented function DatabaseMetaData."); }
    /**
     * From here on each message ends with the method name, for example "Unimplemented function
     * DatabaseMetaData.insertsAreDetected", which makes failures easier to trace than the generic
     * text above.
     */
    public boolean insertsAreDetected(int type) throws SQLException { throw new SQLException("Unimplemented function DatabaseMetaData.insertsAreDetected"); }
    public boolean supportsBatchUpdates() throws SQLException { throw new SQLException("Unimplemented function DatabaseMetaData.supportsBatchUpdates"); }
    /**
     * User defined type lookups throw for every type pattern and types array.
     */
    public ResultSet getUDTs(String catalog, String schemaPattern, String typeNamePattern, int[] types) throws SQLException {throw new SQLException("Unimplemented function DatabaseMetaData.getUDTs"); }
    /**
     * Does not return the USMultiConnection held in the field; callers wanting the connection
     * behind this metadata get an exception.
     */
    public Connection getConnection() throws SQLException { throw new SQLException("Unimplemented function DatabaseMetaData.getConnection"); }
    public boolean supportsStatementPooling() throws SQLException { throw new SQLException("Unimplemented function DatabaseMetaData.supportsStatementPooling"); }
    /**
     * Savepoint, holdability and parameter support queries throw, so features that depend on them
     * must be turned off by the caller.
     */
    public boolean supportsSavepoints() throws SQLException { throw new SQLException("Unimplemented function DatabaseMetaData.supportsSavepoints"); }
    public boolean supportsResultSetHoldability(int holdability) throws SQLException { throw new SQLException("Unimplemented function DatabaseMetaData.supportsResultSetHoldability"); }
    public boolean supportsNamedParameters() throws SQLException { throw new SQLException("Unimplemented function DatabaseMetaData.supportsNamedParameters"); }
    public boolean supportsMultipleOpenResults() throws SQLException { throw new SQLException("Unimplemented function DatabaseMetaData.supportsMultipleOpenResults"); }
    public boolean supportsGetGeneratedKeys() throws SQLException { throw new SQLException("Unimplemented function DatabaseMetaData.supportsGetGeneratedKeys"); }
    /**
     * Type and table hierarchy lookups throw for every pattern.
     */
    public ResultSet getSuperTypes(String catalog, String schemaPattern, String typeNamePattern) throws SQLException { throw new SQLException("Unimplemented function DatabaseMetaData.getSuperTypes"); }
    public ResultSet getSuperTables(String catalog, String schemaPattern, String tableNamePattern) throws SQLException { throw new SQLException("Unimplemented function DatabaseMetaData.getSuperTables"); }
    /**
     * The SQLSTATE convention is not reported, so callers cannot tell how to read state codes from
     * errors.
     */
    public int getSQLStateType() throws SQLException { throw new SQLException("Unimplemented function DatabaseMetaData.getSQLStateType"); }
    public boolean locatorsUpdateCopy() throws SQLException { throw new SQLException("Unimplemented function DatabaseMetaData.locatorsUpdateCopy"); }
    public int getResultSetHoldability() throws SQLException { throw new SQLException("Unimplemented function DatabaseMetaData.getResultSetHoldability"); }
    /**
     * The JDBC version queries throw, unlike the driver versions above, because their interface
     * signatures allow SQLException.
     */
    public int getJDBCMinorVersion() throws SQLException { throw new SQLException("Unimplemented function DatabaseMetaData.getJDBCMinorVersion"); }
    public int getJDBCMajorVersion() throws SQLException { throw new SQLException("Unimplemented function DatabaseMetaData.getJDBCMajorVersion"); }
    /**
     * Database versions are not reported, since each underlying connection may have its own.
     */
    public int getDatabaseMajorVersion() throws SQLException { throw new SQLException("Unimplemented function DatabaseMetaData.getDatabaseMajorVersion"); }
    public int getDatabaseMinorVersion() throws SQLException { throw new SQLException("Unimplemented function DatabaseMetaData.getDatabaseMinorVersion"); }
    /**
     * Attribute lookups for user defined types throw for every pattern.
     */
    public ResultSet getAttributes(String catalog, String schemaPattern, String typeNamePattern, String attributeNamePattern) throws SQLException { throw new SQLException("Unimplemented function DatabaseMetaData.getAttributes"); }

    /**
     * The JDBC 4 methods throw like the others.
     */
    public ResultSet getSchemas(String catalog, String schemaPattern) throws SQLException { throw new SQLException("Unimplemented function DatabaseMetaData.getSchemas"); }
    /**
     * Row id lifetime is not reported; the interface requires a value here, so a caller gets an
     * exception instead.
     */
    public RowIdLifetime getRowIdLifetime() throws SQLException { throw new SQLException("Unimplemented function DatabaseMetaData.getRowIdLifetime"); }
    /**
     * The call syntax and auto-commit queries throw like the rest.
     */
    public boolean supportsStoredFunctionsUsingCallSyntax() throws SQLException { throw new SQLException("Unimplemented function DatabaseMetaData.supportsStoredFunctionsUsingCallSyntax"); }
    public boolean autoCommitFailureClosesAllResultSets() throws SQLException { throw new SQLException("Unimplemented function DatabaseMetaData.autoCommitFailureClosesAllResultSets"); }
    /**
     * Client info property listing throws instead of returning an empty result set.
     */
    public ResultSet getClientInfoProperties() throws SQLException { throw new SQLException("Unimplemented function DatabaseMetaData.getClientInfoProperties"); }
    /**
     * Function and function column lookups throw for every pattern.
     */
    public ResultSet getFunctions(String catalog, String schemaPattern, String functionNamePattern) throws SQLException { throw new SQLException("Unimplemented function DatabaseMetaData.getFunctions"); }
    public ResultSet getFunctionColumns(String catalog, String schemaPattern, String functionNamePattern, String columnNamePattern) throws SQLException { throw new SQLException("Unimplemented function DatabaseMetaData.getFunctionColumns"); }
    /**
     * Pseudo column lookups throw even though ordinary column lookups are forwarded to the table's
     * connection.
     */
    public ResultSet getPseudoColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException { throw new SQLException("Unimplemented function DatabaseMetaData.getPseudoColumns"); }
    public boolean generatedKeyAlwaysReturned() throws SQLException { throw new SQLException("Unimplemented function DatabaseMetaData.generatedKeyAlwaysReturned"); }
    /**
     * Unwrapping throws even when asked for DatabaseMetaData itself, so code that unwraps before
     * use cannot reach getColumns that way.
     */
    public <T> T unwrap(Class<T> iface) throws SQLException { throw new SQLException("Unimplemented function DatabaseMetaData.unwrap"); }
    /**
     * isWrapperFor throws instead of answering false, so callers must catch SQLException even just
     * to test for a wrapped interface.
     */
    public boolean isWrapperFor(Class<?> iface) throws SQLException { throw new SQLException("Unimplemented function DatabaseMetaData.isWrapperFor"); }
}
