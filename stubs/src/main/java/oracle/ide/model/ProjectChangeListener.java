// Stand-in for the IDE's oracle.ide.model.ProjectChangeListener: not the IDE, only what this addin
// calls.
package oracle.ide.model;

public class ProjectChangeListener {

	public void projectPropertiesChanged(ProjectChangeEvent pProjectChangeEvent) {
	}
}
