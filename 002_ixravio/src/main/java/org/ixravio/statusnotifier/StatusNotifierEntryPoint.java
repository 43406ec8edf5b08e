/*
 * Wraps a StatusNotifierControl behind module-style method names and adds printError and
 * printWarning overloads that build the message with java.text.MessageFormat from a pattern and
 * typed arguments before passing it down. Int arguments are boxed, and their placeholders are
 * rewritten by integerify to the "#" number pattern, so they print as bare digits without the
 * locale's grouping separators. Doubles, strings, TableName and other objects keep MessageFormat's
 * default formatting. Every print call ends in the controller, which counts errors and warnings
 * and may stop the run by throwing ConsistencyCheckerEarlyTerminationError.
 */
package org.ixravio.statusnotifier;

import java.text.MessageFormat;

import org.ixravio.application.ConsistencyCheckerEarlyTerminationError;
import org.ixravio.data.misc.TableName;
import org.ixravio.util.Pair;
import org.ixravio.util.Triplet;

/**
 * Provides an interface for commonly used StatusNotifierControl methods.
 * This includes support for accepting format strings, to keep message
 * formatting out of the client code.
 */
public class StatusNotifierEntryPoint {
  /**
   * Receives every delegated call. It is protected so subclasses can reach it, and the no-argument
   * constructor leaves it null.
   */
  protected StatusNotifierControl _notifier_controller;
  
  /**
   * Leaves the controller and the output null, so the delegating methods need _notifier_controller
   * to be assigned before use, for example by a subclass. Until _notifier_out is set, toString
   * falls back to Object's form.
   */
  public StatusNotifierEntryPoint() {}

  public StatusNotifierEntryPoint(StatusNotifierOut notifier_out) {
    _notifier_controller = new StatusNotifierControl(notifier_out);
    // The output object is kept as well so that toString can read back its captured text.
    _notifier_out = notifier_out;
  }

  /**
   * Read by toString to report the captured text. It stays null after the no-argument constructor.
   */
  StatusNotifierOut _notifier_out;

  /**
   * The text printed to the byte array stream of its StatusNotifierOut, if it has one.
   */
  public String toString() {
    return _notifier_out == null ? super.toString() : _notifier_out.toString();
  }

  public void printStatus(String statusString) {
    _notifier_controller.print_status(statusString);
  }

  public void printWarning(String warningString) {
	_notifier_controller.print_warning(warningString);
  }

  public void printError(String errorString) throws ConsistencyCheckerEarlyTerminationError {
	// The error is printed and counted before any limit check. Once the count reaches the maximum
	// this call throws instead of returning.
	_notifier_controller.print_error(errorString);
  }
  
  public StatusNotifierControl notifier_controller() {
    return _notifier_controller;
  }

  public void setSubProgress(int percent) {
    _notifier_controller.set_progress(percent);
  }

  /**
   * Starts a nested level, which prints its opening line at once, and then passes the percentage
   * to set_progress.
   */
  public void startModule(String module_name, int percent) {
    _notifier_controller.start_level(module_name);
    _notifier_controller.set_progress(percent);
  }
  
  public void startModule(String module_name) {
    _notifier_controller.start_level(module_name);
  }

  public void endModule(String ignored_description) {
    // The description is not checked; the innermost level is ended.
    _notifier_controller.end_level();
  }

  /**
   * True while at least one started module has not been ended, that is, while the level stack
   * holds anything above its base level.
   */
  public boolean isModuleRunning() {
	return _notifier_controller.has_active_level();
  }

  /**
   * The error that brings the count to max is still printed before the throw; for example, max 1
   * stops at the first error. Errors already counted are not rechecked, so lowering max below the
   * current count takes effect on the next error.
   */
  public void set_maximum_number_of_errors(int max) {
    _notifier_controller.set_maximum_number_of_errors(max);
  }
  
  public int number_of_errors() {
    return _notifier_controller.number_of_errors();
  }
  
  public int number_of_warnings() {
    return _notifier_controller.number_of_warnings();
  }
  
  public boolean hasErrors() {
    return _notifier_controller.number_of_errors() > 0;
  }
  
  public boolean had_warning() {
    return _notifier_controller.number_of_warnings() > 0;
  }

