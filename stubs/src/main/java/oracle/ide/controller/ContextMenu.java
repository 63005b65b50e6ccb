// Stand-in for the IDE's oracle.ide.controller.ContextMenu: not the IDE, only what this addin
// calls, and the items that the stand-in's main class chooses from.
package oracle.ide.controller;

import java.util.LinkedList;
import java.util.List;

import javax.swing.JMenuItem;

import oracle.ide.Context;

public class ContextMenu {

	private Context fContext;

	private List<JMenuItem> fMenuItems = new LinkedList<JMenuItem>();

	public ContextMenu(Context pContext) {
		fContext = pContext;
	}

	public Context getContext() {
		return fContext;
	}

	/**
	 * The item is performed in this menu's context when it is chosen.
	 */
	public void add(JMenuItem pMenuItem) {
		pMenuItem.putClientProperty(Context.class, fContext);
		fMenuItems.add(pMenuItem);
	}

	public List<JMenuItem> getMenuItems() {
		return fMenuItems;
	}
}
