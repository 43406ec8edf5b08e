package org.ixravio.indicators;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xpath.XPathAPI;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/************************************************************************************
* class XmlIndicatorSpecifications
*
* The XmlIndicatorSpecifications class contains methods to open and process
* indicator declaration XML files, and extract information from them.  The
* methods in this class provide the interface for the rest of the program to get
* indicator data.
*
***********************************************************************************/
public class XmlIndicatorSpecifications {
	
	/**
	 * Directory path as given. It is listed again, and each matching file parsed again, on every
	 * query, so changes on disk show up on the next call and nothing is cached.
	 */
	private String _indicator_directory_location;
	private StatusNotifierEntryPoint _notifier;
	
	/********************************************************************************
	 * XmlIndicatorSpecifications()
	 *
	 * The constructor takes a filepath for the indicators directory (absolute or
	 * relative).
	 *
	 *******************************************************************************/
	public XmlIndicatorSpecifications(StatusNotifierEntryPoint status_notifier,
									  String indicator_directory_location) {
		// Neither argument is checked here; a bad directory only shows up when a query lists it.
		_notifier = status_notifier;
		_indicator_directory_location = indicator_directory_location;
	}
	
	/********************************************************************************
	 * get_available_indicators()
	 *
	 * This method reads the directory of indicator declarations specified in the
	 * constructor, and returns an ArrayList of strings containing the names of all
	 * the indicators found.  An error message is printed to the status notifier if
	 * duplicate indicators are found.
	 *
	 *******************************************************************************/
	public ArrayList get_available_indicators() {
		//pass a null group name to get_list_of_indicators
		return get_list_of_indicators(null);
	}
	
	/********************************************************************************
	 * get_indicator_group_names()
	 *
	 * This method reads the directory of indicator declarations specified in the
	 * constructor, and returns an ArrayList of strings containing the indicator
	 * group names found.  An error message is printed to the status notifier if
	 * duplicate indicators are found.
	 *
	 *******************************************************************************/
	public ArrayList get_indicator_group_names() {		
		//get list of unique indicator group names
		ArrayList groups = get_list_of_unique_display_groups();
		
		//check to see if list was invalid, if so print error
		if (groups == null) {
			// groups is null only after duplicate display-names were reported. A directory that
			// cannot be listed gives an empty list and no message here.
			_notifier.printError("Error[ind_24]: No display-groups were found or a read"+
							" error occurred while searching this directory: {0}.", 
							_indicator_directory_location);
		}
		
		//return group name list
		return groups;
	}
	
	/********************************************************************************
	 * get_indicators_for_group()
	 *
	 * This method reads the directory of indicator declarations specified in the
	 * constructor and returns an ArrayList of the indicators that correspond to the
	 * string specified by display_group.  An error is printed to the status
	 * notifier if duplicate indiators are found.
	 *
	 *******************************************************************************/
	public ArrayList get_indicators_for_group(String display_group) {
		// A null display_group means no filter, so every display-name is returned.
		return get_list_of_indicators(display_group);
	}
	
	/********************************************************************************
	 * get_group_name_for_indicator()
	 *
	 * This method takes a String containing one indicator name and returns the
	 * corresponding indicator group name.  The method prints an error to the status
	 * notifier if if duplicate indicators are found, and returns null.
	 *
	 *******************************************************************************/
	public String get_group_name_for_indicator(String indicator_displayname) {
		// Null here covers an unknown name, a duplicate name (already reported as ind_20) and an
		// unlistable directory; all three also print ind_23.
		String display_group = get_display_group_for_this_display_name(
																indicator_displayname);
		//report error, if group not found
		if (display_group == null) {
			_notifier.printError("Error[ind_23]: Request was made for display-group"+
						" of indicator \"{0}\", but indicator does not exist.",
						indicator_displayname);
		}
		
		return display_group;
	}
	
