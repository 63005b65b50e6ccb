/*
 * Tests the addin's actions and the merge behind them against a small workspace that setUp
 * rebuilds in a fresh temporary folder for each test. The workspace has an IDE home, an App
 * project with two libraries, src and test source folders and a dependency on a Model project.
 * Most tests call IdeStandIn.perform on a Project read from App.jpr and compare the written
 * ws/App/build/libs.xml with ANT_FILE. The rest call OutputFileMerger, PathUtil or PropertyManager
 * directly.
 */
package be.zenbevo.jdev.libsforant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import be.zenbevo.jdev.libsforant.common.PropertyManager;
import be.zenbevo.jdev.libsforant.ui.JDevLibsForAntOptions;
import be.zenbevo.jdev.libsforant.util.PathUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URL;
import java.nio.file.Files;

import oracle.ide.IdeStandIn;
import oracle.ide.model.DependencyConfiguration;
import oracle.ide.model.Element;
import oracle.ide.model.Project;
import oracle.jdeveloper.library.ProjectLibrary;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The addin's actions, as the IDE stand-in performs them once it has loaded the addin, and the merge
 * that they rest on, on projects written into a temporary folder.
 */
public class JDevLibsForAntTest {

	/**
	 * JUnit creates a new folder before each test and deletes it afterwards, so no file carries
	 * over between tests.
	 */
	@Rule
	public TemporaryFolder fFolder = new TemporaryFolder();

	private File fRoot;

	@BeforeClass
	public static void loadAddin() throws Exception {
		// Runs once for the class, and each addin registers its panels, menu listeners and change
		// listeners in the stubs' static lists, which all tests share.
		IdeStandIn.loadAddins();
	}

	@Before
	public void setUp() throws IOException {
		fRoot = fFolder.getRoot().getCanonicalFile();
		// A name ending in "/" becomes a folder and any other name becomes an empty file. The
		// parents are made first, so the order of names does not matter.
		for (String vName : new String[] {"ide/jdev/", "ide/lib/velocity.jar", "ws/App/lib/my.jar", "ws/App/classes/", "ws/App/src/", "ws/App/test/", "ws/Model/classes/"}) {
			File vFile = new File(fRoot, vName);
			vFile.getParentFile().mkdirs();
			if (vName.endsWith("/")) {
				vFile.mkdir();
			} else {
				vFile.createNewFile();
			}
		}
		// Stub Ide.getHomeDirectory reads this system property. Each setUp sets it again to the
		// new root.
		System.setProperty("ide.home", new File(fRoot, "ide/jdev").getPath());
		// The dependency's output folder shows up in ANT_FILE as
		// ${App.basedir}/../../Model/classes.
		write("ws/Model/Model.jpr", "output.directory=classes");
	}

	static String read(File pFile) throws IOException {
		// The bytes are decoded exactly, so the tabs and newlines in ANT_FILE must match.
		return new String(Files.readAllBytes(pFile.toPath()), "UTF-8");
	}

	void write(String pName, String... pLines) throws IOException {
		// Lines are joined with "\n" and get no trailing newline, and an existing file is
		// overwritten.
		Files.write(new File(fRoot, pName).toPath(), String.join("\n", pLines).getBytes("UTF-8"));
	}

	Project writeApp(String... pMoreLines) throws IOException {
		// With no extra lines, the last joined entry is an empty line, which Properties ignores.
		// Project.getPath splits "src:test" on ':' and resolves each entry against ws/App.
		write("ws/App/App.jpr", "output.directory=classes", "source.path=src:test",
			"library.1.name=Velocity", "library.1.classpath=../../ide/lib/velocity.jar",
			"library.2.name=My Lib", "library.2.classpath=lib/my.jar",
			"dependency.1=../Model/Model.jpr", String.join("\n", pMoreLines));
		// The Project is read fresh from disk each time, so the options written by an earlier
		// writeApp call are gone.
		return new Project(new File(fRoot, "ws/App/App.jpr"));
	}

	/**
	 * Spaces in a library name become dots in the path id, so "My Lib" becomes My.Lib.
	 * App.classpath refers to the libraries in project order, followed by the dependency's output
	 * folder.
	 */
	static final String ANT_FILE = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
		+ "<project name=\"App\">\n"
		+ "\t<path id=\"Velocity\">\n"
		+ "\t\t<pathelement location=\"${jdev.home}/lib/velocity.jar\"/>\n"
		+ "\t</path>\n"
		+ "\t<path id=\"My.Lib\">\n"
		+ "\t\t<pathelement location=\"${App.basedir}/../lib/my.jar\"/>\n"
		+ "\t</path>\n"
		+ "\t<path id=\"App.classpath\">\n"
		+ "\t\t<path refid=\"Velocity\"/>\n"
		+ "\t\t<path refid=\"My.Lib\"/>\n"
		+ "\t\t<pathelement location=\"${App.basedir}/../../Model/classes\"/>\n"
		+ "\t</path>\n"
		+ "\t<property name=\"App.output.directory\" location=\"${App.basedir}/../classes\"/>\n"
		+ "\t<path id=\"App.sourcepath\">\n"
		+ "\t\t<pathelement location=\"${App.basedir}/../src\"/>\n"
		+ "\t\t<pathelement location=\"${App.basedir}/../test\"/>\n"
		+ "\t</path>\n"
		+ "</project>\n";

