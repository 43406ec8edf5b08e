/*
 * JUnit 3 tests for the household data layer: household sets and their iterators, subsets by grid
 * cell, household type and frozen unplaced subsets, the staging set for location choice, household
 * types, and the classification table that maps household attributes to bin ids and back. Each
 * test loads its own dataset at its start. Some use the Testville base-year data and its 20
 * households. Others use a small table from a `#database` block in this file's comments, whose
 * name matches the test method. Private helpers build heavyweight households, remove households by
 * id, and compare the ids in a set with an expected list while ignoring their order.
 */
package org.ixravio.tests._data.households;

import java.util.ArrayList;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.data.DataSet;
import org.ixravio.data.gridcells.GridCell;
import org.ixravio.data.gridcells.GridCellIterator;
import org.ixravio.data.households.FrozenHouseholdSet;
import org.ixravio.data.households.Household;
import org.ixravio.data.households.HouseholdIterator;
import org.ixravio.data.households.HouseholdSet;
import org.ixravio.data.households.HouseholdShadowSetForHLC;
import org.ixravio.data.households.HouseholdType;
import org.ixravio.data.households.HouseholdTypeIterator;
import org.ixravio.data.households.Household_Atom;
import org.ixravio.data.households.Household_Atom_Implementation;
import org.ixravio.data.households.RaceName;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;
import org.ixravio.statusnotifier.StatusNotifierOut;
import org.ixravio.tests.IxraVioTestCase;

public class HouseholdTests extends IxraVioTestCase
{
	static final float ALLOWABLE_ROUND_OFF_ERROR = 0.00001f;
	public HouseholdTests (String name) {
		super (name);
  }

  public static Test suite()
  {
    // The suite is built by reflection from this class, so every public void method whose name
    // starts with "test" runs, testHouseholdType included.
    return new TestSuite(HouseholdTests.class);
  }


  //-------------------------household test-------------
  public void test_household_implementation()
  throws Exception {
  	DataSet dataset = get_Testville_baseyeardata_dataset();
	Household_Atom hh_atom = new_generic_heavyweight_household(dataset, true);
	// The expected pairs show how new_heavyweight_household fills the constructor: grid cell 1
	// (placed), income 1, children 3, persons 2 from the type, workers 5, age of head 6, cars 3,
	// and race 1 from the type.
	verify_object(hh_atom, 
      "(grid_cell,1),(income,1),(children,3),(persons,2),(workers,5),"+
      "(age_of_head,6),(cars,3),(race_of_head,1)");
    // The person count is read through the household's type, which
    // new_generic_heavyweight_household picks with 2 persons.
    assertEquals(2, hh_atom.type().num_persons());
  }
  
  //------------------------  household set tests----------------
  public void test_shadow_set_for_hlc()
  throws Exception 
  {
    // Loads the `#database test_shadow_set_for_hlc` block, in which all ten households sit in grid
    // cell 1.
    DataSet dataset = get_dataset_from_code_comment (this);
    HouseholdShadowSetForHLC shadow = 
    new HouseholdShadowSetForHLC (dataset.households());

    // Each pair reads as (household id, grid cell id), as the table and the later choices bear
    // out.
    verify_households_in_gridcells(
    "(1,1),(2,1),(3,1),(4,1),(5,1),(6,1),(7,1),(8,1),(9,1),(10,1)", dataset);
    // The shadow set indexes households in the order they are added: 0 is household 2, 1 is
    // household 5, 2 is household 6 and 3 is household 9.
    shadow.add (get_hh (2, dataset));
    shadow.add (get_hh (5, dataset));
    shadow.add (get_hh (6, dataset));
    shadow.add (get_hh (9, dataset));

  	// Tracing the indexes: households 2 and 9 (indexes 0 and 3) choose cell 3, and households 5
  	// and 6 (indexes 1 and 2) choose cell 4.
  	shadow.assign_choice (0, dataset.grid_cells().get_by_id (3));
  	shadow.assign_choice (3, dataset.grid_cells().get_by_id (3));
  	shadow.assign_choice (1, dataset.grid_cells().get_by_id (4));
  	shadow.assign_choice (2, dataset.grid_cells().get_by_id (4));

    // the actual household set hasn't changed
    verify_households_in_gridcells(
    "(1,1),(2,1),(3,1),(4,1),(5,1),(6,1),(7,1),(8,1),(9,1),(10,1)", dataset);
    // Only commit_changes moves the chosen households in the real set. The next check expects 2
    // and 9 in cell 3, 5 and 6 in cell 4, and the rest still in cell 1.
    shadow.commit_changes (dataset);
    verify_households_in_gridcells(
    "(1,1),(2,3),(3,1),(4,1),(5,4),(6,4),(7,1),(8,1),(9,3),(10,1)", dataset);
  }
  //------------------------  household set tests----------------
   public void test_unplaced_iterator             ()
  throws Exception 
   {
    DataSet dataset = get_dataset_from_code_comment (this);
 	// Households 5 and 8 have GRID_ID -1 in this test's table, so they are the only unplaced ones.
 	// Household 1 sits in cell 1 and must not appear.
 	verify_dataobject_unordered_iterator (dataset.households().unplaced_iterator_ordered(),
	"5,8");
   }
   
