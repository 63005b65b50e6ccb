// Stand-in for the IDE's oracle.ide.controller.ContextMenuListener: not the IDE, only what this
// addin calls.
package oracle.ide.controller;

import oracle.ide.Context;

public interface ContextMenuListener {

	void menuWillShow(ContextMenu pContextMenu);

	void menuWillHide(ContextMenu pContextMenu);

	boolean handleDefaultAction(Context pContext);
}
