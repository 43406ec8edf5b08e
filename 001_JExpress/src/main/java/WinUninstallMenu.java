/*
 * Wizard panel that, when activated on Windows, reads the package's UninstallString from the
 * registry and splits it into executable, working directory and arguments. It then adds a Programs
 * menu item named "Uninstall <packageName>" and appends a record of that item to the specmenu
 * file. Exceptions from this work go to a lazily created static log, which is stopped before the
 * panel moves on by itself to the next one.
 */
import com.valbeza.JExpress.JExpressConstants;
import com.valbeza.JExpress.Installer.InstallPropertyNames;
import com.valbeza.io.Log;
import com.valbeza.runtime.WindowsOS;
import com.valbeza.ui.WizardPanel;
import com.valbeza.util.PropertyList;

import java.awt.BorderLayout;
import java.awt.Font;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

import javax.swing.JLabel;

/**
 * Class to create a Windows menu item for the Uninstall target.
 */
public class WinUninstallMenu extends WizardPanel implements InstallPropertyNames {

	/**
	 * Shared by all instances, and created only on the first logged message by startLog.
	 */
	static Log uninstallLog;

	static final boolean debugging = false;

	WindowsOS winOS;

	/** Class constructor */
	public WinUninstallMenu(PropertyList propertyList, Log log) {
		super(propertyList, log);
		setLayout(new BorderLayout());

		JLabel label = new JLabel("Creating menu item for the uninstaller", JLabel.CENTER);
		label.setFont(new Font("BigFont", Font.BOLD, 14));
		add(label);

		winOS = new WindowsOS();
	}

	public void setActive(boolean active) {
		if (active) {
			try {
				if (isWindows()) {
					createMenuItem();
				}
			} catch (Exception err) {
				debug("exception while creating uninstaller menu");
				log(err);
			}
			stopLogging();
			showNextPanel();
		}
	}

	public void createMenuItem() throws Exception {
		WindowsOS.clearError();

		String packageName = getPropertyList().getProperty("packageName", "");
		String packageVersion = getPropertyList().getProperty("packageVersion", "");
		if (packageName.length() > 0) {
			String uninstallKey = "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\" + packageName;
			// The version-qualified key is tried first, e.g. packageName App with version 2.0
			// queries ...Uninstall\App 2.0, and the bare key is used only if that returns null.
			String uninstallCommand = winOS.queryWindowsRegistry(uninstallKey + " " + packageVersion, "UninstallString");
			if (uninstallCommand == null) {
				uninstallCommand = winOS.queryWindowsRegistry(uninstallKey, "UninstallString");
			}

			// Split the command from its arguments
			if (uninstallCommand != null && uninstallCommand.length() > 0) {
				String commandArgs = "";
				int index = -1;

				// look for the first space, but ignore spaces in quotes
				if (uninstallCommand.charAt(0) == '"') {
					// ignore spaces in quotes
					index = uninstallCommand.substring(1).indexOf("\"") + 1;
				}
				else {
					index = uninstallCommand.indexOf(" ");
				}

				if (index > 0) {
					// has arguments; a quoted command loses its quotes
					commandArgs = uninstallCommand.substring(uninstallCommand.charAt(index) == '"' ? index + 1 : index);
					uninstallCommand = uninstallCommand.substring(uninstallCommand.charAt(0) == '"' ? 1 : 0, index);
				}

				File file = new File(uninstallCommand);
				String execCommand = file.getName();
				// getParent returns null when the command has no directory part, and that null is
				// passed on as the working directory.
				String workingDir = file.getParent();

				String programFolder = packageName;
				String programName = "Uninstall " + packageName;
				String iconCommand = ""; // no icon exists yet
				String iconIndex = ""; // no icon exists yet
				debug("uninstallCommand " + uninstallCommand);
				debug("commandArgs " + commandArgs);
				debug("workingDir " + workingDir);
				debug("execCommand " + execCommand);
				
				winOS.addMenuItem(programFolder, programName, workingDir, execCommand, commandArgs, iconCommand, iconIndex);
				
				// Record the menu item in the spec file, so we know what to delete
				String baseDirectory = getPropertyList().getProperty("applicationDirectory", "");
				String userDirectory = baseDirectory + File.separator + JExpressConstants.UserJExpressDirectory;
				File userDir = new File(userDirectory);
				File specMenuFile = new File(userDir, "specmenu");
				try {
					// Each run appends three lines: the command word, the folder and the item
					// name. FileOutputStream throws if the JExpress directory does not exist, and
					// the record is then skipped.
					FileOutputStream out = new FileOutputStream(specMenuFile.getPath(), true); // yes, append
					PrintWriter w = new PrintWriter(out);
					w.println("deleteProgramsMenu");
					w.println(packageName);
					w.println(programName);
					w.close();
					out.close();
				} catch (Exception err) {
					// ignored
				}

			} // worked?
		} // have a package name
	} // createMenuItem()
	
 	public boolean isNextButtonEnabled() {
		return false;
	}

	public boolean isPreviousButtonEnabled() {
		return false;
	}

	/**
	 * Empty, so debug messages are discarded whatever the debugging flag holds.
	 */
	void debug(String message) {
	}

	private static void log(String message) {
		startLog();
		uninstallLog.write(message);
	}

	/**
	 * Logging is switched on at every call, not only when startLog first creates the log.
	 */
	private static void log(Exception err) {
		startLog();
		uninstallLog.setLogging(true);
		uninstallLog.write(err);
	}

	private static void startLog() {
		if (uninstallLog == null) {
			uninstallLog = new Log("winuninstall");
			uninstallLog.setLogging(true);
		}
	}

	private static void stopLogging() {
		if (uninstallLog != null) {
			uninstallLog.stopLogging();
		}
	}

}
