package org.ixravio.application;

/**
 * Thrown by the status notifier once the number of errors reaches its maximum.
 */
public class ConsistencyCheckerEarlyTerminationError extends IxraVioEarlyTerminationError {

  public ConsistencyCheckerEarlyTerminationError(String msg) {
    super(msg);
  }
}
