package org.ixravio.database;

public class SimpleSchemaPair {
	public String name;
	public String type;

	// Constructor
	public SimpleSchemaPair(String the_name, String the_type) {
		// Whitespace is trimmed and the type upper-cased, since SimpleRow, SQLColumnName and
		// getMinMax compare it against uppercase names exactly.
		name = the_name.trim();
		type = the_type.trim().toUpperCase();
	}
}