   public void test_frozen                        ()
   throws Exception {
   	 DataSet dataset = get_Testville_baseyeardata_dataset();
     HouseholdSet hc = dataset.households();
     RaceName race = dataset.race_names().get_by_id(1);
     HouseholdType hhtype = dataset.household_types().get_by_race_and_num_persons(race, 1);
     
     // Testville has no unplaced household of race 1 with one person, so the frozen subset is
     // empty.
     FrozenHouseholdSet fhs = hc.frozen_subset_unplaced_with_household_type(hhtype);
     assertEquals(0, fhs.size());
     
 	// when removing fhs from hc, hc should stay the same
     assertEquals(20, hc.size());
     // Removing an empty subset must leave all 20 households in place.
     hc.remove_all(fhs);
     assertEquals(20, hc.size());
     
     // get fhs with num_persons = 5
     hhtype = dataset.household_types().get_by_race_and_num_persons(race, 5);
     fhs = hc.frozen_subset_unplaced_with_household_type(hhtype);
     // Exactly one unplaced household has race 1 and five persons. Removing the frozen subset from
     // the full set therefore drops the count from 20 to 19.
     assertEquals(1, fhs.size());
     assertEquals(20, hc.size());
     hc.remove_all(fhs);
     assertEquals(19, hc.size());
   }
   // test iterating over set of all households
   public void test_household_iterator() throws Exception {
   DataSet dataset = get_Testville_baseyeardata_dataset();
    HouseholdSet households = dataset.households();

    // A full pass of the ordered iterator must visit all 20 base-year households.
    HouseholdIterator iter1 = households.iterator_ordered();
    int cnt = 0;
    while (iter1.hasNext()) {
      cnt++;
      iter1.next();
    }      
    assertEquals(20, cnt);
 
    // Sums persons, not households, over the households placed in zone 1's grid cells. The
    // expected total is 25.
    cnt = households.number_of_people_in_grid_cells(dataset.grid_cells().subset_in_zone(dataset.zones().get_by_id(1)));
    assertEquals ("25 people in zone 1", 25, cnt);
    
    // The iterator must point back to the very set that made it, compared by identity.
    assertTrue(dataset.households() == dataset.households().iterator_ordered().set());
  }
  // test iterating over set of all households within a grid cell

  public void test_subset_in_gridcell_iterator   ()
  throws Exception {
    DataSet dataset = get_dataset_from_code_comment (this);
  
    // In this test's table, cell 4 holds only household 2, cell 6 holds none, and cell 1 holds
    // households 1 and 3. Each cell's iterator count must match its number_of_households().
    GridCell gc = dataset.grid_cells().get_by_id(4);
    assertEquals (1, count_iterator(gc.placed_households_iterator()));
    assertEquals (1, gc.number_of_households());

    gc = dataset.grid_cells().get_by_id(6);
    assertEquals (0, count_iterator(gc.placed_households_iterator()));
    assertEquals (0, gc.number_of_households());
  
    gc = dataset.grid_cells().get_by_id(1);
    assertEquals (2, count_iterator(gc.placed_households_iterator()));
    assertEquals (2, gc.number_of_households());
  }
  /**
   * Consumes the iterator it is given, so the caller cannot reuse it afterwards.
   */
  int count_iterator (HouseholdIterator iter) {
    int cnt = 0;
    while (iter.hasNext()) {
      iter.next();
      cnt++;
    }
    return cnt;
  }
  /**
   * Counts by a full pass of a fresh unplaced iterator, so it reflects the set's state at the time
   * of the call.
   */
  int count_unplaced (HouseholdSet hc) {
    HouseholdIterator iter = hc.unplaced_iterator_ordered();
    int cnt = 0;
    while  (iter.hasNext()) {
      iter.next();
      cnt++;
    }
    return cnt;
  }
  
  public void test_adding_and_removing_household_from_set()
  throws Exception {
  	DataSet dataset = get_Testville_baseyeardata_dataset();
    HouseholdSet hc = dataset.households();
    
    // Removing household 20 leaves 19. A removal by an id that is not in the set does nothing.
    remove_household_from_lightweight_by_id(hc,20);
    
    Household_Atom hh_atom = new_generic_heavyweight_household(dataset, true);
    // add returns the id given to the new household. Ids keep rising from the highest one used so
    // far, which is 21 here, even though id 20 is now free.
    assertEquals (21, hc.add (hh_atom));
    remove_household_from_lightweight_by_id(hc,1);
    remove_household_from_lightweight_by_id(hc,15);
	// remove household with id 21
	remove_household_from_lightweight_by_id(hc,21);
    // Trace: 20 - 1 (id 20) + 1 (id 21) - 3 (ids 1, 15, 21) = 17 households.
    assertEquals (17, hc.size());
    
    //add unplaced heavyweight household
    hh_atom = new_generic_heavyweight_household(dataset, false);
    // The next id is 22, because 21 was removed but is not handed out again.
    assertEquals (22, hc.add (hh_atom));
    // test_householdtype_subset shows the base year holds one unplaced household. A count of 1
    // after adding one unplaced household means the base-year one was among ids 20, 1 and 15.
    assertEquals (1, count_unplaced(hc));
	//make sure I can add more than one heavyweight household
    hh_atom = new_generic_heavyweight_household(dataset, true);
    assertEquals (23, hc.add (hh_atom));
    hh_atom = new_generic_heavyweight_household(dataset, true);
    assertEquals (24, hc.add (hh_atom));
    hh_atom = new_generic_heavyweight_household(dataset, false);
    assertEquals (25, hc.add (hh_atom));
    assertEquals (2, count_unplaced (hc));
    
    // Expected 21 ids: 2–14, 16–19 and the new 22–25. The check ignores order, so the positions of
    // 24 and 23 are not tested.
    int[]  expected_ids_array = new int[] 
    {24, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 23, 16, 17, 18, 19, 22, 25};

    check_expected_ids_in_set (hc, expected_ids_array, "Lightweight Remove Resize Results-");
    
  }
  
