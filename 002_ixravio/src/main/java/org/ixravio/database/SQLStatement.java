/*
 * Base type for parsed SQL statements. create_parse_node finds the statement kind that accepts the
 * current token, and the caller then calls parse and one of the execute methods on that object.
 */
package org.ixravio.database;

import java.io.IOException;
import java.sql.SQLException;

public abstract class SQLStatement {

	abstract boolean wants_to_parse(SQLTokenizer tokenizer, SimpleDatabase database) throws SQLException;

	abstract void parse(SQLTokenizer tokenizer) throws IOException, SQLException;

	abstract USJDBCResultSet executeQuery() throws SQLException;

	abstract int executeUpdate() throws SQLException;

	abstract boolean execute() throws SQLException;

  /**
   * Each kind in the array gets a fresh instance, in array order, and the first whose
   * wants_to_parse returns true is returned. An earlier kind therefore wins over a later one that
   * would accept the same token.
   */
  static SQLStatement create_parse_node(SQLTokenizer tokenizer, SimpleDatabase database) throws SQLException {
 		Class[] clsz = {
			  SQLSelectStatement.class,        
			  SQLInsertStatement.class,        
			  SQLDeleteStatement.class,        
			  SQLDropTableStatement.class,        
			  SQLCreateTableStatement.class,        
			  SQLCreateIndexStatement.class,        
			  SQLUpdateStatement.class,        
			  SQLAlterStatement.class
		};


		for (int i=0; i<clsz.length; i++) {
			try {
				// newInstance needs an accessible no-argument constructor, and its failures are
				// rethrown as SQLException.
				SQLStatement stmt = (SQLStatement)clsz[i].newInstance();
				if (stmt.wants_to_parse(tokenizer, database)) return stmt;
			} catch (IllegalAccessException e) {
				throw new SQLException(e.toString());		            
			} catch (InstantiationException e) {
				throw new SQLException(e.toString());    
			}
 		}

		// Reached only when no kind accepted. The error names the token that could not start a
		// statement.
		throw new SQLException("unknown SQL statement at " + tokenizer.current_token());
	}

}
