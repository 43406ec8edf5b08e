package org.ixravio.data;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.ixravio.data.development.DevelopmentTypeGroupSet;
import org.ixravio.data.employment.EmploymentSectorSet;
import org.ixravio.data.employment.JobSet;
import org.ixravio.data.gridcells.GridCellSet;
import org.ixravio.data.households.HouseholdSet;
import org.ixravio.data.misc.AbstractDataSetMember;
import org.ixravio.data.travelmodel.TravelDataMatrix;
import org.ixravio.data.travelmodel.ZoneSet;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;

/**
 * The data that the variables of the models read: grid cells, households, jobs, zones, travel
 * data, development type groups and employment sectors. A coefficient table depends on it, so
 * that its model's terms can be built once the table is loaded. It reads no table of its own.
 */
public class ModelVariables extends AbstractDataSetMember {

	public Set depends_on() {
		return new HashSet(Arrays.asList(new Class[] {GridCellSet.class, HouseholdSet.class, JobSet.class, ZoneSet.class,
			TravelDataMatrix.class, DevelopmentTypeGroupSet.class, EmploymentSectorSet.class}));
	}

	public void load_from_database(DataSet dataset, StatusNotifierEntryPoint notifier) {
		dataset._model_variables = this;
	}
}
