/*
 * Builds the path of a file relative to a base directory as a string of "/.." and "/name" steps,
 * and tests whether one file's canonical path begins with another's. getRelativePath canonicalizes
 * both sides and turns each directory into its chain of ancestors, starting from the root. It
 * walks the two chains together until they differ, climbs out of the rest of the base chain, then
 * descends into the rest of the file chain. A file that is not a directory is handled by recursing
 * on its parent and appending its name. main checks these rules against files in the working
 * directory.
 */
package be.zenbevo.jdev.libsforant.util;

import be.zenbevo.jdev.libsforant.common.PropertyManager;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class PathUtil {

	private PathUtil() {
		super();
	}

	/**
	 * The URL is turned into a File by PropertyManager.getFileForURL, and the File version's rules
	 * then apply.
	 */
	public static String getRelativePath(URL pURL, File pBaseDirectory) {
		return getRelativePath(PropertyManager.getFileForURL(pURL), pBaseDirectory);
	}

	/**
	 * Returns a path relative to pBaseDirectory that starts with "/", e.g. base "src" and file
	 * "a.jpr" give "/../a.jpr"; the same directory gives "". Falls back to the file's own string
	 * when the base is null, missing or not a directory, or the file does not exist, and to its
	 * canonical path when it lies on another filesystem root than the base.
	 */
	public static String getRelativePath(File pFile, File pBaseDirectory) {

		if (pFile == null) {
			return null;
		}

		// These fallbacks return the file as it was given, not canonicalized.
		if (pBaseDirectory == null 
		|| !pBaseDirectory.exists() 
		|| !pBaseDirectory.isDirectory()) {
			return pFile.toString();
		}

		if (!pFile.exists()) {
			return pFile.toString();
		}

		File vFileCanonical = null;
		File vBaseDirectoryCanonical = null;
		// Canonicalizing resolves "." and ".." segments, so the element-by-element comparison
		// below sees real directories. An IOException is rethrown unchecked, with the cause kept.
		try {
			vFileCanonical = pFile.getCanonicalFile();
		}
		catch (IOException ex) {
			throw new RuntimeException("unable to get canonical file for " + pFile + ", because ex = " + ex, ex);
		}
		try {
			vBaseDirectoryCanonical = pBaseDirectory.getCanonicalFile();
		}
		catch (IOException ex) {
			throw new RuntimeException("unable to get canonical file for " + pBaseDirectory + ", because ex = " + ex, ex);
		}

		// Example: base "src" and file "a.jpr" in the working directory; the parent is the working
		// directory, which gives "/..", so the result is "/../a.jpr". The recursion passes the
		// original base, and the parent exists because the file does.
		if (!vFileCanonical.isDirectory()) {
			return getRelativePath(vFileCanonical.getParentFile(), pBaseDirectory) + "/" + vFileCanonical.getName();
		}

		// Both lists run from the root down; for /w/a/x the list is [/, /w, /w/a, /w/a/x].
		List<File> vFileFPList = createFilePathList(vFileCanonical);
		List<File> vBaseDirectoryFPList = createFilePathList(vBaseDirectoryCanonical);

		Iterator<File> vFileIterator = vFileFPList.iterator();
		Iterator<File> vBaseDirectoryIterator = vBaseDirectoryFPList.iterator();
		String vRelativePath = "";
		// The loop only moves past equal leading entries. At the first mismatch both iterators are
		// drained inside the body, so the loop ends and the trailing loops below add nothing.
		while (vFileIterator.hasNext() && vBaseDirectoryIterator.hasNext()) {

			File vFileFP = vFileIterator.next();
			File vBaseDirectoryFP = vBaseDirectoryIterator.next();

			if (!vFileFP.equals(vBaseDirectoryFP)) {
				// remember when diff was found and take 'next form vBaseDirectory' as the first 'relative' offset
				if (vFileFP.getParent() == null) {
					// another filesystem root, e.g. "D:\" against "C:\": no relative path, so the
					// file's own path
					return vFileCanonical.toString();
				}
				else {
					// The mismatched base entry is itself one level to climb out of. Example: file
					// /w/a/x and base /w/b/c match on / and /w, then give "/.." here, one more
					// "/.." for /w/b/c, then "/a/x", so "/../../a/x".
					vRelativePath += "/..";
				}

				while (vBaseDirectoryIterator.hasNext()) {
					vRelativePath += "/..";
					vBaseDirectoryIterator.next();
				}

				vRelativePath += "/" + vFileFP.getName();
				while (vFileIterator.hasNext()) {
					vFileFP = vFileIterator.next();
					vRelativePath += "/" + vFileFP.getName();
				}
			}
		}
		// Reached when the file's chain is a prefix of the base's chain; file /w with base
		// /w/src/be gives "/../..".
		while (vBaseDirectoryIterator.hasNext()) {
			vRelativePath += "/..";
			vBaseDirectoryIterator.next();
		}
		// Reached when the base's chain is a prefix of the file's chain; base /w with file /w/p
		// gives "/p". The same directory on both sides gives "".
		while (vFileIterator.hasNext()) {
			File vFileFP = vFileIterator.next();
			vRelativePath += "/" + vFileFP.getName();
		}

		return vRelativePath;
	}

	/**
	 * The recursion ends at a null parent or a path that is not a directory, such as one that does
	 * not exist. That end returns the empty LinkedList to which every deeper level appends itself.
	 */
	private static List<File> createFilePathList(File pFile) {
		if (pFile != null && pFile.isDirectory()) {
			List<File> vFilePathList = createFilePathList(pFile.getParentFile());
			vFilePathList.add(pFile);
			return vFilePathList;
		}
		else {
			return new LinkedList<File>();
		}
	}

	/**
	 * Both sides are canonicalized before a plain string-prefix test. A null argument gives false,
	 * and a canonicalization failure is rethrown as a RuntimeException.
	 */
	public static boolean startsWith(File pFile, File pPrefixFile) {
		if (pFile == null || pPrefixFile == null) {
			return false;
		}

		File vFileCanonical = null;
		File vPrefixFileCanonical = null;
		try {
			vFileCanonical = pFile.getCanonicalFile();
		}
		catch (IOException ex) {
			throw new RuntimeException("unable to get canonical file for " + pFile + ", because ex = " + ex, ex);
		}
		try {
			vPrefixFileCanonical = pPrefixFile.getCanonicalFile();
		}
		catch (IOException ex) {
			throw new RuntimeException("unable to get canonical file for " + pPrefixFile + ", because ex = " + ex, ex);
		}

		if (vFileCanonical.toString().startsWith(vPrefixFileCanonical.toString())) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * for testing purposes only !!!
	 */
	public static void main(String[] pArguments)
	throws MalformedURLException, URISyntaxException, IOException {

		System.out.println("PathUtil.main() : begin");

		// The expected values below assume that this file lies in the working directory, and that
		// the two directories above it are both named JDevLibsForAnt.
		File vFile = new File("JDevLibsForAnt.jpr");
		File vBaseDirectory = null;
		String vRelativePath = null;

		vBaseDirectory = new File(".");
		vRelativePath = PathUtil.getRelativePath(vFile, vBaseDirectory);
		assertEqual(vRelativePath, "/" + vFile);
		System.out.println("PathUtil.main() : " + vBaseDirectory + vRelativePath);

		vBaseDirectory = new File("..");
		vRelativePath = PathUtil.getRelativePath(vFile, vBaseDirectory);
		assertEqual(vRelativePath, "/JDevLibsForAnt/" + vFile);
		System.out.println("PathUtil.main() : " + vBaseDirectory + vRelativePath);

		vBaseDirectory = new File("../..");
		vRelativePath = PathUtil.getRelativePath(vFile, vBaseDirectory);
		assertEqual(vRelativePath, "/JDevLibsForAnt/JDevLibsForAnt/" + vFile);
		System.out.println("PathUtil.main() : " + vBaseDirectory + vRelativePath);

		vBaseDirectory = new File("src");
		vRelativePath = PathUtil.getRelativePath(vFile, vBaseDirectory);
		assertEqual(vRelativePath, "/../" + vFile);
		System.out.println("PathUtil.main() : " + vBaseDirectory + vRelativePath);

		vBaseDirectory = new File("src/be");
		vRelativePath = PathUtil.getRelativePath(vFile, vBaseDirectory);
		assertEqual(vRelativePath, "/../../" + vFile);
		System.out.println("PathUtil.main() : " + vBaseDirectory + vRelativePath);

		// Against this base the check expects the result to name the same file as its absolute
		// path under the working directory.
		vBaseDirectory = new File("C:/");
		vRelativePath = PathUtil.getRelativePath(vFile, vBaseDirectory);
		assertEqual(new File(vRelativePath), new File(new File(".").getCanonicalPath() + "/" + vFile));
		System.out.println("PathUtil.main() : " + vBaseDirectory + " --- " + vRelativePath);

		// A missing base directory leaves the file path as given.
		vBaseDirectory = new File("C:/non-existing-directory");
		vRelativePath = PathUtil.getRelativePath(vFile, vBaseDirectory);
		assertEqual(vRelativePath, "" + vFile);
		System.out.println("PathUtil.main() : " + vBaseDirectory + " --- " + vRelativePath);

		vBaseDirectory = null;
		vRelativePath = PathUtil.getRelativePath(vFile, vBaseDirectory);
		assertEqual(new File(vRelativePath), vFile);
		System.out.println("PathUtil.main() : " + vBaseDirectory + " --- " + vRelativePath);

		// A null file gives null, which assertEqual accepts as equal to null.
		vBaseDirectory = new File(".");
		vFile = null;
		vRelativePath = PathUtil.getRelativePath(vFile, vBaseDirectory);
		assertEqual(vRelativePath, vFile);
		System.out.println("PathUtil.main() : " + vBaseDirectory + " --- " + vRelativePath);

		// A file that does not exist is returned unchanged, even though the base is valid.
		vBaseDirectory = new File(".");
		vFile = new File("./non-existing-file");
		vRelativePath = PathUtil.getRelativePath(vFile, vBaseDirectory);
		assertEqual(new File(vRelativePath), vFile);
		System.out.println("PathUtil.main() : " + vBaseDirectory + " --- " + vRelativePath);

		// The same directory on both sides gives the empty string.
		vBaseDirectory = new File(".");
		vFile = new File(".");
		vRelativePath = PathUtil.getRelativePath(vFile, vBaseDirectory);
		assertEqual(vRelativePath, "");
		System.out.println("PathUtil.main() : " + vBaseDirectory + " --- " + vRelativePath);

		System.out.println("PathUtil.main() : end");
	}

	/**
	 * Two nulls count as equal. A mismatch throws a RuntimeException, so the checks run whether or
	 * not the JVM enables assert statements.
	 */
	private static void assertEqual(Object pLeftOperand, Object pRightOperand) {
		if ((pLeftOperand == null && pRightOperand == null)
		|| (pLeftOperand != null && pLeftOperand.equals(pRightOperand))) {
			return;
		}

		throw new RuntimeException("assertion failed, operands are not equal, pLeftOperand = " + pLeftOperand + ", pRightOperand = " + pRightOperand);
	}
}
