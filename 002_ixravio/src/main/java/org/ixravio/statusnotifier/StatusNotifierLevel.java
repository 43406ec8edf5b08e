package org.ixravio.statusnotifier;

import java.util.Date;

import org.ixravio.util.TextFormatter;

/**
 * Handles the printing of a single indented level of status notifier messages.
 */

public class StatusNotifierLevel {

	private StatusNotifierOut _notifier_out;
	private int _indent_level_for_message_lines;
	private int _indent_level_for_start_and_end_lines;
	private String _msg;
	/**
	 * Read by StatusNotifierLevelStack before it starts a child level.
	 */
	boolean _is_opening_line_unfinished;
	String _start_of_opening_line;
	private long _start_time;
	private final int NUM_SPACES_PER_INDENT = 4;

	/**
	 * Constructs the base level of the notifier's levels. Emits no output
	 * on construction.
	 * 
	 * @param notifier_out
	 *            The StatusNotifierOut object to use.
	 */
	public StatusNotifierLevel(StatusNotifierOut notifier_out) {
		// _msg stays null and _start_time 0. StatusNotifierLevelStack never ends this level,
		// because it refuses end_level on an empty stack.
		_notifier_out = notifier_out;
		_indent_level_for_message_lines = 0;
		_indent_level_for_start_and_end_lines = 0;
		_is_opening_line_unfinished = false;
	}

	/**
	 * 
	 * @param notifier_out
	 *            A StatusNotifierOut object to use for output.
	 * @param indent_level
	 *            This will be the indent level for the message_lines, but the
	 *            start and end lines will be indented one place to the left (at
	 *            level indent_level - 1).
	 * @param msg
	 *            The message for this level, printed at the start of its
	 *            opening line.
	 */
	public StatusNotifierLevel(StatusNotifierOut notifier_out,
			int indent_level, String msg) {
		_notifier_out = notifier_out;
		// E.g. indent_level 2 puts the opening and closing lines at 4 spaces and messages at 8.
		_indent_level_for_start_and_end_lines = indent_level - 1;
		_indent_level_for_message_lines = indent_level;
		_msg = msg;
		_start_time = (new Date()).getTime();
		_start_of_opening_line = leading_spaces(_indent_level_for_start_and_end_lines)
				+ _msg;
		// No newline is written, so end_level can finish this same line if nothing is printed in
		// between.
		_notifier_out.print_beginning_of_line(_start_of_opening_line);
		// the opening line has not been terminated yet
		_is_opening_line_unfinished = true;
	}
	
	public void print_error(String msg) {
		// The opening line is finished on the non-error streams first. Otherwise the message text
		// would be appended to it.
		skip_rest_of_opening_line();
		_notifier_out.print_error(leading_spaces(_indent_level_for_message_lines) + msg);
	}
	
	public void print_warning(String msg) {
		skip_rest_of_opening_line();
		_notifier_out.print_warning(leading_spaces(_indent_level_for_message_lines) + msg);
	}
	
	public void print_status(String msg) {
		skip_rest_of_opening_line();
		_notifier_out.print_status(leading_spaces(_indent_level_for_message_lines) + msg);
	}

	/**
	 * Prints a line at the indentation level of the start/end lines.
	 * 
	 * @param left_msg
	 *            Message printed immediately after the indentation.
	 * @param right_msg
	 *            Message printed flush to the right side. Can be null, in
	 *            which case only left_msg is printed.
	 */
	private void print_full_end_line(String left_msg, String right_msg) {
		String msg;
		if (right_msg == null) {
			msg = left_msg;
		} else {
			msg = format_status_line(_indent_level_for_start_and_end_lines,
					left_msg, right_msg, _notifier_out.line_width());
		}
		_notifier_out.print_status(msg);
	}
	
	/**
	 * Writes an empty status line to terminate the opening line if it is
	 * unfinished.
	 * 
	 * After the first call to this method, _is_opening_line_unfinished is set
	 * to false.
	 */
	public void skip_rest_of_opening_line() {
		if (_is_opening_line_unfinished) {
			// An empty status message writes only the newline.
			_notifier_out.print_status("");			
			_is_opening_line_unfinished = false;
		}
	}

	/**
	 * Indent level to use for messages.
	 * 
	 * @return The level at which this level prints its messages.
	 */
	public int indent_level() {
		return _indent_level_for_message_lines;
	}

	/**
	 * Prints "<Level Message> completed:[leader dots] [time taken to complete]"
	 * at the indent level of the start/end lines (one place to the left of the
	 * messages for this level). If the opening line is still unfinished,
	 * completes it with " completed:[leader dots] [time taken to complete]".
	 */
	public void end_level() {
		final String COMPLETED = " completed:";
		// Wall-clock milliseconds, so a change of system clock shifts the reported duration.
		long end_time = (new Date()).getTime();
		String duration = TextFormatter.millis_into_seconds(end_time - _start_time);
		if (_is_opening_line_unfinished) {
			// The dots are counted from everything already on the line, so the duration ends at
			// the output's line width.
			String rest_of_line = COMPLETED
					+ format_right_of_prefix(_start_of_opening_line.length()
							+ COMPLETED.length(), duration, _notifier_out.line_width());
			_notifier_out.print_status(rest_of_line);
		} else {
			print_full_end_line(_msg + COMPLETED, duration);
		}
	}

	/**
	 * Message for this level.
	 * 
	 * @return The Level's message.
	 */
	public String message() {
		return _msg;
	}

	/**
	 * @return Whether this is the base level (message indent level 0).
	 */
	@SuppressWarnings("unused")
	private boolean is_base_level() {
		return _indent_level_for_message_lines == 0;
	}

	/**
	 * Formats strings to the form "[indent][prefix] <dots> [suffix]".
	 * 
	 * @param indent_level
	 *            How far to to the right we should start writing our string
	 *            out.
	 * @param prefix
	 *            Start of the string section.
	 * @param suffix
	 *            Suffix the string section.
	 * @param line_width
	 *            Total width of the entire output line we create.
	 * @return A formatted string.
	 */
	private String format_status_line(int indent_level, String prefix,
			String suffix, int line_width) {
		String left = leading_spaces(indent_level) + prefix;
		String right = format_right_of_prefix(left.length(), suffix, line_width);
		return left + right;
	}

	/**
	 * Indents string in its own line.
	 * 
	 * @param indent_level
	 *            How far to the right you want your string to be.
	 * @return String of spaces.
	 */
	private String leading_spaces(int indent_level) {
		return TextFormatter.generate_spaces(indent_level * NUM_SPACES_PER_INDENT);
	}

	/**
	 * Formats a suffix with a pad of dots to the right of a string to make it
	 * appear like columns.
	 * 
	 * @param num_chars_to_left
	 *            Number of characters to the left of the string.
	 * @param suffix
	 *            Indicator to include to the right of the dots.
	 * @param line_width
	 *            Width of the line we should put the string on.
	 * @return The string to the right of a column.
	 */
	private String format_right_of_prefix(int num_chars_to_left, String suffix,
			int line_width) {
		if (suffix == null)
			return "";

		// The 2 covers the single spaces on either side of the dots. E.g. width 80, 30 characters
		// to the left and a 6-character suffix give 42 dots, and 30 + 1 + 42 + 1 + 6 = 80.
		int num_dots_to_add = line_width - num_chars_to_left - suffix.length()
				- 2;
		return " "
				+ TextFormatter.generate_repeating_character_string('.',
						num_dots_to_add) + " " + suffix;
	}
}
