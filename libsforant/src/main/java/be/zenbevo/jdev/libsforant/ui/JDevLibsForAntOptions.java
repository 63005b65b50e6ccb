/*
 * Wraps the hash structure stored under OPTIONS_KEY in a PropertyStorage and exposes one string
 * setting, the output file location, under OUTPUT_FILE_LOCATION. getInstance finds or creates that
 * structure, so reads and writes go straight to the stored entry.
 */
package be.zenbevo.jdev.libsforant.ui;

import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureAdapter;
import oracle.javatools.data.PropertyStorage;

public class JDevLibsForAntOptions
extends HashStructureAdapter {

	public static final String OPTIONS_KEY = 
		"be.zenbevo.jdev.libsforant.options";
	public static final String OUTPUT_FILE_LOCATION =
		"output.file.location";

	private JDevLibsForAntOptions(HashStructure pHashStructure) {
		super(pHashStructure);
	}

	public static JDevLibsForAntOptions getInstance(PropertyStorage pPropertyStorage) {
		return new JDevLibsForAntOptions(findOrCreate(pPropertyStorage, OPTIONS_KEY));
	}

	public String getOutputFileLocation() {
		return _hash.getString(OUTPUT_FILE_LOCATION);
	}

	public void setOutputFileLocation(String pOutputFileLocation) {
		_hash.putString(OUTPUT_FILE_LOCATION, pOutputFileLocation);
	}
}
