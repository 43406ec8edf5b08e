package org.ixravio.application.consistencychecker;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.ixravio.util.FileUtils;

/**
 * Checks that every error id that the code reports (Error[id] or Warning[id]) is produced by a
 * FIT page, which expects it in a row | id | times |, or is listed on the page of impossible
 * errors, and that each has its page Docs/errors/<id>.htm.
 */
public class CheckErrorIds {
	static Pattern JAVA_ID = Pattern.compile("(?:Error|Warning)\\[([a-z]+_[0-9]+)\\]");
	/** A row "| id | times |" of a FIT page */
	static Pattern FIT_ID = Pattern.compile("<tr>\\s*<td>\\s*([a-z]+_[0-9]+)\\s*</td>\\s*<td>\\s*[0-9]+\\s*</td>\\s*</tr>");
	static Pattern LINKED_ID = Pattern.compile("errors/([a-z]+_[0-9]+)\\.htm");

	/** id -> the java files that report it */
	Map _java_ids = new TreeMap();
	/** id -> the FIT pages, relative to Docs, that expect it */
	Map _fit_ids = new TreeMap();
	Set _impossible_ids = new HashSet();
	String _docs_prefix = "./Docs/";

	/**
	 * The ids that have a page <id>.htm in the directory.
	 */
	public static HashSet get_error_htms(File dir) throws FileNotFoundException, IOException {
		String[] names = dir.list();
		if (names == null)
			throw new FileNotFoundException(dir.getPath());
		HashSet ids = new HashSet();
		for (int i = 0; i < names.length; i++)
			if (names[i].endsWith(".htm"))
				ids.add(names[i].substring(0, names[i].length() - 4));
		return ids;
	}

	public void get_error_ids_from_java_files_in_directory_tree(File root, boolean recurse) throws FileNotFoundException, IOException {
		File[] files = list(root);
		for (int i = 0; i < files.length; i++) {
			if (files[i].isDirectory()) {
				if (recurse)
					get_error_ids_from_java_files_in_directory_tree(files[i], recurse);
			} else if (files[i].getName().endsWith(".java"))
				add_ids(_java_ids, JAVA_ID, files[i], files[i].getPath());
		}
	}

	/**
	 * docs_prefix is the path of Docs/, which the cross reference's links are relative to.
	 */
	public void get_error_ids_from_fit_files_in_directory_tree(File dir, String docs_prefix) throws FileNotFoundException, IOException {
		_docs_prefix = docs_prefix;
		File[] files = list(dir);
		for (int i = 0; i < files.length; i++) {
			if (files[i].isDirectory())
				get_error_ids_from_fit_files_in_directory_tree(files[i], docs_prefix);
			else if (files[i].getName().endsWith(".htm"))
				add_ids(_fit_ids, FIT_ID, files[i], files[i].getPath().substring(docs_prefix.length()));
		}
	}

	public void read_impossible_errors(String htm) throws FileNotFoundException, IOException {
		Matcher m = LINKED_ID.matcher(FileUtils.get_file_text(htm));
		while (m.find())
			_impossible_ids.add(m.group(1));
	}

	/**
	 * Writes the cross reference: each id with its page, the files that report it and the FIT
	 * pages that produce it.
	 */
	public void print_table(String out_htm) throws FileNotFoundException, IOException {
		PrintWriter out = new PrintWriter(out_htm);
		out.println("<html><head><title>Error ids</title></head><body><h1>Error ids</h1>");
		out.println("<table border=\"1\"><tr><th>id</th><th>reported in</th><th>produced by</th></tr>");
		Set ids = new TreeSet(_java_ids.keySet());
		ids.addAll(_fit_ids.keySet());
		for (Iterator i = ids.iterator(); i.hasNext();) {
			String id = (String) i.next();
			out.print("<tr><td><a href=\"errors/" + id + ".htm\">" + id + "</a></td><td>");
			for (Iterator j = files(_java_ids, id).iterator(); j.hasNext();)
				out.print(j.next() + "<br>");
			out.print("</td><td>");
			for (Iterator j = files(_fit_ids, id).iterator(); j.hasNext();) {
				String page = (String) j.next();
				out.print("<a href=\"" + page + "\">" + page + "</a><br>");
			}
			out.println("</td></tr>");
		}
		out.println("</table></body></html>");
		out.close();
	}

	public void check_error_coverage() throws FileNotFoundException, IOException, ErrorIDException {
		HashSet pages = get_error_htms(new File(_docs_prefix + "errors"));
		String untested = "";
		String without_page = "";
		for (Iterator i = _java_ids.keySet().iterator(); i.hasNext();) {
			String id = (String) i.next();
			if (!_fit_ids.containsKey(id) && !_impossible_ids.contains(id))
				untested += " " + id;
			if (!pages.contains(id))
				without_page += " " + id;
		}
		if (untested.length() > 0 || without_page.length() > 0)
			throw new ErrorIDException("error ids that no FIT page produces and that are not listed as impossible:" + untested
				+ "; error ids without a page in " + _docs_prefix + "errors:" + without_page);
	}

	static File[] list(File dir) throws FileNotFoundException {
		File[] files = dir.listFiles();
		if (files == null)
			throw new FileNotFoundException(dir.getPath());
		return files;
	}

	static void add_ids(Map ids, Pattern pattern, File file, String name) throws IOException {
		Matcher m = pattern.matcher(FileUtils.get_file_text(file.getPath()));
		while (m.find())
			ids_files(ids, m.group(1)).add(name);
	}

	static Set files(Map ids, String id) {
		return ids.containsKey(id) ? (Set) ids.get(id) : new TreeSet();
	}

	static Set ids_files(Map ids, String id) {
		if (!ids.containsKey(id))
			ids.put(id, new TreeSet());
		return (Set) ids.get(id);
	}
}
