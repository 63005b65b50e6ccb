/*
 * Triggers a merge when a project's library references change.
 */
package be.zenbevo.jdev.libsforant;

public class LibrariesProjectChangeListener extends JLFAProjectChangeListener {
	
	private static final String LIBRARY_REFERENCES_PROPERTY_NAME = "oracle.jdevimpl.config.JProjectLibraries/libraryReferences"; 
	

	/**
	 * Prefix match, so any property name that begins with the library references key counts, not
	 * only the key itself.
	 */
	public boolean isPropertyChangeRelevant(String pPropertyName) {
		return (pPropertyName.startsWith(LIBRARY_REFERENCES_PROPERTY_NAME));
	}
	
	
}
