/*
 * Stand-in for the JExpress installer host (a host program that can't be had here): the Windows
 * registry and Programs menu. It answers registry queries from the values that the host sets and
 * records the menu items that it is asked to add.
 */
package com.valbeza.runtime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WindowsOS {

	private static final Map<String, String> registry = new HashMap<String, String>();

	private static final List<String[]> menuItems = new ArrayList<String[]>();

	public static void setRegistryValue(String key, String valueName, String value) {
		registry.put(key + "\\" + valueName, value);
	}

	public static List<String[]> getMenuItems() {
		return menuItems;
	}

	public static void clearError() {
	}

	public String queryWindowsRegistry(String key, String valueName) {
		return registry.get(key + "\\" + valueName);
	}

	public void addMenuItem(String programFolder, String programName, String workingDir, String execCommand,
			String commandArgs, String iconCommand, String iconIndex) {
		menuItems.add(new String[] { programFolder, programName, workingDir, execCommand, commandArgs, iconCommand,
				iconIndex });
	}
}
