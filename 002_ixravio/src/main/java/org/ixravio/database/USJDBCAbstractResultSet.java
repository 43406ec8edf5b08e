/*
 * Gives java.sql.ResultSet a body for each of its methods, so a concrete result set in this
 * package can compile while defining only the calls it serves. The class reads no data and keeps
 * no state besides eight public int fields holding fetch, type and concurrency codes, and none of
 * its methods read them. Each throwing body builds a fresh SQLException from a message alone,
 * which by that constructor leaves the SQLState null and the error code 0. The text "unimplemented
 * method ResultSet." plus the method name is therefore all a caller can match on. Methods that
 * callers use in sequence, such as next with the getters and wasNull, or close with isClosed, each
 * throw on their own, so overriding one leaves its partners throwing.
 */
package org.ixravio.database;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * Base for the package's ResultSet implementations. Every interface method declared here throws an
 * SQLException naming the method, except close(). A subclass overrides only what it supports, and
 * any other call fails at once instead of returning a default value that could pass for data. The
 * class is package-private, so only classes in org.ixravio.database can extend it.
 */
abstract class USJDBCAbstractResultSet implements ResultSet {

	/**
	 * A row loop such as while (rs.next()) fails on its very first test with this body, so any
	 * subclass that returns rows has to override next before any getter can be reached.
	 */
	public boolean next() throws SQLException { throw new SQLException("unimplemented method ResultSet.next"); }
	/**
	 * Returns without doing anything, so closing twice or closing an unread result set never
	 * fails. A subclass that holds a stream, file or connection must override this to release it,
	 * and isClosed still throws after this runs.
	 */
	public void close() throws SQLException {;}
	/**
	 * Throws even after a getter has been overridden. A subclass that returns primitives from
	 * getInt, getLong and the like should override this too, or a caller testing for SQL NULL
	 * after getInt(1) gets an exception instead of false.
	 */
	public boolean wasNull() throws SQLException { throw new SQLException("unimplemented method ResultSet.wasNull"); }
	/**
	 * The column-index getters and the column-name getters below report the same message for both
	 * forms. For example, getString(2) and getString("name") both fail with "unimplemented method
	 * ResultSet.getString", so the exception alone can't tell which overload was called.
	 */
	public String getString(int columnIndex) throws SQLException { throw new SQLException("unimplemented method ResultSet.getString"); }
	public boolean getBoolean(int columnIndex) throws SQLException { throw new SQLException("unimplemented method ResultSet.getBoolean"); }
	public byte getByte(int columnIndex) throws SQLException { throw new SQLException("unimplemented method ResultSet.getByte"); }
	public short getShort(int columnIndex) throws SQLException { throw new SQLException("unimplemented method ResultSet.getShort"); }
	public int getInt(int columnIndex) throws SQLException { throw new SQLException("unimplemented method ResultSet.getInt"); }
	public long getLong(int columnIndex) throws SQLException { throw new SQLException("unimplemented method ResultSet.getLong"); }
	public float getFloat(int columnIndex) throws SQLException { throw new SQLException("unimplemented method ResultSet.getFloat"); }
	public double getDouble(int columnIndex) throws SQLException { throw new SQLException("unimplemented method ResultSet.getDouble"); }
	public byte[] getBytes(int columnIndex) throws SQLException { throw new SQLException("unimplemented method ResultSet.getBytes"); }
	public Date getDate(int columnIndex) throws SQLException { throw new SQLException("unimplemented method ResultSet.getDate"); }
	public Time getTime(int columnIndex) throws SQLException { throw new SQLException("unimplemented method ResultSet.getTime"); }
	public Timestamp getTimestamp(int columnIndex) throws SQLException { throw new SQLException("unimplemented method ResultSet.getTimestamp"); }
	public InputStream getAsciiStream(int columnIndex) throws SQLException { throw new SQLException("unimplemented method ResultSet.getAsciiStream"); }
	public InputStream getBinaryStream(int columnIndex) throws SQLException { throw new SQLException("unimplemented method ResultSet.getBinaryStream"); }
	/**
	 * The name-based getters throw on their own rather than looking up an index and delegating, so
	 * overriding getString(int) leaves getString(String) still throwing until it is overridden as
	 * well.
	 */
	public String getString(String columnName) throws SQLException { throw new SQLException("unimplemented method ResultSet.getString"); }
	public boolean getBoolean(String columnName) throws SQLException { throw new SQLException("unimplemented method ResultSet.getBoolean"); }
	public byte getByte(String columnName) throws SQLException { throw new SQLException("unimplemented method ResultSet.getByte"); }
	public short getShort(String columnName) throws SQLException { throw new SQLException("unimplemented method ResultSet.getShort"); }
	public int getInt(String columnName) throws SQLException { throw new SQLException("unimplemented method ResultSet.getInt"); }
	public long getLong(String columnName) throws SQLException { throw new SQLException("unimplemented method ResultSet.getLong"); }
	public float getFloat(String columnName) throws SQLException { throw new SQLException("unimplemented method ResultSet.getFloat"); }
	public double getDouble(String columnName) throws SQLException { throw new SQLException("unimplemented method ResultSet.getDouble"); }
	public byte[] getBytes(String columnName) throws SQLException { throw new SQLException("unimplemented method ResultSet.getBytes"); }
	public Date getDate(String columnName) throws SQLException { throw new SQLException("unimplemented method ResultSet.getDate"); }
	public Time getTime(String columnName) throws SQLException { throw new SQLException("unimplemented method ResultSet.getTime"); }
	public Timestamp getTimestamp(String columnName) throws SQLException { throw new SQLException("unimplemented method ResultSet.getTimestamp"); }
	public InputStream getAsciiStream(String columnName) throws SQLException { throw new SQLException("unimplemented method ResultSet.getAsciiStream"); }
	public InputStream getBinaryStream(String columnName) throws SQLException { throw new SQLException("unimplemented method ResultSet.getBinaryStream"); }
	/**
	 * Callers that poll or clear warnings after each statement get an exception here instead of
	 * null, so a subclass meant for such callers needs to override both getWarnings and
	 * clearWarnings.
	 */
	public SQLWarning getWarnings() throws SQLException { throw new SQLException("unimplemented method ResultSet.getWarnings"); }
	public void clearWarnings() throws SQLException { throw new SQLException("unimplemented method ResultSet.clearWarnings"); }
	public String getCursorName() throws SQLException { throw new SQLException("unimplemented method ResultSet.getCursorName"); }
	/**
	 * Code that sizes a row or reads column names from the metadata fails at this call until a
	 * subclass returns a ResultSetMetaData of its own.
	 */
	public ResultSetMetaData getMetaData() throws SQLException { throw new SQLException("unimplemented method ResultSet.getMetaData"); }
	/**
	 * The two untyped getObject forms throw independently of the typed getters, so a subclass that
	 * supports getString(int) still fails for callers that read every column through getObject.
	 */
	public Object getObject(int columnIndex) throws SQLException { throw new SQLException("unimplemented method ResultSet.getObject"); }
	public Object getObject(String columnName) throws SQLException { throw new SQLException("unimplemented method ResultSet.getObject"); }
	/**
	 * None of the name-based methods in this class call findColumn, so overriding it alone changes
	 * nothing for getInt(String) and the other name overloads.
	 */
	public int findColumn(String columnName) throws SQLException { throw new SQLException("unimplemented method ResultSet.findColumn"); }
	public Reader getCharacterStream(int columnIndex) throws SQLException { throw new SQLException("unimplemented method ResultSet.getCharacterStream"); }
	public Reader getCharacterStream(String columnName) throws SQLException { throw new SQLException("unimplemented method ResultSet.getCharacterStream"); }
	/**
	 * These forms take no scale; the forms further down that take a scale are separate overrides
	 * that throw with the same message.
	 */
	public BigDecimal getBigDecimal(int columnIndex) throws SQLException { throw new SQLException("unimplemented method ResultSet.getBigDecimal"); }
	public BigDecimal getBigDecimal(String columnName) throws SQLException { throw new SQLException("unimplemented method ResultSet.getBigDecimal"); }
	/**
	 * Position queries throw rather than reporting false, so a caller that checks isBeforeFirst to
	 * detect an empty result gets an exception until the subclass overrides them.
	 */
	public boolean isBeforeFirst() throws SQLException { throw new SQLException("unimplemented method ResultSet.isBeforeFirst"); }
	public boolean isAfterLast() throws SQLException { throw new SQLException("unimplemented method ResultSet.isAfterLast"); }
	public boolean isFirst() throws SQLException { throw new SQLException("unimplemented method ResultSet.isFirst"); }
	public boolean isLast() throws SQLException { throw new SQLException("unimplemented method ResultSet.isLast"); }
	/**
	 * Each scrolling move throws independently. A forward-only subclass can leave them all, while
	 * a scrollable one has to override beforeFirst, afterLast, first, last, absolute, relative,
	 * previous and getRow, since any one left here fails on its own.
	 */
	public void beforeFirst() throws SQLException { throw new SQLException("unimplemented method ResultSet.beforeFirst"); }
	public void afterLast() throws SQLException { throw new SQLException("unimplemented method ResultSet.afterLast"); }
	public boolean first() throws SQLException { throw new SQLException("unimplemented method ResultSet.first"); }
	public boolean last() throws SQLException { throw new SQLException("unimplemented method ResultSet.last"); }
	public int getRow() throws SQLException { throw new SQLException("unimplemented method ResultSet.getRow"); }
	public boolean absolute(int row) throws SQLException { throw new SQLException("unimplemented method ResultSet.absolute"); }
	public boolean relative(int rows) throws SQLException { throw new SQLException("unimplemented method ResultSet.relative"); }
	public boolean previous() throws SQLException { throw new SQLException("unimplemented method ResultSet.previous"); }
	/**
	 * The values equal the constants of the same names in ResultSet, but these are per-instance
	 * int fields, not static constants. Inside this class and its subclasses, the simple name
	 * FETCH_FORWARD reads this object's field and hides the interface constant, while
	 * ResultSet.FETCH_FORWARD still gives the interface value.
	 */
	public int FETCH_FORWARD = 1000;
	public int FETCH_REVERSE = 1001;
	public int FETCH_UNKNOWN = 1002;
	/**
	 * Fetch direction and size calls throw like the rest, so a caller that passes a fetch size as
	 * a hint fails at that call instead of having the hint ignored.
	 */
	public void setFetchDirection(int direction) throws SQLException { throw new SQLException("unimplemented method ResultSet.setFetchDirection"); }
	public int getFetchDirection() throws SQLException { throw new SQLException("unimplemented method ResultSet.getFetchDirection"); }
	public void setFetchSize(int rows) throws SQLException { throw new SQLException("unimplemented method ResultSet.setFetchSize"); }
	public int getFetchSize() throws SQLException { throw new SQLException("unimplemented method ResultSet.getFetchSize"); }
	/**
	 * Same pattern as the fetch fields: per-instance copies of the ResultSet type codes that no
	 * method in this class reads, so getType below does not return TYPE_FORWARD_ONLY from here.
	 */
	public int TYPE_FORWARD_ONLY = 1003;
	public int TYPE_SCROLL_INSENSITIVE = 1004;
	public int TYPE_SCROLL_SENSITIVE = 1005;
	/**
	 * A subclass that wants callers to learn it is forward-only must override this to return
	 * ResultSet.TYPE_FORWARD_ONLY, since the default throws and nothing reads the field above.
	 */
	public int getType() throws SQLException { throw new SQLException("unimplemented method ResultSet.getType"); }
	/**
	 * Per-instance copies of the two ResultSet concurrency codes; getConcurrency throws rather
	 * than reporting CONCUR_READ_ONLY from them.
	 */
	public int CONCUR_READ_ONLY = 1007;
	public int CONCUR_UPDATABLE = 1008;
	public int getConcurrency() throws SQLException { throw new SQLException("unimplemented method ResultSet.getConcurrency"); }
	/**
	 * These report changes made through the update methods. Since every update method here throws,
	 * a subclass that overrides none of them has no changes to report.
	 */
	public boolean rowUpdated() throws SQLException { throw new SQLException("unimplemented method ResultSet.rowUpdated"); }
	public boolean rowInserted() throws SQLException { throw new SQLException("unimplemented method ResultSet.rowInserted"); }
	public boolean rowDeleted() throws SQLException { throw new SQLException("unimplemented method ResultSet.rowDeleted"); }
	/**
	 * Every update method in the index and name groups throws, so with these bodies the result set
	 * cannot change a row. Overriding one update form leaves its other overloads, such as the
	 * name-based one, still throwing.
	 */
	public void updateNull(int columnIndex) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateNull"); }
	public void updateBoolean(int columnIndex, boolean x) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateBoolean"); }
	public void updateByte(int columnIndex, byte x) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateByte"); }
	public void updateShort(int columnIndex, short x) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateShort"); }
	public void updateInt(int columnIndex, int x) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateInt"); }
	public void updateLong(int columnIndex, long x) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateLong"); }
	public void updateFloat(int columnIndex, float x) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateFloat"); }
	public void updateDouble(int columnIndex, double x) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateDouble"); }
	public void updateBigDecimal(int columnIndex, BigDecimal x) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateBigDecimal"); }
	public void updateString(int columnIndex, String x) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateString"); }
	public void updateBytes(int columnIndex, byte[] x) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateBytes"); }
	public void updateDate(int columnIndex, Date x) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateDate"); }
	public void updateTime(int columnIndex, Time x) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateTime"); }
	public void updateTimestamp(int columnIndex, Timestamp x) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateTimestamp"); }
	/**
	 * The int-length stream updates here are separate overrides from the long-length and no-length
	 * forms further down, so supporting streams means overriding each variant a caller might pick.
	 */
	public void updateAsciiStream(int columnIndex, InputStream x, int length) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateAsciiStream"); }
	public void updateBinaryStream(int columnIndex, InputStream x, int length) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateBinaryStream"); }
	public void updateCharacterStream(int columnIndex, Reader x, int length) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateCharacterStream"); }
	/**
	 * The scale form and the plain form of updateObject are two overrides, so overriding one
	 * leaves the other throwing.
	 */
	public void updateObject(int columnIndex, Object x, int scale) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateObject"); }
	public void updateObject(int columnIndex, Object x) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateObject"); }
	public void updateNull(String columnName) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateNull"); }
	public void updateBoolean(String columnName, boolean x) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateBoolean"); }
	public void updateByte(String columnName, byte x) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateByte"); }
	public void updateShort(String columnName, short x) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateShort"); }
	public void updateInt(String columnName, int x) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateInt"); }
	public void updateLong(String columnName, long x) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateLong"); }
	public void updateFloat(String columnName, float x) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateFloat"); }
	public void updateDouble(String columnName, double x) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateDouble"); }
	public void updateBigDecimal(String columnName, BigDecimal x) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateBigDecimal"); }
	public void updateString(String columnName, String x) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateString"); }
	public void updateBytes(String columnName, byte[] x) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateBytes"); }
	public void updateDate(String columnName, Date x) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateDate"); }
	public void updateTime(String columnName, Time x) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateTime"); }
	public void updateTimestamp(String columnName, Timestamp x) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateTimestamp"); }
	public void updateAsciiStream(String columnName, InputStream x, int length) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateAsciiStream"); }
	public void updateBinaryStream(String columnName, InputStream x, int length) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateBinaryStream"); }
	public void updateCharacterStream(String columnName, Reader reader, int length) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateCharacterStream"); }
	public void updateObject(String columnName, Object x, int scale) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateObject"); }
	public void updateObject(String columnName, Object x) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateObject"); }
	/**
	 * An insert passes through moveToInsertRow, one or more update calls, insertRow and
	 * moveToCurrentRow, and each throws here on its own. Supporting inserts means overriding all
	 * of them, and the same holds for updateRow, deleteRow, refreshRow and cancelRowUpdates.
	 */
	public void insertRow() throws SQLException { throw new SQLException("unimplemented method ResultSet.insertRow"); }
	public void updateRow() throws SQLException { throw new SQLException("unimplemented method ResultSet.updateRow"); }
	public void deleteRow() throws SQLException { throw new SQLException("unimplemented method ResultSet.deleteRow"); }
	public void refreshRow() throws SQLException { throw new SQLException("unimplemented method ResultSet.refreshRow"); }
	public void cancelRowUpdates() throws SQLException { throw new SQLException("unimplemented method ResultSet.cancelRowUpdates"); }
	public void moveToInsertRow() throws SQLException { throw new SQLException("unimplemented method ResultSet.moveToInsertRow"); }
	public void moveToCurrentRow() throws SQLException { throw new SQLException("unimplemented method ResultSet.moveToCurrentRow"); }
	/**
	 * Throws instead of returning null, so a caller that walks from the result set back to its
	 * Statement fails here until a subclass overrides it.
	 */
	public Statement getStatement() throws SQLException { throw new SQLException("unimplemented method ResultSet.getStatement"); }
	/**
	 * The raw Map parameter has the same erasure as the interface's Map<String, Class<?>>, so this
	 * form and its name-based twin still override the type-map getObject methods.
	 */
	public Object getObject(int columnIndex, Map typeMap) throws SQLException { throw new SQLException("unimplemented method ResultSet.getObject"); }
	/**
	 * The Ref, Blob, Clob and Array getters throw in both index and name forms, each independently
	 * of the others.
	 */
	public Ref getRef(int columnIndex) throws SQLException { throw new SQLException("unimplemented method ResultSet.getRef"); }
	public Blob getBlob(int columnIndex) throws SQLException { throw new SQLException("unimplemented method ResultSet.getBlob"); }
	public Clob getClob(int columnIndex) throws SQLException { throw new SQLException("unimplemented method ResultSet.getClob"); }
	public Array getArray(int columnIndex) throws SQLException { throw new SQLException("unimplemented method ResultSet.getArray"); }
	public Object getObject(String colName, Map typeMap) throws SQLException { throw new SQLException("unimplemented method ResultSet.getObject"); }
	public Ref getRef(String colName) throws SQLException { throw new SQLException("unimplemented method ResultSet.getRef"); }
	public Blob getBlob(String colName) throws SQLException { throw new SQLException("unimplemented method ResultSet.getBlob"); }
	public Clob getClob(String colName) throws SQLException { throw new SQLException("unimplemented method ResultSet.getClob"); }
	public Array getArray(String colName) throws SQLException { throw new SQLException("unimplemented method ResultSet.getArray"); }
	/**
	 * The Calendar overloads are separate overrides from getDate, getTime and getTimestamp without
	 * a calendar, so overriding getDate(int) still leaves getDate(int, cal) throwing.
	 */
	public Date getDate(int columnIndex, Calendar cal) throws SQLException { throw new SQLException("unimplemented method ResultSet.getDate"); }
	public Date getDate(String columnName, Calendar cal) throws SQLException { throw new SQLException("unimplemented method ResultSet.getDate"); }
	public Time getTime(int columnIndex, Calendar cal) throws SQLException { throw new SQLException("unimplemented method ResultSet.getTime"); }
	public Time getTime(String columnName, Calendar cal) throws SQLException { throw new SQLException("unimplemented method ResultSet.getTime"); }
	public Timestamp getTimestamp(int columnIndex, Calendar cal) throws SQLException { throw new SQLException("unimplemented method ResultSet.getTimestamp"); }
	public Timestamp getTimestamp(String columnName, Calendar cal) throws SQLException { throw new SQLException("unimplemented method ResultSet.getTimestamp"); }
	/**
	 * The Ref, Clob, Blob and Array updates come in name and index pairs, and each one throws by
	 * itself.
	 */
	public void updateRef(String columnName, Ref ref) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateRef"); }
	public void updateRef(int columnIndex, Ref ref) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateRef"); }
	public void updateClob(String columnName, Clob clob) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateClob"); }
	public void updateClob(int columnIndex, Clob clob) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateClob"); }
	public void updateBlob(String columnName, Blob blob) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateBlob"); }
	public void updateBlob(int columnIndex, Blob blob) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateBlob"); }
	public void updateArray(String columnName, Array array) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateArray"); }
	public void updateArray(int columnIndex, Array array) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateArray"); }
	/**
	 * Both getURL forms throw with the same message, so the exception does not show whether a name
	 * or an index was passed.
	 */
	public URL getURL(String columnName) throws SQLException { throw new SQLException("unimplemented method ResultSet.getURL"); }
	public URL getURL(int columnIndex) throws SQLException { throw new SQLException("unimplemented method ResultSet.getURL"); }

