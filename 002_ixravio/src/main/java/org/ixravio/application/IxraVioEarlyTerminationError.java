package org.ixravio.application;

/**
 * Ends a run early, after the reason has been reported.
 */
public class IxraVioEarlyTerminationError extends Error {

  public IxraVioEarlyTerminationError(String msg) {
    super(msg);
  }
}
