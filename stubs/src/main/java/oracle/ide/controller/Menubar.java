// Stand-in for the IDE's oracle.ide.controller.Menubar: not the IDE, only what this addin calls.
package oracle.ide.controller;

import javax.swing.JMenuItem;

public class Menubar {

	/**
	 * The item shows the action's label and icon, and choosing it performs the action.
	 */
	public JMenuItem createMenuItem(IdeAction pIdeAction) {
		return new JMenuItem(pIdeAction);
	}
}
