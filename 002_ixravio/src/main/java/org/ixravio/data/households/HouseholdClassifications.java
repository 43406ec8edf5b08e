package org.ixravio.data.households;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.ixravio.data.misc.TableName;
import org.ixravio.database.DatabaseSpecifier;
import org.ixravio.database.DatabaseSpecifierException;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;
import org.ixravio.util.RangeMerge;

/**
 * Base of the household classifications: each characteristic (bin_information) is split into
 * bins [MIN..MAX] read from a table with the columns CHARACTERISTIC, MIN and MAX, and a household
 * is classified by the bins its values fall in.
 */
public abstract class HouseholdClassifications {

   /** A MAX of -1 leaves a bin open at the top. */
   public static final int NO_MAXIMUM = -1;

   public HouseholdClassifications() {
   }

   /**
    * Reads the bins of every characteristic that bin_information() names, in table order, and
    * hands them to set_bin_information. Both calls reach the subclass before its own fields are
    * initialized, so those fields must have no initializers.
    */
   public HouseholdClassifications(DatabaseSpecifier dbspec, TableName table_name)
   throws SQLException, ClassNotFoundException, DatabaseSpecifierException {
      BinInformation[] info = bin_information();
      ArrayList[] bins = new ArrayList[info.length];
      for (int i = 0; i < info.length; i++)
         bins[i] = new ArrayList();
      Statement statement = dbspec.getConnection().createStatement();
      ResultSet results = statement.executeQuery("SELECT * FROM " + table_name + ";");
      while (results.next()) {
         int i = index_of(info, results.getString("CHARACTERISTIC"));
         if (i >= 0)
            bins[i].add(new Bin(results.getInt("MIN"), results.getInt("MAX")));
      }
      results.close();
      statement.close();
      for (int i = 0; i < info.length; i++)
         info[i].bins = (Bin[]) bins[i].toArray(new Bin[0]);
      set_bin_information(info);
   }

   public abstract int classify(Household hh);

   public abstract BinSet reverse_classify(int classification_id);

   public abstract Household_Atom new_household_from_classification_id(int classification_id);

   public abstract BinInformation[] bin_information();

   abstract void set_bin_information(BinInformation[] info);

   /** The number of classification ids: the product of the bin counts. */
   public int number_of_bins() {
      BinInformation[] info = bin_information();
      int n = 1;
      for (int i = 0; i < info.length; i++)
         n *= info[i].bins.length;
      return n;
   }

   /** Index of the characteristic whose name matches, ignoring case, or -1. */
   static int index_of(BinInformation[] info, String characteristic) {
      for (int i = 0; i < info.length; i++)
         if (info[i].bin_name.equalsIgnoreCase(characteristic.trim()))
            return i;
      return -1;
   }

   //==[ CONSISTENCY CHECKS ]==========================================================================

   /** Every named characteristic has at least one row in the table. */
   void verify_bins_exist(DatabaseSpecifier dbspec, BinInformation[] info, TableName table_name,
                          StatusNotifierEntryPoint notifier)
   throws ClassNotFoundException, SQLException, DatabaseSpecifierException {
      Set found = new HashSet();
      Statement statement = dbspec.getConnection().createStatement();
      ResultSet results = statement.executeQuery("SELECT CHARACTERISTIC FROM " + table_name + ";");
      while (results.next())
         found.add(new Integer(index_of(info, results.getString(1))));
      results.close();
      statement.close();
      for (int i = 0; i < info.length; i++)
         if (!found.contains(new Integer(i)))
            notifier.printError("Error[hh_01]: table {0} has no bins for characteristic ''{1}''",
                                table_name, info[i].bin_name);
   }

   /** MIN <= MAX unless MAX is NO_MAXIMUM, and the bins of one characteristic do not overlap. */
   void verify_min_max_and_that_bins_do_not_overlap(RangeMerge[] merges, BinInformation[] info,
                                                     TableName table_name, StatusNotifierEntryPoint notifier) {
      for (int i = 0; i < info.length; i++)
         for (int j = 0; j < info[i].bins.length; j++) {
            Bin bin = info[i].bins[j];
            if (bin.max != NO_MAXIMUM && bin.min > bin.max)
               notifier.printError("Error[hh_02]: table {0}, characteristic ''{1}'': MIN={2} is greater than MAX={3}",
                                   table_name, info[i].bin_name, bin.min, bin.max);
            else if (!merges[i].add(bin.min, bin.max))
               notifier.printError("Error[hh_03]: table {0}, characteristic ''{1}'': bin [{2}..{3}] overlaps another bin",
                                   table_name, info[i].bin_name, bin.min, bin.max);
         }
   }

   /** The bins of each characteristic cover every value of its type. */
   void verify_bins_cover_all_values(RangeMerge[] merges, BinInformation[] info,
                                     TableName table_name, StatusNotifierEntryPoint notifier) {
      for (int i = 0; i < info.length; i++) {
         boolean covered = "boolean".equals(info[i].type) ? merges[i].all_boolean_covered()
                                                          : merges[i].all_integer_covered();
         if (!covered)
            notifier.printError("Error[hh_04]: table {0}, characteristic ''{1}'': the bins do not cover all values",
                                table_name, info[i].bin_name);
      }
   }

   /** The table names no characteristic besides the given ones. */
   void verify_only_valid_characteristics(DatabaseSpecifier dbspec, BinInformation[] info, TableName table_name,
                                          StatusNotifierEntryPoint notifier)
   throws ClassNotFoundException, SQLException, DatabaseSpecifierException {
      Statement statement = dbspec.getConnection().createStatement();
      ResultSet results = statement.executeQuery("SELECT CHARACTERISTIC FROM " + table_name + ";");
      while (results.next())
         if (index_of(info, results.getString(1)) < 0)
            notifier.printError("Error[hh_05]: table {0} has the unknown characteristic ''{1}''",
                                table_name, results.getString(1));
      results.close();
      statement.close();
   }

   //==[ BINS ]========================================================================================

   /** A range [min..max] of values; max NO_MAXIMUM means no upper bound. */
   public static class Bin {
      public Bin(int min, int max) {
         this.min = min;
         this.max = max;
      }
      public String pretty_print() {
         return "[" + min + ".." + (max == NO_MAXIMUM ? "" : "" + max) + "]";
      }
      public boolean equals(Object other) {
         return other instanceof Bin && ((Bin) other).min == min && ((Bin) other).max == max;
      }
      public int hashCode() {
         return 31 * min + max;
      }
      public int min;
      public int max;
   }

   /** A characteristic: its name in the table, its bins and its type, "integer" or "boolean". */
   public static class BinInformation {
      public String bin_name;
      public Bin[] bins;
      public String type;
   }

   /** The bins that one classification id stands for. */
   public abstract static class BinSet {
      public abstract boolean contains(Household hh);
   }
}
