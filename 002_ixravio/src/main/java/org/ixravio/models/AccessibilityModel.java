package org.ixravio.models;

import java.lang.ref.SoftReference;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.ixravio.data.DataSet;
import org.ixravio.data.Scenario;
import org.ixravio.data.employment.JobSet;
import org.ixravio.data.gridcells.GridCellSet;
import org.ixravio.data.households.HouseholdSet;
import org.ixravio.data.travelmodel.TravelDataMatrix;
import org.ixravio.data.travelmodel.Zone;
import org.ixravio.data.travelmodel.ZoneIterator;
import org.ixravio.data.travelmodel.ZoneSet;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;
import org.ixravio.util.SimulationTime;
import org.w3c.dom.Node;

/**
 * Sets each year, for each zone and each logsum of the travel data, the zone's access to
 * employment and to population: the sum over all zones of their jobs (or persons) times the
 * exponent of the logsum from this zone to them. Home and work access are the same.
 */
public class AccessibilityModel extends Model {

	public String parameter_name() {
		return "accessibility-model";
	}

	public Set depends_on() {
		return new HashSet(Arrays.asList(new Class[] {ZoneSet.class, TravelDataMatrix.class, GridCellSet.class, JobSet.class, HouseholdSet.class}));
	}

	public void initialize(Node parameters, DataSet dataset, Scenario scenario, StatusNotifierEntryPoint notifier) {
	}

	public void run(SimulationTime year, DataSet dataset, StatusNotifierEntryPoint notifier) {
		TravelDataMatrix matrix = dataset.traveldataMatrix();
		int number_of_logsums = matrix.number_of_logsums();
		SoftReference[] employee_counts = new SoftReference[1];
		SoftReference[] person_counts = new SoftReference[1];
		for (ZoneIterator from = dataset.zones().iterator_unordered(); from.hasNext();) {
			Zone zone = from.next();
			double[] employment = new double[number_of_logsums];
			double[] population = new double[number_of_logsums];
			for (ZoneIterator to = dataset.zones().iterator_unordered(); to.hasNext();) {
				Zone other = to.next();
				int employees = other.employee_count(employee_counts, notifier);
				int persons = other.person_count(person_counts, notifier);
				for (int i = 0; i < number_of_logsums; i++) {
					double weight = Math.exp(matrix.get(zone, other, i) / 100d);
					employment[i] += employees * weight;
					population[i] += persons * weight;
				}
			}
			zone.set_access(employment, population, employment, population);
		}
	}
}
