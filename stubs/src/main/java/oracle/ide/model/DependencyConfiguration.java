// Stand-in for the IDE's oracle.ide.model.DependencyConfiguration: not the IDE, only what this
// addin calls. The project file's dependency.N entries are the project files depended on.
package oracle.ide.model;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import oracle.jdeveloper.library.ProjectLibrary;

public class DependencyConfiguration {

	private static final Map<Project, DependencyConfiguration> fInstances = new WeakHashMap<Project, DependencyConfiguration>();

	private List fDependencyList = new LinkedList();

	@SuppressWarnings("unchecked")
	private DependencyConfiguration(Project pProject) throws IOException {
		for (int i = 1; pProject.getData().getProperty("dependency." + i) != null; i++) {
			File vFile = new File(pProject.getBaseDirectory(), pProject.getData().getProperty("dependency." + i));
			fDependencyList.add(new ProjectLibrary(new Project(vFile)));
		}
	}

	public static synchronized DependencyConfiguration getInstance(Project pProject) {
		DependencyConfiguration vDependencyConfiguration = fInstances.get(pProject);
		if (vDependencyConfiguration == null) {
			try {
				vDependencyConfiguration = new DependencyConfiguration(pProject);
			} catch (IOException ex) {
				throw new RuntimeException("unable to open a dependency of " + pProject + ", because ex = " + ex, ex);
			}
			fInstances.put(pProject, vDependencyConfiguration);
		}
		return vDependencyConfiguration;
	}

	public List getDependencyList() {
		return fDependencyList;
	}
}
