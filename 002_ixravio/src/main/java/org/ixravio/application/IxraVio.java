package org.ixravio.application;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.ixravio.data.DataSet;
import org.ixravio.data.IxraVioGlobals;
import org.ixravio.data.IxraVioConstants;
import org.ixravio.data.development.DevelopmentTypeGroupSet;
import org.ixravio.data.development.DevelopmentTypeNonOverlappingGroupSet;
import org.ixravio.data.development.DevelopmentTypeSet;
import org.ixravio.data.development.TargetVacancies;
import org.ixravio.data.development.TransitionTypesMatrix;
import org.ixravio.data.employment.EmploymentAdHocSectorGroupSet;
import org.ixravio.data.employment.EmploymentSectorSet;
import org.ixravio.data.employment.JobSet;
import org.ixravio.data.events.EventIterator;
import org.ixravio.data.events.EventQueue;
import org.ixravio.data.gridcells.GridCellSet;
import org.ixravio.data.gridcells.PlanTypeSet;
import org.ixravio.data.households.HouseholdClassificationsForHLC;
import org.ixravio.data.households.HouseholdClassificationsForHT;
import org.ixravio.data.households.HouseholdSet;
import org.ixravio.data.households.HouseholdTypeSet;
import org.ixravio.data.households.RaceNameSet;
import org.ixravio.data.model_specific.AnnualEmploymentControlTotals;
import org.ixravio.data.model_specific.AnnualHouseholdControlTotals;
import org.ixravio.data.model_specific.AnnualRelocationRatesForHouseholds;
import org.ixravio.data.model_specific.AnnualRelocationRatesForJobs;
import org.ixravio.data.model_specific.ResidentialUnitsForHomeBasedJobs;
import org.ixravio.data.model_specific.SqftForNonHomeBasedJobs;
import org.ixravio.data.travelmodel.TravelDataMatrix;
import org.ixravio.data.travelmodel.ZoneSet;
import org.ixravio.database.DatabaseSpecifier;
import org.ixravio.database.DatabaseSpecifierCollection;
import org.ixravio.database.DatabaseSpecifierException;
import org.ixravio.export.Exporter;
import org.ixravio.export.ModelsRun;
import org.ixravio.models.Model;
import org.ixravio.models.term.TermModelConstructionException;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;
import org.ixravio.util.SimulationTime;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * The simulation: ixravio.sh <parameters file>. The parameters file names the models to run
 * (<models>), the databases (<dataset>: "scenario-data" is read, "outputdata" written), whether
 * to export the simulated data (<exporter>) and, optionally, the seed of the random numbers
 * (<random-seed>); see org/ixravio/ixravio-parameters.dtd.
 */
public class IxraVio {

	/** The parameters file. */
	Document _parameters;
	DatabaseSpecifierCollection _databases;
	/** The models that the parameters file names, in the order of Model.model_classes. */
	List _models = new ArrayList();
	/** The element of each model in the parameters file, in the order of _models. */
	List _model_parameters = new ArrayList();

	public static void main(String[] args) {
		StatusNotifierEntryPoint notifier = new CommandLineInterfaceStatusNotifier(System.out);
		try {
			new IxraVio().privileged_entry_point(notifier, args);
		} catch (IxraVioEarlyTerminationError e) {
			System.exit(1);
		}
		System.exit(notifier.hasErrors() ? 1 : 0);
	}

	/**
	 * Loads the base year and scenario data, initializes the models, runs them a year at a time
	 * from the start to the end of the scenario, in the order of Model.model_classes, after the
	 * events scheduled for the year, and writes the output database.
	 *
	 * @param args the parameters file
	 * @throws IxraVioEarlyTerminationError after a fatal error has been reported
	 */
	public void privileged_entry_point(StatusNotifierEntryPoint notifier, String[] args) {
		if (args.length != 1)
			throw fatal(notifier, "Error[ixr_00]: usage: {0} <parameters file>", new Object[] {"ixravio.sh"});
		read_parameters(args[0], notifier);
		DatabaseSpecifier output = database("outputdata", notifier);
		try {
			notifier.startModule("loading data");
			DataSet dataset = load_dataset(production_dataset_member_factories(), notifier);
			dataset.load_for_models_and_extras(new HashSet(_models), new HashSet(Arrays.asList(new Class[] {ModelsRun.class})), notifier);
			notifier.endModule("loading data");

			notifier.startModule("initializing models");
			for (int i = 0; i < _models.size(); i++)
				((Model) _models.get(i)).initialize((Node) _model_parameters.get(i), dataset, dataset._scenario, notifier);
			notifier.endModule("initializing models");

			for (SimulationTime year = dataset._scenario.start_time(); !year.after(dataset._scenario.end_time()); year = year.plusOneYear()) {
				notifier.startModule("simulating year " + year);
				for (EventIterator events = dataset.events().get_by_year(year); events.hasNext();)
					events.next().do_event(dataset);
				for (int i = 0; i < _models.size(); i++) {
					Model model = (Model) _models.get(i);
					notifier.startModule(model.parameter_name());
					model.run(year, dataset, notifier);
					notifier.endModule(model.parameter_name());
				}
				dataset._models_run.add(year);
				notifier.endModule("simulating year " + year);
			}

			notifier.startModule("writing outputdata");
			Exporter exporter = new Exporter(output);
			dataset._models_run.export(exporter);
			if (child(_parameters.getDocumentElement(), "exporter") != null)
				exporter.export(dataset);
			exporter.close();
			notifier.endModule("writing outputdata");
		} catch (ClassNotFoundException | SQLException | DatabaseSpecifierException | InstantiationException | IllegalAccessException
				| TransformerException | TermModelConstructionException e) {
			throw fatal(notifier, "Error[ixr_04]: {0}", new Object[] {e.toString()});
		}
	}

