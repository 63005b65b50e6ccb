// Stand-in for the IDE's oracle.javatools.data.ChangeInfo: not the IDE, only what this addin calls.
package oracle.javatools.data;

public class ChangeInfo {

	private String fPropertyName;

	public ChangeInfo(String pPropertyName) {
		fPropertyName = pPropertyName;
	}

	/**
	 * key/name of what changed.
	 */
	public String getPropertyName() {
		return fPropertyName;
	}
}
