// Stand-in for the IDE's oracle.javatools.data.PropertyStorage: not the IDE, only what this addin
// calls.
package oracle.javatools.data;

public interface PropertyStorage {

	HashStructure getProperties();
}
