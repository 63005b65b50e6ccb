// Stand-in for the IDE's oracle.jdeveloper.model.PathsConfiguration: not the IDE, only what this
// addin calls. The project file's source.path entry is its source path.
package oracle.jdeveloper.model;

import oracle.ide.model.Project;
import oracle.ide.net.URLPath;

public class PathsConfiguration {

	private Project fProject;

	private PathsConfiguration(Project pProject) {
		fProject = pProject;
	}

	public static PathsConfiguration getInstance(Project pProject) {
		return new PathsConfiguration(pProject);
	}

	public URLPath getProjectSourcePath() {
		return fProject.getPath("source.path");
	}
}
