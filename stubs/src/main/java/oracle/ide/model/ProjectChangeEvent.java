// Stand-in for the IDE's oracle.ide.model.ProjectChangeEvent: not the IDE, only what this addin
// calls.
package oracle.ide.model;

import oracle.javatools.data.ChangeInfo;

public class ProjectChangeEvent {

	private Project fProject;

	private ChangeInfo[] fChangeDetails;

	ProjectChangeEvent(Project pProject, ChangeInfo[] pChangeDetails) {
		fProject = pProject;
		fChangeDetails = pChangeDetails;
	}

	public Project getProject() {
		return fProject;
	}

	public ChangeInfo[] getChangeDetails() {
		return fChangeDetails;
	}
}
