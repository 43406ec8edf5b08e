/*
 * Holds the in-memory tables of one database and tracks whether anything needs writing. Subclasses
 * load, create, remove and write tables. This class keeps the list, finds tables by exact,
 * case-sensitive name, and combines a database-level flag with each table's own change state.
 * addTable links each table back to this database.
 */
package org.ixravio.database;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;

public abstract class SimpleDatabase {
	protected boolean _has_tables_to_write = false;	// hook for SQL updates that need to write tables
	protected ArrayList _tables;
	protected File _database_file;				// XXX assumes that a database came from the file system.

	// Constructor
	SimpleDatabase() {
		_tables = new ArrayList();
	}

	// Initialize
	public abstract void initialize(String filename) throws IOException, SimpleException;

	//initial tables
	public abstract SimpleTable factory_createTable(String tableName);

	// Database operations
	abstract void write_and_drop_all_tables();
	abstract void populate() throws IOException, SimpleException;

	//Change operations
	public boolean isChanged() {
		if(_has_tables_to_write) return true;

		for(int i = 0; i < _tables.size(); i++)
			if(this.getTable(i).is_table_changed())
				return true;

		return false;
	}

	public void set_database_to_unchanged() {
		// Clears the database flag and every table's flags, so isChanged reports false until the
		// next change.
		if(!this.isChanged()) return;

		_has_tables_to_write = false;
		for(int i = 0; i < _tables.size(); i++)
			this.getTable(i).set_table_to_unchanged();
	}

	//Table operations
	public int getNumberOfTables() {
		return _tables.size();
	}

	public SimpleTable getTable(int i) {
		return (SimpleTable)_tables.get(i);
	}

	public void addTable(SimpleTable r) {
		r.set_database(this);
		_tables.add(r);
	}

	public void set_has_tables_to_write() {
		_has_tables_to_write = true;
	}

	void removeTableFromMemory(int i) {
		_tables.remove(i);
	}

	public void removeTableFromMemory(String name) {
		for(int i = 0; i < this.getNumberOfTables(); i++) {
			// After a removal the index is decremented so the loop looks again at the same slot,
			// which now holds the next table; every table with this name is removed, not just the
			// first.
			if(this.getTable(i).getName().equals(name))
				removeTableFromMemory(i--);
		}
	}
	
	abstract void removeTable(int index);
	
	public void removeTable(String name) {
		for(int i = 0; i < this.getNumberOfTables(); i++) {
			// Matches names and rechecks the slot in the same way, but each removal goes through
			// the subclass's removeTable(int).
			if(this.getTable(i).getName().equals(name))
				removeTable(i--);
		}
	}

	public SimpleTable getTable(String name) {
		for(int i = 0; i < this.getNumberOfTables(); i++) {
			if(this.getTable(i).getName().equals(name))
				return this.getTable(i);
		}
		return null;
	}

	public boolean read_only() { return false; }

	// Write
	public abstract void write() throws IOException, SQLException;
}
