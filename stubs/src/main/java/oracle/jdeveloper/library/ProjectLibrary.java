// Stand-in for the IDE's oracle.jdeveloper.library.ProjectLibrary: not the IDE, only what this
// addin calls: a dependency on another project.
package oracle.jdeveloper.library;

import oracle.ide.model.Element;

public class ProjectLibrary {

	private Element fSource;

	public ProjectLibrary(Element pSource) {
		fSource = pSource;
	}

	public Element getSource() {
		return fSource;
	}
}