  public void test_remove_all_households()
  throws Exception {
  	DataSet dataset = get_Testville_baseyeardata_dataset();
    HouseholdSet hh_set = dataset.households();
   	HouseholdIterator iterator = hh_set.iterator_ordered();
    
   	// Removing through the set while its own iterator is open must still visit and remove every
   	// household.
   	while (iterator.hasNext())
   		hh_set.remove(iterator.next());
    
    iterator = hh_set.iterator_ordered();
    assertEquals(false, iterator.hasNext());
    assertEquals(0, hh_set.size());    
  }
  
  public void test_household_iterator_on_sparse_array_1()
  throws Exception {
  	DataSet dataset = get_Testville_baseyeardata_dataset();
    HouseholdSet hc = dataset.households();
    
    // Removes households at both ends and in the middle, leaving 20 - 6 = 14 for the iterator to
    // walk over the gaps.
    remove_household_from_lightweight_by_id(hc,1);                                    
    remove_household_from_lightweight_by_id(hc,5);                                    
    remove_household_from_lightweight_by_id(hc,6);                                    
    remove_household_from_lightweight_by_id(hc,7);                                    
    remove_household_from_lightweight_by_id(hc,19);                                    
    remove_household_from_lightweight_by_id(hc,20);                                    

    HouseholdIterator iterator = dataset.households().iterator_ordered();
    
    int seen = 0;
    while (iterator.hasNext()) {
    	iterator.next();
    	seen++;
    }
    
    assertEquals (14, seen);
  }
  
  public void test_household_iterator_on_sparse_array_2()
  throws Exception {
  	DataSet dataset = get_Testville_baseyeardata_dataset();
    HouseholdSet hc = dataset.households();
    
    // Removes a run at the end except id 20, leaving 20 - 5 = 15.
    remove_household_from_lightweight_by_id(hc,15);                                    
    remove_household_from_lightweight_by_id(hc,16);                                    
    remove_household_from_lightweight_by_id(hc,17);                                    
    remove_household_from_lightweight_by_id(hc,18);                                    
    remove_household_from_lightweight_by_id(hc,19);                                    
    
    HouseholdIterator iterator = dataset.households().iterator_ordered();
    
    int seen = 0;
    while (iterator.hasNext()) {
    	iterator.next();
    	seen++;
    }
    
    assertEquals (15, seen);
  }


  public void test_household_iterator_remove_1()
  throws Exception {
    DataSet dataset = get_Testville_baseyeardata_dataset();
    
   	// Removing through the iterator after each next must empty the set.
   	HouseholdIterator iterator = dataset.households().iterator_ordered();

    while (iterator.hasNext()) {
    	iterator.next();
    	iterator.remove();
    }
    assertEquals (0, dataset.households().size());
  }
  
  public void test_household_iterator_remove_2()
  throws Exception {
  	DataSet dataset = get_Testville_baseyeardata_dataset();
    
   	// The iterator is created before the three removals below and must skip the households removed
   	// after it was made.
   	HouseholdIterator iterator = dataset.households().iterator_ordered();

    remove_household_from_lightweight_by_id(dataset.households(), 3);
    remove_household_from_lightweight_by_id(dataset.households(), 4);
    remove_household_from_lightweight_by_id(dataset.households(), 12);
    
    // 20 - 3 = 17 households remain. Fifteen next/remove pairs take the first fifteen in order,
    // leaving ids 19 and 20.
    for (int i=0; i < 15; i++){
    	iterator.next();
    	iterator.remove();
    }    
    check_expected_ids_in_set(dataset.households(), new int[] {19, 20}, "From household_iterator remove");
  }
  