  /**
   * Returns the number of modules now open. A value saved here can later be given to pop_to_level
   * to end every module started after it, innermost first.
   */
  public int current_level_index() {
    return _notifier_controller.current_level_index();
  }

  public void pop_to_level(int level_index) {
    _notifier_controller.pop_to_level(level_index);
  }

  /**
   * Returns the messages of the open modules joined by " | ", leaving out the innermost module;
   * see StatusNotifierLevelStack.module_path.
   */
  public String module_path() {
    return _notifier_controller.module_path();
  }


  /* printError(fmt, params) --
   * MessageFormat is used to construct the error message from
   * the fmt format string and the parameter(s) passed into this
   * method.
   */
  public void printError(String format, int value1) throws ConsistencyCheckerEarlyTerminationError {
     // Argument 0 is an int, so its placeholder becomes {0,number,#}. For example, "found {0}
     // rows" with 12345 gives "found 12345 rows", where the default number format could print a
     // grouped form such as "12,345".
     Object[] args = {new Integer(value1)};
     printError(MessageFormat.format(integerify(format,0), args));
  }


  public void printError(String format, String value1) throws ConsistencyCheckerEarlyTerminationError {
     Object[] args = {value1};
     // String arguments need no pattern change. MessageFormat treats a single quote in the format
     // as a quoting character, so a literal apostrophe must be written as two.
     printError(MessageFormat.format(format, args));
  }

  public void printError(String format, String value1, String value2) throws ConsistencyCheckerEarlyTerminationError {
     Object[] args = {value1, value2};
     printError(MessageFormat.format(format, args));
  }
  
  public void printError(String format, String value1, String value2, String value3) throws ConsistencyCheckerEarlyTerminationError {
    Object[] args = {value1, value2, value3};
    printError(MessageFormat.format(format, args));
 }

  public void printError(String format, int value1, int value2) throws ConsistencyCheckerEarlyTerminationError {
    Object[] args = {new Integer(value1), new Integer(value2)};
    // Both ints, at indexes 0 and 1, are rewritten to the plain "#" pattern.
    printError(MessageFormat.format(integerify(format,0,1), args));
  }

  public void printError(String format, int value1, int value2, int value3) throws ConsistencyCheckerEarlyTerminationError {
    Object[] args = {new Integer(value1), new Integer(value2), new Integer(value3)};
    printError(MessageFormat.format(integerify(format,0,1,2), args));
  }

  public void printError(String format, TableName value1) throws ConsistencyCheckerEarlyTerminationError {
     Object[] args = {value1};
     printError(MessageFormat.format(format, args));
  }
  
  public void printError(String format, TableName value1, int value2) throws ConsistencyCheckerEarlyTerminationError {
     Object[] args = {value1, new Integer(value2)};
     // Only index 1 holds an int. The TableName at index 0 goes through MessageFormat's default
     // handling for non-numeric objects, which is its toString.
     printError(MessageFormat.format(integerify(format,1), args));
  }

  public void printError(String format, TableName value1, TableName value2, int value3) throws ConsistencyCheckerEarlyTerminationError {
     Object[] args = {value1, value2, new Integer(value3)};
     // Only index 2 is an int; both TableName arguments keep their default formatting.
     printError(MessageFormat.format(integerify(format,2), args));
  }

  public void printError(String format, TableName value1, int value2, int value3) throws ConsistencyCheckerEarlyTerminationError {
     Object[] args = {value1, new Integer(value2), new Integer(value3)};
     printError(MessageFormat.format(integerify(format,1,2), args));
  }

  public void printError(String format, TableName value1, double value2, int value3) throws ConsistencyCheckerEarlyTerminationError {
     Object[] args = {value1, new Double(value2), new Integer(value3)};
     // Only index 2 is rewritten. The double at index 1 keeps MessageFormat's default number
     // format, which may add grouping separators and round the fraction digits.
     printError(MessageFormat.format(integerify(format,2), args));
  }

  public void printError(String format, TableName value1, int value2, int value3, int value4) throws ConsistencyCheckerEarlyTerminationError {
     Object[] args = {value1, new Integer(value2), new Integer(value3), new Integer(value4)};
     // The TableName is at index 0 and the three ints are at indexes 1, 2 and 3, so those three
     // placeholders are rewritten.
     printError(MessageFormat.format(integerify(format,1,2,3), args));
  }

