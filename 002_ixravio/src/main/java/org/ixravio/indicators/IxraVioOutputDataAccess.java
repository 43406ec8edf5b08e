package org.ixravio.indicators;

import org.ixravio.database.DatabaseSpecifier;

/**
 * The output database of a simulation, that the indicators are computed on: the database that
 * the parameters file names "outputdata".
 */
public class IxraVioOutputDataAccess {

	DatabaseSpecifier _database;

	public IxraVioOutputDataAccess(DatabaseSpecifier database) {
		_database = database;
	}

	public String get_ixravio_output_url() {
		return _database._url;
	}

	/**
	 * The last part of the url, without its options: "outputdata" of
	 * "jdbc:ixravio-tab-db:examples/Testville_tab/outputdata", "out" of "jdbc:mysql://host/out?user=u".
	 */
	public String get_ixravio_output_name() {
		String url = _database._url.replaceAll("[?|].*", "");
		return url.substring(url.replaceAll("[:/\\\\#]", "/").lastIndexOf('/') + 1);
	}
}
