package be.zenbevo.jdev.libsforant.ui;

import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JTextField;

import oracle.ide.model.panels.ProjectSettingsTraversablePanel;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.javatools.data.PropertyStorage;

/**
 * Project Properties Panel for JDEVLIBS4ANT.
 */
public class JDevLibsForAntOptionsPanel extends ProjectSettingsTraversablePanel {
	/**
	 * Keys the framework copies for this panel; they must match the keys used by
	 * JDevLibsForAntOptions.
	 */
	private static final String[] PROPERTY_KEYS =
		// list of the available property keys for this entity
		new String[] {JDevLibsForAntOptions.OUTPUT_FILE_LOCATION};

	private JLabel fOutputFileLocationLabel;
	private JTextField fOutputFileLocationTextField;


	private void initComponents() {
		fOutputFileLocationLabel = new JLabel();
		fOutputFileLocationTextField = new JTextField();
	}

	public JDevLibsForAntOptionsPanel() {
		super();
		initComponents();

		// load our GUI components
		try {
			// Any layout failure is only printed, so the panel still opens, possibly without its
			// fields.
			jbInit();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		// Null layout relies on the fixed bounds below; label and field share row y=25 so they
		// line up.
		this.setLayout(null);
		fOutputFileLocationLabel.setText("Output File Location");
		fOutputFileLocationLabel.setBounds(new Rectangle(20, 25, 105, 20));
		fOutputFileLocationTextField.setBounds(new Rectangle(130, 25, 215, 20));
		this.add(fOutputFileLocationTextField, null);
		this.add(fOutputFileLocationLabel, null);
	}

	@Override
	public String getDataKey() {
		// For this panel, we will use our own key which we've defined in
		// the JDevLibsForAntOptions class
		return JDevLibsForAntOptions.OPTIONS_KEY;
	}

	@Override
	public String[] getPropertyKeys() {
		return PROPERTY_KEYS;
	}

	@Override
	public void onProjectPanelEntry(TraversableContext pTraversableContext) {
		// Entry and exit both read the same options node, so values typed here round-trip through
		// the project storage.
		load(getJDevLibsForAntOptions(pTraversableContext));
	}

	@Override
	public void onExit(TraversableContext pTraversableContext)
	throws TraversalException {
		commit(getJDevLibsForAntOptions(pTraversableContext));
	}

	/**
	 * Retrieve the properties for the settings relevant for this panel and its
	 * configuration.
	 *
	 * @param pTraversableContext The traversable context provided by the JDeveloper framework
	 *
	 * @return The properties for this panel's settings.
	 */
	private static JDevLibsForAntOptions getJDevLibsForAntOptions(TraversableContext pTraversableContext) {
		PropertyStorage vPropertyData = getPropertyData(pTraversableContext);
		return JDevLibsForAntOptions.getInstance(vPropertyData);
	}


	private void load(JDevLibsForAntOptions pJDevLibsForAntOptions) {
		// A null location shows as an empty field.
		fOutputFileLocationTextField.setText(pJDevLibsForAntOptions.getOutputFileLocation());
	}

	/**
	 * Stores the trimmed output file location from the text field in the options.
	 *
	 * @param pJDevLibsForAntOptions the options to update
	 */
	private void commit(JDevLibsForAntOptions pJDevLibsForAntOptions) {
		// Trimming means an all-blank entry is stored as an empty string, not as null.
		String vOutputFileLocationText = fOutputFileLocationTextField.getText().trim();
		pJDevLibsForAntOptions.setOutputFileLocation(vOutputFileLocationText);
	}
}
