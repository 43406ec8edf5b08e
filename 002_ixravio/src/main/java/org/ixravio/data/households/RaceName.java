package org.ixravio.data.households;

import org.ixravio.data.misc.DataObject;

/**
 * The race of a household's head, a row of the race_names table.
 */
public class RaceName implements DataObject {

   public RaceName(int id, boolean is_minority) {
      _id = id;
      _is_minority = is_minority;
   }

   public int id() { return _id; }

   public boolean is_minority() { return _is_minority; }

   int _id;
   boolean _is_minority;
}
