package org.ixravio.indicators;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.ixravio.database.DatabaseSpecifier;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;

/**
 * Computes the indicators of a request, in the order requested: each one's SQL query runs on the
 * output database, and its value is the first column of the first row that the query gives.
 * Listeners hear of each indicator before and after it is computed. The values are then written
 * to the request's output file, a line "display name<TAB>value" an indicator.
 */
public class IndicatorSet {

	UserIndicatorSetRequest _request;
	List _listeners = new ArrayList();

	public IndicatorSet(UserIndicatorSetRequest request) {
		_request = request;
	}

	public void add_indicator_set_listener(IndicatorSetListener listener) {
		_listeners.add(listener);
	}

	/**
	 * The computed indicators. An indicator that can't be computed is reported, and keeps a null
	 * value.
	 */
	public List compute(StatusNotifierEntryPoint notifier) {
		List indicators = new ArrayList();
		DatabaseSpecifier output = _request.get_ixravio_outputdata_access()._database;
		for (int i = 0; i < _request.get_requested_indicator_names().size(); i++) {
			Indicator indicator = new Indicator((String) _request.get_requested_indicator_names().get(i));
			IndicatorSetEvent event = new IndicatorSetEvent(indicator);
			for (int l = 0; l < _listeners.size(); l++)
				((IndicatorSetListener) _listeners.get(l)).will_process_indicator(event);
			String query = _request.get_indicator_specifications().get_SQLQuery_for_indicator(indicator._name);
			try {
				if (query == null)
					throw new SQLException("no indicator declaration gives its SQL query");
				Connection connection = output.getConnection();
				Statement statement = connection.createStatement();
				ResultSet result = statement.executeQuery(query);
				indicator._value = result.next() ? result.getString(1) : "";
				statement.close();
			} catch (SQLException | ClassNotFoundException e) {
				notifier.printError("Error[ind_30]: indicator {0} could not be computed: {1}", indicator._name, e.getMessage());
			}
			indicators.add(indicator);
			for (int l = 0; l < _listeners.size(); l++)
				((IndicatorSetListener) _listeners.get(l)).processed_indicator(event);
		}
		try {
			PrintWriter out = new PrintWriter(new FileWriter(_request.get_output_filename()));
			for (int i = 0; i < indicators.size(); i++) {
				Indicator indicator = (Indicator) indicators.get(i);
				out.println(indicator._name + "\t" + (indicator._value == null ? "" : indicator._value));
			}
			out.close();
		} catch (IOException e) {
			notifier.printError("Error[ind_31]: cannot write the indicator values to {0}: {1}", _request.get_output_filename(), e.toString());
		}
		return indicators;
	}
}