	/********************************************************************************
	 * get_tree_model()
	 * 
	 * This method returns a tree of the indicators: under the root, a node for each
	 * display-group, with the display-names of its indicators as leaves.  Files that
	 * could not be parsed are left out.
	 *
	 *******************************************************************************/
	public TreeModel get_tree_model() {
		DefaultMutableTreeNode root = new DefaultMutableTreeNode("Indicators");
		ArrayList groups = get_indicator_group_names();
		for (int i = 0; groups != null && i < groups.size(); i++) {
			if (groups.get(i) == null) continue;
			DefaultMutableTreeNode group = new DefaultMutableTreeNode(groups.get(i));
			ArrayList indicators = get_indicators_for_group((String)groups.get(i));
			for (int j = 0; j < indicators.size(); j++) {
				group.add(new DefaultMutableTreeNode(indicators.get(j)));
			}
			root.add(group);
		}
		return new DefaultTreeModel(root);
	}
	
	/********************************************************************************
	 * get_SQLQuery_for_indicator()
	 *
	 * This method takes a String containing an indicator name and returns the
	 * corresponding indicator's SQL query.  This can be used later with JDBC calls
	 * to the specified IxraVio database.  The method prints an error to the status
	 * notifier if if duplicate indicators are found, and returns null.
	 *
	 *******************************************************************************/
	public String get_SQLQuery_for_indicator(String indicator_display_name) {
		
		// Each file is parsed once for its display-name, and once more for its query if it
		// matches. With N files and one hit, that is N+1 parses.
		File[] indicator_files = parse_directory_for_indicator_files();
		String sql_query_to_return = null;
		
		//check for null list of files in directory
		if (indicator_files == null) return null;

		int i=0;
		// The loop keeps going after a match so that a second file with the same display-name is
		// caught. A null indicator_display_name throws NullPointerException at equals.
		for (i=0; i<indicator_files.length; ++i) {
			String current_display_name = get_indicator_attribute_from_file(
												indicator_files[i],
												"display-name");
			
			//if we find name match, return its query
			if (indicator_display_name.equals(current_display_name)) {
				//if we've found a matching indicator already, return error
				if (sql_query_to_return != null) {
					print_duplicate_display_name_error_to_notifier(
					current_display_name);
					return null;
				}
				// Null if parsing this file fails.
				sql_query_to_return = get_indicator_sql_query_from_file(
														indicator_files[i]);
			}
		}
		
		//no matching indicator (or no readable query) was found
		if (sql_query_to_return == null) return null;
		
		//trim query before returning it
		return sql_query_to_return.trim();
	}
	
	/********************************************************************************
	 * get_display_group_for_this_display_name()
	 *
	 * This method takes a String containing an indicator name and returns the
	 * corresponding indicator's display group name.  The method prints an error to
	 * the status notifier if duplicate indicators are found.
	 *
	 *******************************************************************************/
	private String get_display_group_for_this_display_name(String display_name) {
		
		File[] indicator_files = parse_directory_for_indicator_files();
		String display_group_to_return = null;
		
		//check for null list of files in directory
		if (indicator_files == null) return null;

		int i=0;
		for (i=0; i<indicator_files.length; ++i) {
			
			// A file that fails to parse yields null, which never equals display_name.
			String current_display_name = get_indicator_attribute_from_file(
																indicator_files[i],
																"display-name");
			
			//if we find name match, return its display group
			if (display_name.equals(current_display_name)) {

				//if we've found a matching indicator already, return error
				if (display_group_to_return != null) {
					print_duplicate_display_name_error_to_notifier(
																current_display_name);
					return null;
				}
				// A missing display-group attribute comes back as an empty string, not null, so a
				// later duplicate is still caught.
				display_group_to_return = get_indicator_attribute_from_file(
																indicator_files[i],
																"display-group");
			}
		}
		
		return display_group_to_return;
		
	}
	
