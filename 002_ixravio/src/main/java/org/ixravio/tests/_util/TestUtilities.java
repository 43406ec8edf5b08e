package org.ixravio.tests._util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;

public class TestUtilities
{


    /**
      * Compares two files line by line.
      * Carriage returns (CR) are stripped to prevent errors
      * introduced by different newline line endings
      * @param firstFile File - the first file to be compared
      * @param secondFile File - the second file to be compared
      * @param dump_report_if_different boolean - print the differing lines to stderr
      * @return String - null if the files are the same, otherwise a report
      */
     public static String compare_files(File firstFile, File secondFile, boolean dump_report_if_different) {
	 String report = null;

         BufferedReader firstReader = null;
         BufferedReader secondReader = null;
         String currentLine = null;
         String otherLine = null;
         boolean theSame = true;

         // Catch I/O exceptions.  We want this method to return a report, not throw an IOException
         try {
           firstReader = new BufferedReader(new FileReader(firstFile));
           secondReader = new BufferedReader(new FileReader(secondFile));

           while ( theSame  && ( (currentLine = firstReader.readLine()) != null) ) {
             otherLine = secondReader.readLine();

             // The second file ran out first, so the files differ.
             if (otherLine == null) {
               theSame = false;
               break;
             }

             // strip off any carriage return characters before comparing
             currentLine = stripCRs(currentLine);
             otherLine = stripCRs(otherLine);

             if (! currentLine.equals(otherLine)) {
               theSame = false;
               break;
             }
           }

           // The first file is exhausted here. Any line still left in the second file means it is
           // longer. In that case currentLine is null when reported.
           if (theSame) {
             otherLine = secondReader.readLine();
             if (otherLine != null) {
               theSame = false;
               }
             }

         // if !theSame, print the two lines so it will be obvious to tester what lines aren't the same
         // (though this will print the line even if the files have different numbers of lines)...

           if ( ! theSame ) {
             if (dump_report_if_different) {
               System.err.println( "> is \"" + firstFile.getAbsoluteFile() );
               System.err.println( "> " + currentLine );
               System.err.println( "< " + otherLine );
               System.err.println( "< is \"" + secondFile.getAbsoluteFile() );
             }
             // The report names only the first file.
             report = "file " + firstFile.getName() + " is not equal";
           }

         } catch (IOException ioException) {
           System.err.println( "file " + firstFile.getName() + " is not equal (IOException) " + ioException.toString() );
           // An I/O failure, such as a missing file, returns a non-null report, so callers that
           // treat null as equal see a difference.
           report = "internal error";

         } finally {
           // Close failures are swallowed so they cannot replace the report already built.
           try { if (firstReader != null) { firstReader.close(); firstReader = null; }} catch (IOException ioException) {}
           try { if (secondReader != null) { secondReader.close(); secondReader = null; }} catch (IOException ioException) {}
         }

         return report;
     }

 	/**
 	 * Removes every '\r', not only line-end ones. For example, "a\rb" becomes "ab".
 	 */
 	protected static String stripCRs( String original )
		throws IOException
 	{
 		StringBuffer result = new StringBuffer();
 		StringReader reader = new StringReader( original );
 		char[] ch = new char[1];
 		while (reader.read(ch) == 1) {
 			if (ch[0] != '\r') {
 				result.append(ch[0]);
 			}
 		}

 		return result.toString();
 	}
 	

        /**
          * Replaces a string in a file with a different string
          * It iterates over the lines in the file and replaces the first occurrence
          * of findString in the file with replaceString.
          *
          * @param fileName   String - name of the file to modify.  The file will be overwritten.
          * @param findString  String  - the string to be replaced (wont replace regexp)
          * @param replaceString   String - the string to replace findString with
          * @throws java.io.FileNotFoundException
          * @throws java.io.IOException
          */
         public static void replaceStringInFile(String fileName, String findString, String replaceString)
                 throws FileNotFoundException, IOException {
             File original = new File(fileName);
             // The temporary file sits beside the original with a ".$$1" suffix. A file already at
             // that name is overwritten.
             File temporary = new File(fileName + ".$$1");

             BufferedReader br = new BufferedReader(new FileReader(original));
             BufferedWriter bw = new BufferedWriter(new FileWriter(temporary));

             String line;
             boolean replaced = false;
             while  ((line = br.readLine())  !=  null) {
                 // Plain indexOf, and only the first occurrence in the file is replaced, so that
                 // calls in turn fill placeholders of the same name in their order. "aXbX" with X
                 // to Y gives "aYbX".
                 int idx = replaced ? -1 : line.indexOf(findString);
                 if (idx >= 0) {
                     line = line.substring(0, idx) + replaceString + line.substring(idx + findString.length());
                     replaced = true;
                 }
                 bw.write(line);
                 // Every line is written with "\n", so CRLF files become LF and a last line
                 // without a newline gains one.
                 bw.write("\n");
             }

             // The writer is closed before the rename so all buffered output reaches the temporary
             // file.
             bw.close();
             br.close();
             // The original is removed first so the temporary file can take its name.
             original.delete();
             temporary.renameTo(original);
         }

}
