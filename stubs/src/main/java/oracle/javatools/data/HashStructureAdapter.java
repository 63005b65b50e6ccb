// Stand-in for the IDE's oracle.javatools.data.HashStructureAdapter: not the IDE, only what this
// addin calls.
package oracle.javatools.data;

public class HashStructureAdapter {

	protected HashStructure _hash;

	protected HashStructureAdapter(HashStructure pHashStructure) {
		_hash = pHashStructure;
	}

	/**
	 * The storage's structure under pKey; it holds nothing until a value is put.
	 */
	protected static HashStructure findOrCreate(PropertyStorage pPropertyStorage, String pKey) {
		HashStructure vHashStructure = pPropertyStorage.getProperties();
		return new HashStructure(vHashStructure.fProject, vHashStructure.fPrefix + pKey + "/");
	}
}
