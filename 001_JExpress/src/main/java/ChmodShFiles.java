/*
 * Wizard panel that, when activated on Linux, starts /bin/sh to run chmod a+x on the .sh files
 * directly inside the applicationDirectory property, then moves to the next panel by itself. It
 * also moves on for other systems and after a failed launch, and both navigation buttons are
 * disabled.
 */
import com.valbeza.JExpress.Installer.InstallPropertyNames;
import com.valbeza.io.Log;
import com.valbeza.ui.LocaleTranslator;
import com.valbeza.ui.UiUtilities;
import com.valbeza.ui.WizardPanel;
import com.valbeza.util.PropertyList;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JLabel;

public class ChmodShFiles extends WizardPanel implements InstallPropertyNames {

	/** Class constructor */
	public ChmodShFiles(PropertyList propertyList, Log log) {
		super(propertyList, log);
		setLayout(new BorderLayout());

		JLabel label = new JLabel("Setting executable bits", JLabel.CENTER);
		LocaleTranslator.setFont(label, new Font("BigFont", Font.BOLD, 14));
		add(label);
	}

	public void setActive(boolean active) {
		if (active) {
			if (isLinux()) {
				String appDirectory = getPropertyList().getProperty("applicationDirectory", "");
				if (appDirectory != null) {
					try {
						// the directory is passed as $1 so the shell does not interpret it
						String [] exec = { "/bin/sh", "-c", "chmod a+x \"$1\"/*.sh", "sh", appDirectory };
						// exec only starts the process and does not wait for it, so the next panel
						// can appear before the bits are set.
						Runtime.getRuntime().exec(exec);
					} catch (Throwable err) {
						UiUtilities.noteError("Unable to chmod the sh files " + err.toString());
					}
				}
			} // is linux

			showNextPanel();
		}
	}

	public boolean isNextButtonEnabled() {
		return false;
	}

	public boolean isPreviousButtonEnabled() {
		return false;
	}
}
