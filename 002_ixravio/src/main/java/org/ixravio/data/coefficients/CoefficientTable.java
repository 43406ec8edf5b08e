package org.ixravio.data.coefficients;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.transform.TransformerException;

import org.ixravio.application.consistencychecker.Check_Coefficients;
import org.ixravio.data.DataSet;
import org.ixravio.data.Scenario;
import org.ixravio.data.misc.AbstractDataSetMember;
import org.ixravio.data.misc.TableName;
import org.ixravio.database.DatabaseSpecifier;
import org.ixravio.database.DatabaseSpecifierException;
import org.ixravio.models.term.Term;
import org.ixravio.models.term.TermCoefficients;
import org.ixravio.models.term.TermModelConstructionException;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;

/**
 * The coefficients of a model, read from three tables:
 * <ul>
 * <li>the coefficients (SUB_MODEL_ID, EQUATION_ID, COEFFICIENT_NAME, ESTIMATE),</li>
 * <li>the model's specific variables (VARIABLE_NAME), the variables that it may use,</li>
 * <li>the specification (SUB_MODEL_ID, EQUATION_ID, VARIABLE_NAME, COEFFICIENT_NAME), which
 * variable of each sub-model has which coefficient.</li>
 * </ul>
 * A model without sub-models or equations holds Check_Coefficients.UNUSED_ID in those columns.
 * A coefficient of a sub-model is looked up as "&lt;COEFFICIENT_NAME&gt;_&lt;SUB_MODEL_ID&gt;", one of
 * an equation of a sub-model as "&lt;COEFFICIENT_NAME&gt;_&lt;SUB_MODEL_ID&gt;_&lt;EQUATION_ID&gt;".
 */
public abstract class CoefficientTable extends AbstractDataSetMember implements TermCoefficients {

	/** The estimate of each coefficient, by its lookup name. */
	HashMap _coefficients = new HashMap();
	/** The VARIABLE_NAME of each row of the specification, in the order of the table. */
	public List _specified_variables = new ArrayList();

	public CoefficientTable() {
	}

	public CoefficientTable(DatabaseSpecifier dbspec, TableName coefficients, TableName specific_variables, TableName specification)
	throws SQLException, ClassNotFoundException, DatabaseSpecifierException {
		Statement stmt = dbspec.getConnection().createStatement();
		ResultSet rs = stmt.executeQuery("SELECT * FROM " + coefficients + ";");
		while (rs.next()) {
			_coefficients.put(lookup_name(rs.getString("COEFFICIENT_NAME"), rs.getInt("SUB_MODEL_ID"), rs.getInt("EQUATION_ID")), new Double(rs.getDouble("ESTIMATE")));
		}
		rs.close();
		rs = stmt.executeQuery("SELECT * FROM " + specification + ";");
		while (rs.next()) {
			_specified_variables.add(rs.getString("VARIABLE_NAME"));
		}
		rs.close();
		stmt.close();
	}

	static String lookup_name(String coefficient_name, int sub_model_id, int equation_id) {
		String name = sub_model_id == Check_Coefficients.UNUSED_ID ? coefficient_name : coefficient_name + "_" + sub_model_id;
		return equation_id == Check_Coefficients.UNUSED_ID ? name : name + "_" + equation_id;
	}

	/**
	 * @throws IllegalArgumentException if the table has no coefficient of that name
	 */
	public double get_coefficient(String name) {
		Double value = (Double) _coefficients.get(name);
		if (value == null)
			throw new IllegalArgumentException("no coefficient " + name);
		return value.doubleValue();
	}

	/**
	 * @return the name of the coefficient that an accessor method looks up, as shown in messages
	 */
	public String format_coeff_name(Method accessor) {
		return accessor.getName();
	}

	/**
	 * Reports each coefficient that the specification names and the coefficients table lacks,
	 * and each variable of the specification that is not one of the model's specific variables.
	 */
	public void shallow_external_consistency_check(DatabaseSpecifier dbspec, DataSet dataset, TableName coefficients,
			TableName specific_variables, TableName specification, StatusNotifierEntryPoint notifier)
	throws ClassNotFoundException, SQLException, DatabaseSpecifierException, InvocationTargetException, IllegalAccessException {
		Statement stmt = dbspec.getConnection().createStatement();
		Set names = new HashSet();
		ResultSet rs = stmt.executeQuery("SELECT * FROM " + coefficients + ";");
		while (rs.next()) {
			names.add(lookup_name(rs.getString("COEFFICIENT_NAME"), rs.getInt("SUB_MODEL_ID"), rs.getInt("EQUATION_ID")));
		}
		rs.close();
		Set variables = new HashSet();
		rs = stmt.executeQuery("SELECT * FROM " + specific_variables + ";");
		while (rs.next()) {
			variables.add(rs.getString("VARIABLE_NAME"));
		}
		rs.close();
		rs = stmt.executeQuery("SELECT * FROM " + specification + ";");
		while (rs.next()) {
			String coefficient = rs.getString("COEFFICIENT_NAME");
			int sub_model_id = rs.getInt("SUB_MODEL_ID");
			if (!names.contains(lookup_name(coefficient, sub_model_id, rs.getInt("EQUATION_ID"))))
				notifier.printError("Error[coeff_01]: Coefficient {1} with SUB_MODEL_ID={2} of table {0} is not in table {3}",
					new Object[] {specification, coefficient, String.valueOf(sub_model_id), coefficients});
			if (!variables.contains(rs.getString("VARIABLE_NAME")))
				notifier.printError("Error[coeff_02]: Variable {1} of table {0} is not in table {2}",
					new Object[] {specification, rs.getString("VARIABLE_NAME"), specific_variables});
		}
		rs.close();
		stmt.close();
	}

	/**
	 * @return the terms of the model of this table, or null if the scenario doesn't run it
	 */
	public abstract Term[] terms_used_by_this_model(DataSet dataset, Scenario scenario, StatusNotifierEntryPoint notifier)
	throws TransformerException, IllegalAccessException, TermModelConstructionException;
}
