package org.ixravio.indicators;

/**
 * Ends the indicator program early, after the reason has been reported.
 */
public class IndicatorEarlyTerminationError extends Error {

	public IndicatorEarlyTerminationError(String msg) {
		super(msg);
	}
}
