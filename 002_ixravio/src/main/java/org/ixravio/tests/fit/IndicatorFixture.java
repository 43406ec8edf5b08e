package org.ixravio.tests.fit;

import fit.Parse;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.xml.transform.TransformerException;

import org.ixravio.application.CommandLineInterfaceStatusNotifier;
import org.ixravio.indicators.IndicatorEarlyTerminationError;
import org.ixravio.indicators.IndicatorSet;
import org.ixravio.indicators.IxraVioIndicators;
import org.ixravio.indicators.UserIndicatorSetRequest;
import org.ixravio.indicators.gui.IndicatorChooser;

/**
 * Runs the indicator chooser on the page's database, which the generated parameters file names
 * as the output database too, and presses its OK, without its windows: the chooser's tree of the
 * declarations of the parameters file checks the indicators of the first indicator-set, and the
 * checked ones are computed as its table frame computes them. The error ids that the run printed
 * on the console are counted.
 *
 * | Use this parameters file contents: &lt;indicators declarations="..."&gt;... |
 * | The indicators will produce these errors. |
 * | ind_30 | 1 |
 */
public class IndicatorFixture extends AbstractDatabaseEnabledFixture {

	public void The_indicators_will_produce_these_errors(String text, Parse row) throws Exception {
		String filename = generate_dynamic_parameters_file();
		PrintStream console = System.out;
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		System.setOut(new PrintStream(output, true));
		try {
			IxraVioIndicators indicators = new IxraVioIndicators();
			indicators.parse_parameters(filename);
			IndicatorChooser chooser = new IndicatorChooser((UserIndicatorSetRequest) indicators.get_table_requests().get(0));
			new IndicatorSet(chooser.get_request()).compute(new CommandLineInterfaceStatusNotifier(System.out));
		} catch (TransformerException e) {
			// the chooser reports the parameters file that it can't use, and stops
			try {
				IndicatorChooser.main(new String[] {filename});
			} catch (IndicatorEarlyTerminationError stopped) {
			}
		} finally {
			System.setOut(console);
		}
		populate_errors_map(output.toString());
	}

	String outputdata_url() {
		return page_database_url();
	}
}
