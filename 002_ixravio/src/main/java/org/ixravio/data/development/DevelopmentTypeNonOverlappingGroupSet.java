/*
 * Builds named collections of development type groups from the non-overlapping groups table. Each
 * GROUP_ID is resolved through the dataset's DevelopmentTypeGroupSet, which is why that set is
 * listed as a dependency and must be loaded first. A collection is created at the first row with
 * its NAME, and each row adds one group to the collection of its NAME. Collections are looked up
 * by name only.
 */
package org.ixravio.data.development;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.ixravio.data.DataSet;
import org.ixravio.data.misc.AbstractDataSetMember;
import org.ixravio.data.misc.TableNames;
import org.ixravio.database.DatabaseSpecifier;
import org.ixravio.database.DatabaseSpecifierException;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;

/**
 * The named collections of non-overlapping development type groups, loaded from the
 * DEVELOPMENT_TYPE_NON_OVERLAPPING_GROUPS table: one row (NAME, GROUP_ID) per group of a collection.
 */
public class DevelopmentTypeNonOverlappingGroupSet extends AbstractDataSetMember {

	/**
	 * Maps each NAME to its DevelopmentTypeNonOverlappingGroups.
	 */
	HashMap _sets_by_name = new HashMap();

	public Set depends_on() {
		Set result = new HashSet();
		result.add(DevelopmentTypeGroupSet.class);
		return result;
	}

	public DevelopmentTypeNonOverlappingGroupSet() {}

	public DevelopmentTypeNonOverlappingGroupSet(DatabaseSpecifier specifier, DataSet dataset) throws SQLException, ClassNotFoundException {
		Statement statement = specifier.getConnection().createStatement();
		ResultSet results = statement.executeQuery("SELECT * FROM "+TableNames.DEVELOPMENT_TYPE_NON_OVERLAPPING_GROUPS+";");
		while (results.next()) {
			String name = results.getString("NAME");
			DevelopmentTypeNonOverlappingGroups groups = get_by_name(name);
			// Rows ("zoning", 1) and ("zoning", 3) create one collection named "zoning" at the
			// first row and add groups 1 and 3 to it.
			if (groups == null)
				_sets_by_name.put(name, groups = new DevelopmentTypeNonOverlappingGroups());
			// development_type_groups() must already be loaded on the dataset, since the group is
			// taken from it by GROUP_ID.
			groups._groups.add(dataset.development_type_groups().get_by_id(results.getInt("GROUP_ID")));
		}
		results.close();
		statement.close();
	}

	/**
	 * Returns null if no collection has this NAME.
	 */
	public DevelopmentTypeNonOverlappingGroups get_by_name(String name) {
		return (DevelopmentTypeNonOverlappingGroups) _sets_by_name.get(name);
	}

	public void load_from_database(DataSet dataset, StatusNotifierEntryPoint notifier)
			throws ClassNotFoundException, SQLException, DatabaseSpecifierException {
		// Replaces the dataset's collections with a new set, built from the dataset's database and
		// its loaded groups.
		dataset._development_type_non_overlapping_groups = new DevelopmentTypeNonOverlappingGroupSet(dataset._database_specifier, dataset);
	}
}
