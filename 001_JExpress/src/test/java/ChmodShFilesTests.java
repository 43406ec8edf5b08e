/*
 * Tests a ChmodShFiles panel on a temporary directory with one .sh file and one .txt file.
 * Activating the panel must move on to the next panel and, on Linux only, make just the .sh file
 * executable. Deactivating the panel must not move on.
 */
import com.valbeza.io.Log;
import com.valbeza.util.PropertyList;

import java.io.File;
import java.nio.file.Files;

import junit.framework.TestCase;

public class ChmodShFilesTests extends TestCase {

	public void test_sh_files_made_executable_and_moves_on() throws Exception {
		File dir = Files.createTempDirectory("chmod test").toFile();
		File script = new File(dir, "run.sh");
		File other = new File(dir, "notes.txt");
		script.createNewFile();
		other.createNewFile();
		PropertyList properties = new PropertyList();
		properties.setProperty("applicationDirectory", dir.getPath());
		ChmodShFiles panel = new ChmodShFiles(properties, new Log("chmod"));

		panel.setActive(true);

		assertTrue(panel.isNextPanelShown());
		if (panel.isLinux()) {
			// the chmod runs without being waited for
			for (int i = 0; i < 100 && !script.canExecute(); i++) {
				Thread.sleep(50);
			}
			assertTrue(script.canExecute());
			assertFalse(other.canExecute());
		}
	}

	public void test_leaving_the_panel_does_not_move_on() {
		ChmodShFiles panel = new ChmodShFiles(new PropertyList(), new Log("chmod"));

		panel.setActive(false);

		assertFalse(panel.isNextPanelShown());
	}
}
