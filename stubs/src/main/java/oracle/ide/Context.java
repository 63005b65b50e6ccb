// Stand-in for the IDE's oracle.ide.Context: not the IDE, only what this addin calls.
package oracle.ide;

import oracle.ide.model.Project;

public class Context {

	private Project fProject;

	public Context(Project pProject) {
		fProject = pProject;
	}

	public Project getProject() {
		return fProject;
	}
}
