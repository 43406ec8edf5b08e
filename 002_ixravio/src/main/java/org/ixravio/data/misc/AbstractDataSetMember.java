/*
 * Gives DataSetMember's three consistency checks empty bodies, so a subclass writes depends_on and
 * load_from_database and overrides only the checks it needs. A member that overrides none passes
 * every check silently.
 */
package org.ixravio.data.misc;

import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;

import org.ixravio.data.DataSet;
import org.ixravio.data.Scenario;
import org.ixravio.database.DatabaseSpecifier;
import org.ixravio.database.DatabaseSpecifierException;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;

/**
 * A DataSetMember whose checks find nothing unless a subclass overrides them.
 */
public abstract class AbstractDataSetMember implements DataSetMember {

	/**
	 * Reports nothing to the notifier and throws nothing.
	 */
	public void internal_consistency_check(DatabaseSpecifier dbspec, DataSet dataset, StatusNotifierEntryPoint notifier)
		throws ClassNotFoundException, SQLException, DatabaseSpecifierException {
	}

	public void shallow_external_consistency_check(DatabaseSpecifier dbspec, DataSet dataset, StatusNotifierEntryPoint notifier)
		throws ClassNotFoundException, SQLException, DatabaseSpecifierException, InvocationTargetException, IllegalAccessException {
	}

	/**
	 * Unlike the other two checks, this one also receives the Scenario.
	 */
	public void deep_external_consistency_check(DatabaseSpecifier dbspec, DataSet dataset, Scenario scenario, StatusNotifierEntryPoint notifier)
		throws ClassNotFoundException, SQLException, DatabaseSpecifierException, InvocationTargetException, IllegalAccessException {
	}
}
