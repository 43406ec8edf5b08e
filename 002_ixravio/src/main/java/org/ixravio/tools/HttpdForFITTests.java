package org.ixravio.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.ixravio.tests.fit.FileRunner;
import org.ixravio.util.CheckJavaVersionNumber;
import org.ixravio.util.http.HttpServer;
import org.ixravio.util.http.Request;
import org.ixravio.util.http.Response;

/**
 * A small http server, answering only local requests, that serves the
 * htm files of the manual in Docs/ and runs the fit tests in them on
 * request, so that the processed htm files can be viewed with a browser.
 */

public class HttpdForFITTests extends HttpServer {

    public static void main(String[] args) {
        CheckJavaVersionNumber.check_java_version_number();
        new HttpdForFITTests().run();
    }

    public HttpdForFITTests() {
        port = 1962;
    }

    protected boolean handle_request(Request request, Response response) throws Exception {
        if (!request.client_socket.getInetAddress().toString().equals("/127.0.0.1"))
            return true;
        // An empty URL or a bare "/" is served as the index page.
        if (request.url.equals("/") || request.url.equals(""))
            request.url = "/index.htm";
        // A URL is checked by its canonical path before anything is read. For example, "/../x.htm"
        // resolves beside Docs and gets no file.
        if (!is_inside_docs(request.url))
            return true;
        // Any path containing "-tests/" is treated as a test page. With the run.cgi parameter the
        // test is run into tempout.htm, which every run overwrites. Either way the run link is
        // inserted into the page.
        if (request.url.matches("(.*-tests/.*)")) {
            // this request is for a fit test. We have to generate
            // a new htm file for it, and then send this htm file
            // back to the browser
            if (request.parameters.get("run.cgi")!=null) {
                run_fit("Docs/"+request.url, "tempout.htm");
                output_file("tempout.htm", response, run_link);
            } else
                output_file("Docs/"+request.url, response, run_link);
        } else
            output_file("Docs/"+request.url, response, null);
        return true;
    }

    /**
     * Adding the separator keeps a sibling such as "Docs2/x.htm" from passing as inside Docs.
     */
    private boolean is_inside_docs(String url) throws IOException {
        String base = new File("Docs").getCanonicalPath();
        String target = new File("Docs/"+url).getCanonicalPath();
        return target.equals(base) || target.startsWith(base + File.separator);
    }

    void run_fit(String infile, String outfile) throws Exception {
        // FileRunner fills the counts, and they are discarded here.
        int counts[] = new int[4];
        FileRunner.run(new File(infile), new File(outfile), counts);
    }

    protected void generate_default_page(Request request, Response response) {
        try {
            output_file("Docs/index.htm", response, null);
        }
        catch (IOException e) {
            // a failure to send the default page is ignored
        }
    }

    /**
     * Only .gif and .jpg are sent as binary. Every other suffix, including other images, is sent
     * as text.
     */
    void output_file(String filename, Response response, String additional_body_html) throws IOException {
        File f = new File(filename);
        // the suffix determines the mime type
        if (filename.endsWith(".gif")) {
            response.add_header("Content-Type", "image/gif");
            output_binary(f, response);
            return;
        } else if (filename.endsWith(".jpg")) {
            response.add_header("Content-Type", "image/jpeg");
            output_binary(f, response);
            return;
        } else {
            output_text(f, response, additional_body_html);
        }
    }

    void output_binary(File f, Response response) throws IOException {
        // create a buffer the size of the file
        byte[] buf = new byte[(int)f.length()];
        FileInputStream is = new FileInputStream(f);
        is.read(buf);
        is.close();

        // send the binary data to the browser
        response.add_header("Content-length", "" + buf.length);
        response.print_header();
        response.native_out.write(buf);
    }

    void output_text(File f, Response response, String additional_body_html) throws IOException {
        // copy the contents of the file into a string
        String s = new String(Files.readAllBytes(f.toPath()));

        // insert the additional html right after the body tag
        if (additional_body_html != null) {
            // The extra HTML goes in right after the first body tag; a page without one is sent
            // as it is.
            Pattern p = Pattern.compile("<[bB][oO][dD][yY][^>]*>");
            Matcher m = p.matcher(s);
            if (m.find()) {
                s = m.replaceFirst(m.group() + additional_body_html);
            }
        }

        response.print_header();
        response.out.write(s);
        response.out.println("");
    }

    /**
     * The link points at "?run.cgi" on the same page, which sends the request through the run_fit
     * branch in handle_request.
     */
    static String run_link = "<a href=\"?run.cgi\"><img border=\"1\" src=\"../images/gotest.jpg\" align=\"right\" hspace=\"5\" vspace=\"5\" width=\"38\" height=\"35\"></a>";

}
