package org.ixravio.data.households;

import org.ixravio.data.gridcells.GridCell;

/**
 * A stand-alone household, for adding to a HouseholdSet.
 */
public class Household_Atom_Implementation implements Household_Atom {

   /** A household with the given grid cell (null for unplaced), attributes, race and type. */
   public Household_Atom_Implementation(GridCell grid_cell, int income, byte children, byte persons, byte workers,
                                        byte age_of_head, byte cars, RaceName race_of_head, HouseholdType type) {
      _grid_cell = grid_cell;
      _income = income;
      _children = children;
      _persons = persons;
      _workers = workers;
      _age_of_head = age_of_head;
      _cars = cars;
      _race_of_head = race_of_head;
      _type = type;
   }

   /** An unplaced household of no race or type, built from classification bins. */
   public Household_Atom_Implementation(byte cars, byte workers, byte children, byte age_of_head, int income) {
      this(null, income, children, (byte) 0, workers, age_of_head, cars, null, null);
   }

   public GridCell grid_cell() { return _grid_cell; }
   public int income() { return _income; }
   public byte children() { return _children; }
   public byte persons() { return _persons; }
   public byte workers() { return _workers; }
   public byte age_of_head() { return _age_of_head; }
   public byte cars() { return _cars; }
   public RaceName race_of_head() { return _race_of_head; }
   public HouseholdType type() { return _type; }

   GridCell _grid_cell;
   int _income;
   byte _children;
   byte _persons;
   byte _workers;
   byte _age_of_head;
   byte _cars;
   RaceName _race_of_head;
   HouseholdType _type;
}
