package org.ixravio.tests._tools;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.tests.IxraVioTestCase;
import org.ixravio.tools.HttpdForFITTests;
import org.ixravio.util.FileUtils;
import org.ixravio.util.http.HttpServer;
import org.ixravio.util.http.Request;
import org.ixravio.util.http.Response;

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

	/**
	 * The run link goes right after the body tag, also when more follows on its line, and a test
	 * page without a body tag is served as it is.
	 */
	public void test_run_link_goes_right_after_the_body_tag() throws Exception {
		HttpdForFITTests server = new HttpdForFITTests();
		try {
			new File("Docs/tmp-tests").mkdir();
			Files.write(Paths.get("Docs/tmp-tests/one_line.htm"), "<html><body><h1>Page</h1></body></html>".getBytes());
			Files.write(Paths.get("Docs/tmp-tests/no_body.htm"), "<html><h1>Page</h1></html>".getBytes());
			server.start();
			String page = get("http://127.0.0.1:1962/tmp-tests/one_line.htm");
			assertTrue(page, page.indexOf("<body><a href=\"?run.cgi\">") > 0);
			page = get("http://127.0.0.1:1962/tmp-tests/no_body.htm");
			assertTrue(page, page.indexOf("<html><h1>Page</h1></html>") >= 0);
		} finally {
			server.stop();
			FileUtils.delete_directory("Docs/tmp-tests");
		}
	}

	/**
	 * A form field's name and value come decoded, the value whole up to the next field.
	 */
	public void test_form_fields_are_decoded() throws Exception {
		HttpServer server = new HttpServer() {
			{ port = 1962; }
			protected boolean handle_request(Request request, Response response) {
				response.print_header();
				response.out.print(request.get_parameter("a b"));
				return true;
			}
			protected void generate_default_page(Request request, Response response) {
			}
		};
		server.start();
		try {
			assertEquals("x y&z=1=2", get("http://127.0.0.1:1962/page?a+b=x+y%26z%3D1=2&c=3"));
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