	/**
	 * getUnicodeStream and the scale forms of getBigDecimal are deprecated in ResultSet but still
	 * declared there, so callers can reach them, and they throw like the rest.
	 */
	public InputStream getUnicodeStream(String columnName) throws SQLException { throw new SQLException("unimplemented method ResultSet.getUnicodeStream"); }
	public InputStream getUnicodeStream(int columnIndex) throws SQLException { throw new SQLException("unimplemented method ResultSet.getUnicodeStream"); }
	/**
	 * With a scale argument these are distinct from the getBigDecimal overloads above, so
	 * overriding getBigDecimal(int) does not cover a call such as getBigDecimal(1, 2).
	 */
	public BigDecimal getBigDecimal(String columnName, int scale) throws SQLException { throw new SQLException("unimplemented method ResultSet.getBigDecimal"); }
	public BigDecimal getBigDecimal(int columnIndex, int scale) throws SQLException { throw new SQLException("unimplemented method ResultSet.getBigDecimal"); }

	/**
	 * The JDBC 4 methods throw like the others.
	 */
	public <T> T getObject(String columnName, Class<T> type) throws SQLException { throw new SQLException("unimplemented method ResultSet.getObject"); }
	/**
	 * The Class-typed getObject forms throw even for String.class or Integer.class. A caller using
	 * getObject(1, String.class) therefore fails even when getString(1) has been overridden.
	 */
	public <T> T getObject(int columnIndex, Class<T> type) throws SQLException { throw new SQLException("unimplemented method ResultSet.getObject"); }
	/**
	 * unwrap and isWrapperFor both throw, so a caller probing isWrapperFor with some interface
	 * gets an exception instead of false and must catch it unless a subclass overrides both.
	 */
	public <T> T unwrap(Class<T> iface) throws SQLException { throw new SQLException("unimplemented method ResultSet.unwrap"); }
	/**
	 * The national-character getters for NClob, NCharacterStream and NString, and the RowId and
	 * SQLXML getters, throw in both index and name forms, independently of getString and
	 * getCharacterStream.
	 */
	public NClob getNClob(String columnName) throws SQLException { throw new SQLException("unimplemented method ResultSet.getNClob"); }
	public NClob getNClob(int columnIndex) throws SQLException { throw new SQLException("unimplemented method ResultSet.getNClob"); }
	public Reader getNCharacterStream(String columnName) throws SQLException { throw new SQLException("unimplemented method ResultSet.getNCharacterStream"); }
	public Reader getNCharacterStream(int columnIndex) throws SQLException { throw new SQLException("unimplemented method ResultSet.getNCharacterStream"); }
	public RowId getRowId(String columnName) throws SQLException { throw new SQLException("unimplemented method ResultSet.getRowId"); }
	public RowId getRowId(int columnIndex) throws SQLException { throw new SQLException("unimplemented method ResultSet.getRowId"); }
	public SQLXML getSQLXML(String columnName) throws SQLException { throw new SQLException("unimplemented method ResultSet.getSQLXML"); }
	public SQLXML getSQLXML(int columnIndex) throws SQLException { throw new SQLException("unimplemented method ResultSet.getSQLXML"); }
	public String getNString(String columnName) throws SQLException { throw new SQLException("unimplemented method ResultSet.getNString"); }
	public String getNString(int columnIndex) throws SQLException { throw new SQLException("unimplemented method ResultSet.getNString"); }
	/**
	 * Because close does nothing and keeps no flag, there is no state here for isClosed to report.
	 * A subclass needs to track closure itself and override both methods to answer this.
	 */
	public boolean isClosed() throws SQLException { throw new SQLException("unimplemented method ResultSet.isClosed"); }
	public boolean isWrapperFor(Class<?> iface) throws SQLException { throw new SQLException("unimplemented method ResultSet.isWrapperFor"); }
	/**
	 * Throws rather than returning a holdability code, so callers that read holdability before
	 * committing must handle the exception.
	 */
	public int getHoldability() throws SQLException { throw new SQLException("unimplemented method ResultSet.getHoldability"); }
	/**
	 * There are four overloads per stream kind: name or index, each with no length or a long
	 * length. All of them throw with the same message, on top of the int-length forms above.
	 */
	public void updateAsciiStream(String columnName, InputStream x) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateAsciiStream"); }
	public void updateAsciiStream(String columnName, InputStream x, long length) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateAsciiStream"); }
	public void updateAsciiStream(int columnIndex, InputStream x) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateAsciiStream"); }
	public void updateAsciiStream(int columnIndex, InputStream x, long length) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateAsciiStream"); }
	public void updateBinaryStream(String columnName, InputStream x) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateBinaryStream"); }
	public void updateBinaryStream(String columnName, InputStream x, long length) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateBinaryStream"); }
	public void updateBinaryStream(int columnIndex, InputStream x) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateBinaryStream"); }
	public void updateBinaryStream(int columnIndex, InputStream x, long length) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateBinaryStream"); }
	/**
	 * The InputStream and Reader forms of updateBlob and updateClob are separate from the Blob and
	 * Clob object forms above, and each throws on its own.
	 */
	public void updateBlob(String columnName, InputStream x) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateBlob"); }
	public void updateBlob(String columnName, InputStream x, long length) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateBlob"); }
	public void updateBlob(int columnIndex, InputStream x) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateBlob"); }
	public void updateBlob(int columnIndex, InputStream x, long length) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateBlob"); }
	public void updateCharacterStream(String columnName, Reader x) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateCharacterStream"); }
	public void updateCharacterStream(String columnName, Reader x, long length) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateCharacterStream"); }
	public void updateCharacterStream(int columnIndex, Reader x) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateCharacterStream"); }
	public void updateCharacterStream(int columnIndex, Reader x, long length) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateCharacterStream"); }
	public void updateClob(String columnName, Reader x) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateClob"); }
	public void updateClob(String columnName, Reader x, long length) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateClob"); }
	public void updateClob(int columnIndex, Reader x) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateClob"); }
	public void updateClob(int columnIndex, Reader x, long length) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateClob"); }
	/**
	 * The NCharacterStream, NClob, NString, RowId and SQLXML updates likewise throw for every
	 * overload. The result set therefore stays unchangeable through these JDBC 4 methods as well,
	 * unless a subclass overrides them.
	 */
	public void updateNCharacterStream(String columnName, Reader x) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateNCharacterStream"); }
	public void updateNCharacterStream(String columnName, Reader x, long length) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateNCharacterStream"); }
	public void updateNCharacterStream(int columnIndex, Reader x) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateNCharacterStream"); }
	public void updateNCharacterStream(int columnIndex, Reader x, long length) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateNCharacterStream"); }
	public void updateNClob(String columnName, NClob x) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateNClob"); }
	public void updateNClob(String columnName, Reader x) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateNClob"); }
	public void updateNClob(String columnName, Reader x, long length) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateNClob"); }
	public void updateNClob(int columnIndex, NClob x) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateNClob"); }
	public void updateNClob(int columnIndex, Reader x) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateNClob"); }
	public void updateNClob(int columnIndex, Reader x, long length) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateNClob"); }
	public void updateNString(String columnName, String x) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateNString"); }
	public void updateNString(int columnIndex, String x) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateNString"); }
	public void updateRowId(String columnName, RowId x) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateRowId"); }
	public void updateRowId(int columnIndex, RowId x) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateRowId"); }
	public void updateSQLXML(String columnName, SQLXML x) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateSQLXML"); }
	public void updateSQLXML(int columnIndex, SQLXML x) throws SQLException { throw new SQLException("unimplemented method ResultSet.updateSQLXML"); }

}
