/*
 * Holds a marginal table whose counts are kept separately for each block group. Row i is one
 * marginal column and column j is a block group, where j equals the group's hyper index; column 0
 * is left unused. load_variables_and_categories() must run first to size the arrays and build the
 * keys, and load_marginal_data() then adds database values into them. Values are read with get(),
 * iterated through elements() as BlockGroupsMarginalElement views, or collapsed into a
 * FlatMarginalArray by summing over groups.
 */
package org.ixravio.householdsynthesizer.marginals;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import org.ixravio.householdsynthesizer.CommonElement;
import org.ixravio.householdsynthesizer.PUMABlockGroup;
import org.ixravio.householdsynthesizer.helper.PUMAMarginalColumn;
import org.ixravio.householdsynthesizer.hyperarray.HyperArrayDimension;
import org.ixravio.householdsynthesizer.hyperarray.HyperArrayIndex;
import org.ixravio.householdsynthesizer.hyperarray.HyperArrayIndicies;

public class BlockGroupsMarginalArray extends MarginalArray {
	String _table_name;
	/**
	 * Indexed [marginal][group]; each entry is the column's indicies plus the group's block_groups
	 * index, and the entries in column 0 stay null.
	 */
	HyperArrayIndicies _indicies[][];
	/**
	 * Has the same shape as _indicies; column 0 stays 0.0 and every loop here skips it.
	 */
	double _values[][];

	public BlockGroupsMarginalArray(String table_name) {
		_table_name = table_name;
	}
	
	
	// converts a table disaggregated by block groups into a FlatMarginalArray
	// by summing the values over all block groups
	
	public MarginalArray flatten_by_summing_blocks() {
		// Each marginal row becomes one flat entry. Its value is the sum over groups 1..n, and its
		// key is column 1's indicies without the block_groups dimension; for example, row values
		// [0, 3, 4, 5] flatten to 12. Column 1 can stand for the row because
		// verify_common_indicies() checks that all columns share the same non-group indices.
		FlatMarginalArray result = new FlatMarginalArray(_table_name);
		result._values = new double[_values.length];
		result._indicies = new HyperArrayIndicies[_values.length];
		Arrays.fill(result._values, 0.0);
		for(int i = 0; i < _values.length; i++) {
			for(int j = 1; j < _values[i].length; j++) {
				result._values[i] += _values[i][j];
			}
			result._indicies[i] = new HyperArrayIndicies(_indicies[i][1]);
			result._indicies[i].remove_dimension_named("block_groups");
		}
		return result;
	}
	
	public boolean is_all_zeros_for_block_group(PUMABlockGroup group) {
		for(int i = 0; i < _values.length; i++) {
			// The group's hyper index is used directly as the column, so it must lie within
			// 1..number of groups.
			if(_values[i][group.hyper_index().int_index()] != 0.0)
				return false;
		}
		return true;
	}
	
	public Iterator elements() {
		return new Iterator() {
			int i = 0;
			// j starts at 1 and wraps back to 1, so column 0 is never produced; with 2 marginals
			// and 3 groups the iterator yields 6 elements in the order
			// (0,1),(0,2),(0,3),(1,1),(1,2),(1,3).
			int j = 1;
			
			public boolean hasNext() {
				return i < _values.length;
			}
			
			public Object next() { 
				CommonElement elem = new BlockGroupsMarginalElement(BlockGroupsMarginalArray.this, i, j);
				j++;
				if(j >= _values[i].length) {
					i++; // advance from marginal to next marginal
					j = 1; // reset to the start of the blocks array (must skip the 0 block)
				}
				return elem;
			}
			
			public void remove() {
				throw new Error("not implemented");
			}
		};
	}
	
	public PUMAMarginalColumn[] load_variables_and_categories(Set groups, Map dimensions, Statement statement) throws ClassNotFoundException, SQLException {
		Map columns = new HashMap();
		
		// load_column_names fills columns with the table's marginal columns, and their count sets
		// the number of rows.
		PUMAMarginalColumn result[] = PUMAMarginalColumn.load_column_names(_table_name, dimensions, statement, columns);

		// The extra column lets group hyper indices 1..n be used as array positions with no
		// offset.
		_values = new double[columns.size()][groups.size()+1];
		_indicies = new HyperArrayIndicies[columns.size()][groups.size()+1];
		
		create_indicies_for_each_column(groups, columns);
		
		verify_common_indicies();
		
		return result;
	}
	
	void create_indicies_for_each_column(Set groups, Map columns)
	{
		Iterator ii = columns.values().iterator();
		while(ii.hasNext())
		{
			PUMAMarginalColumn column = (PUMAMarginalColumn) ii.next();
			// The column's internal_index picks its row, so row order follows those indices rather
			// than the map's iteration order.
			int i = column.internal_index();
			int j = 1;
			Arrays.fill(_values[i], 0.0);
			
			// Groups are sorted by hyper index so that column j gets the j-th smallest group;
			// verify_common_indicies() then checks that this equals the group's own index, which
			// holds when group indices run 1..n with no gaps.
			SortedSet ss = new TreeSet(new Comparator() {
				public int compare(Object a, Object b) {
					PUMABlockGroup aa = (PUMABlockGroup) a;
					PUMABlockGroup bb = (PUMABlockGroup) b;
					int aai = aa.hyper_index().int_index();
					int bbi = bb.hyper_index().int_index();
					if(aai > bbi) return 1;
					if(aai < bbi) return -1;
					return 0;
				} 
			});
			ss.addAll(groups);
			Iterator jj = ss.iterator();
			while(jj.hasNext())
			{
				PUMABlockGroup group = (PUMABlockGroup) jj.next();
				_indicies[i][j] = new HyperArrayIndicies(column.indicies(), group.hyper_index());
				j++;
			}
		}
	}
	
