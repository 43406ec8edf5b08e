package org.ixravio.data.development;

import gnu.trove.TIntObjectHashMap;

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
 * The development type groups, loaded from the DEVELOPMENT_TYPE_GROUPS table (GROUP_ID, NAME)
 * and their members from DEVELOPMENT_TYPE_GROUP_DEFINITIONS (GROUP_ID, DEVELOPMENT_TYPE_ID).
 */
public class DevelopmentTypeGroupSet extends AbstractDataSetMember {

	TIntObjectHashMap _groups_by_id = new TIntObjectHashMap();
	HashMap _groups_by_name = new HashMap();

	public Set depends_on() {
		return new HashSet();
	}

	public DevelopmentTypeGroupSet() {}

	public DevelopmentTypeGroupSet(DatabaseSpecifier specifier) throws SQLException, ClassNotFoundException {
		Statement statement = specifier.getConnection().createStatement();
		ResultSet results = statement.executeQuery("SELECT * FROM "+TableNames.DEVELOPMENT_TYPE_GROUPS+";");
		while (results.next()) {
			DevelopmentTypeGroup group = new DevelopmentTypeGroup(results.getString("NAME"));
			_groups_by_id.put(results.getInt("GROUP_ID"), group);
			_groups_by_name.put(group.name(), group);
		}
		// A definition whose GROUP_ID names no group is skipped.
		results = statement.executeQuery("SELECT * FROM "+TableNames.DEVELOPMENT_TYPE_GROUP_DEFINITIONS+";");
		while (results.next()) {
			DevelopmentTypeGroup group = get_by_id(results.getInt("GROUP_ID"));
			if (group != null)
				group._development_type_ids.add(results.getInt("DEVELOPMENT_TYPE_ID"));
		}
		results.close();
		statement.close();
	}

	/**
	 * Returns null if there is no group with this GROUP_ID.
	 */
	public DevelopmentTypeGroup get_by_id(int id) {
		return (DevelopmentTypeGroup) _groups_by_id.get(id);
	}

	/**
	 * Returns null if there is no group with this NAME.
	 */
	public DevelopmentTypeGroup get_by_name(String name) {
		return (DevelopmentTypeGroup) _groups_by_name.get(name);
	}

	public void load_from_database(DataSet dataset, StatusNotifierEntryPoint notifier)
			throws ClassNotFoundException, SQLException, DatabaseSpecifierException {
		dataset._development_type_groups = new DevelopmentTypeGroupSet(dataset._database_specifier);
	}
}
