/*
 * Sorts households into numbered classes by five characteristics: income, age of head, children,
 * workers and cars, all with bins set from set_bin_information's input. classify packs the five
 * bin indexes into one mixed-radix id with income as the lowest digit and cars as the highest.
 * reverse_classify unpacks the same order into an HTBinSet. new_household_from_classification_id
 * builds a sample household from those bins. bin_information lists the characteristics in another
 * order, age first, and set_bin_information reads the same slots, so those two must stay in step.
 */
package org.ixravio.data.households;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;

import org.ixravio.data.DataSet;
import org.ixravio.data.Scenario;
import org.ixravio.data.misc.DataSetMember;
import org.ixravio.data.misc.TableName;
import org.ixravio.data.misc.TableNames;
import org.ixravio.database.DatabaseSpecifier;
import org.ixravio.database.DatabaseSpecifierException;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;
import org.ixravio.util.RangeMerge;

// Households are classified using income, age, number of children,
// number of workers, and number of cars
@SuppressWarnings("unchecked")


public class HouseholdClassificationsForHT extends HouseholdClassifications
                                           implements DataSetMember {

   public Set depends_on() {
       return new HashSet();
   }

   public HouseholdClassificationsForHT() {
      _bin_info = null;
   }

   public HouseholdClassificationsForHT(DatabaseSpecifier dbspec, TableName table_name)
   throws SQLException, ClassNotFoundException, DatabaseSpecifierException {
      super(dbspec, table_name);
      // Field initializers and this line run after super(...) returns, so any description cached
      // during construction is discarded.
      _bin_info = null;
   }

   public int classify(Household hh) {
      // calculate the bin classification id for the given household
      int ii;
      // Each characteristic takes the first bin with min <= value and value <= max, a max of
      // NO_MAXIMUM meaning open at the top; with no match the index ends equal to the bin count.
      for (ii = 0; ii < _income_bins.length; ii++) {
         if (hh.income() >= _income_bins[ii].min &&
             (hh.income() <= _income_bins[ii].max ||
              _income_bins[ii].max == NO_MAXIMUM))
            break;
      }
      int ia;
      for (ia = 0; ia < _age_bins.length; ia++) {
         if (hh.age_of_head() >= _age_bins[ia].min &&
             (hh.age_of_head() <= _age_bins[ia].max ||
              _age_bins[ia].max == NO_MAXIMUM))
            break;
      }
      int ih;
      for (ih = 0; ih < _children_bins.length; ih++) {
         if (hh.children() >= _children_bins[ih].min &&
             (hh.children() <= _children_bins[ih].max ||
              _children_bins[ih].max == NO_MAXIMUM))
            break;
      }
      int iw;
      for (iw = 0; iw < _worker_bins.length; iw++) {
         if (hh.workers() >= _worker_bins[iw].min &&
             (hh.workers() <= _worker_bins[iw].max ||
              _worker_bins[iw].max == NO_MAXIMUM))
            break;
      }
      int ic;
      for (ic = 0; ic < _car_bins.length; ic++) {
         if (hh.cars() >= _car_bins[ic].min &&
             (hh.cars() <= _car_bins[ic].max ||
              _car_bins[ic].max == NO_MAXIMUM))
            break;
      }
      // With 4 income, 3 age, 2 children, 3 worker and 4 car bins, indexes 2,1,1,0,3 give 2 + 1*4
      // + 1*12 + 0*24 + 3*72 = 234 of 288 ids.
      return ii +
             (ia * _income_bins.length) +
             (ih * _income_bins.length * _age_bins.length) +
             (iw * _income_bins.length * _age_bins.length * _children_bins.length) +
             (ic * _income_bins.length * _age_bins.length * _children_bins.length * _worker_bins.length);
   }

   public Household_Atom new_household_from_classification_id(int classification_id) {
      HTBinSet binset = (HTBinSet) reverse_classify(classification_id);
      int age = 0;
      // A bounded bin contributes its max; an open top bin gets twice the width of bin 1 above its
      // min. With age bins 0..24, 25..44, 45..64 and 65 up, the width is 44 - 25 = 19 and the age
      // is 2*19 + 65 = 103. This needs at least two bins, with bin 1 bounded.
      if (binset.age.max != HouseholdClassifications.NO_MAXIMUM) {
         age = binset.age.max;
      } else {
         int max_index = _age_bins.length - 1;
         int bin_width = _age_bins[1].max - _age_bins[1].min;
         age = 2 * bin_width + _age_bins[max_index].min;
      }
      int income = 0;
      // Same rule as age: income bins 0..9999, 10000..24999 and 25000 up give a width of 14999 and
      // 2*14999 + 25000 = 54998.
      if (binset.income.max != HouseholdClassifications.NO_MAXIMUM) {
         income = binset.income.max;
      } else {
         int max_index = _income_bins.length - 1;
         int bin_width = _income_bins[1].max - _income_bins[1].min;
         income = 2 * bin_width + _income_bins[max_index].min;
      }
      // Cars, workers and children take their bin minimum. They and age are narrowed to byte, so
      // values above 127 wrap, while income stays an int.
      return new Household_Atom_Implementation
                 ((byte) (binset.cars.min),
                  (byte) (binset.workers.min),
                  (byte) (binset.children.min),
                  (byte) (age),
                  income);
   }

   // get the bins associated with this classification id
   public BinSet reverse_classify(int classification_id) {
      // Divides out the digits from the highest down, each divisor being the product of the lower
      // bin counts. Id 234 with the counts above gives 234/72 = 3 cars, remainder 18; 18/24 = 0
      // workers; 18/12 = 1 children, remainder 6; 6/4 = 1 age; 6 % 4 = 2 income. An id at or above
      // the product of all counts gives a car index past the array end, which throws
      // ArrayIndexOutOfBoundsException.
      int ic = classification_id / (_income_bins.length *
                               _age_bins.length *
                               _children_bins.length *
                               _worker_bins.length);
      classification_id %= (_income_bins.length *
                            _age_bins.length *
                            _children_bins.length *
                            _worker_bins.length);
      int iw = classification_id / (_income_bins.length *
                               _age_bins.length *
                               _children_bins.length);
      classification_id %= (_income_bins.length *
                            _age_bins.length *
                            _children_bins.length);
      int ih = classification_id / (_income_bins.length * _age_bins.length);
      classification_id %= _income_bins.length * _age_bins.length;
      int ia = classification_id / _income_bins.length;
      int ii = classification_id % _income_bins.length;
      return new HTBinSet(_income_bins[ii], _age_bins[ia], _children_bins[ih], _worker_bins[iw], _car_bins[ic]);
   }

   /////////////////////////////////////////////////////////////////////
   // bin information
   public BinInformation[] bin_information() {
      // Built once and kept until set_bin_information clears it; entries refer to the bin arrays
      // themselves. Slots run age, cars, children, income, workers, which is not the digit order
      // of classify.
      if (_bin_info == null) {
         _bin_info = new BinInformation[5];
         for (int i = 0; i < _bin_info.length; i++)
            _bin_info[i] = new BinInformation();
         _bin_info[0].bin_name = "AGE OF HEAD";
         _bin_info[0].bins = _age_bins;
         _bin_info[0].type = "integer";
         _bin_info[1].bin_name = "CARS";
         _bin_info[1].bins = _car_bins;
         _bin_info[1].type = "integer";
         _bin_info[2].bin_name = "CHILDREN";
         _bin_info[2].bins = _children_bins;
         _bin_info[2].type = "integer";
         _bin_info[3].bin_name = "INCOME";
         _bin_info[3].bins = _income_bins;
         _bin_info[3].type = "integer";
         _bin_info[4].bin_name = "WORKERS";
         _bin_info[4].bins = _worker_bins;
         _bin_info[4].type = "integer";
      }
      return _bin_info;
   }
   /**
    * Reads slots 0 to 4 in the order bin_information writes them. A null bins array becomes empty,
    * so length reads never meet null.
    */
   void set_bin_information(BinInformation[] info) {
      // clear cache
      _bin_info = null;
      // set bins
      _age_bins = (info[0].bins == null) ? new Bin[0] : info[0].bins;
      _car_bins = (info[1].bins == null) ? new Bin[0] : info[1].bins;
      _children_bins = (info[2].bins == null) ? new Bin[0] : info[2].bins;
      _income_bins = (info[3].bins == null) ? new Bin[0] : info[3].bins;
      _worker_bins = (info[4].bins == null) ? new Bin[0] : info[4].bins;
   }

   /////////////////////////////////////////////////////////////////////
   public class HTBinSet extends BinSet {
      public HTBinSet(Bin income,
                      Bin age,
                      Bin children,
                      Bin workers,
                      Bin cars) {
         super();
         this.income = income;
         this.age = age;
         this.children = children;
         this.workers = workers;
         this.cars = cars;
      }
      public boolean contains(Household hh) {
         // A household must fall in all five bins. A max of NO_MAXIMUM leaves a bin open at the top.
         if (hh.income() >= income.min && (hh.income() <= income.max || income.max == NO_MAXIMUM) &&
             hh.children() >= children.min && (hh.children() <= children.max || children.max == NO_MAXIMUM) &&
             hh.age_of_head() >= age.min && (hh.age_of_head() <= age.max || age.max == NO_MAXIMUM) &&
             hh.workers() >= workers.min && (hh.workers() <= workers.max || workers.max == NO_MAXIMUM) &&
             hh.cars() >= cars.min && (hh.cars() <= cars.max || cars.max == NO_MAXIMUM))
            return true;
         return false;
      }
      /**
       * Compares all five slots with Bin.equals; anything that is not an HTBinSet, null included,
       * is unequal.
       */
      public boolean equals(Object other) {
         if (other instanceof HTBinSet) {
            HTBinSet otherset = (HTBinSet) other;
            return (income.equals(otherset.income) &&
                    age.equals(otherset.age) &&
                    children.equals(otherset.children) &&
                    workers.equals(otherset.workers) &&
                    cars.equals(otherset.cars));
         } else {
            return false;
         }
      }
      public final Bin income;
      public final Bin age;
      public final Bin children;
      public final Bin workers;
      public final Bin cars;
   }
   /////////////////////////////////////////////////////////////////////
   // DataSetMember implementation
   public void load_from_database(DataSet dataset, StatusNotifierEntryPoint notifier)
   throws ClassNotFoundException, SQLException, DatabaseSpecifierException {
      // Replaces the data set's classification with one built from the HT characteristics table.
      dataset._household_classifications_for_ht =
         new HouseholdClassificationsForHT(dataset._database_specifier, TableNames.HOUSEHOLD_CHARACTERISTICS_FOR_HT);
   }
   public void internal_consistency_check
   (DatabaseSpecifier dbspec, DataSet dataset, StatusNotifierEntryPoint notifier) {
      // nothing to do
   }

   public void shallow_external_consistency_check
   (DatabaseSpecifier dbspec, DataSet dataset, StatusNotifierEntryPoint notifier)
      throws ClassNotFoundException, SQLException, DatabaseSpecifierException {
      // The no-argument instance reads no table and supplies only the names and types for the
      // existence check. bins is then replaced by the loaded description.
      BinInformation[] bins = new HouseholdClassificationsForHT().bin_information();
      verify_bins_exist(dbspec, bins, TableNames.HOUSEHOLD_CHARACTERISTICS_FOR_HT, notifier);
      bins = new HouseholdClassificationsForHT(dbspec, TableNames.HOUSEHOLD_CHARACTERISTICS_FOR_HT).bin_information();
      // One RangeMerge per characteristic, five here, is shared by the overlap check and then the
      // coverage check.
      RangeMerge[] merges = new RangeMerge[bins.length];
      for (int i = 0; i < merges.length; i++)
         merges[i] = new RangeMerge();
      verify_min_max_and_that_bins_do_not_overlap(merges, bins, TableNames.HOUSEHOLD_CHARACTERISTICS_FOR_HT, notifier);
      verify_bins_cover_all_values(merges, bins, TableNames.HOUSEHOLD_CHARACTERISTICS_FOR_HT, notifier);
      // Every characteristic here comes from set_bin_information's input, so the full five-entry
      // description is checked.
      verify_only_valid_characteristics(dbspec, bins, TableNames.HOUSEHOLD_CHARACTERISTICS_FOR_HT, notifier);
   }

   /**
    * Makes no checks against the scenario.
    */
   public void deep_external_consistency_check
   (DatabaseSpecifier dbspec, DataSet dataset, Scenario scenario, StatusNotifierEntryPoint notifier)
      throws ClassNotFoundException, SQLException, DatabaseSpecifierException {
   }

   /////////////////////////////////////////////////////////////////////
   // data members
   Bin[] _age_bins;
   Bin[] _car_bins;
   Bin[] _children_bins;
   Bin[] _income_bins;
   Bin[] _worker_bins;
   /**
    * Lazily built description; null means bin_information must rebuild it.
    */
   BinInformation[] _bin_info = null;
}
