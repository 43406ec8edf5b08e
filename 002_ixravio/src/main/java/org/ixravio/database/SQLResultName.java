/*
 * Base type for one item in a SELECT result list. create_parse_node picks a subclass by the
 * current token, the caller then calls parse, and check_semantics either adds the node to the
 * checked list or replaces it there. column_index and compute serve execution.
 */
package org.ixravio.database;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Set;

public abstract class SQLResultName {

	abstract boolean wants_to_parse(SQLTokenizer tokenizer) throws SQLException;

	abstract void parse(SQLTokenizer tokenizer) throws IOException, SQLException;

	/**
	 * Implementations append the nodes that stand for them to new_results: the node itself, or,
	 * for *, one node per table column.
	 */
	abstract void check_semantics(SQLTables tables, ArrayList new_results) throws SQLException;

	/**
	 * A negative value means the item is computed over all rows instead of read from a single
	 * column.
	 */
	abstract int column_index();

	abstract int compute(Set rows);

	abstract String name();

	// tries each result kind in turn; a plain column name is the fallback
	static SQLResultName create_parse_node(SQLTokenizer tokenizer) throws SQLException {
 		// SQLResultColumn is left out because its wants_to_parse always accepts. It is returned
 		// after every listed kind has declined.
 		Class[] clsz = {
			  SQLResultMIN.class,
			  SQLResultMAX.class, 
			  SQLResultCOUNT.class, 
			  SQLResultSUM.class, 
			  SQLResultAllColumns.class
		};

		for (int i=0; i<clsz.length; i++) {
			try {
				// Each candidate is made through its no-argument constructor, and the reflection
				// exceptions are rethrown as SQLException.
				SQLResultName node = (SQLResultName)clsz[i].newInstance();
				if (node.wants_to_parse(tokenizer)) return node;
			} catch (IllegalAccessException e) {
				throw new SQLException(e.toString());		            
			} catch (InstantiationException e) {
				throw new SQLException(e.toString());    
			}
 		}
		return new SQLResultColumn();
		}	

}
