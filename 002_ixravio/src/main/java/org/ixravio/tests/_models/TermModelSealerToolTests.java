package org.ixravio.tests._models;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

import javax.tools.ToolProvider;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.data.DataSet;
import org.ixravio.data.gridcells.GridCell;
import org.ixravio.data.gridcells.GridCellIterator;
import org.ixravio.data.employment.Job;
import org.ixravio.data.employment.JobIterator;
import org.ixravio.models.AccessibilityModel;
import org.ixravio.models.EmploymentLocationChoiceModel;
import org.ixravio.models.LandPriceModel;
import org.ixravio.models.term.Term;
import org.ixravio.models.term.TermModel;
import org.ixravio.models.term.TermModelSealerTool;
import org.ixravio.models.term.Term_Reflected;
import org.ixravio.tests.IxraVioTestCase;
import org.ixravio.tests._util.TestUtilities;
import org.ixravio.util.FileUtils;
import org.ixravio.util.SimulationTime;

public class TermModelSealerToolTests extends IxraVioTestCase {

	static final String COPY = "SealerCopyOfLandPriceModel";

	public TermModelSealerToolTests(String name) {
		super(name);
	}

	public static Test suite() {
		return new TestSuite(TermModelSealerToolTests.class);
	}

	/**
	 * A copy of the land price model, under another name beside it in the source root (which is
	 * on the class path, where the sealer finds a model's source), is compiled there and sealed by
	 * its class name. Its sealed source compiles; its terms are all generated and give, on each of
	 * Testville's grid cells, the coefficients and variable values of the land price model's
	 * reflected terms.
	 */
	public void test_a_sealed_model_compiles_and_gives_the_values_of_the_reflected_terms() throws Exception {
		try {
			ClassLoader loader = sealed_copy("LandPriceModel", COPY);

			DataSet dataset = get_Testville_baseyeardata_dataset();
			SimulationTime year = new SimulationTime((short) 1990);
			AccessibilityModel accessibility = new AccessibilityModel();
			accessibility.initialize(null, dataset, null, null);
			accessibility.run(year, dataset, null);
			TermModel reflected = new LandPriceModel();
			reflected.initialize(null, dataset, null, null);
			TermModel sealed = (TermModel) loader.loadClass("org.ixravio.models." + COPY).newInstance();
			sealed.initialize(null, dataset, null, null);

			Term[] expected = reflected.get_terms();
			Term[] actual = sealed.get_terms();
			assertEquals(expected.length, actual.length);
			for (int i = 0; i < expected.length; i++) {
				assertEquals(expected[i].name(), actual[i].name());
				assertFalse(actual[i].name(), actual[i] instanceof Term_Reflected);
				for (GridCellIterator iter = dataset.grid_cells().iterator_ordered(); iter.hasNext();) {
					GridCell cell = iter.next();
					assertEquals(expected[i].coefficient(null, cell), actual[i].coefficient(null, cell), 0);
					assertEquals(expected[i].variable_value(null, cell, year), actual[i].variable_value(null, cell, year), 0);
				}
			}
		} finally {
			delete_copy(COPY);
		}
	}

	/**
	 * A sealed copy of the employment location choice model compiles; its generated terms give
	 * each job the coefficients of its sector, as the reflected terms do.
	 */
	public void test_a_sealed_employment_location_choice_model_compiles_and_gives_the_coefficients_of_the_sectors() throws Exception {
		String copy = "SealerCopyOfEmploymentLocationChoiceModel";
		try {
			ClassLoader loader = sealed_copy("EmploymentLocationChoiceModel", copy);
			DataSet dataset = get_Testville_baseyeardata_dataset();
			TermModel reflected = new EmploymentLocationChoiceModel();
			reflected.initialize(null, dataset, null, null);
			TermModel sealed = (TermModel) loader.loadClass("org.ixravio.models." + copy).newInstance();
			sealed.initialize(null, dataset, null, null);

			Term[] expected = reflected.get_terms();
			Term[] actual = sealed.get_terms();
			assertEquals(expected.length, actual.length);
			for (int i = 0; i < expected.length; i++) {
				assertEquals(expected[i].name(), actual[i].name());
				assertFalse(actual[i].name(), actual[i] instanceof Term_Reflected);
				for (JobIterator iter = dataset.jobs().iterator_ordered(); iter.hasNext();) {
					Job job = iter.next();
					assertEquals(expected[i].coefficient(job, null), actual[i].coefficient(job, null), 0);
				}
			}
		} finally {
			delete_copy(copy);
		}
	}

	/**
	 * A model whose source is not on the class path is reported and left alone.
	 */
	public void test_a_model_without_its_source_is_left_alone() throws Exception {
		String copy = "SealerCopyWithoutSource";
		try {
			File source = new File("org/ixravio/models/" + copy + ".java");
			FileUtils.copy_file("org/ixravio/models/LandPriceModel.java", source.getPath());
			TestUtilities.replaceStringInFile(source.getPath(), "LandPriceModel", copy);
			compile(source, ".");
			source.delete();
			TermModelSealerTool.main(new String[] {"org.ixravio.models." + copy});
		} finally {
			delete_copy(copy);
		}
	}

	/**
	 * A copy of the model, under another name beside it in the source root, compiled there and
	 * sealed by its class name, then compiled into tempouts/sealer: the loader of that class.
	 */
	ClassLoader sealed_copy(String model, final String copy) throws Exception {
		File source = new File("org/ixravio/models/" + copy + ".java");
		FileUtils.copy_file("org/ixravio/models/" + model + ".java", source.getPath());
		TestUtilities.replaceStringInFile(source.getPath(), model, copy);
		compile(source, ".");
		TermModelSealerTool.main(new String[] {"org.ixravio.models." + copy});
		FileUtils.create_directory("tempouts/sealer");
		compile(source, "tempouts/sealer");
		return new URLClassLoader(new URL[] {new File("tempouts/sealer/").toURI().toURL()}) {
			protected Class loadClass(String name, boolean resolve) throws ClassNotFoundException {
				if (!name.startsWith("org.ixravio.models." + copy))
					return super.loadClass(name, resolve);
				Class loaded = findLoadedClass(name);
				return loaded != null ? loaded : findClass(name);
			}
		};
	}

	static void delete_copy(String copy) {
		File[] files = new File("org/ixravio/models/").listFiles();
		for (int i = 0; i < files.length; i++)
			if (files[i].getName().startsWith(copy))
				files[i].delete();
		FileUtils.delete_directory("tempouts/sealer");
	}

	static void compile(File source, String directory) {
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
			"-nowarn", "-d", directory, "-cp", System.getProperty("java.class.path"), source.getPath()));
	}
}
