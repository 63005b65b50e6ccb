// Stand-in for the IDE's oracle.jdeveloper.model.JProjectLibraries: not the IDE, only what this
// addin calls. The project file's library.N.name and library.N.classpath entries are its libraries.
package oracle.jdeveloper.model;

import java.util.LinkedList;
import java.util.List;

import oracle.ide.model.Project;
import oracle.jdeveloper.library.JLibrary;

public class JProjectLibraries {

	private Project fProject;

	private JProjectLibraries(Project pProject) {
		fProject = pProject;
	}

	public static JProjectLibraries getInstance(Project pProject) {
		return new JProjectLibraries(pProject);
	}

	public JLibrary[] getLibraries() {
		List<JLibrary> vLibraries = new LinkedList<JLibrary>();
		for (int i = 1; fProject.getData().getProperty("library." + i + ".name") != null; i++) {
			vLibraries.add(new JLibrary(fProject.getData().getProperty("library." + i + ".name"), fProject.getPath("library." + i + ".classpath")));
		}
		return vLibraries.toArray(new JLibrary[vLibraries.size()]);
	}

	/**
	 * Adds a library, its class path as in the project file, and fires the change of the
	 * project's libraries.
	 */
	public void addLibrary(String pName, String pClassPath) {
		int vNumber = getLibraries().length + 1;
		fProject.getData().setProperty("library." + vNumber + ".name", pName);
		fProject.getData().setProperty("library." + vNumber + ".classpath", pClassPath);
		fProject.fireProjectChange("oracle.jdevimpl.config.JProjectLibraries/libraryReferences");
	}
}