  // check that iterator.remove is updating HouseholdSet appropriately
  public void test_household_iterator_remove_3()
  throws Exception {
  	DataSet dataset = get_Testville_baseyeardata_dataset();
    HouseholdIterator iterator = dataset.households().iterator_ordered();
    // Advancing the iterator alone must not change the set's size.
    for (int i=0; i<5; i++) iterator.next();
    assertEquals ("Number of households should now be - 20",
    20, dataset.households().size());
    // The expected size of 19 shows that only the first of five calls to remove, with no next
    // between them, takes a household away.
    for (int i=0; i<5; i++) iterator.remove();
    assertEquals ("Number of households should now be - 19",
    19, dataset.households().size());
  } 

  
  public void test_household_methods() 
  throws Exception {
  	DataSet dataset = get_Testville_baseyeardata_dataset();
    HouseholdSet hc = dataset.households();
    HouseholdIterator iter = hc.iterator_ordered();
    int seen = 0;
    while (iter.hasNext()) {
      Household hh = iter.next();
      // The expected values are the attribute values as the data layer returns them for households
      // 2 and 5. The `seen` count confirms that both households were reached.
      if (hh.id() == 2) {
        assertEquals (2,  hh.persons());
        assertEquals (1,  hh.workers());
        assertEquals (3,  hh.age_of_head());
        assertEquals (2,  hh.income());
        assertEquals (2,  hh.children());
        assertEquals (2,  hh.cars());
        seen++;
      }
      if (hh.id() == 5) {
        assertEquals (1,  hh.persons());
        assertEquals (2,  hh.workers());
        assertEquals (3,  hh.age_of_head());
        assertEquals (5,  hh.income());
        assertEquals (5,  hh.children());
        assertEquals (3,  hh.cars());
        seen++;
      }
    }
    assertEquals (2, seen);
  }

  public void test_income_values()
  throws Exception {
  	DataSet dataset = get_Testville_baseyeardata_dataset();
    HouseholdSet households = dataset.households();
    
    HouseholdIterator iter1 = households.iterator_ordered();
    while (iter1.hasNext()) {
      Household house = iter1.next();
      // Each income band check runs only if the household with that id is reached. No counter
      // confirms that ids 5, 15 and 18 were seen.
      if (house.id()==5)  {
        assertTrue("house is low income", house.is_low_income());
      }
      if (house.id()==15)  {
        assertTrue("house is mid income", house.is_mid_income());
      }
      if (house.id()==18)  {
        assertTrue("house is high income", house.is_high_income());
      }
      
    }      
  }
  
  
  // test specific household characteristics classification gives the proper id
  public void test_classifications()
  throws Exception {
  	DataSet dataset = get_Testville_baseyeardata_dataset();
    HouseholdSet households = dataset.households();
    
    HouseholdIterator iter1 = households.iterator_ordered();
    boolean saw_id_5 = false;
    boolean saw_id_10 = false;
    boolean saw_id_15 = false;
    boolean saw_id_20 = false;
    while (iter1.hasNext()) {
      Household house = iter1.next();
      // Each flag records that its household was reached, so the final assertTrue fails if an id
      // is missing from the set.
      if (house.id()==5)  {
        saw_id_5 = true;
        assertEquals(18832,house.classification_id());
      }
      if (house.id()==10)  {
        saw_id_10 = true;
        assertEquals(18128, house.classification_id());
      }
      if (house.id()==15)  {
        saw_id_15 = true;
        assertEquals(19184, house.classification_id());
      }
      if (house.id()==20)  {
        saw_id_20 = true;
        assertEquals(26399, house.classification_id());
        // Household 20's id must also fall within the table's bin count.
        assertTrue (house.classification_id() <= dataset.household_classifications_for_ht().number_of_bins());
      }
    }
    assertTrue (saw_id_5 && saw_id_10 && saw_id_15 && saw_id_20);
  }
  
/*
Income bins overlap, an age bin has MIN > MAX, Cars has no bins, Pets is no characteristic.
#database test_characteristics_checks
#parent examples/Testville_tab
#table household_characteristics_for_ht
CHARACTERISTIC	MIN	MAX
VARCHAR	INTEGER	INTEGER
Income	0	4999
Income	4000	-1
Age of head	20	10
Children	0	-1
Workers	0	-1
Pets	0	-1
#end
*/
  /**
   * The checks of a classification table report each fault, and only those; the bins that were
   * not added leave their characteristic uncovered.
   */
  public void test_characteristics_checks()
  throws Exception {
    // The `#database test_characteristics_checks` block above replaces Testville's classification
    // table. Its rows make overlapping income bins, an age bin with MIN above MAX, no Cars rows,
    // and an unknown Pets row.
    DataSet dataset = get_dataset_from_code_comment (this);
    // Messages are captured in a byte stream, so the test can search their text. That text is also
    // passed as the failure message of each assertion.
    StatusNotifierOut out = new StatusNotifierOut(1000);
    java.io.ByteArrayOutputStream messages = out.add_ByteArrayOutputStream();
    StatusNotifierEntryPoint notifier = new StatusNotifierEntryPoint(out);
    // Only the classification table is checked here, against the dataset and its database
    // specifier.
    dataset.household_classifications_for_ht().shallow_external_consistency_check(dataset._database_specifier, dataset, notifier);
    String s = messages.toString();
    // Seven errors: Cars has no bins; the Age of head bin has MIN above MAX; the second Income bin
    // overlaps; Income, Age of head and Cars are each not covered; and Pets is unknown. The
    // Children and Workers rows, from 0 to -1, add none.
    assertEquals(s, 7, notifier.number_of_errors());
    String[] expected = {"hh_01]: table household_characteristics_for_ht has no bins for characteristic 'CARS'",
                         "hh_02]: table household_characteristics_for_ht, characteristic 'AGE OF HEAD': MIN=20 is greater than MAX=10",
                         "hh_03]: table household_characteristics_for_ht, characteristic 'INCOME': bin [4000..-1] overlaps",
                         "'INCOME': the bins do not cover", "'AGE OF HEAD': the bins do not cover", "'CARS': the bins do not cover",
                         "hh_05]: table household_characteristics_for_ht has the unknown characteristic 'Pets'"};
    // Each expected text must appear somewhere in the captured output. Order is not checked, and
    // extra text is allowed.
    for (int i = 0; i < expected.length; i++)
      assertTrue(s, s.indexOf(expected[i]) >= 0);
  }

