package be.zenbevo.jdev.libsforant;

public class JLFAOptionsProjectChangeListener extends JLFAProjectChangeListener {
	
	/**
	 * Equals the options key registered in the addin plus "/output.file.location"; matching is
	 * exact.
	 */
	private static final String FULL_OUTPUT_FILE_LOCATION = "be.zenbevo.jdev.libsforant.options" + "/" + "output.file.location";


	public boolean isPropertyChangeRelevant(String pPropertyName) {
		return (pPropertyName.equals(FULL_OUTPUT_FILE_LOCATION));
	}

}
