package org.ixravio.tools;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashSet;

import org.ixravio.application.consistencychecker.CheckErrorIds;

public class PrintTroubleShootingPage {

    /**
     * The flags are matched as substrings anywhere in a line. They are left unterminated so that
     * any text may follow them inside the comment.
     */
    public static final String insert_links_flag = "<!-- INSERT HERE --";
    public static final String insert_warning_flag = "<!-- This page is a";

    public static void main(String args[]) throws FileNotFoundException, IOException {
        // args[0] is the template page, args[1] is the file which will be
        // written by this program.
        print_trouble_shooting_page(args[0], args[1]);
    }

    public static void print_trouble_shooting_page(String template_file, String output_file)
    throws FileNotFoundException, IOException {
        // Error ids are collected from Docs/errors, relative to the working directory.
        HashSet errors_to_link = CheckErrorIds.get_error_htms(new File("./Docs/errors"));
        BufferedReader in = new BufferedReader(new FileReader(template_file));
        PrintStream out = new PrintStream(new FileOutputStream(output_file));
        try {
            String s;
            while ((s = in.readLine()) != null) {
                if (s.indexOf(insert_warning_flag) >= 0) {
                    // cut the flag line and the two lines after it, and output
                    // two lines which say that the page is dynamically generated
                    // and that the template is to be edited instead.
                    in.readLine();
                    in.readLine();
                    out.println("<!-- THIS PAGE IS DYNAMICALLY GENERATED -->");
                    out.println("<!-- Edit "+template_file+", not this page. -->");
                } else {
                    out.println(s);
                }
                // This check uses the template line even after the warning branch replaced it. Sorted
                // ids are listed right after the flag line, each linking to errors/<id>.htm.
                if (s.indexOf(insert_links_flag) >= 0) {
                    Object[] ids_as_array = errors_to_link.toArray();
                    Arrays.sort(ids_as_array);
                    for (int i=0; i<ids_as_array.length; i++) {
                        out.println("<li><a href=\"errors/"+(String)ids_as_array[i]+".htm\">"+(String)ids_as_array[i]+"</a></li>");
                    }
                }
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
