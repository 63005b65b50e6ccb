package be.zenbevo.jdev.libsforant;

import be.zenbevo.jdev.libsforant.ui.JDevLibsForAntMenuHelper;
import be.zenbevo.jdev.libsforant.ui.JDevLibsForAntOptions;
import be.zenbevo.jdev.libsforant.ui.JDevLibsForAntOptionsPanel;

import oracle.ide.Addin;
import oracle.ide.controller.ContextMenuListener;
import oracle.ide.model.Project;
import oracle.ide.model.ProjectChangeListener;
import oracle.ide.model.panels.ProjectPropertiesDialog;
import oracle.ide.navigator.NavigatorManager;
import oracle.ide.panels.Navigable;

/**
 * Wires the plugin's hooks into the IDE from initialize(); the constructor only logs, so all
 * registration happens here.
 */
public class JDevLibsForAntAddin implements Addin {
	
	private static final String PROJECT_PROPERTIES_PANEL_NAME = "JDevLibsForAnt"; 
	
	public JDevLibsForAntAddin() {
		System.out.println("JDevLibsForAntAddin.<init>() : begin");
	}

	public void initialize() {
		System.out.println("JDevLibsForAntAddin.initialize() : begin");
		
		// add some context menu items to the applications workspace navigator
		// nodes
		
		// Merge Output File
		{
			ContextMenuListener vMergeOutputFileContextMenuListener = JDevLibsForAntMenuHelper.createMergeOutputFileContextMenuListener();
			
			// Only Project nodes in the workspace navigator get the merge context menu item.
			Class vMatchingNodeType = Project.class;

			NavigatorManager.getWorkspaceNavigatorManager().addContextMenuListener(vMergeOutputFileContextMenuListener, vMatchingNodeType);
		}
		
		// register a listener for JLibraries changes on a project
		{
			ProjectChangeListener vLibrariesProjectChangeListener = new LibrariesProjectChangeListener();
			
			// Both listeners end up calling OutputFileMerger.mergeOutputFile, so a library change
			// or an options change regenerates the output file.
			Project.addProjectChangeListener("oracle.jdevimpl.config.JProjectLibraries", vLibrariesProjectChangeListener);
		}
		
		// register a listener for JDevLibsForAnt options changes on a project
		{
			ProjectChangeListener vJLFAOptionsProjectChangeListener = new JLFAOptionsProjectChangeListener();
			
			// This key must match the prefix in
			// JLFAOptionsProjectChangeListener.FULL_OUTPUT_FILE_LOCATION, or relevant changes are
			// never seen.
			Project.addProjectChangeListener(JDevLibsForAntOptions.OPTIONS_KEY, vJLFAOptionsProjectChangeListener);
		}
		
		// add custom project properties panel
		{
			ProjectPropertiesDialog.addPanel(new Navigable(PROJECT_PROPERTIES_PANEL_NAME, JDevLibsForAntOptionsPanel.class));
		}
		
		System.out.println("JDevLibsForAntAddin.initialize() : end");
	}

}
