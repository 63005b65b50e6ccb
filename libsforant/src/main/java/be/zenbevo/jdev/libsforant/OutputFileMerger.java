/*
 * Regenerates a project's output file by collecting its name, library class paths, dependency
 * output directories, own output directory and source paths, and merging them into a Velocity
 * template. mergeOutputFile drives the work. It first resolves JDevLibsForAntConfiguration, whose
 * output file directory becomes the base path for every relative path. Library entries under the
 * JDeveloper install directory are made relative to that directory instead. Path prefixes and the
 * template name come from PropertyManager, and the project name is substituted into the prefixes.
 * Both project change listeners call mergeOutputFile.
 */
package be.zenbevo.jdev.libsforant;

import be.zenbevo.jdev.libsforant.common.PropertyManager;
import be.zenbevo.jdev.libsforant.util.PathUtil;
import be.zenbevo.jdev.libsforant.util.VelocityHelper;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import oracle.ide.Ide;
import oracle.ide.model.DependencyConfiguration;
import oracle.ide.model.Element;
import oracle.ide.model.Project;
import oracle.ide.net.URLPath;
import oracle.jdeveloper.library.JLibrary;
import oracle.jdeveloper.library.ProjectLibrary;
import oracle.jdeveloper.model.JProjectLibraries;
import oracle.jdeveloper.model.JavaProject;
import oracle.jdeveloper.model.PathsConfiguration;

import org.apache.velocity.VelocityContext;

public class OutputFileMerger {

	/**
	 * Token in the prefix properties; only its first occurrence is replaced with the project name.
	 */
	private static final String PROJECT_NAME_PROPERTY_VARIABLE_KEY = "@projectName@"; 

	/**
	 * Key for PropertyManager; this prefix is put before class path entries that lie under the
	 * JDeveloper install directory.
	 */
	private static final String JDEVELOPER_PATH_PREFIX_PROPERTY = "JDeveloperPathPrefix";

	/**
	 * Key for PropertyManager; this prefix is put before every path made relative to the base
	 * path.
	 */
	private static final String BASE_PATH_PREFIX_PROPERTY = "BasePathPrefix";

	private static final String VELOCITY_TEMPLATE_FILE_NAME_PROPERTY = "VelocityTemplateFileName";

	
	private OutputFileMerger() {
		
	}
	