  public void printError(String format, TableName value1, int value2, int value3, int value4, int value5) throws ConsistencyCheckerEarlyTerminationError {
     Object[] args = {value1, new Integer(value2), new Integer(value3), new Integer(value4), new Integer(value5)};
     // The ints fill indexes 1 to 4.
     printError(MessageFormat.format(integerify(format,1,2,3,4), args));
  }

  public void printError(String format, TableName value1, int value2, int value3, int value4, int value5, int value6) throws ConsistencyCheckerEarlyTerminationError {
     Object[] args = {value1, new Integer(value2), new Integer(value3), new Integer(value4), new Integer(value5), new Integer(value6)};
     // The ints fill indexes 1 to 5, the largest count an integerify overload accepts.
     printError(MessageFormat.format(integerify(format,1,2,3,4,5), args));
  }


  public void printError(String format, TableName value1, double value2, int value3, int value4) throws ConsistencyCheckerEarlyTerminationError {
     Object[] args = {value1, new Double(value2), new Integer(value3), new Integer(value4)};
     // The double at index 1 keeps its default format; only the ints at indexes 2 and 3 are
     // rewritten.
     printError(MessageFormat.format(integerify(format,2,3), args));
  }

  public void printError(String format, TableName value1, String value2, int value3, int value4) throws ConsistencyCheckerEarlyTerminationError {
     Object[] args = {value1, value2, new Integer(value3), new Integer(value4)};
     // The string sits at index 1, so the ints are at indexes 2 and 3.
     printError(MessageFormat.format(integerify(format,2,3), args));
  }

  public void printError(String format, TableName value1, String value2, String value3, int value4, int value5) throws ConsistencyCheckerEarlyTerminationError {
     Object[] args = {value1, value2, value3, new Integer(value4), new Integer(value5)};
     // The strings sit at indexes 1 and 2, and the ints at indexes 3 and 4.
     printError(MessageFormat.format(integerify(format,3,4), args));
  }

  public void printError(String format, String value1, int value2, int value3) throws ConsistencyCheckerEarlyTerminationError {
     Object[] args = {value1, new Integer(value2), new Integer(value3)};
     // The string is at index 0 and the ints at indexes 1 and 2; the string is not rewritten.
     printError(MessageFormat.format(integerify(format,1,2), args));
  }

  public void printError(String format, String value1, int value2) throws ConsistencyCheckerEarlyTerminationError {
        Object[] args = {value1, new Integer(value2)};
     printError(MessageFormat.format(integerify(format,1), args));
  }

  public void printError(String format, TableName value1, String value2, String value3, int value4) throws ConsistencyCheckerEarlyTerminationError {
     Object[] args = {value1, value2, value3, new Integer(value4)};
     // Two strings come before the int, which sits at index 3.
     printError(MessageFormat.format(integerify(format,3), args));
  }

  public void printError(String format, TableName value1, String value2, int value3) throws ConsistencyCheckerEarlyTerminationError {
     Object[] args = {value1, value2, new Integer(value3)};
     printError(MessageFormat.format(integerify(format,2), args));
  }

  public void printError(String format, TableName value1, double value2) throws ConsistencyCheckerEarlyTerminationError {
     Object[] args = {value1, new Double(value2)};
     // There is no integerify call, so the double placeholder {1} uses the default locale number
     // format.
     printError(MessageFormat.format(format, args));
  }

  public void printError(String format, TableName value1, Pair value2) throws ConsistencyCheckerEarlyTerminationError {
     // The Pair's two values become separate arguments {1} and {2}, so the format refers to them
     // individually rather than to one pair placeholder.
     Object[] args = {value1, new Integer(value2.value1()), new Integer(value2.value2())};
     printError(MessageFormat.format(integerify(format,1,2), args));
  }

  public void printError(String format, TableName value1, Triplet value2) throws ConsistencyCheckerEarlyTerminationError {
     // The Triplet's three values become separate arguments {1}, {2} and {3}, each rewritten to
     // the plain number pattern.
     Object[] args = {value1, new Integer(value2.value1()), new Integer(value2.value2()), new Integer(value2.value3())};
     printError(MessageFormat.format(integerify(format,1,2,3), args));
  }

