/*
 * Tests WinUninstallMenu.createMenuItem against registry values set through WindowsOS. The
 * UninstallString is looked up under the Uninstall key named "name version" ahead of the one named
 * "name". It becomes a menu item of directory, file and arguments, and is recorded in
 * JExpress/specmenu under the application directory. An empty package name adds no item and writes
 * no file.
 */
import com.valbeza.io.Log;
import com.valbeza.runtime.WindowsOS;
import com.valbeza.util.PropertyList;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import junit.framework.TestCase;

public class WinUninstallMenuTests extends TestCase {

	/**
	 * The package key, such as "App 2.0", is appended to this prefix.
	 */
	static final String KEY = "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\";

	File _app_dir;

	protected void setUp() throws Exception {
		_app_dir = Files.createTempDirectory("app").toFile();
		// The specmenu record is written into this subdirectory, so it must exist.
		new File(_app_dir, "JExpress").mkdir();
		// The menu items are reached statically, so they are cleared to keep one test's items out
		// of another's counts.
		WindowsOS.getMenuItems().clear();
	}

	WinUninstallMenu panel(String package_name) {
		PropertyList properties = new PropertyList();
		properties.setProperty("applicationDirectory", _app_dir.getPath());
		properties.setProperty("packageName", package_name);
		properties.setProperty("packageVersion", "2.0");
		return new WinUninstallMenu(properties, new Log("test"));
	}

	public void test_quoted_command_with_arguments_from_the_versioned_key() throws Exception {
		// Both keys are set, so the expected item shows the versioned key ("App" plus
		// packageVersion 2.0) winning.
		WindowsOS.setRegistryValue(KEY + "App 2.0", "UninstallString", "\"C:/Program Files/App/uninst.exe\" -q -x");
		WindowsOS.setRegistryValue(KEY + "App", "UninstallString", "C:/other.exe");

		panel("App").createMenuItem();

		List<String[]> items = WindowsOS.getMenuItems();
		assertEquals(1, items.size());
		String[] item = items.get(0);
		assertEquals("App", item[0]);
		assertEquals("Uninstall App", item[1]);
		// Compared through File.getParent so that the expected separator matches the platform's.
		assertEquals(new File("C:/Program Files/App/uninst.exe").getParent(), item[2]);
		assertEquals("uninst.exe", item[3]);
		assertEquals(" -q -x", item[4]);
		String specmenu = new String(Files.readAllBytes(new File(_app_dir, "JExpress/specmenu").toPath()));
		assertEquals("deleteProgramsMenu\nApp\nUninstall App\n", specmenu.replace("\r", ""));
	}

	public void test_command_without_arguments_from_the_plain_key() throws Exception {
		WindowsOS.setRegistryValue(KEY + "Tool", "UninstallString", "uninstall.exe");

		panel("Tool").createMenuItem();
		// A second call appends a second record, so specmenu holds two "deleteProgramsMenu"
		// entries (split gives 3 pieces, minus 1).
		panel("Tool").createMenuItem();

		String[] item = WindowsOS.getMenuItems().get(0);
		assertNull(item[2]);
		assertEquals("uninstall.exe", item[3]);
		assertEquals("", item[4]);
		String specmenu = new String(Files.readAllBytes(new File(_app_dir, "JExpress/specmenu").toPath()));
		assertEquals(2, specmenu.split("deleteProgramsMenu").length - 1);
	}

	public void test_empty_package_name_adds_and_records_nothing() throws Exception {
		// With an empty name the key would be the bare Uninstall key, so a value is set there to
		// show that it is not used.
		WindowsOS.setRegistryValue(KEY, "UninstallString", "uninstall.exe");

		panel("").createMenuItem();

		assertEquals(0, WindowsOS.getMenuItems().size());
		assertFalse(new File(_app_dir, "JExpress/specmenu").exists());
	}
}
