package org.ixravio.util;

/**
 * Stops a program when the running Java is older than the one the code is built for.
 */
public class CheckJavaVersionNumber {

  static final int MINIMUM_VERSION = 17;

  public static void check_java_version_number() {
    if (Runtime.version().feature() < MINIMUM_VERSION) {
      System.err.println("Java " + MINIMUM_VERSION + " or later is needed; this is Java " + Runtime.version());
      System.exit(1);
    }
  }
}