  public void printError(String format, Object[] value) throws ConsistencyCheckerEarlyTerminationError {
     // The caller's array goes straight to MessageFormat with no integerify step, so Integer
     // elements get the default, possibly grouped, number format.
     printError(MessageFormat.format(format, value));
  }

  public void printError(String format, TableName value1, Object value2) throws ConsistencyCheckerEarlyTerminationError {
     // value2 is formatted by MessageFormat according to its runtime type: numbers and dates use
     // their default formats, and other objects use toString.
     Object[] args = {value1, value2};
     printError(MessageFormat.format(format, args));
  }

  public void printError(String format, TableName value1, Object value2, Object value3) throws ConsistencyCheckerEarlyTerminationError {
     Object[] args = {value1, value2, value3};
     printError(MessageFormat.format(format, args));
  }

  /* printWarning(fmt, params) --
   * MessageFormat is used to construct the warning message from
   * the fmt format string and the parameter(s) passed into this
   * method.
   */
  public void printWarning(String format, String value1) throws ConsistencyCheckerEarlyTerminationError {
     Object[] args = {value1};
     // The controller counts warnings with no limit, so unlike errors they never trigger early
     // termination.
     printWarning(MessageFormat.format(format, args));
  }
  
  public void printWarning(String format, String value1, String value2) throws ConsistencyCheckerEarlyTerminationError {
     Object[] args = {value1, value2};
     printWarning(MessageFormat.format(format, args));
  }

  public void printWarning(String format, TableName value1, int value2, int value3) throws ConsistencyCheckerEarlyTerminationError {
     Object[] args = {value1, new Integer(value2), new Integer(value3)};
     // The TableName is at index 0; the ints at indexes 1 and 2 are rewritten.
     printWarning(MessageFormat.format(integerify(format,1,2), args));
  }
  
  public void printWarning(String format, TableName value1, String value2, int value3) throws ConsistencyCheckerEarlyTerminationError {
     Object[] args = {value1, value2, new Integer(value3)};
     printWarning(MessageFormat.format(integerify(format,2), args));
  }
  
  public void printWarning(String format, TableName value1, int value2) throws ConsistencyCheckerEarlyTerminationError {
     Object[] args = {value1, new Integer(value2)};
     printWarning(MessageFormat.format(integerify(format,1), args));
  }
  
  
  /** Converts a specified format for MessageFormat so that the
      designated argument is formatted as a plain number pattern "#",
      i.e. without grouping separators.
  */
  String integerify(String fmt, int arg)
  {
     // Only the bare form {n} matches. A placeholder that already carries a type, such as
     // {n,number}, is not found and stays as it is.
     String placeholder = "{" + arg + "}";
     // Only the first occurrence is rewritten; later repeats of {n} keep the default format.
     int opening_offset = fmt.indexOf(placeholder);
     if (opening_offset < 0) return fmt; // applies when no substitution is encountered
     // The search for "}" starts at the placeholder, so it finds the placeholder's own closing
     // brace. For example, "{0} of {1}" with arg 1 becomes "{0} of {1,number,#}".
     return fmt.substring(0,opening_offset) + "{" + arg + ",number,#}" +
        fmt.substring(fmt.indexOf("}", opening_offset) + 1);
  }

  String integerify(String fmt, int arg1, int arg2)
  {
    // Each index is rewritten in turn. The order does not matter, because each pass matches only
    // its own bare placeholder.
    return integerify(integerify(fmt,arg1),arg2);
  }

  String integerify(String fmt, int arg1, int arg2, int arg3)
  {
    return integerify(integerify(integerify(fmt,arg1),arg2),arg3);
  }

  String integerify(String fmt, int arg1, int arg2, int arg3, int arg4)
  {
    return integerify(integerify(integerify(integerify(fmt,arg1),arg2),arg3),arg4);
  }

  String integerify(String fmt, int arg1, int arg2, int arg3, int arg4, int arg5)
  {
    return integerify(integerify(integerify(integerify(integerify(fmt,arg1),arg2),arg3),arg4),arg5);
  }

}
