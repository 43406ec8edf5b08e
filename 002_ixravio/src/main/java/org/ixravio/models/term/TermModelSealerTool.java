package org.ixravio.models.term;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.ixravio.util.CheckJavaVersionNumber;

/**
 * This tool analyzes Java source files in which the given model is expected to
 * conform to the TermModel model structure. Terms in the model, that are
 * constructed using reflection will be auto-constructed in the source code file.<p>
 * This tool can be run from the command-line with fully qualified model class names, eg:<p>
 * <code>java org.ixravio.models.term.TermModelSealerTool org.ixravio.models.xxxx_<br>
 * 		org.ixravio.models.xxxx_yyyy_a</code><p>
 * Alternatively a single directory (a path containing '/' or '\') can be passed; every
 * <code>.java</code> file in it whose class is a <code>TermModel</code> is then sealed.
 * The package name is the one that the file declares.<p>
 */

public class TermModelSealerTool {
	
	/**
	 * Entries are bare class names without a package. They are consulted only in directory mode.
	 */
	static final String[] MODEL_NAMES_TO_IGNORE = {
	};
		
	/**
	 * Status codes returned by scanClass.
	 */
	static final int CORRECTLY_SEALED = 1;
	static final int ERROR = -1;
	static final int NEEDS_SEALING = 2;
	
	//The maximum size of file supported for auto-construction
	static final int INPUT_BUFFER_SIZE = 250000;
	
	/**
	 * @param args array of model names and possible directory string
	 * @throws ClassNotFoundException
	 * @throws IllegalAccessException
	 * @throws InstantiationException
	 */
	public static void main(String[] args) throws ClassNotFoundException, IllegalAccessException, InstantiationException, MalformedURLException {
		
		CheckJavaVersionNumber.check_java_version_number();
		
		// A single argument containing '/' or '\' is treated as a directory, otherwise every
		// argument is a class name.
		if ((args.length == 1) && ((args[0].indexOf("/") >= 0) || (args[0].indexOf("\\") >= 0))) {
			//Scan models in given directory
			File dir = new File(args[0]);
			
			if (!dir.isDirectory()) {
				System.out.println("Error: " + dir + " is not a directory");
				return;
			}
			
			File[] files = dir.listFiles();
			for (int i = 0; i < files.length; ++i) {
				boolean ignore_class = false;
								
				String name = files[i].getName();
				if (name.endsWith(".java")) {
					// Strips ".java", which is 5 characters.
					String class_name = name.substring(0, name.length() - 5);
										
					for (int j = 0; j < MODEL_NAMES_TO_IGNORE.length; j ++) {
						if (class_name.equals(MODEL_NAMES_TO_IGNORE[j])) {
							ignore_class = true;
							break;
						}
					}
					
					Matcher package_declaration = Pattern.compile("^package\\s+([\\w.]+)\\s*;", Pattern.MULTILINE)
						.matcher(new TermModelSealerTool().read_class_source_code(files[i].toURI().toURL()));
					class_name = (package_declaration.find() ? package_declaration.group(1) + "." : "") + class_name;
					if (ignore_class) {
						System.out.println("Info: " + class_name + " is being ignored");
					} else {
						Class theClass = null;
						try {
							// Files whose class cannot be loaded, cannot be instantiated, or is
							// not a TermModel are skipped without a message.
							theClass = Class.forName(class_name);
						} catch (ClassNotFoundException e) {
							continue;
						}
						
						Object obj;
						try {
							obj = theClass.newInstance();
							if (!(obj instanceof TermModel)) continue;
						} catch (InstantiationException e) {
							continue;
						}
												
						TermModelSealerTool tool = new TermModelSealerTool();
						// scanAndSealClass loads and instantiates the class again.
						tool.scanAndSealClass(class_name);
					}
				}
			}
		} else {
			//Use arguments as classes to analyze
			for (int i = 0; i < args.length; ++i) {
				TermModelSealerTool tool = new TermModelSealerTool();
				tool.scanAndSealClass(args[i]);
			}
		}
	}

	/**
	 * Scan the specified class and, if it contains reflected terms, re-seal its
	 * source by regenerating its auto_create_terms() method.
	 * @param className the fully qualified Class name
	 * @throws ClassNotFoundException
	 * @throws IllegalAccessException
	 * @throws InstantiationException
	 */
	void scanAndSealClass(String className) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
		
		Class theClass = null;
					
		TermModel theModel = null;
		