	/********************************************************************************
	 * get_list_of_indicators()
	 *
	 * This method takes a String; if it isn't null, it returns an ArrayList of
	 * the indicators that correspond to that display group name.  If
	 * filter_by_this_display_group is null, the method returns all indicator
	 * display-names.  The method prints an error to the status notifier if
	 * duplicate indicators are found, and returns null.
	 *
	 *******************************************************************************/
	private ArrayList get_list_of_indicators(String filter_by_this_display_group) {
		
		// Returns an empty list when the directory cannot be listed, and null only when a
		// duplicate was reported.
		ArrayList indicators 		= new ArrayList();
		File[] indicator_files 		= parse_directory_for_indicator_files();
		
		//check for null list of files in directory
		if (indicator_files == null) return indicators;

		int i=0;
		
		//check against group name and if found return display-name for group
		for (i=0; i<indicator_files.length; ++i) {
			
			// Null when this file fails to parse. Null is stored like any name, but two unparsable
			// files are no duplicate.
			String indicator_name = get_indicator_attribute_from_file(
																indicator_files[i],
																"display-name");

			//if we've found this indicator already, return error
			if (indicator_name != null && indicators.contains(indicator_name)) {
				print_duplicate_display_name_error_to_notifier(indicator_name);
				return null;
			}
			
			//if code specified a filter, filter the display-group
			if (filter_by_this_display_group != null) {
				// The duplicate check above runs before this filter but only sees names already
				// added. With a filter, a name is flagged only if its first copy was in the
				// requested group.
				if (filter_by_this_display_group.equals(
												get_indicator_attribute_from_file(
																		indicator_files[i],
																		"display-group"))) {
					//if we've found display group, add this indicator name
					indicators.add(indicator_name);
				}
			} else {
				//if no filter is specified, add all indicator names
				indicators.add(indicator_name);
			}
		}
		return indicators;
	}

	
	/********************************************************************************
	 * get_list_of_unique_display_groups()
	 *
	 * This method returns an ArrayList of unique display-group names (empty if
	 * the directory could not be listed), or null if duplicate indicator names
	 * were found.
	 *
	 *******************************************************************************/
	private ArrayList get_list_of_unique_display_groups() {
		// Groups keep the order in which they first appear in the listFiles result, which File
		// does not sort.
		ArrayList groups_to_return = new ArrayList();
		ArrayList all_indicators	   = new ArrayList();
		File[] indicator_files 	   	   = parse_directory_for_indicator_files();
		
		//check for null list of files in directory
		if (indicator_files == null) return groups_to_return;

		int i=0;
		
		for (i=0; i<indicator_files.length; ++i) {
			String display_group = get_indicator_attribute_from_file(
													indicator_files[i],
													"display-group");
			//if we haven't found this group yet, list it
			if (!groups_to_return.contains(display_group)) { 
				// A missing display-group adds an empty-string group; a parse failure adds a
				// single null entry.
				groups_to_return.add(display_group);
			}
			
			String display_name = get_indicator_attribute_from_file(
														indicator_files[i],
														"display-name");
			//report errors if multiple display names found; unparsable files have none
			if (display_name != null && all_indicators.contains(display_name)) {
				// Unlike the filtered list, every file's name is checked here, so any duplicate in
				// the directory makes the whole call return null.
				print_duplicate_display_name_error_to_notifier(display_name);
				return null;
			}
			all_indicators.add(display_name);
		}
		
		return groups_to_return;
	}
	
	/********************************************************************************
	 * parse_directory_for_indicator_files()
	 *
	 * This method uses the inner class xml_filename_filter to return an array of
	 * File objects representing indicators in the _indicator_directory.  Only
	 * files with a .xml extension are returned.
	 *
	 *******************************************************************************/
	private File[] parse_directory_for_indicator_files() {
		//initialize a list of files and file-naming filter
		File indicator_dir = new File(_indicator_directory_location); 
		// listFiles returns null when the path is not a readable directory, and callers treat that
		// as no indicators. File does not specify the order.
		return indicator_dir.listFiles(new xml_filename_filter());
	}
	
