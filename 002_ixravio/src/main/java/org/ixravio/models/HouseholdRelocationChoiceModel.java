package org.ixravio.models;

import java.util.HashSet;
import java.util.Set;

import org.ixravio.data.DataSet;
import org.ixravio.data.IxraVioGlobals;
import org.ixravio.data.Scenario;
import org.ixravio.data.households.Household;
import org.ixravio.data.households.HouseholdIterator;
import org.ixravio.data.households.HouseholdSet;
import org.ixravio.data.households.Household_Lightweight;
import org.ixravio.data.model_specific.AnnualRelocationRatesForHouseholds;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;
import org.ixravio.util.SimulationTime;
import org.ixravio.models.tables.MultivariateModelTableGenerator;
import org.w3c.dom.Node;

/**
 * Each year, each placed household leaves its grid cell with the rate that
 * AnnualRelocationRatesForHouseholds gives for it; it is then unplaced until the household
 * location choice model of the same year places it again.
 */
public class HouseholdRelocationChoiceModel extends Model {

	/** The verification table that the parameters ask for, or null. */
	MultivariateModelTableGenerator _verification_table;

	public String parameter_name() {
		return "household-relocation-choice-model";
	}

	public Set depends_on() {
		Set result = new HashSet();
		result.add(HouseholdSet.class);
		result.add(AnnualRelocationRatesForHouseholds.class);
		return result;
	}

	public void initialize(Node parameters, DataSet dataset, Scenario scenario, StatusNotifierEntryPoint notifier) {
		_verification_table = MultivariateModelTableGenerator.asked_for(parameters, "verification-table", parameter_name() + "-verification-table.csv");
	}

	public void run(SimulationTime year, DataSet dataset, StatusNotifierEntryPoint notifier) {
		AnnualRelocationRatesForHouseholds rates = dataset.annual_relocation_rates_for_households();
		for (HouseholdIterator iter = dataset.households().iterator_ordered(); iter.hasNext();) {
			Household household = iter.next();
			if (household.grid_cell() == null)
				continue;
			boolean relocates = IxraVioGlobals.random().nextDouble() < rates.annual_relocation_rate(household);
			if (relocates)
				((Household_Lightweight) household).set_grid_cell(null);
			if (_verification_table != null)
				_verification_table.add_row(new String[] {"year", "agent", "rate", "relocates"},
					new Object[] {year, household.id(), rates.annual_relocation_rate(household), relocates});
		}
		if (_verification_table != null)
			_verification_table.write();
	}
}
