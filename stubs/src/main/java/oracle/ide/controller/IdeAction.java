// Stand-in for the IDE's oracle.ide.controller.IdeAction: not the IDE, only what this addin calls.
package oracle.ide.controller;

import java.awt.event.ActionEvent;

import java.util.LinkedList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JComponent;

import oracle.ide.Context;

public class IdeAction extends AbstractAction {

	private int fCommandId;

	private List<Controller> fControllers = new LinkedList<Controller>();

	private IdeAction(int pCommandId, String pLabel, Icon pIcon) {
		super(pLabel, pIcon);
		fCommandId = pCommandId;
	}

	public static IdeAction get(int pCommandId, String pCategory, String pLabel, String pHelp, Integer pMnemonic, Icon pIcon, Object pData, boolean pEnabled) {
		IdeAction vIdeAction = new IdeAction(pCommandId, pLabel, pIcon);
		vIdeAction.setEnabled(pEnabled);
		return vIdeAction;
	}

	public int getCommandId() {
		return fCommandId;
	}

	public void addController(Controller pController) {
		fControllers.add(pController);
	}

	/**
	 * Performed from a menu item, in the context of the menu that holds it: each controller is
	 * handed the event until one handles it.
	 */
	public void actionPerformed(ActionEvent pActionEvent) {
		Context vContext = (Context)((JComponent)pActionEvent.getSource()).getClientProperty(Context.class);
		for (Controller vController : fControllers) {
			if (vController.handleEvent(this, vContext)) {
				return;
			}
		}
	}
}
