package org.ixravio.application.consistencychecker;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Set;

import org.ixravio.data.misc.TableName;
import org.ixravio.database.DatabaseSpecifier;
import org.ixravio.database.DatabaseSpecifierException;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;

/**
 * Checks of the SUB_MODEL_ID and EQUATION_ID columns of the coefficient tables of the models.
 */
public class Check_Coefficients {

	/** The value of a SUB_MODEL_ID or EQUATION_ID column of a model that has no sub-models or equations. */
	public static final int UNUSED_ID = -1;

	/**
	 * Reports each row of the table whose column doesn't hold UNUSED_ID.
	 */
	public static void check_for_unused_id(DatabaseSpecifier dbspec, StatusNotifierEntryPoint notifier, TableName table, String column)
	throws ClassNotFoundException, SQLException, DatabaseSpecifierException {
		Statement stmt = dbspec.getConnection().createStatement();
		ResultSet rs = stmt.executeQuery("SELECT * FROM " + table + ";");
		while (rs.next()) {
			if (rs.getInt(column) != UNUSED_ID)
				notifier.printError("Error[coeff_03]: {1}={2} in table {0}, which has no sub-models or equations; it must be {3}",
					new Object[] {table, column, String.valueOf(rs.getInt(column)), String.valueOf(UNUSED_ID)});
		}
		rs.close();
		stmt.close();
	}

	/**
	 * Reports each row of the table whose column holds an id that is not in valid_ids (a set of
	 * Integer).
	 */
	public static void check_for_valid_ids_in_table(StatusNotifierEntryPoint notifier, Statement stmt, Set valid_ids, TableName table, String column)
	throws SQLException {
		ResultSet rs = stmt.executeQuery("SELECT * FROM " + table + ";");
		while (rs.next()) {
			if (!valid_ids.contains(new Integer(rs.getInt(column))))
				notifier.printError("Error[coeff_04]: {1}={2} in table {0} is not a valid id",
					new Object[] {table, column, String.valueOf(rs.getInt(column))});
		}
		rs.close();
	}
}
