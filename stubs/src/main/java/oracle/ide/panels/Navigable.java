// Stand-in for the IDE's oracle.ide.panels.Navigable: not the IDE, only what this addin calls.
package oracle.ide.panels;

public class Navigable {

	private String fLabel;

	private Class fPanelClass;

	public Navigable(String pLabel, Class pPanelClass) {
		fLabel = pLabel;
		fPanelClass = pPanelClass;
	}

	public String getLabel() {
		return fLabel;
	}

	public Class getPanelClass() {
		return fPanelClass;
	}
}
