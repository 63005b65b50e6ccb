// Stand-in for the IDE's oracle.ide.model.Project: not the IDE, only what this addin calls, read
// from a project file that is a Java properties file (see the README).
package oracle.ide.model;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import oracle.ide.net.URLPath;
import oracle.javatools.data.ChangeInfo;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.PropertyStorage;

public class Project implements Element, PropertyStorage {

	private static final Map<String, List<ProjectChangeListener>> fProjectChangeListeners = new LinkedHashMap<String, List<ProjectChangeListener>>();

	private File fFile;

	private Properties fData = new Properties();

	/**
	 * Opens the project file; its key/name lines seed the project's structures.
	 */
	public Project(File pFile) throws IOException {
		fFile = pFile.getAbsoluteFile();
		InputStream vInputStream = new FileInputStream(fFile);
		try {
			fData.load(vInputStream);
		} finally {
			vInputStream.close();
		}
	}

	public static synchronized void addProjectChangeListener(String pKey, ProjectChangeListener pProjectChangeListener) {
		if (!fProjectChangeListeners.containsKey(pKey)) {
			fProjectChangeListeners.put(pKey, new LinkedList<ProjectChangeListener>());
		}
		fProjectChangeListeners.get(pKey).add(pProjectChangeListener);
	}

	/**
	 * Hands one event naming the property to each listener added under the key it starts with.
	 */
	public void fireProjectChange(String pPropertyName) {
		ProjectChangeEvent vProjectChangeEvent = new ProjectChangeEvent(this, new ChangeInfo[] {new ChangeInfo(pPropertyName)});
		for (Map.Entry<String, List<ProjectChangeListener>> vEntry : fProjectChangeListeners.entrySet()) {
			if (pPropertyName.startsWith(vEntry.getKey() + "/")) {
				for (ProjectChangeListener vProjectChangeListener : vEntry.getValue()) {
					vProjectChangeListener.projectPropertiesChanged(vProjectChangeEvent);
				}
			}
		}
	}

	public HashStructure getProperties() {
		return new HashStructure(this);
	}

	/**
	 * The project file's entries.
	 */
	public Properties getData() {
		return fData;
	}

	/**
	 * The entries of a path in the project file, ':' between them, each relative to the project's
	 * folder unless it is absolute.
	 */
	public URLPath getPath(String pName) {
		List<String> vPath = new LinkedList<String>();
		for (String vEntry : fData.getProperty(pName, "").split(":")) {
			if (vEntry.length() > 0) {
				File vFile = new File(vEntry);
				vPath.add((vFile.isAbsolute() ? vFile : new File(getBaseDirectory(), vEntry)).getPath());
			}
		}
		return new URLPath(vPath.toArray(new String[vPath.size()]));
	}

	public String getBaseDirectory() {
		return fFile.getParent();
	}

	public String getShortLabel() {
		return fFile.getName();
	}

	public String toString() {
		return fFile.toString();
	}
}
