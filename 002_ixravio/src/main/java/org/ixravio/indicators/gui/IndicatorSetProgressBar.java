/*
 * Shows progress while an indicator set is processed, acting as an IndicatorSetListener. The bar
 * is sized to the total indicator count, the label names the indicator about to run, and the bar
 * advances by one after each one. Both updates are posted with SwingUtilities.invokeLater, so they
 * run on the Swing event thread whatever thread sends the events.
 */
package org.ixravio.indicators.gui;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import org.ixravio.indicators.IndicatorSetEvent;
import org.ixravio.indicators.IndicatorSetListener;

public class IndicatorSetProgressBar extends JPanel implements IndicatorSetListener {
	
	private JProgressBar _progress_bar;
	private JLabel _message_label;

	public IndicatorSetProgressBar(int total_indicator_count) {
		super(new FlowLayout(FlowLayout.LEFT, 16, 4));
		// Horizontal bar running from 0 to the indicator count; each processed event adds one.
		_progress_bar = new JProgressBar(JProgressBar.HORIZONTAL, 0, total_indicator_count);
		_message_label = new JLabel("Processing indicators");
		add(_progress_bar);
		add(_message_label);
	}
	
	public void will_process_indicator(IndicatorSetEvent e) {
		// The text is built here on the calling thread, so the posted Runnable only needs the
		// final string.
		final String new_message = "Processing " + e.get_indicator().get_name();
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				_message_label.setText(new_message);
			}
		});
	}
	
	public void processed_indicator(IndicatorSetEvent e) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// The current value is read when the Runnable runs, so queued updates add up one
				// by one; with 5 indicators, five events take the bar from 0 to 5.
				_progress_bar.setValue(_progress_bar.getValue() + 1);
			}
		});
	}
}
