// Stand-in for the IDE's oracle.ide.net.URLPath: not the IDE, only what this addin calls.
package oracle.ide.net;

public class URLPath {

	private String[] fStrings;

	public URLPath(String[] pStrings) {
		fStrings = pStrings;
	}

	/**
	 * Each entry as a file system path.
	 */
	public String[] toStrings() {
		return fStrings.clone();
	}
}
