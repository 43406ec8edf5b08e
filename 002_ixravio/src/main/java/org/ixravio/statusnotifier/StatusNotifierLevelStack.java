/*
 * Keeps the current StatusNotifierLevel apart from a stack of the levels that enclose it,
 * beginning with a base level at indent 0 that prints nothing by itself. start_level pushes the
 * current level and creates a child one indent deeper, whose constructor prints the opening line.
 * end_level prints the closing line and restores the parent. Messages always go to whichever level
 * is current.
 */
package org.ixravio.statusnotifier;

import java.util.Stack;

/**
 *  Emulate a stack of StatusNotifierLevels
 */

public class StatusNotifierLevelStack {
   private StatusNotifierOut _notifier_out;
   private Stack _level_stack;
   private StatusNotifierLevel _current_level;
   
   public StatusNotifierLevelStack(StatusNotifierOut notifier_out) {
      _notifier_out = notifier_out;
      _current_level = new StatusNotifierLevel(_notifier_out);
      _level_stack = new Stack();
   }
   
   public StatusNotifierOut notifier_out() {
      return _notifier_out;
   }

   public void start_level(String msg) {
      // Ends the parent's pending opening line first, so the child's opening line starts on a new
      // line.
      if (_current_level._is_opening_line_unfinished)
         _current_level.skip_rest_of_opening_line();
      _level_stack.push(_current_level);
      _current_level = new StatusNotifierLevel(_notifier_out, _current_level.indent_level() + 1, msg);
   }

   public void end_level() {
      // An empty stack means only the base level is current, and the base level cannot be ended.
      if (_level_stack.isEmpty()) {
         throw new Error("Internal error: attempt to end level when no levels left to end");
      }
      _current_level.end_level();
      _current_level = (StatusNotifierLevel)_level_stack.pop();
   }

   public void print_error(String msg) {
      _current_level.print_error(msg);
   }

   public void print_warning(String msg) {
      _current_level.print_warning(msg);
   }

   public void print_status(String msg) {
      _current_level.print_status(msg);
   }

   public boolean is_empty() {
	   return _level_stack.isEmpty();
   }

   public int current_level_index() {
      // Counts levels started and not yet ended; the count is 0 at the base level.
      return _level_stack.size();
   }

   public void pop_to_level(int level_index) {
      // Ends the innermost levels first, each printing its completed line, until at most
      // level_index remain. A level_index at or above the current count does nothing.
      while (current_level_index() > level_index) {
         end_level();
      }
   }

   public String module_path() {
      StringBuffer path = new StringBuffer();
      // Starts at 1 to skip the base level, whose message is null. The current level is not on the
      // stack, so it is left out; for example, with A, B and C open the path is "A | B".
      for (int i=1; i < _level_stack.size(); i++) {
         StatusNotifierLevel level = (StatusNotifierLevel)_level_stack.get(i);
         if (i > 1) 
            path.append(" | ");
         path.append(level.message());
      }
      return path.toString();
   }
}