	/**
	 * Reads the parameters file: its databases, its models, and the random seed, which seeds
	 * IxraVioGlobals.random() (a run without one draws a seed).
	 */
	void read_parameters(String file, StatusNotifierEntryPoint notifier) {
		Element root;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setIgnoringComments(true);
			factory.setCoalescing(true);
			_parameters = factory.newDocumentBuilder().parse(new File(file));
			root = _parameters.getDocumentElement();
			if (child(root, "dataset") != null)
				_databases = new DatabaseSpecifierCollection(child(root, "dataset"));
			Element seed = child(root, "random-seed");
			IxraVioGlobals.set_random_seed(seed == null ? new Random().nextLong() : Long.parseLong(seed.getTextContent().trim()));
		} catch (IOException | SAXException | ParserConfigurationException | DatabaseSpecifierException | NumberFormatException e) {
			throw fatal(notifier, "Error[ixr_01]: cannot read the parameters file {0}: {1}", new Object[] {file, e.toString()});
		}
		Element models = child(root, "models");
		Set names = new HashSet();
		for (int i = 0; i < Model.model_classes.length; i++) {
			Model model = new_model(i);
			names.add(model.parameter_name());
			Element element = models == null ? null : child(models, model.parameter_name());
			if (element != null) {
				_models.add(model);
				_model_parameters.add(element);
			}
		}
		boolean all_known = true;
		for (Node n = models == null ? null : models.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE && !names.contains(n.getNodeName())) {
				notifier.printError("Error[ixr_02]: there is no model named {0}", n.getNodeName());
				all_known = false;
			}
		}
		if (!all_known)
			throw new IxraVioEarlyTerminationError("unknown models in " + file);
	}

	/**
	 * The DataSetMember classes of the base year and scenario data of a run, for
	 * DataSet.load_baseyear_and_scenario.
	 */
	public static Set production_dataset_member_factories() {
		return new HashSet(Arrays.asList(new Class[] {
			IxraVioConstants.class,
			DevelopmentTypeSet.class, TransitionTypesMatrix.class, TargetVacancies.class,
			DevelopmentTypeGroupSet.class, DevelopmentTypeNonOverlappingGroupSet.class,
			HouseholdSet.class, HouseholdTypeSet.class, RaceNameSet.class,
			HouseholdClassificationsForHLC.class, HouseholdClassificationsForHT.class,
			EmploymentSectorSet.class, EmploymentAdHocSectorGroupSet.class, JobSet.class,
			GridCellSet.class, PlanTypeSet.class,
			ZoneSet.class, TravelDataMatrix.class,
			EventQueue.class,
			AnnualRelocationRatesForHouseholds.class, AnnualRelocationRatesForJobs.class,
			ResidentialUnitsForHomeBasedJobs.class, AnnualEmploymentControlTotals.class,
			AnnualHouseholdControlTotals.class, SqftForNonHomeBasedJobs.class}));
	}

	static Model new_model(int i) {
		try {
			return (Model) Model.model_classes[i].newInstance();
		} catch (InstantiationException | IllegalAccessException e) {
			throw new Error(Model.model_classes[i] + " has no public no-argument constructor: " + e);
		}
	}

	/**
	 * A DataSet of the "scenario-data" database, with its base year and scenario read and the
	 * members of these classes loaded.
	 */
	DataSet load_dataset(Set member_factories, StatusNotifierEntryPoint notifier)
			throws ClassNotFoundException, SQLException, DatabaseSpecifierException, InstantiationException, IllegalAccessException {
		DataSet dataset = new DataSet(null, database("scenario-data", notifier), member_factories, notifier);
		dataset.load_baseyear_and_scenario(notifier);
		for (int i = 0; i < _models.size(); i++)
			dataset._scenario.names_of_models_to_run().add(((Model) _models.get(i)).parameter_name());
		return dataset;
	}

	DatabaseSpecifier database(String contains, StatusNotifierEntryPoint notifier) {
		DatabaseSpecifier result = _databases == null ? null : _databases.get(contains);
		if (result == null)
			throw fatal(notifier, "Error[ixr_03]: the parameters file names no database that contains {0}", new Object[] {contains});
		return result;
	}

	/** The first child element of that name, or null. */
	static Element child(Element parent, String name) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (n.getNodeType() == Node.ELEMENT_NODE && n.getNodeName().equals(name))
				return (Element) n;
		return null;
	}

	/**
	 * Reports a fatal error and gives the error that ends the run.
	 */
	static IxraVioEarlyTerminationError fatal(StatusNotifierEntryPoint notifier, String format, Object[] values) {
		notifier.printError(format, values);
		return new IxraVioEarlyTerminationError(MessageFormat.format(format, values));
	}
}