		try {
			theClass = Class.forName(className);
		} catch (ClassNotFoundException e) {
			System.out.println("Error: " + className + " is not a valid class");
			return;
		}

		try {
			// A class that is not a TermModel fails this cast, which is reported as info rather
			// than an error.
			theModel = (TermModel)theClass.newInstance();
		} catch (ClassCastException e) {
			System.out.println("Info: " + className + " is not a TermModel");
			return;
		}

		ArrayList termsToConstruct = new ArrayList();
		int status = scanClass(className, termsToConstruct, theModel);
		if (status == CORRECTLY_SEALED) {
			//Class has already been sealed correctly
			System.out.println("Info: " + className + " is correctly sealed");
			return;
		} else if (status == ERROR) {
			return;
		}

		//Get and correct source file
		System.out.println("Info: " + className + " requires sealing with " + termsToConstruct.size() + " terms");
		// The prefix comes from the model instance and names the generated Variable_ and Coeff_
		// references.
		sealClass(className, termsToConstruct, theModel.term_type_prefix());
	}
	
	/**
	 * Seals the given class using the given array of <code>ArrayList</code>
	 * of terms to construct.
	 * @param className the fully qualified Class name
	 * @param termsToConstruct the ArrayList of terms
	 * @param term_type_prefix the prefix for the 'Variable_' method names.
	 */
	void sealClass(String className, ArrayList termsToConstruct, String term_type_prefix) {
		
		String[] split_source_code = new String[2];
		
		String pathName = className;
		pathName = pathName.replace('.', '/');
		pathName = pathName + ".java";
		
		// The .java file is looked up as a classpath resource, so the source must be reachable on
		// the classpath; a class without it is reported and left alone.
		URL url = ClassLoader.getSystemResource(pathName);
		if (url == null) {
			System.out.println("Error: cannot find " + pathName + " on the class path");
			return;
		}
		
		System.out.println("Info: sealing " + className + "..");
		
		//Algorithm: Write first split_source_code[0],
		//Then after that write new_method_source_code,
		//Then last write split_source_code[1]
		
		String class_source_code;
		if ((class_source_code = read_class_source_code(url)) == null) return;
		
		if (!split_source_code_into_before_and_after(class_source_code, split_source_code)) return;
		
		String new_method_source_code = generate_new_method_source_code(className, termsToConstruct, term_type_prefix);
		
		if (!write_class_source_code(url, split_source_code, new_method_source_code)) return;
		
		System.out.println("Info: ..successful");
	}
	
	/**
	 * Splits the class source code into two segments, one before and one after
	 * the existing auto_create_terms(). If none is present then the split is
	 * before the src_code's last } character.
	 * @param class_source_code
	 * @param split_source_code
	 * @return boolean value, true if split_source_code is a valid value.
	 */
	boolean split_source_code_into_before_and_after(String class_source_code, String[] split_source_code) {
		
		//Get Text before and after auto_create_terms() method if it exists
		//otherwise just before the last }
		int idx = class_source_code.indexOf("\t/**\n" + 
							"\t * This Method is Automatically Generated.\n");
		
		// The marker must match exactly, including tabs and '\n' line ends. When it is not found,
		// the new method is inserted before the last '}' instead of replacing the old one.
		if (idx >= 0) {
			//Move forward to the end of the {} brackets for the given method
			
			int kdx = class_source_code.indexOf("{", idx);
			if (kdx < 0) {
				System.out.println("Error: cannot find auto_create_terms(); perhaps formatting problems?");
				return false;
			}
			int cnt = 1;
			for(kdx++; cnt > 0; kdx ++) {
				if (kdx >= class_source_code.length()) {
					System.out.println("Error: cannot find auto_create_terms(); perhaps formatting problems?");
					return false;
				}
				if (class_source_code.charAt(kdx) == '{') ++cnt;
				if (class_source_code.charAt(kdx) == '}') --cnt;
			}
			// The remainder of the closing brace's line, including its newline, goes with the old
			// method.
			kdx = class_source_code.indexOf("\n", kdx) + 1;
			
			split_source_code[0] = class_source_code.substring(0, idx);
			split_source_code[1] = class_source_code.substring(kdx);
			return true;
		} else {
			//Insert just before the last }
			idx = class_source_code.lastIndexOf("}");
			
			split_source_code[0] = class_source_code.substring(0, idx);
			split_source_code[1] = class_source_code.substring(idx);
			return true;
		}
	}
	
	/**
	 * Read the class source code at the given URL and return a String
	 * representation of its code.
	 * @param url The URL.
	 * @return The (String) representation.
	 */
	String read_class_source_code(URL url) {

		BufferedReader br = null;
		
		try {
			char[] buf =  new char[INPUT_BUFFER_SIZE];
			
			br = new BufferedReader(new InputStreamReader(url.openStream()));
			int cnt = br.read(buf);
			
			br.close();
			
			// A full buffer is treated as overflow, so the largest accepted file is 249999
			// characters.
			if (cnt == INPUT_BUFFER_SIZE) {
				System.out.println("Error: " + url + " file too large; sealer tool needs modification");
				return null;
			}
			
			return new String(buf, 0, cnt);
		} catch (IOException e) {
			System.out.println("Error: IO error reading " + url);
			return null;
		}
	}
	
	/**
	 * Write the source code to file, including the new terms added.
	 * @param url The URL.
	 * @param split_source_code The source code.
	 * @param new_method_source_code The new method source code.
	 * @return true if write was successful.
	 */
	boolean write_class_source_code(URL url, String[] split_source_code, String new_method_source_code) {
		
		BufferedWriter bw = null;
		
		try {
			//Write out new file updating methods
			bw = new BufferedWriter(new FileWriter(new File(url.toURI())));
			bw.write(split_source_code[0]);
			bw.write(new_method_source_code);
			bw.write(split_source_code[1]);
			bw.close();
			return true;
		} catch (IOException | URISyntaxException | IllegalArgumentException e) {
			System.out.println("Error: IO error writing " + url);
			return false;
		}
	}

	/**
	 * Runs create_terms() on the model and collects the names of its
	 * reflected and auto-constructed terms.
	 * @param className The name of the class.
	 * @param termsToConstruct An ArrayList of terms to construct.
	 * @param theModel The model whose terms to construct.
	 * @return The status returned accordingly.
	 */
	int scanClass(String className, ArrayList termsToConstruct, TermModel theModel) {

		//Parameter types of a 'Variable_' method
		Class[] args = new Class[3];
		args[0] = Object.class;
		args[1] = Object.class;
		args[2] = org.ixravio.util.SimulationTime.class;
		boolean needsRewriting = false;
		
		//Use create_terms() to create all explicit terms
		try {
			// This fills _terms. Reflected terms in the result are Variable_ methods that have no
			// generated code yet.
			theModel.create_terms();
		} catch (IllegalAccessException e) {
			System.out.println("Error: unable to create_terms for " + className);
			return ERROR;
		} catch (TermModelConstructionException e) {
			System.out.println("Error: unable to create_terms for " + className);
			return ERROR;
		}
			
		//Get Terms to construct
		Term[] terms = theModel._terms;
		for(int i = 0; i < terms.length; ++ i) {
			// Auto-constructed names are collected too, so the regenerated method keeps them. Only
			// reflected terms force a rewrite. Explicit terms are left out because the generated
			// code copies the existing _terms first.
			if (terms[i] instanceof Term_Reflected) {
				termsToConstruct.add(terms[i].name());
				needsRewriting = true;
			} else if (terms[i] instanceof Term_AutoConstructed) {
				termsToConstruct.add(terms[i].name());
			}
		}
		return needsRewriting ? NEEDS_SEALING : CORRECTLY_SEALED;
	}

	/**
	 * Analyzes the terms in termsToConstruct and generates new auto
	 * create method source code to replace the old with.
	 * @param className The name of class.
	 * @param termsToConstruct The terms to construct (Arraylist).
	 * @param term_type_prefix The prefix to use for accessing the methods
	 *	to obtain the variable values.
	 * @return The source code of the new auto_create_terms() method.
	 */
	String generate_new_method_source_code(String className, ArrayList termsToConstruct, String term_type_prefix) {
		
		Object[] term_names = termsToConstruct.toArray();
		// Sorting makes the output independent of the order of _terms. It uses the case-sensitive
		// natural String order.
		Arrays.sort(term_names);
		
		StringBuffer buf = new StringBuffer();
		
		buf.append("\t/**\n" + 
			"\t * This Method is Automatically Generated.\n" + 
			"\t * DO NOT MODIFY THIS JAVADOC, changes may be overwritten.\n" + 
			"\t * To manually edit terms in this method:\n" + 
			"\t * - If a term is added or removed manually ensure that number_of_terms\n" + 
			"\t *   is updated accordingly.\n" + 
			"\t * - When adding a term ensure they are case-insensitive\n" + 
			"\t *   ascending alphabetic order by their name() value.\n" + 
			"\t */\n");
		
		buf.append("\tprotected void auto_create_terms() {\n");
		// The generated code appends to whatever _terms holds when it runs. For example, 2
		// explicit terms plus 3 generated ones give an array of 5.
		buf.append("\t\tint number_of_terms = _terms.length + " + term_names.length + ";\n");
		buf.append("\t\tTerm[] terms = new Term[number_of_terms];\n");
		buf.append("\t\tint idx;\n");

		buf.append("\t\tfor(idx = 0; idx < _terms.length; idx++) {\n");
		buf.append("\t\t\tterms[idx] = _terms[idx];\n");
		buf.append("\t\t}\n");

		for (int i = 0; i < term_names.length; ++ i) {
			String term_name = (String)term_names[i];
			buf.append("\t\tterms[idx++] = new org.ixravio.models.term.Term_AutoConstructed() {\n");
			buf.append("\t\t\tpublic String name() {\n");
			buf.append("\t\t\t\treturn \"" + term_name  + "\";\n");
			buf.append("\t\t\t}\n");
			buf.append("\t\t\tpublic double coefficient(Object agent, Object choice) {\n");
			// The name must occur after the first character, so only package-qualified names
			// match. The developer check takes precedence over the employment check.
			if(className.indexOf("DeveloperModel") > 0){
				write_coefficient_method_for_developer_model(buf, term_name);
			} else if(className.indexOf("EmploymentLocationChoiceModel") > 0){
				write_coefficient_method_for_employment_location_choice_model(buf,term_name);
			} else {
				write_coefficient_method_for_normal_model(term_type_prefix, buf,
				term_name);
			}
			buf.append("\t\t\tpublic double variable_value(\n");
			buf.append("\t\t\t\tObject agent,\n");
			buf.append("\t\t\t\tObject choice,\n");
			buf.append("\t\t\t\tSimulationTime currentYear) {\n");
			// The generated term calls the Variable_ method directly rather than through
			// reflection.
			buf.append("\t\t\t\t\treturn " + term_type_prefix + TermModel.VARIABLE_PREFIX + term_name  + "(agent, choice, currentYear);\n");
			buf.append("\t\t\t}\n");
			buf.append("\t\t};\n");
		}
		buf.append("\n\t\tif (idx != terms.length) {\n");
		buf.append("\t\t\tthrow new InternalError(\"A term has been removed without updating the size of the terms array.\");\n");
		buf.append("\t\t}\n");
		buf.append("\t\t_terms = terms;\n");
		buf.append("\t}\n");
		return buf.toString();
	}

	/**
	 * Write the coefficient method body for a normal model.
	 * @param term_type_prefix The type prefix term.
	 * @param buf The buffer.
	 * @param term_name The term name.
	 */
	void write_coefficient_method_for_normal_model(String term_type_prefix, StringBuffer buf, String term_name){
		// The generated code reads the field on every call, unlike a reflected term, which copied
		// it once.
		buf.append("\t\t\t\treturn " + term_type_prefix + TermModel.COEFFICIENT_PREFIX + term_name + ";\n");
		buf.append("\t\t\t}\n");
	}

	/**
	 * Write coefficient method for a developer model.
	 * @param buf The buffer.
	 * @param term_name The term name.
	 */
	void write_coefficient_method_for_developer_model(StringBuffer buf, String term_name){
		// The generated code uses GridCell, DevelopmentType, logitCoeffs_ arrays and the index
		// helpers, all of which must be in scope in the sealed class.
		buf.append("\t\t\t\treturn logitCoeffs_" + term_name + 
			"\n\t\t\t\t\t[get_start_devtype_index(((GridCell) agent).development_type())]" + 
			"\n\t\t\t\t\t[get_end_devtype_index((DevelopmentType) choice)]" + ";\n");
		buf.append("\t\t\t}\n");
	}

	/**
	 * Write coefficient method for employment location model.
	 * @param buf The buffer.
	 * @param term_name The term name.
	 */
	void write_coefficient_method_for_employment_location_choice_model(StringBuffer buf, String term_name){
		// The generated code relies on Job and get_employment_sector_index being available in the
		// sealed class.
		buf.append("\t\t\t\treturn logitCoeffs_" + term_name + 
			"\n\t\t\t\t\t[get_employment_sector_index(((Job) agent).sector())]" + ";\n");
		buf.append("\t\t\t}\n");
	}
}