  //test for classifications to household attributes inverse function
  public void test_reverse_classification()
  throws Exception {
  	DataSet dataset = get_Testville_baseyeardata_dataset();
    HouseholdSet households = dataset.households();
    
    HouseholdIterator iter1 = households.iterator_ordered();
    while (iter1.hasNext()) {
    Household house = iter1.next();
    
    	if (house.id()==5)  {
    		// Rebuilds a household from its bin id alone. The comments on each case give the
    		// values the rebuilt household must carry.
    		int classification = house.classification_id();
	  		// id = 5: cars = 3, workers = 2, children = 5, income = 4999, age_of_head = 15
	      	Household_Atom new_hh = dataset.household_classifications_for_ht().new_household_from_classification_id(classification);     		
	      	assertEquals(3, new_hh.cars());
	      	assertEquals(2, new_hh.workers());
	      	assertEquals(5, new_hh.children());
	      	assertEquals(4999, new_hh.income());
	      	assertEquals(15, new_hh.age_of_head());
    	}
    	
    	if (house.id()==13)  {
    		int classification = house.classification_id();
    		// id = 13: cars = 3, workers = 3, children = 0, income = 54999, age_of_head = 34
	      	Household_Atom new_hh = dataset.household_classifications_for_ht().new_household_from_classification_id(classification);
    		assertEquals(3,new_hh.cars());
    		assertEquals(3, new_hh.workers());
    		assertEquals(0, new_hh.children());
    		assertEquals(54999, new_hh.income());
    		assertEquals(34, new_hh.age_of_head());
    	}
    	if (house.id()==20)  {
    		int classification = house.classification_id();
    		// id = 20: cars = 4, workers = 4, children = 5, income = 69998, age_of_head = 91
	      	Household_Atom new_hh = dataset.household_classifications_for_ht().new_household_from_classification_id(classification);	    		
    		assertEquals(4,new_hh.cars());
    		assertEquals(4, new_hh.workers());
    		assertEquals(5, new_hh.children());
    		assertEquals(69998,new_hh.income());
    		assertEquals(91, new_hh.age_of_head());
    	}
    }
  }
  
  // test households return correct HouseholdType classification
  
	public void testHouseholdType() 
	throws Exception {
		DataSet dataset = get_Testville_baseyeardata_dataset();
		HouseholdIterator iter = dataset.households().iterator_ordered();
		boolean saw_hh_1 = false;
		boolean saw_hh_5 = false;
		boolean saw_hh_20 = false;
		Household hh2 = null;
		Household hh4 = null;
		
		while (iter.hasNext()) {
			Household hh = iter.next();
			HouseholdType type = hh.type();
				
			if (hh.id() == 1)  {
				saw_hh_1 = true;
				assertTrue(type.race_of_head().id() == 1 && type.num_persons() == 1);
			}
			else if (hh.id() == 5)  {
				saw_hh_5 = true;
				assertTrue(type.race_of_head().id() == 2 && type.num_persons() == 1);
			}
			else if (hh.id() == 20) {
				saw_hh_20 = true;
				assertTrue(type.race_of_head().id() == 1 && type.num_persons() == 3);
			}
			else if (hh.id()==2) {
				// Households 2 and 4 are kept so their types can be compared after the loop.
				hh2 = hh;
			}
			else if (hh.id()==4) {
				hh4 = hh;
			}
		}
		assertTrue(saw_hh_1 && saw_hh_5 && saw_hh_20);
		assertTrue(hh2 != null && hh4 != null);
		// `==` requires the two households to share one HouseholdType instance, not merely equal
		// ones.
		assertTrue(hh2.type() == hh4.type());
	}
 
  public void test_hh_type_set()
  throws Exception {
  	DataSet dataset = get_Testville_baseyeardata_dataset();
  	HouseholdTypeIterator iter = dataset.household_types().iterator_unordered();
  	int cnt = 0;
  	boolean saw_1_1 = false;
  	boolean saw_1_2 = false;
	boolean saw_1_3 = false;
	boolean saw_2_1 = false;
	boolean saw_2_2 = false;
	boolean saw_2_3 = false;
	
  	// Types are visited in no fixed order, so flags record each race and person pair. The count
  	// then shows there are no extras.
  	while (iter.hasNext()) {
	 	HouseholdType hhtype = iter.next();
	  	if (hhtype.race_of_head().id()==1 && hhtype.num_persons()==1) saw_1_1 = true;
	  	if (hhtype.race_of_head().id()==1 && hhtype.num_persons()==2) saw_1_2 = true;
	  	if (hhtype.race_of_head().id()==1 && hhtype.num_persons()==3) saw_1_3 = true;
	  	if (hhtype.race_of_head().id()==2 && hhtype.num_persons()==1) saw_2_1 = true;
	  	if (hhtype.race_of_head().id()==2 && hhtype.num_persons()==2) saw_2_2 = true;
	  	if (hhtype.race_of_head().id()==2 && hhtype.num_persons()==3) saw_2_3 = true;
	  	cnt++;
  	}
  	assertTrue ("All HHTypes encountered", saw_1_1 && saw_1_2 && saw_1_3 && saw_2_1 && saw_2_2 && saw_2_3);
  	// Two races times three person counts gives 6 types.
  	assertEquals(cnt, 6);
  }
  
