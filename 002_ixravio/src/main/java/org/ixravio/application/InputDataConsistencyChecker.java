package org.ixravio.application;

import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;

import org.ixravio.data.DataSet;
import org.ixravio.database.DatabaseSpecifierException;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;

/**
 * Checks the data that a parameters file names, before a run: checker.sh <parameters file>.
 * The data is loaded as for a run; then each member of the DataSet, and each that the listed
 * models need, runs its internal, shallow and deep consistency checks, which report Error[id]
 * and Warning[id] lines to the status notifier. The check stops once the number of errors
 * reaches the maximum.
 */
public class InputDataConsistencyChecker {

	StatusNotifierEntryPoint _notifier;

	public static void main(String[] args) {
		InputDataConsistencyChecker checker = new InputDataConsistencyChecker();
		checker.set_status_notifier(new CommandLineInterfaceStatusNotifier(System.out));
		if (args.length != 1) {
			checker._notifier.printError("Error[ixr_00]: usage: {0} <parameters file>", "checker.sh");
			System.exit(1);
		}
		checker.inner_main(args[0]);
		System.exit(checker._notifier.hasErrors() ? 1 : 0);
	}

	public void set_status_notifier(StatusNotifierEntryPoint notifier) {
		_notifier = notifier;
	}

	/** Call after set_status_notifier. */
	public void set_max_number_of_errors_before_termination(int max) {
		_notifier.set_maximum_number_of_errors(max);
	}

	public void inner_main(String parameters_file) {
		int level = _notifier.current_level_index();
		_notifier.startModule("checking the input data of " + parameters_file);
		try {
			IxraVio ixravio = new IxraVio();
			ixravio.read_parameters(parameters_file, _notifier);
			Set members = IxraVio.production_dataset_member_factories();
			DataSet dataset = ixravio.load_dataset(members, _notifier);
			dataset.check_for_models_and_extras(new HashSet(ixravio._models), members, _notifier);
		} catch (ConsistencyCheckerEarlyTerminationError e) {
			_notifier.printStatus(e.getMessage());
		} catch (IxraVioEarlyTerminationError e) {
			// reported
		} catch (ClassNotFoundException | SQLException | DatabaseSpecifierException | InstantiationException | IllegalAccessException
				| InvocationTargetException e) {
			_notifier.printError("Error[ixr_04]: {0}", e.toString());
		}
		_notifier.pop_to_level(level);
	}
}
