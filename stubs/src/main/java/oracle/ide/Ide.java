// Stand-in for the IDE's oracle.ide.Ide: not the IDE, only what this addin calls.
package oracle.ide;

import java.util.HashMap;
import java.util.Map;

import oracle.ide.controller.Menubar;

public class Ide {

	private static final Map<String, Integer> fCmdIDs = new HashMap<String, Integer>();

	private static final Menubar fMenubar = new Menubar();

	public static synchronized int createCmdID(String pName) {
		Integer vCmdID = fCmdIDs.get(pName);
		if (vCmdID == null) {
			vCmdID = Integer.valueOf(fCmdIDs.size() + 1);
			fCmdIDs.put(pName, vCmdID);
		}
		return vCmdID.intValue();
	}

	public static Menubar getMenubar() {
		return fMenubar;
	}

	/**
	 * The IDE's home folder, given as -Dide.home.
	 */
	public static String getHomeDirectory() {
		return System.getProperty("ide.home");
	}
}
