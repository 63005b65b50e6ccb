// Stand-in for the IDE's oracle.jdeveloper.library.JLibrary: not the IDE, only what this addin
// calls.
package oracle.jdeveloper.library;

import oracle.ide.net.URLPath;

public class JLibrary {

	private String fName;

	private URLPath fClassPath;

	public JLibrary(String pName, URLPath pClassPath) {
		fName = pName;
		fClassPath = pClassPath;
	}

	public String getName() {
		return fName;
	}

	public URLPath getClassPath() {
		return fClassPath;
	}
}
