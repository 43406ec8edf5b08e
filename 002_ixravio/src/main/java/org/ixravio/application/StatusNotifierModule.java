package org.ixravio.application;

/**
 * A module of the status notification; its messages are indented by indentation() spaces.
 */
public interface StatusNotifierModule {

  public int indentation();
}
