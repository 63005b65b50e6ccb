// The IDE stand-in's start, not the IDE: it loads each addin named in a META-INF/extension.xml on
// the class path, opens a project file and performs a user's actions on it, in order:
//   properties=LOCATION          Project Properties: LOCATION is typed into each panel, then OK
//   merge                        the project's context menu in the workspace navigator, item
//                                "merge JDevLibsForAnt"
//   library=NAME=PATH[:PATH...]  a library is added to the project's libraries
package oracle.ide;

import java.awt.Component;
import java.io.File;
import java.net.URL;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.ContextMenuListener;
import oracle.ide.model.Project;
import oracle.ide.model.panels.ProjectPropertiesDialog;
import oracle.ide.model.panels.ProjectSettingsTraversablePanel;
import oracle.ide.navigator.NavigatorManager;
import oracle.ide.panels.Navigable;
import oracle.ide.panels.TraversableContext;
import oracle.jdeveloper.model.JProjectLibraries;

import org.w3c.dom.NodeList;

public class IdeStandIn {

	private static final String MERGE_MENU_ITEM_LABEL = "merge JDevLibsForAnt";

	public static void main(String[] pArguments) throws Exception {
		if (pArguments.length == 0) {
			System.out.println("IdeStandIn.main() : usage: PROJECT.jpr [properties=LOCATION | merge | library=NAME=PATH[:PATH...]]...");
			System.exit(2);
		}
		loadAddins();
		Project vProject = new Project(new File(pArguments[0]));
		for (int i = 1; i < pArguments.length; i++) {
			System.out.println("IdeStandIn.main() : " + pArguments[i]);
			if (!perform(vProject, pArguments[i])) {
				System.exit(1);
			}
		}
	}

	/**
	 * Creates each addin named in the extension manifests on the class path and initializes it.
	 */
	public static void loadAddins() throws Exception {
		Enumeration<URL> vManifests = IdeStandIn.class.getClassLoader().getResources("META-INF/extension.xml");
		while (vManifests.hasMoreElements()) {
			NodeList vAddins = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(vManifests.nextElement().toString()).getElementsByTagName("addin");
			for (int i = 0; i < vAddins.getLength(); i++) {
				Addin vAddin = (Addin)Class.forName(vAddins.item(i).getTextContent().trim()).getConstructor().newInstance();
				vAddin.initialize();
			}
		}
	}

	/**
	 * Performs one user's action on the project; false when it is unknown or its menu item is
	 * missing, as it says.
	 */
	public static boolean perform(Project pProject, String pAction) throws Exception {
		if (pAction.startsWith("properties=")) {
			editProjectProperties(pProject, pAction.substring("properties=".length()));
		} else if (pAction.equals("merge")) {
			return chooseFromNavigatorContextMenu(pProject, MERGE_MENU_ITEM_LABEL);
		} else if (pAction.startsWith("library=") && pAction.indexOf('=', "library=".length()) > 0) {
			String vLibrary = pAction.substring("library=".length());
			JProjectLibraries.getInstance(pProject).addLibrary(vLibrary.substring(0, vLibrary.indexOf('=')), vLibrary.substring(vLibrary.indexOf('=') + 1));
		} else {
			System.out.println("IdeStandIn.perform() : unknown action " + pAction);
			return false;
		}
		return true;
	}

	private static void editProjectProperties(Project pProject, String pTypedText) throws Exception {
		for (Navigable vNavigable : ProjectPropertiesDialog.getPanels()) {
			ProjectSettingsTraversablePanel vPanel = (ProjectSettingsTraversablePanel)vNavigable.getPanelClass().getConstructor().newInstance();
			TraversableContext vTraversableContext = new TraversableContext(pProject);
			vPanel.onProjectPanelEntry(vTraversableContext);
			String vLabels = "";
			JTextField vTextField = null;
			for (Component vComponent : vPanel.getComponents()) {
				if (vComponent instanceof JLabel) {
					vLabels += ((JLabel)vComponent).getText() + " ";
				} else if (vComponent instanceof JTextField) {
					vTextField = (JTextField)vComponent;
				}
			}
			System.out.println("IdeStandIn.editProjectProperties() : panel " + vNavigable.getLabel() + " shows " + vLabels + "[" + vTextField.getText() + "], typed [" + pTypedText + "]");
			vTextField.setText(pTypedText);
			vPanel.onExit(vTraversableContext);
		}
	}

	private static boolean chooseFromNavigatorContextMenu(Project pProject, String pLabel) {
		ContextMenu vContextMenu = new ContextMenu(new Context(pProject));
		List<ContextMenuListener> vContextMenuListeners = NavigatorManager.getWorkspaceNavigatorManager().getContextMenuListeners(pProject);
		for (ContextMenuListener vContextMenuListener : vContextMenuListeners) {
			vContextMenuListener.menuWillShow(vContextMenu);
		}
		JMenuItem vChosen = null;
		for (JMenuItem vMenuItem : vContextMenu.getMenuItems()) {
			if (pLabel.equals(vMenuItem.getText())) {
				vChosen = vMenuItem;
			}
		}
		if (vChosen != null) {
			vChosen.doClick();
		}
		for (ContextMenuListener vContextMenuListener : vContextMenuListeners) {
			vContextMenuListener.menuWillHide(vContextMenu);
		}
		if (vChosen == null) {
			System.out.println("IdeStandIn.chooseFromNavigatorContextMenu() : the context menu of " + pProject + " has no item " + pLabel);
		}
		return (vChosen != null);
	}
}
