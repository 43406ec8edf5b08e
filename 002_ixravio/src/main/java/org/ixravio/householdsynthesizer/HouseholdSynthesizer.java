package org.ixravio.householdsynthesizer;

import java.io.File;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.ixravio.application.CommandLineInterfaceStatusNotifier;
import org.ixravio.data.IxraVioGlobals;
import org.ixravio.data.misc.TableNames;
import org.ixravio.database.DatabaseSpecifier;
import org.ixravio.database.DatabaseSpecifierCollection;
import org.ixravio.database.DatabaseSpecifierException;
import org.ixravio.export.Exporter;
import org.ixravio.householdsynthesizer.helper.PUMAMarginalColumn;
import org.ixravio.householdsynthesizer.hyperarray.HyperArray;
import org.ixravio.householdsynthesizer.hyperarray.HyperArrayDimension;
import org.ixravio.householdsynthesizer.hyperarray.HyperArrayIndex;
import org.ixravio.householdsynthesizer.hyperarray.HyperArrayIndicies;
import org.ixravio.householdsynthesizer.hyperarray.HyperSlice;
import org.ixravio.householdsynthesizer.marginals.BlockGroupsMarginalArray;
import org.ixravio.householdsynthesizer.marginals.FlatMarginalArray;
import org.ixravio.householdsynthesizer.marginals.MarginalArray;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * The household synthesizer: java org.ixravio.householdsynthesizer.HouseholdSynthesizer
 * <parameters file>. It replaces the households table of the "scenario-data" database by
 * households synthesized for each block group from the "household synthesis data" database:
 * <ul>
 * <li>block_groups (BLOCK_GROUP_ID, PUMA): the block groups to synthesize;
 * <li>selected_marginal_distribution_tables (TABLE_NAME): the marginal tables to fit;
 * <li>each marginal table: a row a block group (BLOCK_GROUP_ID) with the number of households in
 * each category, one column a category, named as PUMAMarginalColumn describes (PERSONS_1, ...);
 * <li>pums_households (PUMA, RACE_ID, PERSONS, WORKERS, AGE_OF_HEAD, INCOME, CHILDREN, CARS, and a
 * column for each dimension of the marginal tables that holds the household's index in it, the
 * highest index standing also for any higher value): the sample households of each PUMA;
 * <li>block_group_grid_cells (BLOCK_GROUP_ID, GRID_ID): the grid cells of each block group.
 * </ul>
 * For each block group, the joint distribution of the dimensions starts from the sample
 * households of its PUMA and is fitted to the block group's marginals by iterative proportional
 * fitting; that many households, rounded, are drawn from the sample households of each category
 * and placed in the block group's grid cells at random.
 */
public class HouseholdSynthesizer {

	public DatabaseSpecifierCollection _databases;
	StatusNotifierEntryPoint _notifier = new CommandLineInterfaceStatusNotifier(System.out);

	/** The columns of the households table; all but the first two are copied from the sample. */
	static final String HOUSEHOLD_COLUMNS[] = {"HOUSEHOLD_ID", "GRID_ID", "RACE_ID", "PERSONS", "WORKERS", "AGE_OF_HEAD", "INCOME", "CHILDREN", "CARS"};
	static final int MAXIMUM_ITERATIONS = 1000;
	static final double TOLERANCE = 0.0001;

	/** The dimensions of the marginal tables by name. */
	Map _dimensions = new TreeMap();
	List _marginals = new ArrayList();
	List _marginal_columns = new ArrayList();
	/** The sample households of each PUMA: each an Object[] of its HyperArrayIndicies and its int[] of household values. */
	Map _samples_by_puma = new HashMap();
	Map _grid_cells_by_block_group = new HashMap();

	public static void main(String[] args) {
		HouseholdSynthesizer synthesizer = new HouseholdSynthesizer();
		if (args.length != 1) {
			synthesizer._notifier.printError("Error[hhs_00]: usage: {0} <parameters file>", HouseholdSynthesizer.class.getName());
			System.exit(1);
		}
		try {
			synthesizer.inner_main(args[0]);
		} catch (IOException e) {
			synthesizer._notifier.printError("Error[hhs_01]: cannot synthesize households: {0}", e.getMessage());
			System.exit(1);
		}
	}

