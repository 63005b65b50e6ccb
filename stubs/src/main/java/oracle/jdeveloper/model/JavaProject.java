// Stand-in for the IDE's oracle.jdeveloper.model.JavaProject: not the IDE, only what this addin
// calls. The project file's output.directory entry is its output folder.
package oracle.jdeveloper.model;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import oracle.ide.model.Project;

public class JavaProject {

	private Project fProject;

	private JavaProject(Project pProject) {
		fProject = pProject;
	}

	public static JavaProject getInstance(Project pProject) {
		return new JavaProject(pProject);
	}

	/**
	 * A percent-encoded file: URL, e.g. "%20" for a space, null when the project file names none.
	 */
	public URL getOutputDirectory() {
		String[] vStrings = fProject.getPath("output.directory").toStrings();
		try {
			return (vStrings.length == 0) ? null : new File(vStrings[0]).toURI().toURL();
		} catch (MalformedURLException ex) {
			throw new RuntimeException("unable to create URL for " + vStrings[0], ex);
		}
	}
}
