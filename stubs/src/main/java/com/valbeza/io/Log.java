/*
 * Stand-in for the JExpress installer host (a host program that can't be had here): a named
 * log that, while logging is on, appends to the file <name>.log in the working directory.
 */
package com.valbeza.io;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class Log {

	private final String name;

	private boolean logging;

	private PrintWriter out;

	public Log(String name) {
		this.name = name;
	}

	public void setLogging(boolean logging) {
		this.logging = logging;
	}

	public void write(String message) {
		if (logging) {
			writer().println(message);
			out.flush();
		}
	}

	public void write(Exception err) {
		if (logging) {
			err.printStackTrace(writer());
			out.flush();
		}
	}

	public void stopLogging() {
		logging = false;
		if (out != null) {
			out.close();
			out = null;
		}
	}

	private PrintWriter writer() {
		if (out == null) {
			try {
				out = new PrintWriter(new FileWriter(name + ".log", true));
			} catch (IOException err) {
				throw new RuntimeException(err);
			}
		}
		return out;
	}
}
