package org.ixravio.data.households;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.ixravio.data.DataSet;
import org.ixravio.data.IxraVioConstants;
import org.ixravio.data.Scenario;
import org.ixravio.data.gridcells.GridCellSet;
import org.ixravio.data.misc.DataSetMember;
import org.ixravio.data.misc.TableNames;
import org.ixravio.database.DatabaseSpecifier;
import org.ixravio.database.DatabaseSpecifierException;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;

/**
 * The households of the dataset, from the households table (HOUSEHOLD_ID, GRID_ID (-1 for
 * unplaced), RACE_ID, PERSONS, WORKERS, AGE_OF_HEAD, INCOME, CHILDREN, CARS). The attributes are
 * kept in arrays by index; Household_Lightweight objects only point into them. A removed
 * household keeps its slot, marked by the id REMOVED, and ids are never reused.
 */
@SuppressWarnings("unchecked")
public class HouseholdSet_Lightweight extends HouseholdSet_Lightweight_Common implements DataSetMember {

   /** The grid id of an unplaced household. */
   static final int UNPLACED = -1;

   /** The id of a removed household. */
   static final int REMOVED = -1;

   public HouseholdSet_Lightweight() {
   }

   public HouseholdSet_Lightweight(DataSet dataset) throws ClassNotFoundException, SQLException {
      _dataset = dataset;
      Statement statement = dataset._database_specifier.getConnection().createStatement();
      ResultSet results = statement.executeQuery("SELECT * FROM " + TableNames.HOUSEHOLDS + " ORDER BY HOUSEHOLD_ID;");
      while (results.next()) {
         RaceName race = dataset.race_names().get_by_id(results.getInt("RACE_ID"));
         int id = results.getInt("HOUSEHOLD_ID");
         append(id, results.getInt("GRID_ID"), results.getInt("INCOME"), (byte) results.getInt("CHILDREN"),
                (byte) results.getInt("PERSONS"), (byte) results.getInt("WORKERS"), (byte) results.getInt("AGE_OF_HEAD"),
                (byte) results.getInt("CARS"), race);
         _max_id = Math.max(_max_id, id);
      }
      results.close();
      statement.close();
      // Income bands of the base year: the lowest low_income_fraction of the households are low
      // income, the next mid_income_fraction mid income, the rest high income.
      if (_count > 0) {
         int[] incomes = new int[_count];
         System.arraycopy(_incomes, 0, incomes, 0, _count);
         Arrays.sort(incomes);
         IxraVioConstants constants = dataset.ixravio_constants();
         float low = constants.low_income_fraction();
         _low_income_bound = incomes[Math.min(_count - 1, (int) (_count * low))];
         _high_income_bound = incomes[Math.min(_count - 1, (int) (_count * (low + constants.mid_income_fraction())))];
      }
   }

   /** Appends a household at the next index. */
   void append(int id, int grid_id, int income, byte children, byte persons, byte workers, byte age_of_head,
               byte cars, RaceName race) {
      if (_count == _ids.length) {
         int n = 2 * _count + 16;
         _ids = Arrays.copyOf(_ids, n);
         _grid_ids = Arrays.copyOf(_grid_ids, n);
         _incomes = Arrays.copyOf(_incomes, n);
         _children = Arrays.copyOf(_children, n);
         _persons = Arrays.copyOf(_persons, n);
         _workers = Arrays.copyOf(_workers, n);
         _ages = Arrays.copyOf(_ages, n);
         _cars = Arrays.copyOf(_cars, n);
         _types = Arrays.copyOf(_types, n);
      }
      _ids[_count] = id;
      _grid_ids[_count] = grid_id;
      _incomes[_count] = income;
      _children[_count] = children;
      _persons[_count] = persons;
      _workers[_count] = workers;
      _ages[_count] = age_of_head;
      _cars[_count] = cars;
      _types[_count] = (race == null) ? null : _dataset.household_types().get_by_race_and_num_persons(race, persons);
      _count++;
      _size++;
   }

   /** The set that holds the arrays. */
   HouseholdSet_Lightweight store() {
      return this;
   }

   //==[ ADDING, REMOVING ]============================================================================

   /** Adds a copy of h and returns its new id, one above the largest id ever used. */
   public int add(Household_Atom h) {
      append(++_max_id, (h.grid_cell() == null) ? UNPLACED : h.grid_cell().id(), h.income(), h.children(),
             h.persons(), h.workers(), h.age_of_head(), h.cars(), h.race_of_head());
      return _max_id;
   }

   public void add_all(Household_Atom[] hh) {
      for (int i = 0; i < hh.length; i++)
         add(hh[i]);
   }

   /** Removing a household that is not in the set does nothing. */
   public void remove(Household h) {
      int index = ((Household_Lightweight) h)._index;
      if (_ids[index] != REMOVED) {
         _ids[index] = REMOVED;
         _size--;
      }
   }

   /** Removes the first n households of the frozen set (all of them if it has fewer). */
   public void remove_n_of(FrozenHouseholdSet initial_set, int n) {
      for (int i = 0; i < n && i < initial_set.size(); i++)
         remove(initial_set.get(i));
   }

   public void remove_all(FrozenHouseholdSet initial_set) {
      remove_n_of(initial_set, initial_set.size());
   }

   //==[ QUERYING ]====================================================================================

   public HouseholdIterator iterator_ordered() {
      return new Iter(false);
   }

   public HouseholdIterator unplaced_iterator_ordered() {
      return new Iter(true);
   }

