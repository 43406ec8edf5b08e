package org.ixravio.tests._tools;

import java.io.InputStream;
import java.net.URL;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.tests.IxraVioTestCase;
import org.ixravio.tools.HttpdForFITTests;

public class HttpdForFITTestsTests extends IxraVioTestCase {
	public HttpdForFITTestsTests(String name) {
		super(name);
	}

	public static Test suite() {
		return new TestSuite(HttpdForFITTestsTests.class);
	}

	/**
	 * A test page is served with its run link, and the run link sends it back run, its title
	 * coloured green.
	 */
	public void test_serve_and_run_a_test_page() throws Exception {
		HttpdForFITTests server = new HttpdForFITTests();
		server.start();
		try {
			String page = get("http://127.0.0.1:1962/small-tests/consistent_testville.htm");
			assertTrue(page, page.indexOf("<a href=\"?run.cgi\"><img") > 0);
			String run = get("http://127.0.0.1:1962/small-tests/consistent_testville.htm?run.cgi");
			assertTrue(run, run.indexOf("<h1 style=\"background: #cfffcf\">") > 0);
		} finally {
			server.stop();
		}
	}

	static String get(String url) throws Exception {
		InputStream in = new URL(url).openStream();
		String text = new String(in.readAllBytes());
		in.close();
		return text;
	}
}
