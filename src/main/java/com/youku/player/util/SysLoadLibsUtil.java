/*
 * Loads native libraries either by library name or by full file path.
 */
package com.youku.player.util;

public class SysLoadLibsUtil {
	public static void loadLibrary(String libName) {
		try {
			System.loadLibrary(libName);
		} catch (Exception e) {
			Logger.e("SysLoadLibsUtil", "loadLibrary failed, libName=" + libName);
		}
	}

	public static void load(String pathName) {
		// Unlike loadLibrary, this method catches nothing, so failures reach the caller.
		System.load(pathName);
	}

}
