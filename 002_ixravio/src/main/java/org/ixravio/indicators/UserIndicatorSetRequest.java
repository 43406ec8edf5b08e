package org.ixravio.indicators;

import java.util.ArrayList;
import java.util.List;

/**
 * A request for a set of indicators: their display names, the declarations that give their SQL
 * queries, the output database that the queries run on, and the file that their values are
 * written to.
 */
public class UserIndicatorSetRequest {

	ArrayList _indicator_names;
	XmlIndicatorSpecifications _specifications;
	IxraVioOutputDataAccess _outputdata_access;
	String _output_filename;

	public UserIndicatorSetRequest(ArrayList indicator_names, XmlIndicatorSpecifications specifications,
			IxraVioOutputDataAccess outputdata_access, String output_filename) {
		_indicator_names = indicator_names;
		_specifications = specifications;
		_outputdata_access = outputdata_access;
		_output_filename = output_filename;
	}

	public List get_requested_indicator_names() {
		return _indicator_names;
	}

	public XmlIndicatorSpecifications get_indicator_specifications() {
		return _specifications;
	}

	public IxraVioOutputDataAccess get_ixravio_outputdata_access() {
		return _outputdata_access;
	}

	public String get_output_filename() {
		return _output_filename;
	}
}
