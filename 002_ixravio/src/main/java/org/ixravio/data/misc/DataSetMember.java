package org.ixravio.data.misc;

import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;

import org.ixravio.data.DataSet;
import org.ixravio.data.Scenario;
import org.ixravio.database.DatabaseSpecifier;
import org.ixravio.database.DatabaseSpecifierException;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;

/**
 * A part of the DataSet. An instance made with the no-argument constructor is its factory:
 * load_from_database reads the member from the DataSet's database and puts a new instance in
 * the DataSet's field. The checks report to the notifier: internal ones look at the member's own
 * tables, shallow external ones at other tables too, deep ones at the loaded DataSet.
 */
public interface DataSetMember extends DataSetDependency {

	public void load_from_database(DataSet dataset, StatusNotifierEntryPoint notifier)
		throws ClassNotFoundException, SQLException, DatabaseSpecifierException;

	public void internal_consistency_check(DatabaseSpecifier dbspec, DataSet dataset, StatusNotifierEntryPoint notifier)
		throws ClassNotFoundException, SQLException, DatabaseSpecifierException;

	public void shallow_external_consistency_check(DatabaseSpecifier dbspec, DataSet dataset, StatusNotifierEntryPoint notifier)
		throws ClassNotFoundException, SQLException, DatabaseSpecifierException, InvocationTargetException, IllegalAccessException;

	public void deep_external_consistency_check(DatabaseSpecifier dbspec, DataSet dataset, Scenario scenario, StatusNotifierEntryPoint notifier)
		throws ClassNotFoundException, SQLException, DatabaseSpecifierException, InvocationTargetException, IllegalAccessException;
}
