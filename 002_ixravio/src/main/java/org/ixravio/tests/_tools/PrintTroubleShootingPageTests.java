/*
 * Generates the troubleshooting page from its template into tempouts, then checks that it marks
 * itself generated and links each error page id found in Docs/errors.
 */
package org.ixravio.tests._tools;

import java.io.File;
import java.util.Iterator;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.application.consistencychecker.CheckErrorIds;
import org.ixravio.tests.IxraVioTestCase;
import org.ixravio.tools.PrintTroubleShootingPage;
import org.ixravio.util.FileUtils;

public class PrintTroubleShootingPageTests extends IxraVioTestCase {
	public PrintTroubleShootingPageTests(String name) {
		super(name);
	}

	public static Test suite() {
		return new TestSuite(PrintTroubleShootingPageTests.class);
	}

	/**
	 * The page links every page of Docs/errors, and says that it is generated in place of the
	 * template's note.
	 */
	public void test_page_lists_every_error_page() throws Exception {
		// The page is written under tempouts, so the directory must exist before printing.
		FileUtils.create_directory("tempouts");
		PrintTroubleShootingPage.print_trouble_shooting_page("Docs/troubleshooting_template.htm", "tempouts/troubleshooting.htm");
		String page = FileUtils.get_file_text("tempouts/troubleshooting.htm");
		// Checks both ways: the generated marker appears and the template's "This page is a" note
		// is gone.
		assertTrue(page.indexOf("DYNAMICALLY GENERATED") > 0 && page.indexOf("This page is a") < 0);
		for (Iterator i = CheckErrorIds.get_error_htms(new File("Docs/errors")).iterator(); i.hasNext();) {
			String id = (String) i.next();
			// Each id must appear as this exact list item linking errors/<id>.htm, so any change
			// in the link markup fails here.
			assertTrue(id, page.indexOf("<li><a href=\"errors/" + id + ".htm\">" + id + "</a></li>") > 0);
		}
	}
}
