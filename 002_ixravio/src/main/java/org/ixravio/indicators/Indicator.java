package org.ixravio.indicators;

/**
 * An indicator of a request, by its display name, and its value once computed (null if it could
 * not be computed).
 */
public class Indicator {

	String _name;
	String _value;

	public Indicator(String name) {
		_name = name;
	}

	public String get_name() {
		return _name;
	}

	public String get_value() {
		return _value;
	}
}
