/*
 * Base class for JUnit tests that build DataSet objects from generated parameters XML and then
 * check what those datasets contain. setUp and tearDown reset IxraVioGlobals, so each test starts
 * and ends with default values. A database name, either a code-comment name joined to the test
 * class's java file path or a tab database name, is turned into a parameters document and written
 * to dynamic_parameters.xml. That file is loaded back as a DOM and searched for the dataset
 * element to get a DatabaseSpecifier, and dataset_from then loads the data through it. Every
 * helper writes the same file, so each parse reads whatever the most recent call wrote. The verify
 * helpers compare dataset contents against expected values parsed from strings by ObjectCreator.
 */
package org.ixravio.tests;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import junit.framework.TestCase;

import org.apache.xpath.XPathAPI;
import org.ixravio.application.IxraVio;
import org.ixravio.application.IxraVioEarlyTerminationError;
import org.ixravio.data.DataSet;
import org.ixravio.data.IxraVioGlobals;
import org.ixravio.data.households.Household;
import org.ixravio.data.households.HouseholdIterator;
import org.ixravio.data.misc.DataObject;
import org.ixravio.data.misc.DataObjectIterator;
import org.ixravio.database.CCDatabase;
import org.ixravio.database.DatabaseSpecifier;
import org.ixravio.database.DatabaseSpecifierCollection;
import org.ixravio.database.DatabaseSpecifierException;
import org.ixravio.database.SimpleException;
import org.ixravio.util.FileUtils;
import org.ixravio.util.ObjectCreator;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Subclasses pass themselves in as test_method, and by default their getName(), which is the JUnit
 * test name, is used as the parameters or database name.
 */
abstract public class IxraVioTestCase extends TestCase {

