package org.ixravio.models;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.xml.transform.TransformerException;

import org.ixravio.data.DataSet;
import org.ixravio.data.IxraVioGlobals;
import org.ixravio.data.Scenario;
import org.ixravio.data.coefficients.HouseholdLocationChoiceCoefficients;
import org.ixravio.data.gridcells.GridCell;
import org.ixravio.data.gridcells.GridCellIterator;
import org.ixravio.data.households.Household;
import org.ixravio.data.households.HouseholdIterator;
import org.ixravio.data.households.HouseholdShadowSetForHLC;
import org.ixravio.models.tables.MultivariateModelTableGenerator;
import org.ixravio.models.term.TermModelConstructionException;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;
import org.ixravio.util.SimulationTime;
import org.w3c.dom.Node;

/**
 * Places the households that have no grid cell. Each chooses among a random sample of the cells
 * with a vacant residential unit, by multinomial logit: a cell's utility is the sum of the
 * model's terms for the household and the cell. The choices move the households once all have
 * chosen.
 */
public class HouseholdLocationChoiceModel extends Model2 {

	/** The number of cells that a household chooses among, at most. */
	static final int SAMPLE_SIZE = 30;

	/** The verification and estimation-data tables that the parameters ask for, or null. */
	MultivariateModelTableGenerator _verification_table, _estimation_data_table;

	public String parameter_name() {
		return "household-location-choice-model";
	}

	public Set depends_on() {
		Set result = new HashSet();
		result.add(HouseholdLocationChoiceCoefficients.class);
		return result;
	}

	public void initialize(Node parameters, DataSet dataset, Scenario scenario, StatusNotifierEntryPoint notifier)
		throws TransformerException, IllegalAccessException, TermModelConstructionException {
		initialize_terms(dataset._household_location_choice_coefficients, dataset);
		_verification_table = MultivariateModelTableGenerator.asked_for(parameters, "verification-table", parameter_name() + "-verification-table.csv");
		_estimation_data_table = MultivariateModelTableGenerator.asked_for(parameters, "estimation-data-table", parameter_name() + "-estimation-data-table.csv");
	}

	public void run(SimulationTime year, DataSet dataset, StatusNotifierEntryPoint notifier) {
		fill_caches(dataset);
		GridCell[] cells = new GridCell[dataset.grid_cells().size()];
		int[] vacant_units = new int[cells.length];
		int number_of_cells = 0;
		for (GridCellIterator iter = dataset.grid_cells().iterator_ordered(); iter.hasNext();) {
			GridCell gc = iter.next();
			vacant_units[gc.index()] = gc.number_of_available_residential_units();
			if (vacant_units[gc.index()] > 0)
				cells[number_of_cells++] = gc;
		}
		Random random = IxraVioGlobals.random();
		double[] utilities = new double[SAMPLE_SIZE];
		HouseholdShadowSetForHLC shadow = new HouseholdShadowSetForHLC(dataset.households());
		int number_of_households = 0;
		for (HouseholdIterator iter = dataset.households().unplaced_iterator_ordered(); iter.hasNext();) {
			Household hh = iter.next();
			shadow.add(hh);
			// The first sample_size cells become a random sample of those with a vacant unit.
			int sample_size = Math.min(SAMPLE_SIZE, number_of_cells);
			double max_utility = Double.NEGATIVE_INFINITY;
			for (int i = 0; i < sample_size; i++) {
				int j = i + random.nextInt(number_of_cells - i);
				GridCell gc = cells[j];
				cells[j] = cells[i];
				cells[i] = gc;
				utilities[i] = utility(hh, gc, year);
				max_utility = Math.max(max_utility, utilities[i]);
			}
			int chosen = draw_by_logit(utilities, sample_size, max_utility, random);
			for (int i = 0; i < sample_size && _estimation_data_table != null; i++)
				_estimation_data_table.add_row(row(hh, cells[i], year, i == chosen));
			if (sample_size > 0 && _verification_table != null)
				_verification_table.add_row(row(hh, cells[chosen], year, true));
			if (sample_size > 0) {
				GridCell gc = cells[chosen];
				shadow.assign_choice(number_of_households, gc);
				// A cell whose last vacant unit is taken leaves the cells to choose from.
				if (--vacant_units[gc.index()] == 0)
					cells[chosen] = cells[--number_of_cells];
			}
			number_of_households++;
		}
		shadow.commit_changes(dataset);
		if (_verification_table != null) _verification_table.write();
		if (_estimation_data_table != null) _estimation_data_table.write();
	}

	/** A row of the tables: the household, the cell, whether it is chosen, and the terms. */
	Map row(Household hh, GridCell gc, SimulationTime year, boolean chosen) {
		Map row = new HashMap();
		row.put("year", year);
		row.put("agent", String.valueOf(hh.id()));
		row.put("choice", String.valueOf(gc.id()));
		row.put("chosen", String.valueOf(chosen));
		load_coefficient_and_variable_values(row, hh, gc, year);
		return row;
	}
}
