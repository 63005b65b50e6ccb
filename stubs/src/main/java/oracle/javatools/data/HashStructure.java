// Stand-in for the IDE's oracle.javatools.data.HashStructure: not the IDE, only what this addin
// calls. A structure of a project holds its values in the project's data, as key/name.
package oracle.javatools.data;

import oracle.ide.model.Project;

public class HashStructure {

	Project fProject;

	String fPrefix;

	public HashStructure(Project pProject) {
		this(pProject, "");
	}

	HashStructure(Project pProject, String pPrefix) {
		fProject = pProject;
		fPrefix = pPrefix;
	}

	/**
	 * Null when unset.
	 */
	public String getString(String pName) {
		return fProject.getData().getProperty(fPrefix + pName);
	}

	/**
	 * A put that changes the value fires a project change naming key/name.
	 */
	public void putString(String pName, String pValue) {
		Object vOldValue = fProject.getData().setProperty(fPrefix + pName, pValue);
		if (!pValue.equals(vOldValue)) {
			fProject.fireProjectChange(fPrefix + pName);
		}
	}
}