	/**
	 * The configuration is resolved first, because it both decides whether anything happens and
	 * supplies the base path and target file that every later step relies on.
	 */
	public static void mergeOutputFile(Project pProject) {
		// get the JDevLibsForAnt configuration
		JDevLibsForAntConfiguration vJLFAConfig = JDevLibsForAntConfiguration.getInstance(pProject);
		
		// Returns before any library, path or template lookup, so a project with no usable output
		// file costs nothing more.
		if (!vJLFAConfig.isEnabled()) {
			System.out.println("OutputFileMerger.mergeOutputFile() : JDevLibsForAnt not enabled for " + pProject);
			return;
		}
		
		// get the project name
		String vProjectName = OutputFileMerger.getProjectName(pProject);
		
		// locate JDeveloper path
		File vJDeveloperPath = OutputFileMerger.getJDeveloperPath();
		
		// locate the JDeveloper path prefix
		String vJDeveloperPathPrefix = OutputFileMerger.getJDeveloperPathPrefix(vProjectName);
		
		// locate base path
		File vBasePath = vJLFAConfig.getBasePath();
		
		// locate base path prefix
		String vBasePathPrefix = OutputFileMerger.getBasePathPrefix(vProjectName);
		
		// One RelativeLibrary per project library, with each class path entry prefixed by the
		// JDeveloper prefix or the base path prefix, depending on where the entry lies.
		List<RelativeLibrary> vRelativeLibraryList = getRelativeLibraryList(pProject, vJDeveloperPath, vJDeveloperPathPrefix, vBasePath, vBasePathPrefix);
		
		// Output directories of dependency projects, so the template can add them to the class
		// path.
		List<String> vDependencyRelativeOutputDirectoryList = getDependencyRelativeOutputDirectoryList(pProject, vBasePath, vBasePathPrefix);
		
		// calculate the output directory of the project
		String vRelativeOutputDirectory = null;
		{
			vRelativeOutputDirectory = getRelativeOutputDirectory(pProject, vBasePath, vBasePathPrefix);
		}
		
		List<String> vRelativeSourcePathList = getRelativeSourcePathList(pProject, vBasePath, vBasePathPrefix);
		
		// instantiate the context with the data elements
		Map vDataMap = new HashMap();
		// The keys are the names the Velocity template uses to reach these values, so renaming a
		// key breaks the matching template references.
		vDataMap.put("project", pProject);
		vDataMap.put("projectName", vProjectName);
		vDataMap.put("JDeveloperPath", vJDeveloperPath);
		vDataMap.put("relativeLibraryList", vRelativeLibraryList);
		vDataMap.put("dependencyRelativeOutputDirectoryList", vDependencyRelativeOutputDirectoryList);
		vDataMap.put("relativeOutputDirectory", vRelativeOutputDirectory);
		vDataMap.put("relativeSourcePathList", vRelativeSourcePathList);
		
		VelocityContext vVContext = new VelocityContext(vDataMap);
		
		// merge the velocity template and the datamap
		String vVelocityTemplateFileName = PropertyManager.getString(OutputFileMerger.VELOCITY_TEMPLATE_FILE_NAME_PROPERTY);
		try {
			// The template is rendered straight into the output file resolved by the
			// configuration. Any failure becomes a RuntimeException whose message holds only the
			// original exception's text.
			VelocityHelper.merge(vVContext, vVelocityTemplateFileName, vJLFAConfig.getOutputFile().toString());
		} catch (Exception ex) {
			throw new RuntimeException("unable to merge, ex = " + ex);
		}
	}

	
	/**
	 * Converts each entry of the project source path into a File, makes it relative to the base
	 * path with PathUtil, and prefixes it. The list keeps the source path order.
	 */
	private static List<String> getRelativeSourcePathList(Project pProject, File pBasePath, String pBasePathPrefix) {
	    // get the projects source path strings
		List<String> vRelativeSourcePathList = null;
		{
			PathsConfiguration vPathsConfiguration = PathsConfiguration.getInstance(pProject);
			URLPath vProjectSourcePath = vPathsConfiguration.getProjectSourcePath();
			String[] vProjectSourcePathStrings = vProjectSourcePath.toStrings();
			
			// transform each of the source paths to a corresponding a relative source path ...
			vRelativeSourcePathList = new LinkedList<String>(); 
			{
				for (int i = 0; i < vProjectSourcePathStrings.length; i++) {
					String vProjectSourcePathString = vProjectSourcePathStrings[i];
					File vProjectSourceFile = new File(vProjectSourcePathString);
					vRelativeSourcePathList.add(pBasePathPrefix + PathUtil.getRelativePath(vProjectSourceFile, pBasePath));
				}
			}
		}
		return vRelativeSourcePathList;
	}

	
	/**
	 * Only dependencies that are ProjectLibrary objects whose source is a Project contribute. Any
	 * other dependency raises a ClassCastException, which is logged, and only that entry is
	 * skipped. A null dependency list gives an empty list.
	 */
	private static List<String> getDependencyRelativeOutputDirectoryList(Project pProject, File pBasePath, String pBasePathPrefix) {
	    // get the DependencyList
	    DependencyConfiguration vDependencyConfiguration = DependencyConfiguration.getInstance(pProject);
	    List vDependencyList = vDependencyConfiguration.getDependencyList();
	    
	    List<String> vDependencyRelativeOutputDirectoryList = new LinkedList<String>(); 
	    
	    if (vDependencyList == null) {
			// do nothing
		} else {
			// iterate over the elements of the dependency list
			Iterator vDependencyListIter = vDependencyList.iterator();
			while (vDependencyListIter.hasNext()) {
				Object vDependency = vDependencyListIter.next();
				try {
					// the dependency is a ProjectLibrary object
					ProjectLibrary vProjectLibrary = (ProjectLibrary)vDependency;
					
					// the source of the ProjectLibrary object is a Project
					Element vDependencySource = vProjectLibrary.getSource();
					// Fails with ClassCastException when the dependency's source is not a Project,
					// and the catch below handles it.
					Project vDependencyProject = (Project)vDependencySource;
					
					// calculate the output directory of the dependency project
					String vRelativeOutputDirectory = null;
					{
						// Uses the same base path and prefix as the current project, so dependency
						// directories are expressed from this project's output file location.
						vRelativeOutputDirectory = getRelativeOutputDirectory(vDependencyProject, pBasePath, pBasePathPrefix);
					}
					
					// and add it to the temporary list
					vDependencyRelativeOutputDirectoryList.add(vRelativeOutputDirectory);
				} catch (ClassCastException ex) {
				    System.out.println("OutputFileMerger.getDependencyRelativeOutputDirectoryList() : unexpected dependency, ex " + ex);
				}
			}
		}
	    return vDependencyRelativeOutputDirectoryList;
	}

	
	/**
	 * get the list of the project's libraries, with class path entries relative
	 * to either pJDeveloperPath or pBasePath
	 * 
	 * @param pProject
	 * @param pJDeveloperPath
	 * @param pJDeveloperPathPrefix
	 * @param pBasePath
	 * @param pBasePathPrefix
	 * @return List<RelativeLibrary>
	 */
	private static List<RelativeLibrary> getRelativeLibraryList(Project pProject, File pJDeveloperPath, String pJDeveloperPathPrefix, File pBasePath, String pBasePathPrefix) {
		// get the list of JLibrary objects
		JProjectLibraries vJProjectLibraries = JProjectLibraries.getInstance(pProject);
		// One RelativeLibrary is built per library, in the order returned here.
		JLibrary[] vLibraries = vJProjectLibraries.getLibraries();
		
		// List<RelativeLibrary>
		List<RelativeLibrary> vRelativeLibraryList = new LinkedList<RelativeLibrary>(); 
		{
			for (int i = 0; i < vLibraries.length; i++) {
				JLibrary vLibrary = vLibraries[i];
				RelativeLibrary vRelativeLibrary = new RelativeLibrary(pJDeveloperPath, pJDeveloperPathPrefix, pBasePath, pBasePathPrefix, vLibrary);
				vRelativeLibraryList.add(vRelativeLibrary);
			}
		}
		return vRelativeLibraryList;
	}
	
	
	/**
	 * Shared by the project itself and each dependency project. The JavaProject output directory
	 * URL is made relative to the base path and prefixed.
	 */
	private static String getRelativeOutputDirectory(Project pProject, File pBasePath, String pBasePathPrefix) {
		JavaProject vJavaProject = JavaProject.getInstance(pProject);
		URL vOutputDirectory = vJavaProject.getOutputDirectory();
		String vRelativeOutputDirectory = pBasePathPrefix + PathUtil.getRelativePath(vOutputDirectory, pBasePath);
		return vRelativeOutputDirectory;
	}
	
	
	/**
	 * use Ide.getHomeDirectory() to get the JDeveloper path minus 1 parent ...
	 * view the JDevelopers installation path as the *canonical* path
	 *  
	 * @return File
	 */
	private static File getJDeveloperPath() {
		// The parent of the IDE home directory is canonicalised so that the "/.." segment is
		// resolved. RelativeLibrary compares class path entries against this resolved path to
		// decide whether they lie under the install directory.
		String vHomeDirectory = Ide.getHomeDirectory();
		File vJDeveloperPathFile = new File(vHomeDirectory + "/..");
		File vJDeveloperPathCanonical = null;
		try {
			vJDeveloperPathCanonical = vJDeveloperPathFile.getCanonicalFile();
		} catch (IOException ex) {
			throw new RuntimeException("unable to get canonical path for " + vJDeveloperPathFile + ", because ex = " + ex, ex);
		}
		return vJDeveloperPathCanonical;
	}
	
	
	private static String getProjectName(Project pProject) {
		String vShortLabel = pProject.getShortLabel();
		// Keeps the short label up to its first dot, so MyApp.jpr gives MyApp. A label without a
		// dot makes indexOf return -1, and substring then throws StringIndexOutOfBoundsException.
		return vShortLabel.substring(0, vShortLabel.indexOf('.'));
	}
	

	/**
	 * Reads the prefix for class path entries under the install directory and puts the project
	 * name in place of the first token.
	 */
	private static String getJDeveloperPathPrefix(String pProjectName) {
		String vPrefix = PropertyManager.getString(OutputFileMerger.JDEVELOPER_PATH_PREFIX_PROPERTY);
		
		vPrefix = vPrefix.replaceFirst(OutputFileMerger.PROJECT_NAME_PROPERTY_VARIABLE_KEY, pProjectName);
		
		return vPrefix;
	}
	
	
	/**
	 * Same substitution as for the JDeveloper prefix, applied to the base path prefix.
	 */
	private static String getBasePathPrefix(String pProjectName) {
		String vPrefix = PropertyManager.getString(OutputFileMerger.BASE_PATH_PREFIX_PROPERTY);
		
		vPrefix = vPrefix.replaceFirst(OutputFileMerger.PROJECT_NAME_PROPERTY_VARIABLE_KEY, pProjectName);
		
		return vPrefix;
	}
	
}
