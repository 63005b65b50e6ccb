// Stand-in for the IDE's oracle.ide.panels.TraversableContext: not the IDE, only what this addin
// calls: the project being edited.
package oracle.ide.panels;

import oracle.javatools.data.PropertyStorage;

public class TraversableContext {

	private PropertyStorage fPropertyStorage;

	public TraversableContext(PropertyStorage pPropertyStorage) {
		fPropertyStorage = pPropertyStorage;
	}

	public PropertyStorage getPropertyStorage() {
		return fPropertyStorage;
	}
}