	@Test
	public void projectPropertiesStoreTheTrimmedLocationAndWriteTheOutputFile() throws Exception {
		Project vProject = writeApp();

		// A location of only blanks is stored as "" after trimming, and no file is written.
		assertTrue(IdeStandIn.perform(vProject, "properties=   "));
		assertEquals("", JDevLibsForAntOptions.getInstance(vProject).getOutputFileLocation());
		assertFalse(new File(fRoot, "ws/App/build/libs.xml").exists());

		assertTrue(IdeStandIn.perform(vProject, "properties=  build/libs.xml "));
		assertEquals("build/libs.xml", JDevLibsForAntOptions.getInstance(vProject).getOutputFileLocation());
		assertEquals(ANT_FILE, read(new File(fRoot, "ws/App/build/libs.xml")));
	}

	@Test
	public void libraryChangeWritesTheOutputFileAgain() throws Exception {
		// The location is already in the project file, so a write here can only come from a change
		// event.
		Project vProject = writeApp("be.zenbevo.jdev.libsforant.options/output.file.location=build/libs.xml");

		// This changes a key under the options structure, so Project.fireProjectChange reaches the
		// addin's listener, yet no file must appear.
		vProject.getProperties().putString("be.zenbevo.jdev.libsforant.options/other", "x");
		assertFalse(new File(fRoot, "ws/App/build/libs.xml").exists());

		// The stub adds the library as library.3 and fires the libraryReferences change, and
		// "Extra Lib" becomes the id Extra.Lib.
		assertTrue(IdeStandIn.perform(vProject, "library=Extra Lib=lib/my.jar"));
		assertTrue(read(new File(fRoot, "ws/App/build/libs.xml")).contains("\t<path id=\"Extra.Lib\">\n\t\t<pathelement location=\"${App.basedir}/../lib/my.jar\"/>\n"));
	}

	@Test
	public void mergeFromTheNavigatorContextMenuWritesTheOutputFile() throws Exception {
		Project vProject = writeApp("be.zenbevo.jdev.libsforant.options/output.file.location=build/libs.xml");

		// The action is false unless a listener registered for Project adds an item labelled
		// "merge JDevLibsForAnt".
		assertTrue(IdeStandIn.perform(vProject, "merge"));
		assertEquals(ANT_FILE, read(new File(fRoot, "ws/App/build/libs.xml")));
	}

	@Test
	public void mergeWithoutLocationWritesNothing() throws IOException {
		ByteArrayOutputStream vOut = new ByteArrayOutputStream();
		PrintStream vSystemOut = System.out;
		// Output is captured so the message can be checked, and the finally block restores
		// System.out even if the merge throws.
		System.setOut(new PrintStream(vOut, true));
		try {
			OutputFileMerger.mergeOutputFile(writeApp());
		} finally {
			System.setOut(vSystemOut);
		}

		assertTrue(vOut.toString().contains("JDevLibsForAnt not enabled for "));
		assertFalse(new File(fRoot, "ws/App/build/libs.xml").exists());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void dependencyThatIsNoProjectIsSkipped() throws IOException {
		Project vProject = writeApp("be.zenbevo.jdev.libsforant.options/output.file.location=build/libs.xml");
		// DependencyConfiguration caches the list per Project, so this entry, a source that is not
		// a Project, is seen by the merge below. Equality with ANT_FILE shows it adds nothing. The
		// list is raw, hence the unchecked warning.
		DependencyConfiguration.getInstance(vProject).getDependencyList().add(0, new ProjectLibrary(new Element() {}));

		OutputFileMerger.mergeOutputFile(vProject);

		assertEquals(ANT_FILE, read(new File(fRoot, "ws/App/build/libs.xml")));
	}

	@Test
	public void relativePathRules() throws IOException {
		File vApp = new File(fRoot, "ws/App");
		// A folder relative to itself gives "". A sibling starts with "/..", and a child starts
		// with "/".
		assertEquals("", PathUtil.getRelativePath(vApp, vApp));
		assertEquals("/../Model", PathUtil.getRelativePath(new File(fRoot, "ws/Model"), vApp));
		assertEquals("/lib/my.jar", PathUtil.getRelativePath(new File(vApp, "lib/my.jar"), vApp));
		File vMissing = new File(vApp, "missing.jar");
		// A file that does not exist, or a base that does not exist, gives the file's own path
		// unchanged.
		assertEquals(vMissing.toString(), PathUtil.getRelativePath(vMissing, vApp));
		File vJar = new File(vApp, "lib/my.jar");
		assertEquals(vJar.toString(), PathUtil.getRelativePath(vJar, new File(fRoot, "missing")));
	}

	@Test
	public void fileForJarURLIsTheAbsoluteJar() throws IOException {
		File vJar = new File(fRoot, "ws/App/lib/my.jar");

		assertEquals(vJar, PropertyManager.getFileForURL(new URL("jar:file:" + vJar + "!/be/zenbevo/X.class")));
		File vSpacedJar = new File(fRoot, "my ws/lib+1.jar");
		// File.toURI encodes the space as "%20" but leaves "+" as it is. The result must decode
		// back to the same File, even though the file was never created.
		assertEquals(vSpacedJar, PropertyManager.getFileForURL(new URL("jar:" + vSpacedJar.toURI() + "!/be/zenbevo/X.class")));
	}
}
