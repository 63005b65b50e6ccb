package be.zenbevo.jdev.libsforant;

import be.zenbevo.jdev.libsforant.util.PathUtil;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import oracle.ide.net.URLPath;
import oracle.jdeveloper.library.JLibrary;

/**
 * Template-facing view of a JLibrary: dotted name plus class path entries rewritten relative to
 * the IDE install or the base path.
 */
public class RelativeLibrary {
	
	/**
	 * name
	 */
	private String fName = null;
	
	
	/**
	 * List<String>
	 */
	private List<String> fClassPath = new LinkedList<String>();
	
	
	public RelativeLibrary(File pJDeveloperPath, String pJDeveloperPathPrefix, File pBasePath, String pBasePathPrefix, JLibrary pJLibrary) {
		this.setName(pJLibrary.getName());
		
		URLPath vClassPath = pJLibrary.getClassPath();
		String[] vClassPathStrings = vClassPath.toStrings();
		for (int i = 0; i < vClassPathStrings.length; i++) {
			String vClassPathString = vClassPathStrings[i];
			
			File vClassPathFile = new File(vClassPathString); 
			
			// we need to try and derive a relative path
			String vRelativePath = null;
			
			// search JDeveloper install directory first ..
			if (PathUtil.startsWith(vClassPathFile, pJDeveloperPath)) {
				vRelativePath = PathUtil.getRelativePath(vClassPathFile, pJDeveloperPath);
				this.addClassPathEntry(pJDeveloperPathPrefix + vRelativePath);
			} else {
				// otherwise we derive a relative path from the base path
				vRelativePath = PathUtil.getRelativePath(vClassPathFile, pBasePath);
				this.addClassPathEntry(pBasePathPrefix + vRelativePath);
			}
		}
	}
	
	
	/**
	 * setName
	 * 
	 * @param pName
	 */
	public void setName(String pName) {
		// Spaces become dots, e.g. "My Lib 1" gives "My.Lib.1".
		fName = this.replaceSpacesWithDots(pName);
	}
		
	
	/**
	 * getName
	 * 
	 * @return String
	 */
	public String getName() {
		return fName;
	}
	
	
	/**
	 * replaceSpacesWithDots
	 * 
	 * @param pString String
	 * @return String
	 */
	private String replaceSpacesWithDots(String pString) {
		return pString.replaceAll(" ", ".");
	}
	
	
	/**
	 * addClassPathEntry
	 * 
	 * @param pClassPathEntry
	 */
	private void addClassPathEntry(String pClassPathEntry) {
		fClassPath.add(pClassPathEntry);
	}
	
	
	/**
	 * getClassPath
	 * 
	 * @return List<String>
	 */
	public List<String> getClassPath() {
		// Returns the internal list, so callers can modify this library's class path.
		return fClassPath;
	}
	
	
}
