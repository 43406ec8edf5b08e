package org.ixravio.indicators;

/**
 * Follows an IndicatorSet as it computes its indicators, one after the other.
 */
public interface IndicatorSetListener {

	public void will_process_indicator(IndicatorSetEvent e);

	public void processed_indicator(IndicatorSetEvent e);
}