	public IxraVioTestCase(String name) {
		super(name);
	}

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		// Resetting before each test keeps global values changed by an earlier test in the same
		// JVM from reaching this one.
		IxraVioGlobals.reset_values_to_defaults();
	}

	@Override
	protected void tearDown() throws Exception {
		// The reset happens before super.tearDown(), so any values this test changed are cleared
		// before control returns to the runner.
		IxraVioGlobals.reset_values_to_defaults();
		super.tearDown();
	}


	// --------------------------------------------------------------
	// Methods for getting DataSet objects from files
	// --------------------------------------------------------------

	protected String get_parameters_file_from_code_comment(IxraVioTestCase test_method)
			throws FileNotFoundException, IOException, SimpleException {
		// The JUnit test name is the default, so a test named testFoo looks up the parameters
		// block named testFoo in its own class file.
		return get_parameters_file_from_code_comment(test_method, test_method
				.getName());
	}
	protected String get_parameters_file_from_code_comment(IxraVioTestCase test_method, String parameters_name)
			throws FileNotFoundException, IOException, SimpleException {
		String path = FileUtils.get_path_to_class_java_file(test_method); 
		return get_parameters_file_from_code_comment(parameters_name, path); 
	}
	protected String get_parameters_file_from_code_comment(String parameters_name, String java_file_path) 
			throws FileNotFoundException, IOException, SimpleException, IxraVioEarlyTerminationError {
		// The last character of the given path is dropped before it is opened as a File.
		// CCDatabase then extracts the named parameters text from that file, and the text is
		// written to the shared temp file.
		File file = new File(java_file_path.substring(0, java_file_path.length()-1));
		String parameters_file_contents = CCDatabase.get_parameters_as_string(file, parameters_name);
		return create_temp_parameters_file(parameters_file_contents);
	}

	
	protected Node get_Testville_parameters_node() throws Exception {
		// The Testville database is the block comment at the end of this file, addressed as this
		// class's path plus "#Testville".
		String parameters_file_contents = cc_database_parameters_file_contents("org/ixravio/tests/IxraVioTestCase.java#Testville");
		String parameters_file = create_temp_parameters_file(parameters_file_contents);
		return get_node_for_parameters_file(parameters_file);
	}

	
	protected DataSet get_Testville_baseyeardata_dataset() throws Exception {
		Node parameters_node = get_Testville_parameters_node();
		DatabaseSpecifier dbspec = get_database_specifier_from_parameters_node(parameters_node, "scenario-data");
		Set models = new HashSet();
		// Each class in Model.model_classes is instantiated through its no-argument constructor. A
		// class without an accessible one makes newInstance throw InstantiationException or
		// IllegalAccessException.
		for (int i=0; i<org.ixravio.models.Model.model_classes.length; i++) {
			Class clz = org.ixravio.models.Model.model_classes[i];
			models.add(clz.newInstance());
		}
		return dataset_from(models, dbspec);
	}
	
	// Assumes the test-class comment contains exactly one parameters-file element,
	// and an embedded database. SHOULD that be changed to allow multiple parameters file elements?
	// Currently uses the scenario-data database, by default.
	protected DataSet get_dataset_from_code_comment(Set models, IxraVioTestCase test_method) throws Exception {
		// The test name also serves as the name of the embedded database.
		return get_dataset_from_code_comment(models, test_method, test_method.getName()); 
	}
	protected DataSet get_dataset_from_code_comment(org.ixravio.models.Model model, IxraVioTestCase test_method) throws Exception {
		Set models = new HashSet();
		models.add(model);
		return get_dataset_from_code_comment(models, test_method); 
	}
	/**
	 * Every registered model class is instantiated, so the dataset is loaded for all models.
	 */
	protected DataSet get_dataset_from_code_comment(IxraVioTestCase test_method) throws Exception {
		Set models = new HashSet(); 
		for (int i=0; i<org.ixravio.models.Model.model_classes.length; i++) {
			Class clz = org.ixravio.models.Model.model_classes[i];
			models.add(clz.newInstance());
		}
		return get_dataset_from_code_comment(models, test_method);
	}
	
	protected DataSet get_dataset_from_code_comment(Set models, IxraVioTestCase test_method, String cc_database_name) 
			throws IOException, ClassNotFoundException, SQLException, TransformerException,
					DatabaseSpecifierException, ParserConfigurationException, SAXException, IllegalAccessException, InstantiationException {
		// This resolves to the scenario-data database from the generated parameters, which embeds
		// cc_database_name in the cc-jdbc URL.
		DatabaseSpecifier dbspec = get_database_specifier_for_code_comment_database(test_method, cc_database_name);
		return dataset_from(models, dbspec);
	}
	protected DataSet get_dataset_from_code_comment(org.ixravio.models.Model model, IxraVioTestCase test_method, String cc_database_name)
			throws IOException, ClassNotFoundException, SQLException, TransformerException,
					DatabaseSpecifierException, ParserConfigurationException, SAXException, IllegalAccessException, InstantiationException {
		Set models = new HashSet();
		models.add(model);
		return get_dataset_from_code_comment(models, test_method, cc_database_name);
	}
	protected DataSet get_dataset_from_code_comment(IxraVioTestCase test_method, String cc_database_name) throws Exception {
		Set models = new HashSet(); 
		for (int i=0; i<org.ixravio.models.Model.model_classes.length; i++) {
			Class clz = org.ixravio.models.Model.model_classes[i];
			models.add(clz.newInstance());
		}
		return get_dataset_from_code_comment(models, test_method, cc_database_name);
	}

	
	protected DatabaseSpecifier get_database_specifier_from_code_comment_parameters(IxraVioTestCase test_method, String database_name) 
		throws SimpleException, IOException, ParserConfigurationException, SQLException, SAXException, ClassNotFoundException, DatabaseSpecifierException, TransformerException {
		return get_database_specifier_from_code_comment_parameters(test_method, test_method.getName(), database_name);
	}

	protected DatabaseSpecifier get_database_specifier_from_code_comment_parameters(IxraVioTestCase test_method, String parameters_name, String database_name) 
		throws SimpleException, IOException, ParserConfigurationException, SQLException, SAXException, ClassNotFoundException, DatabaseSpecifierException, TransformerException {
		// The temp file is written and then parsed straight away. A later helper call would
		// overwrite it, so the order matters.
		String parameters_file_path = get_parameters_file_from_code_comment(test_method, parameters_name);
		return get_database_specifier_from_parameters_file(parameters_file_path, database_name);
	}
	
	/**
	 * Because it is static, this needs no test instance.
	 */
	public static DatabaseSpecifier get_database_specifier_from_parameters_file(String parameters_file_path, String database_name) 
		throws IOException, ParserConfigurationException, SAXException, TransformerException, DatabaseSpecifierException, ClassNotFoundException, SQLException {
		Node parameters_node = get_node_for_parameters_file(parameters_file_path);
		return get_database_specifier_from_parameters_node(parameters_node, database_name);
	}
	
	protected DataSet get_dataset_from_code_comment_parameters(Set models, IxraVioTestCase test_method, String parameters_name, String cc_database_name) 
			throws SimpleException, IOException, ParserConfigurationException, SQLException, SAXException, ClassNotFoundException,
                   DatabaseSpecifierException, TransformerException, IllegalAccessException, InstantiationException {
		// The database_name argument picks an entry in the parameters file, not an embedded
		// database.
		return dataset_from(models,
				get_database_specifier_from_code_comment_parameters(test_method, parameters_name, cc_database_name));
	}

	// ---------------------------------------------------
	// Methods for getting parameters data
	// separated out the database file to make it easier to access a collection of databases
	// Uses a comment in the argument's class-code to get an embedded parameters file with database info.
	// The database information specified in the code can be either a code-comment type or tab file location.
	// Assumes the test-class comment contains exactly one parameters-file element,
	// and an embedded database. SHOULD that be changed to allow multiple parameters file elements?
	// ---------------------------------------------------
	
	protected Node get_parameters_node_for_code_comment_database(IxraVioTestCase test_method) throws IOException, ParserConfigurationException, SAXException {
		return get_parameters_node_for_code_comment_database(test_method, test_method.getName());
	}
	
	protected Node get_parameters_node_for_code_comment_database(IxraVioTestCase test_method, String cc_database_name) throws IOException, ParserConfigurationException, SAXException {
		// The parameters file is parsed as soon as it is written, for the same shared-file reason
		// as in the other helpers.
		String paramters_file_path = get_parameters_file_for_code_comment_database(test_method, cc_database_name);
		return get_node_for_parameters_file(paramters_file_path);
	}
	
	protected DatabaseSpecifier get_database_specifier_for_code_comment_database(IxraVioTestCase test_method) 
		throws IOException, ClassNotFoundException, SQLException, TransformerException, DatabaseSpecifierException, ParserConfigurationException, SAXException {
		return get_database_specifier_for_code_comment_database(test_method, test_method.getName());
	}
	
	protected DatabaseSpecifier get_database_specifier_for_code_comment_database(IxraVioTestCase test_method, String cc_database_name) 
		throws IOException, ClassNotFoundException, SQLException, TransformerException, DatabaseSpecifierException, ParserConfigurationException, SAXException {
		// The lookup is always for scenario-data; cc_database_name only chooses which embedded
		// database the generated URL points to.
		String parameters_file_path = get_parameters_file_for_code_comment_database(test_method, cc_database_name);
		Node parameters_node = get_node_for_parameters_file(parameters_file_path);
		return get_database_specifier_from_parameters_node(parameters_node, "scenario-data");		
	}
	
	protected DatabaseSpecifier get_database_specifier_for_tab_database(String tab_database_name, String database_name) 
		throws IOException, ClassNotFoundException, SQLException, TransformerException, DatabaseSpecifierException, ParserConfigurationException, SAXException {
		// Unlike the code-comment variant, the caller chooses which database entry to return, for
		// example scenario-data or outputdata.
		String parameters_file_path = get_parameters_file_for_tab_database(tab_database_name);
		Node parameters_node = get_node_for_parameters_file(parameters_file_path);
		return get_database_specifier_from_parameters_node(parameters_node, database_name);
	}
	
	protected String get_parameters_file_for_code_comment_database(IxraVioTestCase test_method) {
		return get_parameters_file_for_code_comment_database(test_method, test_method.getName());
	}
	
	protected String get_parameters_file_for_code_comment_database(IxraVioTestCase test_method, String cc_database_name) {
		// The result is the path of the subclass's java source, so each test class looks up
		// databases embedded in its own comments.
		String path = FileUtils.get_path_to_class_java_file(test_method); 
		// No separator is added, so the name joins the path directly, as in
		// "IxraVioTestCase.java#Testville".
		String parameters_file_contents = cc_database_parameters_file_contents(path + cc_database_name);
		return create_temp_parameters_file(parameters_file_contents);
	}
	
	protected String get_parameters_file_for_tab_database(String tab_database_name) {
		String parameters_file_contents = tab_database_parameters_file_contents(tab_database_name);
		return create_temp_parameters_file(parameters_file_contents);
	}
	
	protected String cc_database_parameters_file_contents(String file_and_db_name) {
		// The type string becomes both the element prefix and part of the URL scheme, giving
		// cc-jdbc with jdbc:ixravio-cc-db:.
		return database_parameters_file_contents(file_and_db_name, "cc");
	}
		
	protected String tab_database_parameters_file_contents(String file_and_db_name) {
		// With "tab", the scenario-data entry becomes a tab-jdbc element with the
		// jdbc:ixravio-tab-db: scheme.
		return database_parameters_file_contents(file_and_db_name, "tab");
	}
	
	/**
	 * This is a relative name. It is written relative to the working directory but read back
	 * through the system class path, so reading only succeeds when the working directory is on
	 * that class path.
	 */
	public final static String DYNAMIC_PARAMETER_FILENAME = "dynamic_parameters.xml"; 
	public final static String DYNAMIC_INDICATOR_DECLARATION_DIRECTORY = "dynamic_indicator_declarations/"; 
	
	protected static String create_temp_parameters_file(String file_contents) throws IxraVioEarlyTerminationError {
		try {
			// Opening the stream truncates any existing file, so only the latest contents survive
			// between calls.
			FileOutputStream fout = new FileOutputStream(DYNAMIC_PARAMETER_FILENAME);
			PrintStream pout = new PrintStream(fout);
			pout.print(file_contents);
			pout.close();
			fout.close();
			// The relative name is returned, not a full path, which is the form
			// get_node_for_parameters_file looks up as a resource.
			return DYNAMIC_PARAMETER_FILENAME; 
		}
		catch (FileNotFoundException e) {
			// Both failure kinds are converted to IxraVioEarlyTerminationError, so callers handle
			// a single error type.
			throw new IxraVioEarlyTerminationError("Dynamic Parameter file not found for output - " + e);			
		}
		catch (IOException e) {
			throw new IxraVioEarlyTerminationError("IO exception encountered while writing dynamic parameter file - " + e);			
		}
	}
		
	/**
	 * Builds a parameters document with a fixed model list. A database_type of "cc" gives, for
	 * scenario-data, <cc-jdbc
	 * url="jdbc:ixravio-cc-db:org/ixravio/tests/IxraVioTestCase.java#Testville"/>. Outputdata
	 * is always the tab database "outputdata". The name is inserted unescaped, so it must not
	 * contain quotes, '<' or '&'.
	 */
	protected String database_parameters_file_contents(String file_and_db_name, String database_type) {
		// The models element always lists the same nine models, whatever the arguments. The Set of
		// models passed to dataset_from, not this list, decides which models get loaded.
		return "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n"+
			"<!DOCTYPE ixravio-parameters SYSTEM \"org/ixravio/ixravio-parameters.dtd\">\n"+
			"<ixravio-parameters>\n"+
			"  <models>\n"+
			"    <accessibility-model />\n"+
			"    <employment-location-choice-model />\n"+
			"    <employment-relocation-choice-model />\n"+
			"    <household-relocation-choice-model />\n"+
			"    <household-transition-model />\n"+
			"    <employment-transition-model/>\n"+
			"    <household-location-choice-model />\n"+
			"    <land-price-model />\n"+
			"    <developer-model />\n"+
			"  </models>\n"+
			"  <dataset>\n"+
			"  <database contains=\"scenario-data\">\n"+
			"    <" + database_type + "-jdbc url=\"jdbc:ixravio-" + database_type + "-db:" + file_and_db_name + "\"/>\n" + 
			"  </database>\n" + 
			"  <database contains=\"" + "outputdata" + "\">\n" + 
			"    <tab-jdbc url=\"jdbc:ixravio-tab-db:outputdata\"/>\n" + 
			"  </database>\n" + 
			"  </dataset>\n"+
			"<exporter />\n"+
			"</ixravio-parameters>";
	}
	
	protected static Node get_node_for_parameters_file(String parameters_file_path) throws IOException, ParserConfigurationException, SAXException {
		// The name is resolved as a resource on the system class path. This is why a bare filename
		// written to the working directory can be found.
		URL url = ClassLoader.getSystemResource(parameters_file_path);
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setValidating(false);
		factory.setIgnoringComments(false);
		// Coalescing merges CDATA sections into the neighbouring text, so each text value arrives
		// as one node.
		factory.setCoalescing(true);
		DocumentBuilder builder = factory.newDocumentBuilder(); 
		// The URL's path string is used as the system id that the parser opens.
		InputSource input = new InputSource(url.getPath());
		// The Document node is returned, which is what lets the absolute XPath in
		// get_database_specifier_from_parameters_node start from the root.
		return builder.parse(input);
	}
	
	protected static DatabaseSpecifier get_database_specifier_from_parameters_node(Node parameters, String database_name) 
		throws TransformerException, DatabaseSpecifierException, ClassNotFoundException, SQLException {
		// Only the first dataset element is used. Its database children build the collection, and
		// database_name selects one of them.
		Node dataset_node = XPathAPI.selectSingleNode(parameters, "/ixravio-parameters/dataset");
		DatabaseSpecifierCollection databases = new DatabaseSpecifierCollection(dataset_node);
		return databases.get(database_name);
	}
	
	protected DataSet dataset_from(Set models, DatabaseSpecifier dbspec)
			throws TransformerException, DatabaseSpecifierException,  ClassNotFoundException, SQLException,
                   IllegalAccessException, InstantiationException {
		org.ixravio.statusnotifier.StatusNotifierOut notifier_out =
			new org.ixravio.statusnotifier.StatusNotifierOut(80);
		notifier_out.add_ByteArrayOutputStream();
		org.ixravio.statusnotifier.StatusNotifierEntryPoint notifier =
			new org.ixravio.statusnotifier.StatusNotifierEntryPoint(notifier_out);
		
		// The same notifier goes to the constructor and to both load calls, so all status output
		// is routed to one place.
		DataSet dataset =
			new DataSet(null, dbspec, IxraVio.production_dataset_member_factories(), notifier);
		// The base year and scenario data are loaded before the model-specific data, and the
		// extras set passed to the second call is empty.
		dataset.load_baseyear_and_scenario(notifier);
		dataset.load_for_models_and_extras(models, new HashSet(), notifier);
		return dataset;
	}
	
	// --------------------------------------------------------------
	// Methods for verifying DataSet contents
	// --------------------------------------------------------------

	// Maps household ids to the ids of the grid cells they should be in
	protected void verify_households_in_gridcells(String values, DataSet ds) {
			
		// The string is parsed into a map from Integer household id to Integer grid cell id.
		Map map = ObjectCreator.hashmap(values);
		
		HouseholdIterator iter = ds.households().iterator_ordered();
		
		// Each household must have an entry, and matched entries are removed. The final isEmpty
		// check therefore rejects expected ids with no household, which makes the two id sets
		// equal. For example, with households 1 and 2 and the map {1→5, 2→7}, both entries match
		// and the map ends empty; a household 3 would fail assertNotNull.
		while (iter.hasNext()) {
			Household hh = iter.next();
			Integer gcid = (Integer) map.get(new Integer(hh.id()));
			assertNotNull(gcid);
			assertNotNull(hh.grid_cell());
			assertEquals(gcid.intValue(), hh.grid_cell().id());
			map.remove(new Integer(hh.id()));
		}
		assertTrue(map.isEmpty());
	}

	// Maps method names to the expected value (or data object id) each returns
	protected void verify_object(Object obj, String values) throws Exception {
		
		// The string is parsed into a map from method name to Integer expected value. Entries are
		// checked in map order, and the first mismatch stops the check.
		Map map = ObjectCreator.hashmap(values);
		Class[] args = new Class[0];
		Object[] params = new Object[0];
		
		Iterator iter = map.keySet().iterator();
		while (iter.hasNext()) {
			String method_name = (String) iter.next();
			int expected = ((Integer)map.get(method_name)).intValue();
			// getMethod finds only public methods, including inherited ones, and the empty
			// argument array restricts the match to no-argument methods.
			Method method = obj.getClass().getMethod(method_name, args);
			Object result = method.invoke(obj, params);
			// A DataObject result is compared by its id. Any other result is cast to Number and
			// compared by intValue, so a double of 3.7 compares as 3.
			if (result instanceof DataObject) {
				DataObject r = (DataObject) result;
				assertEquals(expected, r.id());
			}
			else {
				Number r = (Number) result;
				assertEquals(expected, r.intValue());
			}
		}
	}
	
	// Format is (id id id id ...)
	protected void verify_dataobject_unordered_iterator(DataObjectIterator iter, String s) throws Exception {
		// The expected ids go into a set of Integers, so repeated ids in the string count only
		// once.
		Set hs = ObjectCreator.hashset(s);
		
		// Found ids are removed as they are checked, so an id returned twice fails on its second
		// contains check. The final size check catches expected ids that never appeared.
		while (iter.hasNext()) {
			DataObject obj = null;
			if (iter instanceof HouseholdIterator) {
				obj = ((HouseholdIterator)iter).next();
			}
			int id = obj.id();
			assertTrue(hs.contains(new Integer(id)));
			hs.remove(new Integer(id));		
		}
		assertEquals(0, hs.size());	
	}
}

/* The Testville data set (syntax: org.ixravio.database.CCDatabase).

#database Testville
#parent examples/Testville_tab
#end
*/