  public void test_householdtype_subset    ()
  throws Exception {
  	DataSet dataset = get_Testville_baseyeardata_dataset();    
  	HouseholdSet households = dataset.households();
  	HouseholdTypeIterator hhtype_iterator = dataset.household_types().iterator_unordered();
  	
  	// Classifies only the first household in order, before the subsets are taken.
  	dataset.household_classifications_for_ht().classify(households.iterator_ordered().next());
  	
  	while (hhtype_iterator.hasNext()) {
  		HouseholdType ht = hhtype_iterator.next();
  		
  		// Every household in a type's subset must carry that type's person count and race.
  		HouseholdIterator hh_iterator = households.subset_with_household_type(ht).iterator_ordered();
  		while (hh_iterator.hasNext()) {
  			Household hh = hh_iterator.next();
  			assertEquals(ht.num_persons(), hh.type().num_persons());
  			assertEquals(ht.race_of_head(), hh.type().race_of_head());
  		}	
  	}
  	
  	HouseholdType hht1 = dataset.household_types().get_by_race_and_num_persons(dataset.race_names().get_by_id(1), 2);
  	HouseholdType hht2 = dataset.household_types().get_by_race_and_num_persons(dataset.race_names().get_by_id(2), 1);
  	
  	// The new households have a null grid cell, so all seven are unplaced.
  	for (int i=0; i<5; i++) 
  		households.add(new_heavyweight_household(null, hht1));
  	for (int i=0; i<2; i++)
  		households.add(new_heavyweight_household(null, hht2));
  	// The base year's single unplaced household plus the 5 + 2 added gives 8.
  	assertEquals("Now 8 unplaced households", 8, count_unplaced(households));
  	// None of the base year's unplaced households has either of these types, so the frozen subsets
  	// hold exactly the added 5 and 2.
  	assertEquals("Are 5 unplaced households of race_id=1 & persons=2",5, households.frozen_subset_unplaced_with_household_type(hht1).size());
  	assertEquals("Are 2 unplaced households of race_id=2 & persons=1",2, households.frozen_subset_unplaced_with_household_type(hht2).size());
  	
  }
  
  // the households counted in all grid cells should equal the number of
  // placed households in the household set
  public void test_household_subsets ()
  throws Exception {
    // This test's `#database` block adds no tables, so Testville's data is used as it stands.
    DataSet dataset = get_dataset_from_code_comment (this);
    HouseholdSet hc = dataset.households();
    int households_in_grid_cells = 0;
    GridCellIterator iter = dataset.grid_cells().iterator_ordered();
    while (iter.hasNext()) {
      GridCell gc = iter.next();
      households_in_grid_cells += gc.number_of_households();
    }
    int unplaced = count_unplaced(hc);
    // Every placed household must be counted in exactly one grid cell, so the cell totals equal
    // size minus unplaced.
    assertEquals( hc.size() - unplaced, households_in_grid_cells);
  }
  
