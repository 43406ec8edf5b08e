package org.ixravio.data.misc;

/**
 * The name of a table of the database; toString() is its SQL name.
 */
public class TableName {

  private final String _name;

  public TableName(String name) {
    _name = name.toLowerCase();
  }

  public String toString() {
    return _name;
  }
}
