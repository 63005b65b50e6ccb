/*
 * Resolves a project's output file from its JDevLibsForAnt options and wraps it in a configuration
 * object that OutputFileMerger uses to decide whether to merge and which directory relative paths
 * start from. getInstance is the only way to build one. It reads the configured location, places
 * it under the project base directory, and creates missing parent directories and an empty file.
 * On any failure it falls back to a null output file, which makes isEnabled false.
 */
package be.zenbevo.jdev.libsforant;

import be.zenbevo.jdev.libsforant.ui.JDevLibsForAntOptions;

import java.io.File;
import java.io.IOException;

import oracle.ide.model.Project;

public class JDevLibsForAntConfiguration {
	
	private File fOutputFile = null;
	
	
	private JDevLibsForAntConfiguration() {
		super();
	}
	
	/**
	 * Example: base directory /ws/app and location out/libs.xml give /ws/app/out/libs.xml, and
	 * /ws/app/out is created if absent. A null or empty location leaves the file null, so the
	 * configuration is disabled.
	 */
	public static JDevLibsForAntConfiguration getInstance(Project pProject) {
		// outputFile
		File vOutputFile = null;
		{
			JDevLibsForAntOptions vOptions = JDevLibsForAntOptions.getInstance(pProject);
			
			String vOutputFileLocation = vOptions.getOutputFileLocation();
			
			if (vOutputFileLocation != null && !("".equals(vOutputFileLocation))) {
				String vBaseDirectory = pProject.getBaseDirectory();
				vOutputFile = new File(vBaseDirectory + "/" + vOutputFileLocation);
				
				// may need to create parent directories
				File vParentFile = vOutputFile.getParentFile();
				if (!vParentFile.exists()) {
					boolean vMkdirsResult = vParentFile.mkdirs();
					
					// A failed mkdirs disables the configuration instead of throwing, and the null
					// also skips the file creation step below.
					if (!vMkdirsResult) {
						System.out.println("JDevLibsForAntConfiguration.getInstance() : unable to create directories for " + vParentFile);
						vOutputFile = null;
					}
				}
				
				// also might need to create the output file
				if (vOutputFile != null && !vOutputFile.exists()) {
					// createNewFile returns false when the file already exists. Either that or an
					// IOException leaves the output file null.
					try {
						boolean vCreateNewFileResult = vOutputFile.createNewFile();
						
						if (!vCreateNewFileResult) {
							System.out.println("JDevLibsForAntConfiguration.getInstance() : unable to create file for " + vOutputFile);
							vOutputFile = null;
						}
					} catch (IOException ex) {
						System.out.println("JDevLibsForAntConfiguration.getInstance() : unable to create file for " + vOutputFile + ", because ex = " + ex);
						vOutputFile = null;
					}
				}
			}
		}
		
		
		// finally ...
		JDevLibsForAntConfiguration vJLFAConfig = new JDevLibsForAntConfiguration();
		
		vJLFAConfig.setOutputFile(vOutputFile);
		
		return vJLFAConfig;
	}
	
	/**
	 * True only when getInstance resolved the output file and created it or found it.
	 */
	public boolean isEnabled() {
		return (fOutputFile != null);
	}
	

	public void setOutputFile(File pOutputFile) {
		fOutputFile = pOutputFile;
	}
	

	public File getOutputFile() {
		return fOutputFile;
	}
	
	
	/**
	 * The output file's directory, which OutputFileMerger uses as the base path for the relative
	 * paths it computes. Null when disabled.
	 */
	public File getBasePath() {
		return (fOutputFile != null) ? fOutputFile.getParentFile() : null;
	}
	
	
}
