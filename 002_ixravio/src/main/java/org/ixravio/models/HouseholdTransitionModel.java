/*
 * Keeps each household type's household count at the yearly control total. For each type, the
 * ordered household set is scanned for that type's members, and their count is compared with
 * target_total_household for the year. New households are then built from classification bins, or
 * random members are removed. When the tables are asked for, each type gets one row before and one
 * row after the change, and both files are written only once every type is done. All draws use the
 * shared IxraVioGlobals generator.
 */
package org.ixravio.models;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.ixravio.data.DataSet;
import org.ixravio.data.IxraVioGlobals;
import org.ixravio.data.Scenario;
import org.ixravio.data.households.Household;
import org.ixravio.data.households.HouseholdClassificationsForHT;
import org.ixravio.data.households.HouseholdIterator;
import org.ixravio.data.households.HouseholdSet;
import org.ixravio.data.households.HouseholdType;
import org.ixravio.data.households.HouseholdTypeIterator;
import org.ixravio.data.households.HouseholdTypeSet;
import org.ixravio.data.households.Household_Atom;
import org.ixravio.data.households.Household_Atom_Implementation;
import org.ixravio.data.model_specific.AnnualHouseholdControlTotals;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;
import org.ixravio.util.SimulationTime;
import org.ixravio.models.tables.MultivariateModelTableGenerator;
import org.w3c.dom.Node;

/**
 * Each year, adds or removes households of each household type so that their number meets
 * AnnualHouseholdControlTotals for the year. A new household is unplaced and has the bins of the
 * HouseholdClassificationsForHT id of a household of its type drawn at random (of any id if the
 * type has none); the removed are drawn at random among those of the type.
 */
public class HouseholdTransitionModel extends Model {

	/** The verification tables that the parameters ask for, of the households before and after, or null. */
	MultivariateModelTableGenerator _preconditions_table, _results_table;

	public String parameter_name() {
		return "household-transition-model";
	}

	public Set depends_on() {
		Set result = new HashSet();
		result.add(HouseholdSet.class);
		result.add(HouseholdTypeSet.class);
		result.add(HouseholdClassificationsForHT.class);
		result.add(AnnualHouseholdControlTotals.class);
		return result;
	}

	public void initialize(Node parameters, DataSet dataset, Scenario scenario, StatusNotifierEntryPoint notifier) {
		// Both tables are asked for under the same "verification-table" parameter and differ only
		// in file name.
		_preconditions_table = MultivariateModelTableGenerator.asked_for(parameters, "verification-table", parameter_name() + "-preconditions-verification-table.csv");
		_results_table = MultivariateModelTableGenerator.asked_for(parameters, "verification-table", parameter_name() + "-results-verification-table.csv");
	}

	public void run(SimulationTime year, DataSet dataset, StatusNotifierEntryPoint notifier) {
		Random random = IxraVioGlobals.random();
		HouseholdSet households = dataset.households();
		HouseholdClassificationsForHT classifications = dataset.household_classifications_for_ht();
		// Types come from the unordered iterator, so that iteration order fixes the sequence of
		// random draws, and with it which households are copied or removed.
		for (HouseholdTypeIterator types = dataset.household_types().iterator_unordered(); types.hasNext();) {
			HouseholdType type = types.next();
			List members = new ArrayList();
			for (HouseholdIterator iter = households.iterator_ordered(); iter.hasNext();) {
				Household household = iter.next();
				// Type membership is tested by object identity.
				if (household.type() == type)
					members.add(household);
			}
			int target = dataset.annual_household_control_totals().target_total_household(type, year);
			// For example, a target of 50 with 47 members gives a change of 3, so three households
			// are added. A target of 40 gives -7, and seven are removed.
			int change = target - members.size();
			String[] columns = {"year", "race_of_head", "persons", "households", "control_total"};
			if (_preconditions_table != null)
				_preconditions_table.add_row(columns, new Object[] {year, type.race_of_head().id(), type.num_persons(), members.size(), target});
			for (int i = 0; i < change; i++) {
				// A new household reuses the classification id of a randomly drawn existing
				// member, which tends to keep the type's mix of bins. With no members, an id in 0
				// to number_of_bins() - 1 is drawn uniformly. The members list is not extended by
				// additions, so copies come only from households present at the start.
				int id = members.isEmpty() ? random.nextInt(classifications.number_of_bins())
					: ((Household) members.get(random.nextInt(members.size()))).classification_id();
				Household_Atom bins = classifications.new_household_from_classification_id(id);
				// Persons, race of head and type come from the type itself, while income,
				// children, workers, age of head and cars come from the drawn bins. The first
				// argument is null.
				households.add(new Household_Atom_Implementation(null, bins.income(), bins.children(), type.num_persons(),
					bins.workers(), bins.age_of_head(), bins.cars(), type.race_of_head(), type));
			}
			for (int i = 0; i < -change; i++)
				households.remove((Household) members.remove(random.nextInt(members.size())));
			if (_results_table != null)
				_results_table.add_row(columns, new Object[] {year, type.race_of_head().id(), type.num_persons(), households.number_with_household_type(type), target});
		}
		if (_preconditions_table != null)
			_preconditions_table.write();
		if (_results_table != null)
			_results_table.write();
	}
}
