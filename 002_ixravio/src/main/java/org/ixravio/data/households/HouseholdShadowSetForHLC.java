package org.ixravio.data.households;

import java.util.ArrayList;

import org.ixravio.data.DataSet;
import org.ixravio.data.gridcells.GridCell;

/**
 * Records the grid cells that the household location choice model chooses for some households of
 * a set, and moves them only on commit_changes. Households are numbered in the order of add.
 */
@SuppressWarnings("unchecked")
public class HouseholdShadowSetForHLC {

   /** households is the set that the shadowed households belong to. */
   public HouseholdShadowSetForHLC(HouseholdSet households) {
   }

   public void add(Household hh) {
      _members.add(hh);
      _choices.add(null);
   }

   public void assign_choice(int idx, GridCell gc) {
      _choices.set(idx, gc);
   }

   /** Moves every household with a choice to its chosen grid cell. */
   public void commit_changes(DataSet dataset) {
      for (int i = 0; i < _members.size(); i++)
         if (_choices.get(i) != null)
            ((Household_Lightweight) _members.get(i)).set_grid_cell((GridCell) _choices.get(i));
   }

   ArrayList _members = new ArrayList();
   ArrayList _choices = new ArrayList();
}