	public void inner_main(String parameters_file) throws IOException {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setIgnoringComments(true);
			Document parameters = factory.newDocumentBuilder().parse(new File(parameters_file));
			Node dataset = parameters.getDocumentElement().getElementsByTagName("dataset").item(0);
			if (dataset == null)
				throw new IOException(parameters_file + " has no <dataset>");
			_databases = new DatabaseSpecifierCollection(dataset);
			Statement statement = database("household synthesis data").getConnection().createStatement();
			List groups = load_block_groups(statement);
			load_marginals(groups, statement);
			load_samples(statement);
			load_grid_cells(statement);
			statement.close();
			List households = new ArrayList();
			for (int i = 0; i < groups.size(); i++)
				synthesize((PUMABlockGroup) groups.get(i), households);
			Exporter exporter = new Exporter(database("scenario-data"));
			exporter.write_table(TableNames.HOUSEHOLDS, HOUSEHOLD_COLUMNS, households);
			exporter.close();
			_notifier.printStatus(households.size() + " households synthesized in " + groups.size() + " block groups");
		} catch (SAXException | ParserConfigurationException | DatabaseSpecifierException | ClassNotFoundException | SQLException e) {
			throw new IOException(e.toString(), e);
		}
	}

	DatabaseSpecifier database(String contains) throws IOException {
		DatabaseSpecifier result = _databases.get(contains);
		if (result == null)
			throw new IOException("the parameters file names no database that contains " + contains);
		return result;
	}

	/** In the order of the table; their hyper_index numbers them 1..n. */
	List load_block_groups(Statement statement) throws SQLException {
		List groups = new ArrayList();
		HyperArrayDimension block_groups = new HyperArrayDimension("block_groups", 1);
		ResultSet rs = statement.executeQuery("SELECT * FROM block_groups;");
		while (rs.next()) {
			block_groups.grow_to_include(groups.size() + 1);
			groups.add(new PUMABlockGroup(rs.getInt("BLOCK_GROUP_ID"), rs.getInt("PUMA"), new HyperArrayIndex(block_groups, groups.size() + 1)));
		}
		rs.close();
		return groups;
	}

	void load_marginals(List groups, Statement statement) throws ClassNotFoundException, SQLException {
		List tables = new ArrayList();
		ResultSet rs = statement.executeQuery("SELECT * FROM selected_marginal_distribution_tables;");
		while (rs.next())
			tables.add(rs.getString("TABLE_NAME"));
		rs.close();
		for (int i = 0; i < tables.size(); i++) {
			BlockGroupsMarginalArray marginal = new BlockGroupsMarginalArray((String) tables.get(i));
			PUMAMarginalColumn columns[] = marginal.load_variables_and_categories(new LinkedHashSet(groups), _dimensions, statement);
			marginal.load_marginal_data(columns, new LinkedHashSet(groups), statement);
			_notifier.printStatus("marginal " + marginal.toMediumString());
			_marginals.add(marginal);
			_marginal_columns.add(columns);
		}
	}

	void load_samples(Statement statement) throws SQLException {
		ResultSet rs = statement.executeQuery("SELECT * FROM pums_households;");
		while (rs.next()) {
			HyperArrayIndicies indicies = new HyperArrayIndicies();
			for (Object o : _dimensions.values()) {
				HyperArrayDimension dimension = (HyperArrayDimension) o;
				indicies.add(new HyperArrayIndex(dimension, Math.min(rs.getInt(dimension.name()), dimension.size() - 1)));
			}
			int values[] = new int[HOUSEHOLD_COLUMNS.length];
			for (int c = 2; c < values.length; c++)
				values[c] = rs.getInt(HOUSEHOLD_COLUMNS[c]);
			list(_samples_by_puma, rs.getInt("PUMA")).add(new Object[] {indicies, values});
		}
		rs.close();
	}

	void load_grid_cells(Statement statement) throws SQLException {
		ResultSet rs = statement.executeQuery("SELECT * FROM block_group_grid_cells;");
		while (rs.next())
			list(_grid_cells_by_block_group, rs.getInt("BLOCK_GROUP_ID")).add(rs.getInt("GRID_ID"));
		rs.close();
	}

	static List list(Map map, int key) {
		List list = (List) map.get(key);
		if (list == null) {
			list = new ArrayList();
			map.put(key, list);
		}
		return list;
	}

	/**
	 * Adds the block group's households to households, numbered on from its size.
	 */
	void synthesize(PUMABlockGroup group, List households) {
		boolean all_zeros = true;
		for (int m = 0; m < _marginals.size(); m++)
			all_zeros = all_zeros && ((MarginalArray) _marginals.get(m)).is_all_zeros_for_block_group(group);
		if (all_zeros)
			return;
		_notifier.startModule("synthesizing block group " + group._block_group_id);
		List samples = list(_samples_by_puma, group._puma);
		HyperArray joint = new HyperArray((HyperArrayDimension[]) _dimensions.values().toArray(new HyperArrayDimension[0]));
		for (int s = 0; s < samples.size(); s++) {
			CommonElement element = joint.get_element((HyperArrayIndicies) ((Object[]) samples.get(s))[0]);
			element.set(element.get() + 1);
		}
		fit(joint, group);

		FlatMarginalArray flat = new FlatMarginalArray("households");
		flat.initialize_from(joint);
		List cells = new ArrayList();
		for (Iterator iter = flat.elements(); iter.hasNext();)
			cells.add(iter.next());
		// each category gets its count rounded down; the households left over go to the
		// categories with the largest remainders
		int counts[] = new int[cells.size()];
		Integer order[] = new Integer[cells.size()];
		double total = 0;
		int placed = 0;
		for (int i = 0; i < counts.length; i++) {
			counts[i] = (int) Math.floor(((CommonElement) cells.get(i)).get());
			placed += counts[i];
			total += ((CommonElement) cells.get(i)).get();
			order[i] = i;
		}
		Arrays.sort(order, (a, b) -> Double.compare(remainder(cells, b), remainder(cells, a)));
		for (int i = 0; placed < Math.round(total); i++, placed++)
			counts[order[i]]++;

		Random random = IxraVioGlobals.random();
		List grid_cells = list(_grid_cells_by_block_group, group._block_group_id);
		for (int i = 0; i < cells.size(); i++) {
			HyperArrayIndicies indicies = (HyperArrayIndicies) ((CommonElement) cells.get(i)).get_indicies();
			List candidates = new ArrayList();
			for (int s = 0; s < samples.size(); s++)
				if (indicies.equals(((Object[]) samples.get(s))[0]))
					candidates.add(((Object[]) samples.get(s))[1]);
			for (int h = 0; h < counts[i]; h++) {
				int household[] = ((int[]) candidates.get(random.nextInt(candidates.size()))).clone();
				household[0] = households.size() + 1;
				household[1] = grid_cells.isEmpty() ? -1 : (Integer) grid_cells.get(random.nextInt(grid_cells.size()));
				households.add(household);
			}
		}
		_notifier.endModule("synthesizing block group " + group._block_group_id);
	}

	static double remainder(List cells, int i) {
		double value = ((CommonElement) cells.get(i)).get();
		return value - Math.floor(value);
	}

	/**
	 * Iterative proportional fitting: scales the elements of each marginal column's slice so that
	 * they sum to the block group's count, marginal by marginal, until no sum is further off than
	 * TOLERANCE. A slice with no households stays empty.
	 */
	void fit(HyperArray joint, PUMABlockGroup group) {
		for (int iteration = 0; iteration < MAXIMUM_ITERATIONS; iteration++) {
			double largest_difference = 0;
			for (int m = 0; m < _marginals.size(); m++) {
				MarginalArray marginal = (MarginalArray) _marginals.get(m);
				PUMAMarginalColumn columns[] = (PUMAMarginalColumn[]) _marginal_columns.get(m);
				for (int c = 0; c < columns.length; c++) {
					HyperSlice slice = joint.slice(columns[c].indicies());
					double sum = 0;
					for (Iterator iter = slice.elements(); iter.hasNext();)
						sum += ((CommonElement) iter.next()).get();
					double target = marginal.get(group.hyper_index(), columns[c].indicies());
					largest_difference = Math.max(largest_difference, Math.abs(target - sum));
					if (sum > 0) {
						for (Iterator iter = slice.elements(); iter.hasNext();) {
							CommonElement element = (CommonElement) iter.next();
							element.set(element.get() * target / sum);
						}
					}
				}
			}
			if (largest_difference < TOLERANCE)
				return;
		}
	}
}