	/********************************************************************************
	* get_indicator_sql_query_from_file()
	*
	* This method takes a File object parses an indicator definition XML file
	* and returns a String containing an indicator's SQL query.  If the XML
	* does not validate to the indicator DTD, the parser errors encountered are
	* reported to the status notifier.
	*******************************************************************************/
	private String get_indicator_sql_query_from_file(File indicator_file) {
		
		// A fresh validating parser per call. A file whose DTD is missing or not matched gets its
		// validation errors collected by the handler.
		DocumentBuilderFactory factory  = DocumentBuilderFactory.newInstance();		
		
		//we will load file into memory as a Document to get attribute fields
		Document doc 				= null;
		String sql_query			= null;
		
		//we will register our own error handler so we can report
		//warnings, errors, or fatal errors occurred during parsing
		ErrorHandler e_handler 		= new IndicatorErrorHandler();
		
		try {
			//set our document builder preferences for validation, comments,
			//and CDATA coalescing
			factory.setValidating(true);
			factory.setIgnoringComments(true);
			// Coalescing merges CDATA sections into the surrounding text, so text() below sees the
			// whole query as one node. Without it only the first text segment would be returned.
			factory.setCoalescing(true);
			
			//create an instance of the validating XML parser
			DocumentBuilder builder = factory.newDocumentBuilder();	
			
			//register our error handler function with this parser
			builder.setErrorHandler(e_handler);
			
			//tell the parser which file to parse
			doc = builder.parse(indicator_file);
			
			//use XPath to get the sql-query node's text value
			Node sql_query_node = XPathAPI.selectSingleNode(doc,
						"./indicator-declaration/sql-query");
			// An empty sql-query element yields an empty string.
			sql_query = XPathAPI.eval(sql_query_node, "text()").str();
	
		//if we encounter parsing errors, print them
		} catch (Exception e) {
			// Any exception, checked or not, leaves sql_query null; nothing is rethrown.
			print_parse_error_to_notifier(indicator_file, e.toString());
		}
		
		//if validation errors were found, print them
		if (((IndicatorErrorHandler)e_handler).has_errors()) {
			// The handler's methods never throw, so non-fatal DTD violations do not stop parsing.
			// The value read above is still returned after they are reported.
			print_dtd_validation_error_to_notifier(indicator_file, 
									(IndicatorErrorHandler)e_handler);
		}
		
		//no query could be read if parsing failed
		if (sql_query == null) return null;
		
		// Strips leading and trailing whitespace around the query text.
		return sql_query.trim();
	} //get_indicator_sql_query_from_file()
	
	/********************************************************************************
	 * get_indicator_attribute_from_file()
	 *
	 * This method takes a File object and an indicator XML-document attribute name
	 * (e.g., "display-name"), opens the file, searches for the matching attribute
	 * in the XML definition, and returns the attribute's value as a String.  The
	 * method reports to the status notifier if the XML does not validate against
	 * the indicator DTD, and returns null if the file could not be parsed.
	 * 
	 * WARNING: It is assumed that there is only ONE of any element specified by
	 * 			a given attribute_name... if there are multiple matches only one
	 * 			is returned and others are ignored.
	 *
	 *******************************************************************************/
	private String get_indicator_attribute_from_file(
				File indicator_file, String attribute_name) {
		
		// Same parser setup as the query method. The file is parsed again for every attribute
		// requested.
		DocumentBuilderFactory factory  = DocumentBuilderFactory.newInstance();		
		
		//we will load file into memory as a Document to get attribute fields
		Document doc 								= null;
		String attribute_value						= null;
		
		//we will register our own error handler so we can report
		//warnings, errors, or fatal errors occurred during parsing
		ErrorHandler e_handler 		= new IndicatorErrorHandler();
		
		try {
			//set our document builder preferences for validation, comments,
			//and CDATA coalescing
			factory.setValidating(true);
			factory.setIgnoringComments(true);
			factory.setCoalescing(true);
			
			//create an instance of the validating XML parser
			DocumentBuilder builder = factory.newDocumentBuilder();	
			
			//register our error handler function with this parser
			builder.setErrorHandler(e_handler);
			
			//tell the parser which file to parse
			doc = builder.parse(indicator_file);
			
			//use XPath to get the specified attribute node's value
			Node attribute_node = XPathAPI.selectSingleNode(doc,
						"./indicator-declaration");
			// An absent attribute evaluates to an empty string; only a thrown exception leaves the
			// result null.
			attribute_value = XPathAPI.eval(attribute_node, 
									"@"+attribute_name).str();
			
		//if we encounter parsing errors, print to status notifier
		} catch (Exception e) {
			print_parse_error_to_notifier(indicator_file, e.toString());
		}
		
		//if validation errors were found, print to status notifier
		if (((IndicatorErrorHandler)e_handler).has_errors()) {
			print_dtd_validation_error_to_notifier(indicator_file, 
									(IndicatorErrorHandler)e_handler);
		}
		
		return attribute_value;
	} //get_indicator_attribute_from_file()
	
