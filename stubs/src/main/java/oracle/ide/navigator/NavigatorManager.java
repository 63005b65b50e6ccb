// Stand-in for the IDE's oracle.ide.navigator.NavigatorManager: not the IDE, only what this addin
// calls, and the listeners that the stand-in's main class shows a node's menu to.
package oracle.ide.navigator;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import oracle.ide.controller.ContextMenuListener;

public class NavigatorManager {

	private static final NavigatorManager fWorkspaceNavigatorManager = new NavigatorManager();

	private Map<ContextMenuListener, Class> fContextMenuListeners = new LinkedHashMap<ContextMenuListener, Class>();

	public static NavigatorManager getWorkspaceNavigatorManager() {
		return fWorkspaceNavigatorManager;
	}

	public void addContextMenuListener(ContextMenuListener pContextMenuListener, Class pNodeType) {
		fContextMenuListeners.put(pContextMenuListener, pNodeType);
	}

	/**
	 * The listeners added for a node type that pNode is.
	 */
	public List<ContextMenuListener> getContextMenuListeners(Object pNode) {
		List<ContextMenuListener> vContextMenuListeners = new LinkedList<ContextMenuListener>();
		for (Map.Entry<ContextMenuListener, Class> vEntry : fContextMenuListeners.entrySet()) {
			if (vEntry.getValue().isInstance(pNode)) {
				vContextMenuListeners.add(vEntry.getKey());
			}
		}
		return vContextMenuListeners;
	}
}