   public int number_of_unplaced_households() {
      int n = 0;
      for (HouseholdIterator iter = unplaced_iterator_ordered(); iter.hasNext(); iter.next())
         n++;
      return n;
   }

   public HouseholdSet subset_with_household_type(HouseholdType ht) {
      return subset_with_hhtype_helper(ht, new HouseholdSet_VeryLightweight(store()));
   }

   public FrozenHouseholdSet frozen_subset_unplaced_with_household_type(HouseholdType ht) {
      return new FrozenHouseholdSet(unplaced_iterator_ordered(), ht);
   }

   public FrozenHouseholdSet frozen_subset_with_household_type(HouseholdType ht) {
      return new FrozenHouseholdSet(iterator_ordered(), ht);
   }

   public FrozenHouseholdSet as_frozen_set() {
      return new FrozenHouseholdSet(iterator_ordered(), null);
   }

   public int number_of_people_in_grid_cells(GridCellSet gsets) {
      int n = 0;
      for (HouseholdIterator iter = iterator_ordered(); iter.hasNext();) {
         Household hh = iter.next();
         if (hh.grid_cell() != null && gsets.get_by_id(hh.grid_cell().id()) != null)
            n += hh.persons();
      }
      return n;
   }

   //==[ ITERATION ]===================================================================================

   /** The number of positions that iterators walk. */
   int positions() {
      return _count;
   }

   /** The household index at position p, or -1 if that household was removed. */
   int index_at(int p) {
      return (_ids[p] == REMOVED) ? -1 : p;
   }

   /**
    * Walks the positions in order, skipping removed households (also those removed after the
    * iterator was made), and with unplaced_only the placed ones.
    */
   class Iter implements HouseholdIterator {
      Iter(boolean unplaced_only) {
         _unplaced_only = unplaced_only;
      }
      public boolean hasNext() {
         while (_next < positions()) {
            int index = index_at(_next);
            if (index >= 0 && (!_unplaced_only || store()._grid_ids[index] == UNPLACED))
               return true;
            _next++;
         }
         return false;
      }
      public Household next() {
         hasNext();
         _last = _next++;
         return new Household_Lightweight(store(), index_at(_last));
      }
      /** Removes the household last returned by next; repeated calls do nothing. */
      public void remove() {
         if (_last >= 0 && index_at(_last) >= 0)
            HouseholdSet_Lightweight.this.remove(new Household_Lightweight(store(), index_at(_last)));
      }
      public HouseholdSet set() {
         return HouseholdSet_Lightweight.this;
      }
      boolean _unplaced_only;
      int _next = 0;
      int _last = -1;
   }

   //==[ SUBSETS ]=====================================================================================

   /**
    * A subset that holds only indices into the arrays of the set it came from. Removing from it
    * leaves that set unchanged; adding to it adds to that set too.
    */
   public static class HouseholdSet_VeryLightweight extends HouseholdSet_Lightweight {

      HouseholdSet_VeryLightweight(HouseholdSet_Lightweight store) {
         _store = store;
      }

      HouseholdSet_Lightweight store() {
         return _store;
      }

      void addIndex(int index) {
         if (_positions == _indices.length)
            _indices = Arrays.copyOf(_indices, 2 * _positions + 16);
         _indices[_positions++] = index;
         _size++;
      }

      void shrink_to_fit() {
         _indices = Arrays.copyOf(_indices, _positions);
      }

      public int add(Household_Atom h) {
         int id = _store.add(h);
         addIndex(_store._count - 1);
         return id;
      }

      public void remove(Household h) {
         int index = ((Household_Lightweight) h)._index;
         for (int p = 0; p < _positions; p++)
            if (_indices[p] == index) {
               _indices[p] = -1;
               _size--;
            }
      }

      int positions() {
         return _positions;
      }

      int index_at(int p) {
         return _indices[p];
      }

      HouseholdSet_Lightweight _store;
      int[] _indices = new int[0];
      int _positions;
   }

   //==[ DataSetMember ]===============================================================================

   public Set depends_on() {
      Set result = new HashSet();
      result.add(RaceNameSet.class);
      result.add(HouseholdTypeSet.class);
      result.add(HouseholdClassificationsForHT.class);
      result.add(GridCellSet.class);
      result.add(IxraVioConstants.class);
      return result;
   }

   public void load_from_database(DataSet dataset, StatusNotifierEntryPoint notifier)
   throws ClassNotFoundException, SQLException, DatabaseSpecifierException {
      dataset._households = new HouseholdSet_Lightweight(dataset);
   }

   public void internal_consistency_check(DatabaseSpecifier dbspec, DataSet dataset, StatusNotifierEntryPoint notifier) {
   }

   public void shallow_external_consistency_check(DatabaseSpecifier dbspec, DataSet dataset, StatusNotifierEntryPoint notifier) {
   }

   public void deep_external_consistency_check(DatabaseSpecifier dbspec, DataSet dataset, Scenario scenario,
                                               StatusNotifierEntryPoint notifier) {
   }

   // data members, by index
   int[] _ids = new int[0];
   int[] _grid_ids = new int[0];
   int[] _incomes = new int[0];
   byte[] _children = new byte[0];
   byte[] _persons = new byte[0];
   byte[] _workers = new byte[0];
   byte[] _ages = new byte[0];
   byte[] _cars = new byte[0];
   HouseholdType[] _types = new HouseholdType[0];
   int _count;
   int _max_id;
   int _low_income_bound;
   int _high_income_bound;
}