	void verify_common_indicies() {
		// An empty table is reported on standard error, and no exception is thrown.
		if((_indicies == null) || (_indicies.length == 0)) {
			System.err.println("Error: "+_table_name+" has no block groups.\n"+
					           "     : possible cause is that selected_marginal_distribution_tables lists "+_table_name+" but\n"+
							   "     : there is no "+_table_name+" table in the database.");
		}
		else {
			// Checks in row 0 that the group in column bgi carries block_groups index bgi, which
			// is what lets get() and load_marginal_data() use that index as the column.
			for(int bgi = 1; bgi < _indicies[0].length; bgi++)
			{
			    HyperArrayIndex index = _indicies[0][bgi].get_dimension("block_groups");
			    if(index.int_index() != bgi) {
			    	System.err.println("Internal error: internal index does not match array index "+index.int_index()+" vs "+bgi);
			    }
			}
			for(int mi = 0; mi < _indicies.length; mi++) {
				for(int bgi = 2; bgi < _indicies[mi].length; bgi++)
				{
					// Every later column's indicies, with block_groups removed, must equal column
					// 1's reduced indicies; copies are made so the stored entries keep their group
					// dimension.
					HyperArrayIndicies temp1 = new HyperArrayIndicies(_indicies[mi][bgi]);
				    if(temp1.get_dimension("block_groups").int_index() != bgi)
				    {
				    	System.err.println("Internal error: internal index does not match array index "+
				    	                   temp1.get_dimension("block_groups").int_index()+" vs "+bgi);
				    }
					temp1.remove_dimension_named("block_groups");
					HyperArrayIndicies temp2 = new HyperArrayIndicies(_indicies[mi][1]);
					temp2.remove_dimension_named("block_groups");
					if(!temp1.equals(temp2))
					{
						System.err.println("Internal Error: indicies do not match across block groups "+temp1+" vs "+temp2);
					}
				}
			}
		}
	}

	public double get(HyperArrayIndex group_index, HyperArrayIndicies indicies) {
		for(int i = 0; i < _indicies.length; i++) {
			// A row matches when its entry for that group holds only indices found in indicies
			// plus the group index itself; the first matching row wins.
			if (_indicies[i][group_index.int_index()].matches(indicies, group_index)) {
				return _values[i][group_index.int_index()];
			}
		}
		// On a miss, prints every group key from row 0 and every row key from column 1, then
		// returns 0.0 instead of throwing.
		System.out.println("Internal Error: cannot find marginal "+_table_name+" element for "+indicies+"in group "+group_index);
		for(int i = 1; i < _indicies[0].length; i++) {
			System.out.println("              : group["+i+"]="+_indicies[0][i]);
		}
		for(int i = 0; i < _indicies.length; i++) {
			System.out.println("              : marginal["+i+"]="+_indicies[i][1]);
		}
		return 0.0;
	}

	public void load_marginal_data(PUMAMarginalColumn columns[], Set block_groups, Statement statement) throws ClassNotFoundException, SQLException {
		Iterator iter = block_groups.iterator();
		while(iter.hasNext()) {
			PUMABlockGroup group = (PUMABlockGroup) iter.next();
			// Runs one query per block group, narrowed by that group's where clause; only the
			// first result row is read.
			ResultSet rs = statement.executeQuery("SELECT * FROM "+_table_name+group.where_clause()+";");
			try {
				rs.next();
				for(int i = 0; i < columns.length; i++) {
					PUMAMarginalColumn column = columns[i];
					int value = rs.getInt(column.column_name());
					// Adds rather than assigns, so values build up on top of what is already
					// stored.
					_values[column.internal_index()][group.hyper_index().int_index()] += value; 
				}
			} finally {
				rs.close();
			}
		}
	}
	
	public String toString() {
		String s = "BlockGroupsMarginalArray("+_table_name+")\n";
		for(int i = 0; i < _values.length; i++) {
			for(int j = 1; j < _values[i].length; j++) {
				s += "["+i+"]["+j+"]";
				s += _indicies[i][j].toString();
				s += " = "+_values[i][j]+"\n";
			}
		}
		return s;
	}
	
	public String toMediumString() {
		// Subtracting one leaves the unused column 0 out of the group count.
		String s = _table_name+" with "+(_values[0].length-1)+" block groups and dimensions: ";
		Set dims = new HashSet();
		for(int i = 0; i < _indicies.length; i++) {
			dims.addAll(_indicies[i][1].dimensions());
		}
		Iterator iter = dims.iterator();
		while(iter.hasNext()) {
			HyperArrayDimension dim = (HyperArrayDimension) iter.next();
			if(!dim.name().equals("block_groups"))
				s += dim.name()+",";
		}
		// Drops the comma after the last dimension name.
		s = s.substring(0, s.length()-1);
		return s;
	}
	
	public String toShortString() {
		return _table_name;
	}
}
