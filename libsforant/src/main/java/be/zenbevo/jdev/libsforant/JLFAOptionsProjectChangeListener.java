/*
 * Triggers a merge when the output file location option of a project's JDevLibsForAnt settings
 * changes.
 */
package be.zenbevo.jdev.libsforant;

import be.zenbevo.jdev.libsforant.ui.JDevLibsForAntOptions;

public class JLFAOptionsProjectChangeListener extends JLFAProjectChangeListener {
	
	private static final String FULL_OUTPUT_FILE_LOCATION = JDevLibsForAntOptions.OPTIONS_KEY + "/" + JDevLibsForAntOptions.OUTPUT_FILE_LOCATION;


	/**
	 * Exact match on the full key, OPTIONS_KEY plus a slash plus OUTPUT_FILE_LOCATION, so other
	 * option keys are ignored.
	 */
	public boolean isPropertyChangeRelevant(String pPropertyName) {
		return (pPropertyName.equals(FULL_OUTPUT_FILE_LOCATION));
	}

}