	/********************************************************************************
	 * print_duplicate_display_name_error_to_notifier()
	 *
	 * This method prints an error to the status notifier with a string describing the
	 * indicator name that was duplicated
	 *
	 *******************************************************************************/
	private void print_duplicate_display_name_error_to_notifier(
	String indicator_name) {
		_notifier.printError("Error[ind_20]: Indicator {0} was declared twice in"+
					" directory {1}.", indicator_name, _indicator_directory_location);
	}
	
	/********************************************************************************
	 * print_parse_error_to_notifier()
	 *
	 * This method prints an error to the status notifier with the filename and a
	 * string describing the error
	 *
	 *******************************************************************************/
	private void print_parse_error_to_notifier(File file_with_error,
													String errors) {
		_notifier.printError("Error[ind_21]: following error(s) occurred while"+
					" parsing {0}: {1}.", file_with_error.getName(), errors);
	}
	
	/********************************************************************************
	 * print_dtd_validation_error_to_notifier()
	 *
	 * This method prints an error to the status notifier with the given filename and
	 * a string describing the DTD errors
	 *
	 *******************************************************************************/
	private void print_dtd_validation_error_to_notifier(File file_with_error,
													IndicatorErrorHandler handler) {
		_notifier.printError("Error[ind_22]: indicator declaration file {0} does"+
					" not match DTD, following errors occured: {1}.",
					file_with_error.getName(), handler.getMessages());
	}
	
	/********************************************************************************
	 * xml_filename_filter
	 *
	 * This inner class is used for filtering files in _indicator_directory by name
	 * (non-.xml files are filtered out).
	 *
	 *******************************************************************************/
	class xml_filename_filter implements FilenameFilter {
	
		public xml_filename_filter() {}
		
		// returns whether a given file in _indicator_directory will be processed
		// further, or if it will be skipped silently
		public boolean accept(File dir, String file_name) {
			// The match is case-sensitive and by name only: "A.XML" is skipped, while a
			// subdirectory called "x.xml" is returned.
			if (file_name.endsWith(".xml")) return true;
			return false;
		}
	} //class xml_filename_filter
	

	/********************************************************************************
	 * class IndicatorErrorHandler
	 *
	 * To parse indicator files, we will register an ErrorHandler with our document
	 * builder. The ErrorHandler allows us to give customized information to the
	 * user if parsing errors occurred.  This class implements the ErrorHandler
	 * interface and provides a method has_errors() that returns true if warnings,
	 * errors, or fatal errors occurred.  This error message is appended to a String
	 * variable, and the method getMessages() returns this entire list of errors
	 * in a single string.
	 *
	 *******************************************************************************/
	public class IndicatorErrorHandler implements ErrorHandler {
		
		//holds text of any encountered parser errors/warnings/alerts
		String msg_text = "";
		
		public String getMessages() {
			return msg_text;
		}
		
		public boolean has_errors() {
			// Warnings count too, so a file with only warnings is still reported as not matching
			// the DTD.
			return (msg_text.length() > 0);
		}
		
		public void error(SAXParseException exception) throws SAXException {
			// Messages from the whole parse accumulate, one per line. None is thrown, so the
			// parser carries on after errors.
			msg_text += exception.toString() + "\n";
		}
		
		public void fatalError(SAXParseException exception) throws SAXException {
			msg_text += exception.toString() + "\n";
		}
		
		public void warning(SAXParseException exception) throws SAXException {
			msg_text += exception.toString() + "\n";
		}
	} //class IndicatorErrorHandler

} //class XmlIndicatorSpecifications
