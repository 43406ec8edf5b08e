/*
 * Stand-in for the JExpress installer host (a host program that can't be had here): the base
 * of the installer's wizard panels, with only what the panels and the example host use.
 */
package com.valbeza.ui;

import com.valbeza.io.Log;
import com.valbeza.util.PropertyList;

import javax.swing.JPanel;

public class WizardPanel extends JPanel {

	private final PropertyList propertyList;

	private final Log log;

	private boolean nextPanelShown;

	public WizardPanel(PropertyList propertyList, Log log) {
		this.propertyList = propertyList;
		this.log = log;
	}

	public PropertyList getPropertyList() {
		return propertyList;
	}

	public boolean isLinux() {
		return System.getProperty("os.name").toLowerCase().startsWith("linux");
	}

	public boolean isWindows() {
		return System.getProperty("os.name").toLowerCase().startsWith("windows");
	}

	/** Called by the host when the panel is shown (true) or left (false). */
	public void setActive(boolean active) {
	}

	/** The panel asks the host to move on to the next panel. */
	public void showNextPanel() {
		nextPanelShown = true;
	}

	public boolean isNextPanelShown() {
		return nextPanelShown;
	}
}
