package org.ixravio.databaseupdator;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ixravio.application.CommandLineInterfaceStatusNotifier;
import org.ixravio.application.consistencychecker.Check_Coefficients;
import org.ixravio.data.misc.TableName;
import org.ixravio.data.misc.TableNames;
import org.ixravio.database.DatabaseSpecifier;
import org.ixravio.database.DatabaseSpecifierCollection;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;
import org.ixravio.util.DatabaseUtils;

/**
 * Brings the "scenario-data" database that a parameters file names up to date with the code:
 * DatabaseUpdator <parameters file>.
 * <p>
 * The coefficients of a model were once one table, &lt;model&gt;_coefficients (COEFFICIENT_NAME,
 * ESTIMATE), named after the model's variables; a coefficient of the employment location choice
 * model, whose sub-models are the employment sectors, ends with "_&lt;sector id&gt;". Each such
 * table becomes the three tables that the coefficient classes read: the coefficients
 * (SUB_MODEL_ID, EQUATION_ID, COEFFICIENT_NAME, ESTIMATE), the specific variables (VARIABLE_NAME)
 * and the specification (SUB_MODEL_ID, EQUATION_ID, VARIABLE_NAME, COEFFICIENT_NAME), in which
 * each variable has the coefficient of its name. An id that a model doesn't use is
 * Check_Coefficients.UNUSED_ID. A coefficients table with a SUB_MODEL_ID column is up to date.
 */
public class DatabaseUpdator {

	/** The coefficients, specific variables and specification tables of each model. */
	static final TableName[][] COEFFICIENT_TABLES = {
		{TableNames.LAND_PRICE_MODEL_COEFFICIENTS, TableNames.LAND_PRICE_MODEL_SPECIFIC_VARIABLES, TableNames.LAND_PRICE_MODEL_SPECIFICATION},
		{TableNames.HOUSEHOLD_LOCATION_CHOICE_MODEL_COEFFICIENTS, TableNames.HOUSEHOLD_LOCATION_CHOICE_MODEL_SPECIFIC_VARIABLES,
			TableNames.HOUSEHOLD_LOCATION_CHOICE_MODEL_SPECIFICATION},
		{TableNames.EMPLOYMENT_LOCATION_CHOICE_MODEL_COEFFICIENTS, TableNames.EMPLOYMENT_LOCATION_CHOICE_MODEL_SPECIFIC_VARIABLES,
			TableNames.EMPLOYMENT_LOCATION_CHOICE_MODEL_SPECIFICATION}};
	/** The model of COEFFICIENT_TABLES whose coefficients have sub-models. */
	static final int MODEL_WITH_SUB_MODELS = 2;

	public static void main(String[] args) {
		StatusNotifierEntryPoint notifier = new CommandLineInterfaceStatusNotifier(System.out);
		if (args.length != 1) {
			notifier.printError("Error[dbu_00]: usage: {0} <parameters file>", "DatabaseUpdator");
			System.exit(1);
		}
		try {
			new DatabaseUpdator().inner_main(args[0]);
		} catch (Exception e) {
			notifier.printError("Error[dbu_01]: {0}", e.toString());
			System.exit(1);
		}
	}

	public void inner_main(String parameters_file) throws Exception {
		DatabaseSpecifier database = new DatabaseSpecifierCollection(DocumentBuilderFactory.newInstance().newDocumentBuilder()
			.parse(new File(parameters_file)).getElementsByTagName("dataset").item(0)).get("scenario-data");
		database.force_to_single_connection();
		Set tables = DatabaseUtils.get_table_names(database.getConnection());
		for (int m = 0; m < COEFFICIENT_TABLES.length; m++) {
			TableName coefficients = COEFFICIENT_TABLES[m][0];
			if (!tables.contains(coefficients.toString())
					|| DatabaseUtils.get_table_schema(database, database.getConnection().getMetaData(), coefficients.toString()).getColumnIndex("SUB_MODEL_ID") >= 0)
				continue;
			List coefficient_rows = new ArrayList();
			List specification_rows = new ArrayList();
			Set variables = new LinkedHashSet();
			Statement stmt = database.getConnection().createStatement();
			ResultSet rs = stmt.executeQuery("SELECT * FROM " + coefficients + ";");
			while (rs.next()) {
				String name = rs.getString("COEFFICIENT_NAME");
				String sub_model_id = "" + Check_Coefficients.UNUSED_ID;
				if (m == MODEL_WITH_SUB_MODELS) {
					sub_model_id = name.substring(name.lastIndexOf('_') + 1);
					name = name.substring(0, name.lastIndexOf('_'));
				}
				coefficient_rows.add(new String[] {sub_model_id, "" + Check_Coefficients.UNUSED_ID, name, rs.getString("ESTIMATE")});
				specification_rows.add(new String[] {sub_model_id, "" + Check_Coefficients.UNUSED_ID, name, name});
				variables.add(name);
			}
			rs.close();
			stmt.close();
			String integer = database.get_database_type_name_for_integer();
			String string = database.get_database_type_name_for_string();
			write_table(database, coefficients, "SUB_MODEL_ID " + integer + ", EQUATION_ID " + integer + ", COEFFICIENT_NAME " + string
				+ ", ESTIMATE " + database.get_database_type_name_for_double(), coefficient_rows);
			List variable_rows = new ArrayList();
			for (Iterator i = variables.iterator(); i.hasNext();)
				variable_rows.add(new String[] {(String) i.next()});
			write_table(database, COEFFICIENT_TABLES[m][1], "VARIABLE_NAME " + string, variable_rows);
			write_table(database, COEFFICIENT_TABLES[m][2], "SUB_MODEL_ID " + integer + ", EQUATION_ID " + integer + ", VARIABLE_NAME " + string
				+ ", COEFFICIENT_NAME " + string, specification_rows);
			System.out.println("Info: " + coefficients + " refactored into " + coefficients + ", " + COEFFICIENT_TABLES[m][1] + " and " + COEFFICIENT_TABLES[m][2]);
		}
		database.closeConnection();
	}

	/**
	 * Replaces the table by one of these columns ("NAME TYPE, ..."), with a row for each String[]
	 * of rows. ixravio's own driver takes no parameters, so its INSERTs hold the values as quoted
	 * literals, which it reads for any type.
	 */
	static void write_table(DatabaseSpecifier database, TableName table, String columns, List rows) throws Exception {
		Connection con = database.getConnection();
		Statement stmt = con.createStatement();
		DatabaseUtils.drop_table(stmt, table.toString());
		stmt.execute("CREATE TABLE " + table + " (" + columns + ");");
		String names = columns.replaceAll(" [^ ,]+(,|$)", "$1");
		boolean literals = database._driver_class.equals("org.ixravio.database.USJDBCDriver");
		for (int r = 0; r < rows.size(); r++) {
			String[] row = (String[]) rows.get(r);
			String values = "";
			for (int c = 0; c < row.length; c++)
				values += (c > 0 ? ", " : "") + (literals ? "'" + row[c] + "'" : "?");
			String insert = "INSERT INTO " + table + " (" + names + ") VALUES (" + values + ");";
			if (literals)
				stmt.executeUpdate(insert);
			else {
				PreparedStatement prepared = con.prepareStatement(insert);
				for (int c = 0; c < row.length; c++)
					prepared.setString(c + 1, row[c]);
				prepared.executeUpdate();
				prepared.close();
			}
		}
		stmt.close();
	}
}
