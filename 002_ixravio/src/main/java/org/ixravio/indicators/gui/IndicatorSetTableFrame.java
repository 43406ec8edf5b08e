package org.ixravio.indicators.gui;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.ixravio.application.CommandLineInterfaceStatusNotifier;
import org.ixravio.indicators.IndicatorSet;
import org.ixravio.indicators.IndicatorSetEvent;
import org.ixravio.indicators.IndicatorSetListener;
import org.ixravio.indicators.UserIndicatorSetRequest;

/**
 * Computes the indicators of a request in the background (errors go to the console) and shows a
 * row of the table for each as it is done, under a progress bar; the values are then written to
 * the request's output file.
 */
public class IndicatorSetTableFrame extends JFrame {

	public IndicatorSetTableFrame(String title, UserIndicatorSetRequest request) {
		super(title);
		final DefaultTableModel values = new DefaultTableModel(new String[] {"Indicator", "Value"}, 0);
		final IndicatorSet indicator_set = new IndicatorSet(request);
		IndicatorSetProgressBar progress_bar = new IndicatorSetProgressBar(request.get_requested_indicator_names().size());
		indicator_set.add_indicator_set_listener(progress_bar);
		indicator_set.add_indicator_set_listener(new IndicatorSetListener() {
			public void will_process_indicator(IndicatorSetEvent e) {
			}

			public void processed_indicator(final IndicatorSetEvent e) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						values.addRow(new Object[] {e.get_indicator().get_name(), e.get_indicator().get_value()});
					}
				});
			}
		});
		getContentPane().add(new JScrollPane(new JTable(values)), BorderLayout.CENTER);
		getContentPane().add(progress_bar, BorderLayout.SOUTH);
		pack();
		new Thread() {
			public void run() {
				indicator_set.compute(new CommandLineInterfaceStatusNotifier(System.out));
			}
		}.start();
	}
}