  public void test_verylightweight_remove ()
  throws Exception {
  DataSet dataset = get_dataset_from_code_comment (this);
  HouseholdSet households = dataset.households();
  HouseholdType hht1 = dataset.household_types().get_by_race_and_num_persons(dataset.race_names().get_by_id(1), 2);
  
  // The table has 5 households. The five new ones get ids 6–10, giving 10 in all.
  for (int i=0; i<5; i++) 
    households.add(new_heavyweight_household(null, hht1));
    
  assertEquals("Total number of households is 10",10,households.size());
  HouseholdSet hhs_of_some_hhtype = households.subset_with_household_type(hht1);
  // Seven households have race 1 and 2 persons: ids 2 and 4 from the table plus the five new ones.
  assertEquals("7 households of type RACE_ID=1 People=2",7,hhs_of_some_hhtype.size());

  // Households 7 and 9 are found in the full set but removed only from the subset.
  remove_household_from_verylightweight_by_id(households,hhs_of_some_hhtype, 7);
  remove_household_from_verylightweight_by_id(households,hhs_of_some_hhtype, 9);
  
  assertEquals("5 households  of type RACE_ID=1 People=2",5,hhs_of_some_hhtype.size());
  // The full set still holds 10, because removal from the subset does not reach the parent set.
  assertEquals("10 total number of households",10,households.size());
  
  int[] expected_array = new int[] {2,4,6,8,10};

  // Remaining in the subset: 2, 4, 6, 8 and 10.
  check_expected_ids_in_set(hhs_of_some_hhtype,expected_array,"test_verylightweight_remove");
  }
  
  
  public void test_verylightweight_iterator_remove ()
throws Exception {
    DataSet dataset = get_dataset_from_code_comment (this);
    HouseholdSet households = dataset.households();

    HouseholdType hht1 = dataset.household_types().get_by_race_and_num_persons(dataset.race_names().get_by_id(1), 2);

    for (int i=0; i<5; i++)
        households.add(new_heavyweight_household(null, hht1));
    
    
    HouseholdSet hhs_of_some_hhtype = households.subset_with_household_type(hht1);
    
    assertEquals("Total number of households is 10",10,households.size());
    assertEquals("7 households  of type RACE_ID=1 People=2",7,hhs_of_some_hhtype.size());
    
    // Simple Test that iterator and set are in synch.
    HouseholdIterator iterator = hhs_of_some_hhtype.iterator_ordered();
    
    // Removing through the subset's iterator must empty the subset.
    while (iterator.hasNext()) {
    	iterator.next();
    	iterator.remove();
    }
    
    assertEquals("0 households  of type RACE_ID=1 People=2",0,hhs_of_some_hhtype.size());

    
    // Now remove only 3 of the objects.
    dataset = get_dataset_from_code_comment (this);
    households = dataset.households();

    hht1 = dataset.household_types().get_by_race_and_num_persons(dataset.race_names().get_by_id(1), 2);

    for (int i=0; i<5; i++)
        households.add(new_heavyweight_household(null, hht1));
 
    hhs_of_some_hhtype = households.subset_with_household_type(hht1);
    
    assertEquals("Total number of households is 10",10,households.size());
    assertEquals("7 households  of type RACE_ID=1 People=2",7,hhs_of_some_hhtype.size());
    
    // Table ids 2 and 4 plus new ids 6–10 share type hht1.
    int[] array_of_all_ids_with_hhtype  = new int[]{2,4,6,7,8,9,10};
    ArrayList expected_ids_with_hhtype = fill_arraylist(array_of_all_ids_with_hhtype);

	iterator = hhs_of_some_hhtype.iterator_ordered();
    
	int id;
	
  	// The first three ids returned are taken off the expected list and removed from the subset,
  	// keeping the two in step whatever the iterator's order.
  	for (int i=0; i < 3; i++) {
  		id = iterator.next().id();
  		expected_ids_with_hhtype.remove (expected_ids_with_hhtype.indexOf(new Integer(id)));
  		iterator.remove();
  	}
    
    assertEquals("4 households  of type RACE_ID=1 People=2",4,expected_ids_with_hhtype.size());
    check_expected_ids_in_set(hhs_of_some_hhtype,expected_ids_with_hhtype,"test_verylightweight_iterator_remove");

    // The iterator is spent, and the unchanged check below requires these removes without a next
    // to take nothing away.
    for (int i=0; i < 3; i++) {
    	iterator.remove();
    }
    
    check_expected_ids_in_set(hhs_of_some_hhtype,expected_ids_with_hhtype,"test_verylightweight_iterator_remove");

  }
    
    /**
     * Boxes the int array into a list and compares, ignoring order.
     */
    private void check_expected_ids_in_set(HouseholdSet hhset, int[]  array, String description) {
      ArrayList values = fill_arraylist(array);
      check_expected_ids_in_set(hhset, values, description);
  }

/**
 * Works on a copy, so the caller's list is untouched. Each id seen removes one matching entry, and
 * an id with no entry left marks a failure. Both tests must pass: no expected id is left over, and
 * no unexpected id was seen. So the set must hold exactly the listed ids, each as often as listed.
 */
private void check_expected_ids_in_set(HouseholdSet hhset, ArrayList values, String description) {
    HouseholdIterator vlw_iterator = hhset.iterator_ordered();
    ArrayList expected_values = new ArrayList(values);
    boolean unexpected_id = false;
    while (vlw_iterator.hasNext()) {
    	Integer hh_id = new Integer( vlw_iterator.next().id() );
    	if (!expected_values.contains(hh_id)){
    		unexpected_id = true;
    		continue;
    	}
    	expected_values.remove (expected_values.indexOf(hh_id));
    }
    assertEquals(description + " All expected values were seen", 0, expected_values.size());
    assertTrue(description,!unexpected_id);
  }
    
    /**
     * Returns a new list of Integer objects in the array's order. An empty array gives an empty
     * list.
     */
    private ArrayList fill_arraylist(int[] array){
   	   
     ArrayList al = new ArrayList();
     for (int i=0;i < array.length; i++) {
     	al.add(new Integer (array[i]));
     }
     return al;
     }
    
  // Creates a general heavyweight Household for testing
  // Set placed to true if the household is to be placed
  private Household_Atom new_generic_heavyweight_household(DataSet dataset, boolean placed) {
  	// A null grid cell makes the household unplaced. Placed households go to cell 1.
  	GridCell gc = null;
  	if (placed)
  		gc = dataset.grid_cells().get_by_id(1);
  	
  	RaceName rn = dataset.race_names().get_by_id(1);
  	// The type is race 1 with 2 persons, so persons and race come from it.
  	HouseholdType hhtype = dataset.household_types().get_by_race_and_num_persons(rn, 2);
  	
  	return new_heavyweight_household(gc, hhtype);
  	
  }
  
  /**
   * The constructor fixes income 1, children 3, workers 5, age of head 6 and cars 3, as
   * test_household_implementation shows. Persons and race come from the type. A null cell gives an
   * unplaced household.
   */
  private Household_Atom new_heavyweight_household (GridCell gc, HouseholdType hhtype) {
  	return new Household_Atom_Implementation
  	(gc, 1, (byte)3, hhtype.num_persons(), (byte)5, (byte)6, (byte)3, hhtype.race_of_head(), hhtype);
  	
  }
  
