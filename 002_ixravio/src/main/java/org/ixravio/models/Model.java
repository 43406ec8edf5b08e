package org.ixravio.models;

import java.util.Random;

import javax.xml.transform.TransformerException;

import org.ixravio.data.DataSet;
import org.ixravio.data.Scenario;
import org.ixravio.data.misc.DataSetDependency;
import org.ixravio.models.term.TermModelConstructionException;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;
import org.ixravio.util.SimulationTime;
import org.w3c.dom.Node;

/**
 * A model of the simulation, run once a simulated year. Its depends_on() names the DataSet
 * members it needs loaded.
 */
public abstract class Model implements DataSetDependency {

	/** The class of every model, each with a public no-argument constructor. */
	public static Class[] model_classes = {
		AccessibilityModel.class, LandPriceModel.class,
		HouseholdTransitionModel.class, EmploymentTransitionModel.class,
		HouseholdRelocationChoiceModel.class, EmploymentRelocationChoiceModel.class,
		HouseholdLocationChoiceModel.class, EmploymentLocationChoiceModel.class, DeveloperModel.class};

	/** The name of the model's element in the parameters file, e.g. "land-price-model". */
	public abstract String parameter_name();

	/**
	 * @param parameters the model's element of the parameters file, or null
	 */
	public abstract void initialize(Node parameters, DataSet dataset, Scenario scenario, StatusNotifierEntryPoint notifier)
		throws TransformerException, IllegalAccessException, TermModelConstructionException;

	public abstract void run(SimulationTime year, DataSet dataset, StatusNotifierEntryPoint notifier);

	/**
	 * Draws one of the first size alternatives by multinomial logit, with the probabilities of
	 * the exponents of their utilities, of which max is the largest; the utilities become those
	 * exponents.
	 *
	 * @return the index of the alternative drawn
	 */
	protected static int draw_by_logit(double[] utilities, int size, double max, Random random) {
		double sum = 0;
		for (int i = 0; i < size; i++)
			sum += utilities[i] = Math.exp(utilities[i] - max);
		double draw = random.nextDouble() * sum;
		int chosen = 0;
		while (chosen < size - 1 && (draw -= utilities[chosen]) >= 0)
			chosen++;
		return chosen;
	}
}
