/*
 * Stand-in for the JExpress installer host (a host program that can't be had here): a short
 * example that does the installer's part for the panels named on its command line. It builds the
 * property list, puts the UninstallString in the stand-in registry, shows each panel in a frame
 * in turn, activates it and reports whether it asks for the next panel.
 *
 * Usage: InstallerExample <applicationDirectory> <packageName> <packageVersion> <UninstallString> <panel class>...
 */
package com.valbeza.JExpress.Installer;

import com.valbeza.io.Log;
import com.valbeza.runtime.WindowsOS;
import com.valbeza.ui.WizardPanel;
import com.valbeza.util.PropertyList;

import java.awt.GraphicsEnvironment;

import javax.swing.JFrame;

public class InstallerExample {

	public static void main(String[] args) throws Exception {
		PropertyList properties = new PropertyList();
		properties.setProperty("applicationDirectory", args[0]);
		properties.setProperty("packageName", args[1]);
		properties.setProperty("packageVersion", args[2]);
		WindowsOS.setRegistryValue("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\" + args[1],
				"UninstallString", args[3]);
		Log log = new Log("installer");
		for (int i = 4; i < args.length; i++) {
			WizardPanel panel = (WizardPanel) Class.forName(args[i])
					.getConstructor(PropertyList.class, Log.class).newInstance(properties, log);
			JFrame frame = null;
			if (!GraphicsEnvironment.isHeadless()) {
				frame = new JFrame(args[i]);
				frame.add(panel);
				frame.setSize(400, 120);
				frame.setVisible(true);
			}
			panel.setActive(true);
			System.out.println(args[i] + (panel.isNextPanelShown() ? " asks" : " did not ask") + " for the next panel");
			if (frame != null) {
				frame.dispose();
			}
		}
		System.out.println("Menu items added: " + WindowsOS.getMenuItems().size());
	}
}
