package org.ixravio.models;

import java.util.HashSet;
import java.util.Set;

import org.ixravio.data.DataSet;
import org.ixravio.data.IxraVioGlobals;
import org.ixravio.data.Scenario;
import org.ixravio.data.employment.Job;
import org.ixravio.data.employment.JobIterator;
import org.ixravio.data.employment.JobSet;
import org.ixravio.data.model_specific.AnnualRelocationRatesForJobs;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;
import org.ixravio.util.SimulationTime;
import org.ixravio.models.tables.MultivariateModelTableGenerator;
import org.w3c.dom.Node;

/**
 * Each year, each placed job leaves its grid cell with the rate that AnnualRelocationRatesForJobs
 * gives for its sector; it is then unplaced until the employment location choice model of the
 * same year places it again.
 */
public class EmploymentRelocationChoiceModel extends Model {

	/** The verification table that the parameters ask for, or null. */
	MultivariateModelTableGenerator _verification_table;

	public String parameter_name() {
		return "employment-relocation-choice-model";
	}

	public Set depends_on() {
		Set result = new HashSet();
		result.add(JobSet.class);
		result.add(AnnualRelocationRatesForJobs.class);
		return result;
	}

	public void initialize(Node parameters, DataSet dataset, Scenario scenario, StatusNotifierEntryPoint notifier) {
		_verification_table = MultivariateModelTableGenerator.asked_for(parameters, "verification-table", parameter_name() + "-verification-table.csv");
	}

	public void run(SimulationTime year, DataSet dataset, StatusNotifierEntryPoint notifier) {
		AnnualRelocationRatesForJobs rates = dataset.annual_relocation_rates_for_jobs();
		for (JobIterator iter = dataset.jobs().iterator_ordered(); iter.hasNext();) {
			Job job = iter.next();
			if (job.grid_cell() == null)
				continue;
			boolean relocates = IxraVioGlobals.random().nextDouble() < rates.relocation_rate(job.sector());
			if (relocates)
				job.set_grid_cell(null);
			if (_verification_table != null)
				_verification_table.add_row(new String[] {"year", "agent", "rate", "relocates"},
					new Object[] {year, job.id(), rates.relocation_rate(job.sector()), relocates});
		}
		if (_verification_table != null)
			_verification_table.write();
	}
}
