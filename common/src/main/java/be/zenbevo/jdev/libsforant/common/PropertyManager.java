/*
 * Finds where this class was loaded from, whether a classes folder or a jar, and locates a
 * properties file and a templates directory relative to that place. getResourceFileDirectory asks
 * the class loader for this class's own .class resource, turns the URL into a File through
 * getFileForURL, and takes its parent. Properties are read from disk on the first getString call
 * and cached in a static field after that.
 */
package be.zenbevo.jdev.libsforant.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Properties;

public class PropertyManager
{
    
    /**
     * Appended to the directory returned by getResourceFileDirectory, so the "/.." steps up one
     * level from it.
     */
    private static final String RELATIVE_PROPERTIES_FILE_LOCATION = "/../JDevLibsForAnt.properties";

    private static final String RELATIVE_TEMPLATES_LOCATION = "/../templates";

    /**
     * Stays null until the first getString call, then is never reset.
     */
    private static Properties fProperties = null;

    /**
     * get property value
     * @param pPropertyName
     * @return property value
     */
    public static String getString(String pPropertyName)
    {
        Properties vProperties = getProperties();
        // Returns null when the key is absent, including when the file could not be opened or
        // loaded.
        return (String)vProperties.get(pPropertyName);
    }

    /**
     * get all properties
     * @return properties
     */
    private static Properties getProperties()
    {
        if (fProperties == null)
        {
            // Assigned before opening the file, so a failed open leaves an empty, non-null cache
            // and later calls return it without retrying.
            fProperties = new Properties();
            String vResourceFileDirectory = getResourceFileDirectory();
            String vPropertiesFileName = vResourceFileDirectory + RELATIVE_PROPERTIES_FILE_LOCATION;
            FileInputStream vPropertiesFileInputStream;
            try
            {
                vPropertiesFileInputStream = new FileInputStream(vPropertiesFileName);
            }
            catch (FileNotFoundException ex)
            {
                System.out.println("unable to create input stream for " + vPropertiesFileName);
                ex.printStackTrace();
                return fProperties;
            }
            try
            {
                fProperties.load(vPropertiesFileInputStream);
            }
            catch (IOException ex)
            {
                System.out.println("unable to load properties from file input stream on " + vPropertiesFileName);
                ex.printStackTrace();
            }
            finally
            {
                // Runs whether load succeeded or threw, so the stream is closed in both cases.
                try
                {
                    vPropertiesFileInputStream.close();
                }
                catch (IOException ex)
                {
                    ex.printStackTrace();
                }
            }
        }
        return fProperties;
    }

    /**
     * get the template file directory
     * @return template file directory
     */
    public static String getTemplateFileResourceLoaderPath()
    {
        String vResourceFileDirectory = getResourceFileDirectory();
        File vTemplateFileResourceLoaderPathFile =
            new File(vResourceFileDirectory + RELATIVE_TEMPLATES_LOCATION);
        String vTemplateFileResourceLoaderPath = null;
        try
        {
            // Resolves the "/.." segment, e.g. "/opt/lib/../templates" becomes "/opt/templates".
            vTemplateFileResourceLoaderPath = vTemplateFileResourceLoaderPathFile.getCanonicalPath();
        }
        catch (IOException ex)
        {
            throw new RuntimeException("unable to get canonical path for " + vTemplateFileResourceLoaderPathFile + ", because ex = " + ex, ex);
        }
        return vTemplateFileResourceLoaderPath;
    }

    /**
     * get the resource file dir
     * @return resource file dir
     */
    private static String getResourceFileDirectory(){
        ClassLoader vClassLoader = PropertyManager.class.getClassLoader();
        // e.g. "be.zenbevo.jdev.libsforant.common.PropertyManager" becomes
        // "be/zenbevo/jdev/libsforant/common/PropertyManager.class", the form that getResource
        // expects.
        String vResourceName =
            PropertyManager.class.getName().replaceAll("\\.","/") + ".class";
        URL vResource = vClassLoader.getResource(vResourceName);
        File vResourceFile = getFileForURL(vResource);
        // From a folder this is the package folder holding the .class file; from a jar it is the
        // folder holding the jar.
        return vResourceFile.getParent();
    }

    /**
     * create a file for a url
     * @param pURL
     * @return file
     */
    public static File getFileForURL(URL pURL){
        if ("jar".equals(pURL.getProtocol())){
            try
            {
                // For "jar:file:/x/lib.jar!/a/B.class" the path is "file:/x/lib.jar!/a/B.class",
                // which is parsed again as a file URL and recursed on.
                return getFileForURL(new URL(pURL.getPath()));
            }
            catch (MalformedURLException ex)
            {
                throw new RuntimeException("unable to create URL for " + pURL.getPath());
            }
        } else {
            String vPath;
            try
            {
                // the URL's path is percent-encoded, e.g. "%20" for a space; a "+" stays a plus
                vPath = URLDecoder.decode(pURL.getPath().replace("+", "%2B"), "UTF-8");
            }
            catch (UnsupportedEncodingException ex)
            {
                throw new RuntimeException("unable to decode " + pURL.getPath(), ex);
            }
                // if this path is a Windows path such as "/C:/x", strip off its leading slash:
                vPath = vPath.matches("/[A-Za-z]:.*") ? vPath.substring(1) : vPath;
                // cut off the part inside a jar
                int vInsideJarMarkerIndex = vPath.indexOf("!");
                // A "!" at index 0 is not treated as a jar marker; e.g. "/x/lib.jar!/a/B.class" is
                // cut to "/x/lib.jar".
                if (vInsideJarMarkerIndex > 0){
                    vPath = vPath.substring(0,vInsideJarMarkerIndex);
                }
                File vFile = new File(vPath);
                // A missing file is only logged, and the File is still returned.
                if (!vFile.exists()){
                    System.out.println("PropertyManager.getFileForURL() : based on pURL, vFile does not exist\n" +
                        " pURL = " + pURL  + "\n" +
                        " vFile = " + vFile);
                }
                return vFile;
        }
    }

    /**
     * create a file for a url string
     * @param pURL
     * @return file
     */
    public static File getFileForURL(String pURL){
        URL vURL = null;
        try
        {
            vURL = new URL(pURL);
        }
        catch (MalformedURLException ex)
        {
            // A string with no valid protocol, such as "lib/x.jar", is used directly as a file
            // path.
            return new File(pURL);
        }
        return getFileForURL(vURL);
    }

}