  /**
   * Scans the ordered iterator linearly and stops at the first match. If no household has the id,
   * it returns without removing anything.
   */
  private void remove_household_from_lightweight_by_id( HouseholdSet hc, int id_to_remove){
  	HouseholdIterator iterator = hc.iterator_ordered();
    boolean found = false;
    Household hh = null;
    while ( (!found) && (iterator.hasNext()) ) {
      hh = iterator.next();
      if (hh.id() == id_to_remove) {
      	found = true;
      }
    }
  
    if (!found){
      return;
    }
  
    hc.remove(hh);
}
  
  /**
   * Searches the full set but removes from to_remove_from. Passing a subset removes the household
   * there only, leaving the full set as it was.
   */
  private void remove_household_from_verylightweight_by_id (HouseholdSet hc, HouseholdSet to_remove_from, int id_to_remove){
  	  	HouseholdIterator iterator = hc.iterator_ordered();
  	  	boolean found = false;
  	  	Household hh = null;
  	  	while ( (!found) && (iterator.hasNext()) ) {
  	  		hh = iterator.next();
  	  		if (hh.id() == id_to_remove) {
  	  			found = true;
  	  		}
  	  	}
  	  	
  	  	if (!found){
  	  		return;
  	  	}
  	  	
  	  	to_remove_from.remove(hh);
  }
  
  /**
   * A linear scan of the ordered iterator. It returns null if no household has the id.
   */
  Household get_hh (int hh_id, DataSet dataset) {
    HouseholdIterator iter = dataset.households().iterator_ordered();
    while (iter.hasNext()) {
      Household hh = iter.next();
      if (hh.id() == hh_id) return hh;
    }
    return null;
  }
}

/* Households of the tests above (syntax: org.ixravio.database.CCDatabase); the other tables are
   Testville's.

#database test_shadow_set_for_hlc
#parent examples/Testville_tab
#table households
HOUSEHOLD_ID	GRID_ID	RACE_ID	PERSONS	WORKERS	AGE_OF_HEAD	INCOME	CHILDREN	CARS
INTEGER	INTEGER	INTEGER	INTEGER	INTEGER	INTEGER	INTEGER	INTEGER	INTEGER
1	1	1	1	1	40	1000	0	1
2	1	1	1	1	40	1000	0	1
3	1	1	1	1	40	1000	0	1
4	1	1	1	1	40	1000	0	1
5	1	1	1	1	40	1000	0	1
6	1	1	1	1	40	1000	0	1
7	1	1	1	1	40	1000	0	1
8	1	1	1	1	40	1000	0	1
9	1	1	1	1	40	1000	0	1
10	1	1	1	1	40	1000	0	1
#end

#database test_unplaced_iterator
#parent examples/Testville_tab
#table households
HOUSEHOLD_ID	GRID_ID	RACE_ID	PERSONS	WORKERS	AGE_OF_HEAD	INCOME	CHILDREN	CARS
INTEGER	INTEGER	INTEGER	INTEGER	INTEGER	INTEGER	INTEGER	INTEGER	INTEGER
1	1	1	1	1	40	1000	0	1
5	-1	1	1	1	40	1000	0	1
8	-1	1	1	1	40	1000	0	1
#end

#database test_subset_in_gridcell_iterator
#parent examples/Testville_tab
#table households
HOUSEHOLD_ID	GRID_ID	RACE_ID	PERSONS	WORKERS	AGE_OF_HEAD	INCOME	CHILDREN	CARS
INTEGER	INTEGER	INTEGER	INTEGER	INTEGER	INTEGER	INTEGER	INTEGER	INTEGER
1	1	1	1	1	40	1000	0	1
2	4	1	1	1	40	1000	0	1
3	1	1	1	1	40	1000	0	1
#end

#database test_household_subsets
#parent examples/Testville_tab
#end

#database test_verylightweight_remove
#parent examples/Testville_tab
#table households
HOUSEHOLD_ID	GRID_ID	RACE_ID	PERSONS	WORKERS	AGE_OF_HEAD	INCOME	CHILDREN	CARS
INTEGER	INTEGER	INTEGER	INTEGER	INTEGER	INTEGER	INTEGER	INTEGER	INTEGER
1	1	2	1	1	40	1000	0	1
2	1	1	2	1	40	1000	0	1
3	1	1	3	1	40	1000	0	1
4	1	1	2	1	40	1000	0	1
5	1	2	2	1	40	1000	0	1
#end

#database test_verylightweight_iterator_remove
#parent examples/Testville_tab
#table households
HOUSEHOLD_ID	GRID_ID	RACE_ID	PERSONS	WORKERS	AGE_OF_HEAD	INCOME	CHILDREN	CARS
INTEGER	INTEGER	INTEGER	INTEGER	INTEGER	INTEGER	INTEGER	INTEGER	INTEGER
1	1	2	1	1	40	1000	0	1
2	1	1	2	1	40	1000	0	1
3	1	1	3	1	40	1000	0	1
4	1	1	2	1	40	1000	0	1
5	1	2	2	1	40	1000	0	1
#end
*/
