/*
 * Renders a named Velocity template into a file, using a single engine that is created on first
 * use. The engine's file resource loader path comes from PropertyManager. merge writes the output
 * through a FileWriter, which replaces any existing file, and closes the writer even if the merge
 * throws.
 */
package be.zenbevo.jdev.libsforant.util;

import be.zenbevo.jdev.libsforant.common.PropertyManager;

import java.io.FileWriter;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;

/**
 * merging Velocity Template
 */
public class VelocityHelper {

	// singleton
	private static VelocityEngine fVelocityEngine = null;
	
	public static void merge(VelocityContext pContext
		, String pTemplate, String pFileName) throws Exception {
		VelocityEngine vVelocityEngine = getVelocityEngine();
		Template vTemplate = vVelocityEngine.getTemplate(pTemplate);
		FileWriter vWriter = new FileWriter(pFileName);
		try {
			vTemplate.merge(pContext, vWriter);
		}
		finally {
			vWriter.close();
		}
	}
	
	private static VelocityEngine getVelocityEngine() throws Exception {
		// The engine is configured and initialized only once; later calls reuse it, so a changed
		// loader path is not picked up.
		if (fVelocityEngine == null) {
			fVelocityEngine = new VelocityEngine();
			fVelocityEngine.setProperty( VelocityEngine.FILE_RESOURCE_LOADER_PATH
				, PropertyManager.getTemplateFileResourceLoaderPath() );
			fVelocityEngine.init();
		}
		return fVelocityEngine;
	}
}
