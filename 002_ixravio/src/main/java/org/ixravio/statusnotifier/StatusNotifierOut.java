/*
 * Sends each message to every registered OutputStream of the matching kind. Errors go to the
 * error-stream list; warnings, status lines and unterminated line starts go to the non-error list.
 * A line is written as the string's default-charset bytes followed by "\n", and an IOException
 * from a stream becomes IxraVioEarlyTerminationError. The line width is only stored here, for
 * callers that lay out dot leaders.
 */
package org.ixravio.statusnotifier;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Iterator;

import org.ixravio.application.IxraVioEarlyTerminationError;

/**
 * Has methods for printing to error stream and non-error streams.
 */

public class StatusNotifierOut {
   private int _line_width = 80;
   ArrayList _error_streams = new ArrayList();
   ArrayList _non_error_streams = new ArrayList();
 
   public StatusNotifierOut(int line_width) {
      _line_width = line_width;
   }

   /**
    * Registers one PrintStream in both lists, so the buffer captures every kind of message in the
    * order printed. Calling this again adds another buffer, and toString then reads only the
    * newest one.
    */
   public ByteArrayOutputStream add_ByteArrayOutputStream() {
	   ByteArrayOutputStream buf = new ByteArrayOutputStream();
	   PrintStream stream = new PrintStream(buf);
	   add_error_stream(stream);
	   add_non_error_stream(stream);
	   _buffer = buf;
	   return buf;
   }

   /** The stream that add_ByteArrayOutputStream made last. */
   ByteArrayOutputStream _buffer;

   /**
    * The text printed to the stream that add_ByteArrayOutputStream made last.
    */
   public String toString() {
      return _buffer == null ? super.toString() : _buffer.toString();
   }

   public void add_error_stream(OutputStream stream) {
      _error_streams.add(stream);
   }

   public void add_non_error_stream(OutputStream stream) {
      _non_error_streams.add(stream);
   }
   public void print_error(String msg) {
      Iterator iter = _error_streams.iterator();
      while (iter.hasNext())
         println((OutputStream)iter.next(), msg);
   }

   public void print_warning(String msg) {
      Iterator iter = _non_error_streams.iterator();
      while (iter.hasNext())
         println((OutputStream)iter.next(), msg);
   }

   public void print_status(String msg) {
      Iterator iter = _non_error_streams.iterator();
      while (iter.hasNext())
         println((OutputStream)iter.next(), msg);
   }

   /**
    * Writes no newline, so the next write to the same streams continues this line. A level uses
    * this for its opening line and later finishes it with its completion text or an empty line.
    */
   public void print_beginning_of_line(String msg) {
      Iterator iter = _non_error_streams.iterator();
      while (iter.hasNext())
         print((OutputStream)iter.next(), msg);
   }
   
   /**
    * Accessor.
    * @return _line_width
    */
   public int line_width() {
    return _line_width;
   }

   public void print(OutputStream stream, String msg) {
      try {
         stream.write(msg.getBytes());
      } catch (IOException e) {
         throw new IxraVioEarlyTerminationError(e.toString());
      }
   }

   private void println(OutputStream stream, String msg) {
      print(stream, msg);
      print(stream, "\n");
   }

}
