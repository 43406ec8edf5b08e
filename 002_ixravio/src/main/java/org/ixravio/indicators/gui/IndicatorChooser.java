/*
 * Builds a window for choosing which indicators to compute against an IxraVio output database. The
 * panel shows the database URL above a CheckboxTree whose model comes from the request's indicator
 * specifications, and it pre-checks the indicators the initial request already names. On OK, the
 * checked leaves become a new UserIndicatorSetRequest that keeps the initial request's
 * specifications, data access and output filename, and that request is passed to an
 * IndicatorSetTableFrame. A main method drives this from a parameters file.
 */
package org.ixravio.indicators.gui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.ListIterator;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.BevelBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.xml.transform.TransformerException;

import org.ixravio.indicators.IndicatorEarlyTerminationError;
import org.ixravio.indicators.IxraVioIndicators;
import org.ixravio.indicators.UserIndicatorSetRequest;

public class IndicatorChooser extends JPanel {

	private UserIndicatorSetRequest _initial_request;
	private CheckboxTree _indicator_tree;
	
	public IndicatorChooser(UserIndicatorSetRequest initial_request) throws SQLException, ClassNotFoundException {
		_initial_request = initial_request;
		setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(new JLabel("IxraVio output database: "));
		add(new JLabel(_initial_request.get_ixravio_outputdata_access().get_ixravio_output_url()));
		add(Box.createVerticalStrut(10));
		// The tree must exist before set_indicator_selection runs, since that method reads its
		// model and selection.
		_indicator_tree = new CheckboxTree(_initial_request.get_indicator_specifications().get_tree_model());
		set_indicator_selection();
		JScrollPane scroll_pane = new JScrollPane(_indicator_tree);
		scroll_pane.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		add(scroll_pane);
	}
	
	/**
	 * Clears any selection, then marks the tree nodes that match the requested display names.
	 */
	private void set_indicator_selection() {
		_indicator_tree.clearSelection();
		ListIterator request_iter = _initial_request.get_requested_indicator_names().listIterator();
		DefaultMutableTreeNode root = (DefaultMutableTreeNode)_indicator_tree.getModel().getRoot();
		
		// For each requested name, the first node whose user object equals it is selected, and the
		// labeled continue skips the rest of the walk; a name with no node is silently ignored.
		requested_names: while(request_iter.hasNext()) {
			String indicator_displayname = (String)request_iter.next();
			
			// Postorder visits a group's leaves before the group node and the root last, so a leaf
			// is matched before a group of the same name that follows it.
			Enumeration tree_enumeration = root.postorderEnumeration();
			while(tree_enumeration.hasMoreElements()) {
				DefaultMutableTreeNode node = (DefaultMutableTreeNode)tree_enumeration.nextElement();
				if(indicator_displayname.equals(node.getUserObject())) {
					// This goes through CheckboxTreeSelectionModel, so matching a group node also
					// checks all its leaves, and a parent becomes checked once all its children
					// are.
					_indicator_tree.addSelectionPath(new TreePath(node.getPath()));
					continue requested_names;
				}
			}
		}
	}
	
	/**
	 * Builds a request from the current checkboxes, keeping every other setting from the initial
	 * request.
	 */
	public UserIndicatorSetRequest get_request() {
		TreePath[] selection = _indicator_tree.getSelectionPaths();
		ArrayList indicator_list = new ArrayList();
		
		//getSelectionPaths() returns null when nothing is selected
		if (selection != null) {
			for (int i=0; i<selection.length; i++) {
				DefaultMutableTreeNode node = (DefaultMutableTreeNode)selection[i].getLastPathComponent();
				// Group nodes are skipped because the selection model also checks each of their
				// leaves, so only indicator display-names reach the list.
				if (node.isLeaf()) {
					indicator_list.add(node.getUserObject());
				}
			}
		}
		
		return new UserIndicatorSetRequest(indicator_list, 
											_initial_request.get_indicator_specifications(),
											_initial_request.get_ixravio_outputdata_access(), 
											_initial_request.get_output_filename());
	}
	
	public JFrame create_frame() {
		final String database_name = _initial_request.get_ixravio_outputdata_access().get_ixravio_output_name();
		final JFrame chooser_frame = new JFrame("Choose Indicators ("+database_name+")");
		chooser_frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		
		JButton ok_button = new JButton("OK");
		// Captures the request from the tree, closes the chooser, then opens the table frame
		// titled with the same database name.
		ok_button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				UserIndicatorSetRequest request = get_request();
				chooser_frame.dispose();
				IndicatorSetTableFrame table_frame = new IndicatorSetTableFrame("Indicator Values ("+database_name+")", request);
				table_frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
				table_frame.setVisible(true);
			}
		});
		
		JButton cancel_button = new JButton("Cancel");
		cancel_button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				chooser_frame.dispose();
			}
		});
		
		JPanel button_panel = new JPanel(new FlowLayout());
		button_panel.add(ok_button);
		button_panel.add(cancel_button);
		
		Container content = chooser_frame.getContentPane();
		content.setLayout(new BorderLayout());
		content.add(this, BorderLayout.CENTER);
		content.add(button_panel, BorderLayout.SOUTH);
		
		chooser_frame.pack();
		return chooser_frame;
	}
	
	/**
	 * Only the first table request from the parameters file seeds the chooser.
	 */
	private static void inner_main(String parameters_file) {
	 	try {
	 		IxraVioIndicators urban_sim_indicators = new IxraVioIndicators();
	 		urban_sim_indicators.parse_parameters(parameters_file);
	 		UserIndicatorSetRequest initial_request =
				(UserIndicatorSetRequest)urban_sim_indicators.get_table_requests().get(0);
	 		IndicatorChooser chooser = new IndicatorChooser(initial_request);
	 		JFrame frame = chooser.create_frame();
	 		frame.setVisible(true);
			
	 	} catch(TransformerException e) {
	 		report_error(e);
	 	} catch(SQLException e) {
	 		report_error(e);
	 	} catch(ClassNotFoundException e) {
	 		report_error(e);
	 	}
	}
	
	public static void main(String[] args) {
		if(args.length != 1) {
			System.out.println("Usage: java IndicatorChooser <parameters-file>");
		}else{
			inner_main(args[0]);
		}
	}
	
	/**
	 * Prints the message and then throws, so any of the three caught errors still ends main with
	 * IndicatorEarlyTerminationError.
	 */
	private static void report_error(Exception e) throws IndicatorEarlyTerminationError {
		System.out.println(MessageFormat.format("Error[ind_11]: error processing parameters file: {0}", e.getMessage()));
		throw new IndicatorEarlyTerminationError(e.getMessage());
	}
}
