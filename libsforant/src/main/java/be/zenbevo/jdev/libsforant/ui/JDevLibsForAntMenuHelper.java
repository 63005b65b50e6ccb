/*
 * Adds an IDE context-menu entry that runs OutputFileMerger.mergeOutputFile on the project of the
 * current context. One static command id ties the pieces together. The listener builds an
 * IdeAction with that id, label and icon, attaches a controller to it, and turns it into a single
 * menu item that is added to every popup that has a context. When the action fires, the controller
 * checks the id and hands the context's project to the merger. The icon is loaded once, when the
 * class is initialized.
 */
package be.zenbevo.jdev.libsforant.ui;

import be.zenbevo.jdev.libsforant.OutputFileMerger;

import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.ContextMenuListener;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.model.Project;

public class JDevLibsForAntMenuHelper {

	/**
	 * IdeAction.get and handleEvent both use this id, so it must stay the single shared constant.
	 */
	public final static int MERGE_OUTPUT_FILE_COMMAND_ID = Ide.createCmdID("be.zenbevo.jdev.libsforant.ui.MERGE_OUTPUT_FILE_COMMAND_ID");

	private static final String MERGE_OUTPUT_FILE_MENU_LABEL = "merge JDevLibsForAnt";
	private static final String MERGE_OUTPUT_FILE_ICON_NAME = "JDevLibsForAntIcon.gif";
	private static Icon MERGE_OUTPUT_FILE_ICON;

	static {
		// The resource name has no package path, so the icon is looked up at the root of this
		// class's class loader.
		ClassLoader vClassLoader = JDevLibsForAntMenuHelper.class.getClassLoader();
		URL vIconURL = vClassLoader.getResource(MERGE_OUTPUT_FILE_ICON_NAME);
		MERGE_OUTPUT_FILE_ICON = new ImageIcon(vIconURL);
	}

	private JDevLibsForAntMenuHelper() {
		super();
	}

	/**
	 * Each call makes a new listener, and each listener builds its own action controller and menu
	 * item.
	 */
	public static ContextMenuListener createMergeOutputFileContextMenuListener() {
		return new MergeOutputFileContextMenuListener();
	}

	//--- private HELPER classes

	private static final class MergeOutputFileController
	implements Controller {

		@Override
		public boolean handleEvent(IdeAction pIdeAction, Context pContext) {
			// Returning false reports the event as not handled by this controller.
			if (pIdeAction == null || pContext == null) {
				return false;
			}

			int vCommandId = pIdeAction.getCommandId();
			// Only the merge command is acted on; any other command id falls through to false.
			if (vCommandId == MERGE_OUTPUT_FILE_COMMAND_ID) {
				Project vProject = pContext.getProject();
				OutputFileMerger.mergeOutputFile(vProject);
				return true;
			}
			else {
				return false;
			}
		}

		@Override
		public boolean update(IdeAction pIdeAction, Context pContext) {
			return false;
		}
	}

	private static final class MergeOutputFileContextMenuListener
	implements ContextMenuListener {

		/**
		 * Built once in the constructor and reused for every popup that this listener decorates.
		 */
		private JMenuItem fContextMenuItem;

		MergeOutputFileContextMenuListener() {
			super();
			fContextMenuItem = createContextMenuItem();
		}

		private JMenuItem createContextMenuItem() {
			IdeAction vIdeAction = IdeAction.get(MERGE_OUTPUT_FILE_COMMAND_ID,
					null,  MERGE_OUTPUT_FILE_MENU_LABEL,
					null, null, MERGE_OUTPUT_FILE_ICON, null, true);
			// Without this controller the action would have nothing to run the merge when it is
			// chosen.
			Controller vController = new MergeOutputFileController();
			vIdeAction.addController(vController);

			// The item is created through the IDE menubar so that it is bound to the action built
			// above.
			JMenuItem vContextMenuItem = Ide.getMenubar().createMenuItem(vIdeAction);
			return vContextMenuItem;
		}

		@Override
		public void menuWillShow(ContextMenu pPopupContextMenu) {
			// A missing popup or a popup without a context leaves the menu unchanged.
			Context vContext =
				(pPopupContextMenu == null) ? null :  pPopupContextMenu.getContext();
			if (vContext == null) {
				return;
			}
			pPopupContextMenu.add(fContextMenuItem);
		}

		@Override
		public void menuWillHide(ContextMenu pPopupContextMenu) {
		}

		@Override
		public boolean handleDefaultAction(Context pContext) {
			return false;
		}
	}
}
