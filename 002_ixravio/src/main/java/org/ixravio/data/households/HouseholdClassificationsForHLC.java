/*
 * Sorts households into numbered classes by seven characteristics: cars, children, income,
 * minority status, youth, persons and workers. set_bin_information fixes the bins for four of them
 * and takes income, persons and worker bins from the BinInformation it is given. classify packs
 * the seven bin indexes into one mixed-radix id, with cars as the lowest digit and workers as the
 * highest. pretty_print_of_bin unpacks the same order, so the two must change together.
 * bin_information caches a seven-entry description whose slots 2, 5 and 6 are the user-defined
 * ones, and the consistency checks load the table to test those bins.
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

// Households are classified using cars, children, income, minority,
// young, persons and workers
@SuppressWarnings("unchecked")

public class HouseholdClassificationsForHLC extends HouseholdClassifications
                                            implements DataSetMember
{

   public Set depends_on() {
       return new HashSet();
   }

   public HouseholdClassificationsForHLC() {
      // Reads no table; the consistency check uses such an instance only for its characteristic
      // names and types.
      _bin_info = null;
   }

   public HouseholdClassificationsForHLC(DatabaseSpecifier dbspec, TableName table_name)
   throws SQLException, ClassNotFoundException, DatabaseSpecifierException {
      super(dbspec, table_name);
      // Field initializers and this line run after super(...) returns, so any description cached
      // during construction is discarded.
      _bin_info = null;
   }

   public int classify(Household hh) {
      // calculate the bin classification id for the given household
      int icar;
      // Each loop takes the first bin with min <= value and value <= max, where a max of
      // NO_MAXIMUM leaves the bin open at the top; if no bin matches, the index ends equal to the
      // bin count. With the fixed car bins, 5 cars skips 0..0, 1..1 and 2..2 and lands in bin 3.
      for (icar = 0; icar < _car_bins.length; icar++) {
         if (hh.cars() >= _car_bins[icar].min &&
             (hh.cars() <= _car_bins[icar].max || _car_bins[icar].max == NO_MAXIMUM))
            break;
      }
      int ichild;
      for (ichild = 0; ichild < _children_bins.length; ichild++) {
         if (hh.children() >= _children_bins[ichild].min &&
             (hh.children() <= _children_bins[ichild].max || _children_bins[ichild].max == NO_MAXIMUM))
            break;
      }
      int iincome;
      for (iincome = 0; iincome < _income_bins.length; iincome++) {
         if (hh.income() >= _income_bins[iincome].min &&
             (hh.income() <= _income_bins[iincome].max || _income_bins[iincome].max == NO_MAXIMUM))
            break;
      }
      int iminority;
      for (iminority = 0; iminority < _is_minority_bins.length; iminority++) {
         // Booleans become 0 or 1 so they can be matched against the fixed 0..0 and 1..1 bins.
         int v = (hh.is_minority()) ? 1 : 0;
         if (v >= _is_minority_bins[iminority].min &&
             (v <= _is_minority_bins[iminority].max || _is_minority_bins[iminority].max == NO_MAXIMUM))
            break;
      }
      int iyoung;
      for (iyoung = 0; iyoung < _is_young_bins.length; iyoung++) {
         int v = (hh.is_young()) ? 1 : 0;
         if (v >= _is_young_bins[iyoung].min &&
             (v <= _is_young_bins[iyoung].max || _is_young_bins[iyoung].max == NO_MAXIMUM))
            break;
      }
      int iperson;
      for (iperson = 0; iperson < _persons_bins.length; iperson++) {
         if (hh.persons() >= _persons_bins[iperson].min &&
             (hh.persons() <= _persons_bins[iperson].max || _persons_bins[iperson].max == NO_MAXIMUM))
            break;
      }
      int iworker;
      for (iworker = 0; iworker < _worker_bins.length; iworker++) {
         if (hh.workers() >= _worker_bins[iworker].min &&
             (hh.workers() <= _worker_bins[iworker].max || _worker_bins[iworker].max == NO_MAXIMUM))
            break;
      }
      // Each digit is scaled by the bin counts of all characteristics before it. With 4 car, 2
      // children, 3 income, 2 minority, 2 young, 2 persons and 3 worker bins, indexes
      // 2,0,1,1,0,1,2 give 2 + 4*(0 + 2*(1 + 3*(1 + 2*(0 + 2*(1 + 2*2))))) = 514 of 576 ids. An
      // empty bin array gives a factor of zero, so every characteristic after it drops out of the
      // id.
      return icar +
             _car_bins.length *
             (ichild +
              _children_bins.length *
              (iincome +
               _income_bins.length *
               (iminority +
                _is_minority_bins.length *
                (iyoung +
                 _is_young_bins.length *
                 (iperson +
                  _persons_bins.length * iworker)))));
   }

   // pretty print of bin classification id
   public String pretty_print_of_bin(int classification_id) {
      // Undoes classify from the highest digit down: each divisor is the product of the bin counts
      // of all lower characteristics, the quotient is that index and the remainder carries on. Id
      // 514 with the counts above gives 514/192 = 2 workers, 130/96 = 1 persons, 34/48 = 0 young,
      // 34/24 = 1 minority, 10/8 = 1 income, 2/4 = 0 children and 2 cars. A zero bin count makes a
      // divisor zero, and the division throws ArithmeticException.
      int div = (_car_bins.length *
                 _children_bins.length *
                 _income_bins.length *
                 _is_minority_bins.length *
                 _is_young_bins.length *
                 _persons_bins.length);
      int iworker = classification_id / div;
      classification_id %= div;
      div = (_car_bins.length *
             _children_bins.length *
             _income_bins.length *
             _is_minority_bins.length *
             _is_young_bins.length);
      int iperson = classification_id / div;
      classification_id %= div;
      div = (_car_bins.length *
             _children_bins.length *
             _income_bins.length *
             _is_minority_bins.length);
      int iyoung = classification_id / div;
      classification_id %= div;
      div = (_car_bins.length *
             _children_bins.length *
             _income_bins.length);
      int iminority = classification_id / div;
      classification_id %= div;
      div = (_car_bins.length * _children_bins.length);
      int iincome = classification_id / div;
      classification_id %= div;
      div = _car_bins.length;
      int ichild = classification_id / div;
      classification_id %= div;
      int icar = classification_id;
      return new StringBuffer()
                 .append(" Ca=").append(_car_bins[icar].pretty_print())
                 .append(" Ch=").append(_children_bins[ichild].pretty_print())
                 .append(" I=").append(_income_bins[iincome].pretty_print())
                 .append(" isM=").append(_is_minority_bins[iminority].pretty_print())
                 .append(" isY=").append(_is_young_bins[iyoung].pretty_print())
                 .append(" P=").append(_persons_bins[iperson].pretty_print())
                 .append(" W=").append(_worker_bins[iworker].pretty_print())
                 .toString();
   }

   // get bins associated with this classification id
   public BinSet reverse_classify(int classification_id) {
      throw new Error("not yet implemented");
   }

   public Household_Atom new_household_from_classification_id(int classification_id) {
      throw new Error("not yet implemented");
   }
   /////////////////////////////////////////////////////////////////////
   // bin information
   public BinInformation[] bin_information() {
      // Built once and kept until set_bin_information clears it; entries refer to the bin arrays
      // themselves, not copies. The slot order here is the one set_bin_information and
      // user_defined_bin_information index into.
      if (_bin_info == null) {
         _bin_info = new BinInformation[7];
         for (int i = 0; i < _bin_info.length; i++)
            _bin_info[i] = new BinInformation();
         _bin_info[0].bin_name = "CARS";
         _bin_info[0].bins = _car_bins;
         _bin_info[0].type = "integer";
         _bin_info[1].bin_name = "CHILDREN";
         _bin_info[1].bins = _children_bins;
         _bin_info[1].type = "integer";
         _bin_info[2].bin_name = "INCOME";
         _bin_info[2].bins = _income_bins;
         _bin_info[2].type = "integer";
         _bin_info[3].bin_name = "IS MINORITY";
         _bin_info[3].bins = _is_minority_bins;
         _bin_info[3].type = "boolean";
         _bin_info[4].bin_name = "IS YOUNG";
         _bin_info[4].bins = _is_young_bins;
         _bin_info[4].type = "boolean";
         _bin_info[5].bin_name = "PERSONS";
         _bin_info[5].bins = _persons_bins;
         _bin_info[5].type = "integer";
         _bin_info[6].bin_name = "WORKERS";
         _bin_info[6].bins = _worker_bins;
         _bin_info[6].type = "integer";
      }
      return _bin_info;
   }
   /**
    * Only info[2], info[5] and info[6] are read, the slots bin_information gives income, persons
    * and workers; the other four characteristics get the fixed bins below.
    */
   void set_bin_information(BinInformation[] info) {
      // clear cache
      _bin_info = null;
      // set up bins based on fixed characteristics (i.e. those
      // not in the household_characteristics_for_hlc table)
      _car_bins = new Bin[] {
         new Bin(0, 0),
         new Bin(1, 1),
         new Bin(2, 2),
         new Bin(3, NO_MAXIMUM)
      };
      _children_bins = new Bin[] {
         new Bin(0, 0),
         new Bin(1, NO_MAXIMUM)
      };
      _is_minority_bins = new Bin[] {
         new Bin(0, 0),
         new Bin(1, 1)
      };
      _is_young_bins = new Bin[] {
         new Bin(0, 0),
         new Bin(1, 1)
      };
      // set user-defined bins
      _income_bins = (info[2].bins == null) ? new Bin[0] : info[2].bins;
      // A null bins array becomes an empty one, so the length reads in classify and
      // pretty_print_of_bin never meet null.
      _persons_bins = (info[5].bins == null) ? new Bin[0] : info[5].bins;
      _worker_bins = (info[6].bins == null) ? new Bin[0] : info[6].bins;
   }
   /**
    * Fills the cache if needed, then returns slots 2, 5 and 6 as the same objects held in the
    * cache.
    */
   public BinInformation[] user_defined_bin_information() {
      if (_bin_info == null) {
         bin_information();
      }
      BinInformation[] user_defined = new BinInformation[3];
      user_defined[0] = _bin_info[2]; // income bins
      user_defined[1] = _bin_info[5]; // persons bins
      user_defined[2] = _bin_info[6]; // worker bins
      return user_defined;
   }
   /////////////////////////////////////////////////////////////////////
   // DataSetMember implementation
   public void load_from_database(DataSet dataset, StatusNotifierEntryPoint notifier)
   throws ClassNotFoundException, SQLException, DatabaseSpecifierException {
      // Replaces the data set's classification with one built from the HLC characteristics table.
      dataset._household_classifications_for_hlc =
         new HouseholdClassificationsForHLC(dataset._database_specifier, TableNames.HOUSEHOLD_CHARACTERISTICS_FOR_HLC);
   }
   public void internal_consistency_check
   (DatabaseSpecifier dbspec, DataSet dataset, StatusNotifierEntryPoint notifier) {
      // nothing to do
   }
   public void shallow_external_consistency_check
   (DatabaseSpecifier dbspec, DataSet dataset, StatusNotifierEntryPoint notifier)
      throws ClassNotFoundException, SQLException, DatabaseSpecifierException {
      // The no-argument instance reads no table, so it serves only to supply the names and types
      // of the three user-defined characteristics.
      BinInformation[] user_bins = new HouseholdClassificationsForHLC().user_defined_bin_information();
      verify_bins_exist(dbspec, user_bins, TableNames.HOUSEHOLD_CHARACTERISTICS_FOR_HLC, notifier);
      // A second instance is loaded from the table. One RangeMerge per characteristic, seven here,
      // is shared by the overlap check and then the coverage check.
      BinInformation[] bins = new HouseholdClassificationsForHLC(dbspec, TableNames.HOUSEHOLD_CHARACTERISTICS_FOR_HLC)
                                 .bin_information();
      RangeMerge[] merges = new RangeMerge[bins.length];
      for (int i = 0; i < merges.length; i++)
         merges[i] = new RangeMerge();
      verify_min_max_and_that_bins_do_not_overlap(merges, bins, TableNames.HOUSEHOLD_CHARACTERISTICS_FOR_HLC, notifier);
      verify_bins_cover_all_values(merges, bins, TableNames.HOUSEHOLD_CHARACTERISTICS_FOR_HLC, notifier);
      // A third loaded instance supplies only the user-defined entries, so the four fixed
      // characteristics are not tested here.
      verify_only_valid_characteristics(dbspec, (new HouseholdClassificationsForHLC(dbspec, TableNames.HOUSEHOLD_CHARACTERISTICS_FOR_HLC))
                                                .user_defined_bin_information(),
                                        TableNames.HOUSEHOLD_CHARACTERISTICS_FOR_HLC, notifier);
      // check for a worker bin [0..0]
      boolean worker_bin_found = false;
      // The case-insensitive match finds the WORKERS entry. The inner break stops at the first
      // 0..0 bin, and the outer break ends the search after that entry whether or not one was
      // found.
      for (int i = 0; i < bins.length; i++)
         if ("Workers".equalsIgnoreCase(bins[i].bin_name)) {
            Bin[] worker_bins = bins[i].bins;
            for (int j = 0; j < worker_bins.length; j++)
               if (worker_bins[j].min == 0 && worker_bins[j].max == 0) {
                  worker_bin_found = true;
                  break;
               }
            break;
         }
      // Reports hh_16 when no worker bin is exactly 0..0, for example when the lowest bin is 0..1.
      if (!worker_bin_found) {
         notifier.printError("Error[hh_16]: 'Workers' characteristic must include"
                             + " the bin [0..0] in table {0}", TableNames.HOUSEHOLD_CHARACTERISTICS_FOR_HLC);
      }
   }
   public void deep_external_consistency_check
   (DatabaseSpecifier dbspec, DataSet dataset, Scenario scenario, StatusNotifierEntryPoint notifier)
      throws ClassNotFoundException, SQLException, DatabaseSpecifierException {
   }
   /////////////////////////////////////////////////////////////////////
   // data members
   Bin[] _car_bins;
   Bin[] _children_bins;
   /**
    * Income, persons and worker arrays come from set_bin_information's input; the other four are
    * fixed there.
    */
   Bin[] _income_bins;
   Bin[] _is_minority_bins;
   Bin[] _is_young_bins;
   Bin[] _persons_bins;
   Bin[] _worker_bins;
   /**
    * Lazily built description of the seven characteristics; null means bin_information must
    * rebuild it.
    */
   BinInformation _bin_info[] = null;
}
