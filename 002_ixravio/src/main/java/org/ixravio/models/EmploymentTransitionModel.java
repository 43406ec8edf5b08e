/*
 * Keeps each employment sector's job count at the yearly control total. Sectors are visited in
 * order, and for each one the whole job set is scanned to collect that sector's jobs. The gap
 * between the target and that count then decides whether jobs are added or drawn out. All draws
 * use the shared IxraVioGlobals generator, so the outcome depends on the order in which sectors
 * and jobs are visited.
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
import org.ixravio.data.employment.EmploymentSector;
import org.ixravio.data.employment.EmploymentSectorIterator;
import org.ixravio.data.employment.EmploymentSectorSet;
import org.ixravio.data.employment.Job;
import org.ixravio.data.employment.JobIterator;
import org.ixravio.data.employment.JobSet;
import org.ixravio.data.model_specific.AnnualEmploymentControlTotals;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;
import org.ixravio.util.SimulationTime;
import org.w3c.dom.Node;

/**
 * Each year, after the year's events (see IxraVio), adds or removes jobs of each sector so that
 * their number meets AnnualEmploymentControlTotals for the year. New jobs are unplaced; the
 * removed are drawn at random among those of the sector.
 */
public class EmploymentTransitionModel extends Model {

	public String parameter_name() {
		return "employment-transition-model";
	}

	public Set depends_on() {
		Set result = new HashSet();
		result.add(JobSet.class);
		result.add(EmploymentSectorSet.class);
		result.add(AnnualEmploymentControlTotals.class);
		return result;
	}

	public void initialize(Node parameters, DataSet dataset, Scenario scenario, StatusNotifierEntryPoint notifier) {
	}

	public void run(SimulationTime year, DataSet dataset, StatusNotifierEntryPoint notifier) {
		Random random = IxraVioGlobals.random();
		JobSet jobs = dataset.jobs();
		for (EmploymentSectorIterator sectors = dataset.employment_sectors().iterator_ordered(); sectors.hasNext();) {
			EmploymentSector sector = sectors.next();
			// Sector membership is tested by object identity. Jobs added for an earlier sector
			// carry that sector, so later scans skip them.
			List members = new ArrayList();
			for (JobIterator iter = jobs.iterator_ordered(); iter.hasNext();) {
				Job job = iter.next();
				if (job.sector() == sector)
					members.add(job);
			}
			// A positive change means too few jobs and a negative one too many. For example, a
			// target of 120 against 100 members gives 20 additions, and a target of 90 gives 10
			// removals. Only one of the two loops below does anything.
			int change = dataset.annual_employment_control_totals().target_employment(sector, year) - members.size();
			for (int i = 0; i < change; i++)
				jobs.add(null, sector);
			// members.remove(index) takes the drawn job out of the list, so each draw picks a
			// distinct job. With 100 members and 10 removals, the nextInt bound falls from 100 to
			// 91.
			for (int i = 0; i < -change; i++)
				jobs.remove((Job) members.remove(random.nextInt(members.size())));
		}
	}
}
