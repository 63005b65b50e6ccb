// Stand-in for the IDE's oracle.ide.model.panels.ProjectSettingsTraversablePanel: not the IDE,
// only what this addin calls.
package oracle.ide.model.panels;

import javax.swing.JPanel;

import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.javatools.data.PropertyStorage;

public abstract class ProjectSettingsTraversablePanel extends JPanel {

	public abstract String getDataKey();

	public abstract String[] getPropertyKeys();

	public void onProjectPanelEntry(TraversableContext pTraversableContext) {
	}

	public void onExit(TraversableContext pTraversableContext) throws TraversalException {
	}

	protected static PropertyStorage getPropertyData(TraversableContext pTraversableContext) {
		return pTraversableContext.getPropertyStorage();
	}
}
