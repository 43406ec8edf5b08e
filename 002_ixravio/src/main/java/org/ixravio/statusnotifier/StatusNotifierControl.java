/*
 * Routes status, warning and error messages to a StatusNotifierLevelStack, which indents each
 * message by its nesting level, and counts the errors and warnings it passes on. Once the error
 * count reaches the configured maximum, print_error throws ConsistencyCheckerEarlyTerminationError
 * after printing, which ends the caller's run. Warnings are counted but have no limit.
 */
package org.ixravio.statusnotifier;

import org.ixravio.application.ConsistencyCheckerEarlyTerminationError;

/**
 * Manages a StatusNotifierLevelStack object.
 *
 */
public class StatusNotifierControl {
   private StatusNotifierLevelStack _level_stack;
   private int _number_of_errors, _number_of_warnings;
   private int _maximum_number_of_errors;
   
   public StatusNotifierControl(StatusNotifierOut notifier_out) {
      _level_stack = new StatusNotifierLevelStack(notifier_out);
      _number_of_errors = 0;
      _number_of_warnings = 0;
      // With the maximum at Integer.MAX_VALUE there is in effect no limit until
      // set_maximum_number_of_errors lowers it.
      _maximum_number_of_errors = Integer.MAX_VALUE;
   }

   public void start_level(String msg) {
	  _level_stack.start_level(msg);
   }
   
   public void end_level() {
	  _level_stack.end_level();
   }
   
   public void print_error(String msg) {
	  _level_stack.print_error(msg);
      _number_of_errors += 1;
      // The check comes after printing and counting, so the error that reaches the limit is still
      // shown. For example, a maximum of 3 prints the third error and then throws "stopped after 3
      // errors". A maximum of 0 or less throws on the first error.
      if (_number_of_errors >= _maximum_number_of_errors) {
         throw new ConsistencyCheckerEarlyTerminationError("stopped after " + _number_of_errors + " errors");
      }
   }

   public void print_warning(String msg) {
	  _level_stack.print_warning(msg);
      _number_of_warnings += 1;

   }
   
   public void print_status(String msg) {
	   _level_stack.print_status(msg);

   }
   
   public int number_of_errors() {
      return _number_of_errors;
   }

   public int number_of_warnings() {
      return _number_of_warnings;
   }

   public void set_progress(int progress) {
   }

   public boolean has_active_level() {
      return !_level_stack.is_empty();
   }
   
   public void set_maximum_number_of_errors(int max) {
    _maximum_number_of_errors = max;
   }

   public int current_level_index() {
      return _level_stack.current_level_index();
   }

   public void pop_to_level(int level_index) {
      _level_stack.pop_to_level(level_index);
   }

   public String module_path() {
      return _level_stack.module_path();
   }

}
