// Stand-in for the IDE's oracle.ide.model.panels.ProjectPropertiesDialog: not the IDE, only what
// this addin calls, and the panels that the stand-in's main class shows.
package oracle.ide.model.panels;

import java.util.LinkedList;
import java.util.List;

import oracle.ide.panels.Navigable;

public class ProjectPropertiesDialog {

	private static final List<Navigable> fPanels = new LinkedList<Navigable>();

	public static synchronized void addPanel(Navigable pNavigable) {
		fPanels.add(pNavigable);
	}

	public static List<Navigable> getPanels() {
		return fPanels;
	}
}
