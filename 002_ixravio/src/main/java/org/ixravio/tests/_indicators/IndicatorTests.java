package org.ixravio.tests._indicators;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.HashSet;

import javax.swing.JScrollPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.indicators.IndicatorSet;
import org.ixravio.indicators.IxraVioIndicators;
import org.ixravio.indicators.UserIndicatorSetRequest;
import org.ixravio.indicators.gui.CheckboxTree;
import org.ixravio.indicators.gui.IndicatorChooser;
import org.ixravio.statusnotifier.StatusNotifierEntryPoint;
import org.ixravio.statusnotifier.StatusNotifierOut;
import org.ixravio.tests.AcceptanceTestHelper;
import org.ixravio.util.FileUtils;

public class IndicatorTests extends AcceptanceTestHelper {

	StatusNotifierEntryPoint _notifier;
	ByteArrayOutputStream _status;

	public String acceptance_test_name() {
		return "Indicator Tests";
	}

	public IndicatorTests(String name) {
		super(name);
	}

	public static Test suite() {
		return new TestSuite(IndicatorTests.class);
	}

	protected void setUp() throws Exception {
		super.setUp();
		StatusNotifierOut notifier_out = new StatusNotifierOut(80);
		_status = notifier_out.add_ByteArrayOutputStream();
		_notifier = new StatusNotifierEntryPoint(notifier_out);
	}

	protected void tearDown() throws Exception {
		FileUtils.delete_directory("tempouts/IndicatorTests");
		super.tearDown();
	}

	UserIndicatorSetRequest request(int index) throws Exception {
		IxraVioIndicators indicators = new IxraVioIndicators();
		indicators.parse_parameters(get_parameters_file_from_code_comment(this, "testville"));
		return (UserIndicatorSetRequest) indicators.get_table_requests().get(index);
	}

	/**
	 * The declared indicators, computed on the output of a run on Testville, are written to the
	 * request's output file.
	 */
	public void test_indicator_set() throws Exception {
		run_ixravio_in_this_process(get_parameters_file_from_code_comment(this, "testville"));
		new IndicatorSet(request(0)).compute(_notifier);
		assertFalse(_status.toString(), _notifier.hasErrors());
		assertEquals("Simulated years\t2\nLast simulated year\t1991\nScenario end year\t1991\nJobs\t94\nUnplaced jobs\t13\n",
				FileUtils.get_file_text("tempouts/IndicatorTests/indicators.txt"));
	}

	/**
	 * The chooser's tree has the requested indicators checked; checking a display group checks its
	 * indicators, and the request of the chooser holds the checked indicators.
	 */
	public void test_chooser_tree() throws Exception {
		System.setProperty("java.awt.headless", "true");
		IndicatorChooser chooser = new IndicatorChooser(request(1));
		assertEquals(new HashSet(Arrays.asList(new String[] {"Jobs", "Simulated years"})),
				new HashSet(chooser.get_request().get_requested_indicator_names()));
		CheckboxTree tree = (CheckboxTree) ((JScrollPane) chooser.getComponent(3)).getViewport().getView();
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
		for (int i = 0; i < root.getChildCount(); i++) {
			DefaultMutableTreeNode group = (DefaultMutableTreeNode) root.getChildAt(i);
			if (group.getUserObject().equals("Employment"))
				tree.addSelectionPath(new TreePath(group.getPath()));
		}
		UserIndicatorSetRequest request = chooser.get_request();
		assertEquals(new HashSet(Arrays.asList(new String[] {"Jobs", "Unplaced jobs", "Simulated years"})),
				new HashSet(request.get_requested_indicator_names()));
		assertEquals("tempouts/IndicatorTests/chosen.txt", request.get_output_filename());
	}
}

/* The parameters of the tests (syntax: org.ixravio.database.CCDatabase).

#parameters testville
<!DOCTYPE ixravio-parameters SYSTEM "org/ixravio/ixravio-parameters.dtd">
<ixravio-parameters>
  <models />
  <dataset>
    <database contains="scenario-data"><tab-jdbc url="jdbc:ixravio-tab-db:examples/Testville_tab" /></database>
    <database contains="outputdata"><tab-jdbc url="jdbc:ixravio-tab-db:tempouts/IndicatorTests" /></database>
  </dataset>
  <exporter />
  <indicators declarations="org/ixravio/indicators/declarations">
    <indicator-set output-file="tempouts/IndicatorTests/indicators.txt">
      <indicator name="Simulated years" />
      <indicator name="Last simulated year" />
      <indicator name="Scenario end year" />
      <indicator name="Jobs" />
      <indicator name="Unplaced jobs" />
    </indicator-set>
    <indicator-set output-file="tempouts/IndicatorTests/chosen.txt">
      <indicator name="Jobs" />
      <indicator name="Simulated years" />
    </indicator-set>
  </indicators>
</ixravio-parameters>
#end
*/
