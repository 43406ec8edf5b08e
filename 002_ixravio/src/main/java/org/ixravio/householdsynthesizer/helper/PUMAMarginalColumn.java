package org.ixravio.householdsynthesizer.helper;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.ixravio.householdsynthesizer.hyperarray.HyperArrayDimension;
import org.ixravio.householdsynthesizer.hyperarray.HyperArrayIndex;
import org.ixravio.householdsynthesizer.hyperarray.HyperArrayIndicies;

/**
 * A column of a marginal table. Its name gives the indices that it counts, as pairs of a
 * dimension name and an index: PERSONS_2 counts the households with persons index 2,
 * PERSONS_1_CARS_0 those with persons index 1 and cars index 0. Other columns, such as
 * BLOCK_GROUP_ID, are not marginal columns.
 */
public class PUMAMarginalColumn {

	String _column_name;
	int _internal_index;
	HyperArrayIndicies _indicies;

	PUMAMarginalColumn(String column_name, int internal_index, HyperArrayIndicies indicies) {
		_column_name = column_name;
		_internal_index = internal_index;
		_indicies = indicies;
	}

	/**
	 * The marginal columns of the table, also put into columns by name. A dimension named for the
	 * first time is added to dimensions (name to HyperArrayDimension), and each dimension grows
	 * to hold the largest index named.
	 */
	public static PUMAMarginalColumn[] load_column_names(String table, Map dimensions, Statement statement, Map columns) throws ClassNotFoundException, SQLException {
		List result = new ArrayList();
		ResultSet rs = statement.getConnection().getMetaData().getColumns(null, null, table, null);
		while(rs.next()) {
			String name = rs.getString("COLUMN_NAME");
			HyperArrayIndicies indicies = parse_indicies(name, dimensions);
			if(indicies != null) {
				PUMAMarginalColumn column = new PUMAMarginalColumn(name, result.size(), indicies);
				result.add(column);
				columns.put(name, column);
			}
		}
		rs.close();
		return (PUMAMarginalColumn[]) result.toArray(new PUMAMarginalColumn[result.size()]);
	}

	/** null when the name does not end in an index. */
	static HyperArrayIndicies parse_indicies(String column_name, Map dimensions) {
		HyperArrayIndicies indicies = new HyperArrayIndicies();
		String dimension_name = "";
		String parts[] = column_name.toLowerCase().split("_");
		for(int i = 0; i < parts.length; i++) {
			if(!parts[i].matches("[0-9]+")) {
				dimension_name += (dimension_name.length() > 0 ? "_" : "")+parts[i];
			}
			else if(dimension_name.length() > 0) {
				HyperArrayDimension dimension = (HyperArrayDimension) dimensions.get(dimension_name);
				if(dimension == null) {
					dimension = new HyperArrayDimension(dimension_name, 0);
					dimensions.put(dimension_name, dimension);
				}
				int index = Integer.parseInt(parts[i]);
				dimension.grow_to_include(index);
				indicies.add_no_duplicates(new HyperArrayIndex(dimension, index));
				dimension_name = "";
			}
			else {
				return null;
			}
		}
		return (dimension_name.length() > 0) ? null : indicies;
	}

	public int internal_index() {
		return _internal_index;
	}

	public HyperArrayIndicies indicies() {
		return _indicies;
	}

	public String column_name() {
		return _column_name;
	}
}
