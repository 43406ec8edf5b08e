package org.ixravio.indicators;

/**
 * The indicator that an IndicatorSet is about to compute, or has computed.
 */
public class IndicatorSetEvent {

	Indicator _indicator;

	public IndicatorSetEvent(Indicator indicator) {
		_indicator = indicator;
	}

	public Indicator get_indicator() {
		return _indicator;
	}
}
