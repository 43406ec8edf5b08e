package org.ixravio.data.households;

/**
 * A household type: the race of the head and the number of persons. The HouseholdTypeSet holds
 * one instance per type, which households share; equals compares the values, for lookups with
 * new instances.
 */
public class HouseholdType {

   public HouseholdType(RaceName race_of_head, byte num_persons) {
      _race_of_head = race_of_head;
      _num_persons = num_persons;
   }

   public RaceName race_of_head() { return _race_of_head; }

   public byte num_persons() { return _num_persons; }

   public boolean equals(Object other) {
      return other instanceof HouseholdType
             && ((HouseholdType) other)._race_of_head.id() == _race_of_head.id()
             && ((HouseholdType) other)._num_persons == _num_persons;
   }

   public int hashCode() {
      return 31 * _race_of_head.id() + _num_persons;
   }

   RaceName _race_of_head;
   byte _num_persons;
}
