/*
 * Reads a string value from the Windows registry by reflectively calling private helpers of the
 * Preferences implementation class. It opens the key through the system root, queries the value
 * and closes the handle. Any failure is printed and yields null, so callers must treat null as not
 * found or not available.
 */
package com.ixtedor.common.util;

import java.lang.reflect.Method;
import java.util.prefs.Preferences;

public class WindowsRegistryTools {
	// for quickly accessing the registery.
	// derived from WindowsPreferences
	private static final int HKEY_CURRENT_USER = -2147483647;
	private static final int HKEY_LOCAL_MACHINE = -2147483646;
	private static final int KEY_SET_VALUE = 2;
	private static final int KEY_QUERY_VALUE = 1;
	private static final int KEY_READ = 131097;

	public static final String KEY_SHELL_FOLDERS = "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders";

	// constants of values
	public static final String VALUE_COMMON_APPDATA = "Common AppData";

	public static String getKey(String strKey, String strValue) {
		String strResult = null;
		// try query key directly from windows registry and if fails, return
		// null.
		Preferences prefUserRoot = Preferences.userRoot();
		Preferences prefSystemRoot = Preferences.systemRoot();
		// The helpers are looked up on the runtime class of the user root. Where that class lacks
		// them, getDeclaredMethod throws and the result stays null.
		Class clsRoot = prefUserRoot.getClass();
		int nHandle = -1;
		Method methodOpenKey = null;
		Method methodCloseKey = null;
		try {
			methodOpenKey = clsRoot.getDeclaredMethod("openKey", new Class[] {
					byte[].class, int.class, int.class
            });
			// setAccessible is needed because these methods are private. If it throws, the catch
			// below also ends in null.
			methodOpenKey.setAccessible(true);
			methodCloseKey = clsRoot.getDeclaredMethod("closeKey", new Class[] {
				int.class
            });
			methodCloseKey.setAccessible(true);

			Method methodWindowsGetRawKey = clsRoot.getDeclaredMethod("WindowsRegQueryValueEx", new Class[] {
					int.class, byte[].class
            });
			methodWindowsGetRawKey.setAccessible(true);

			// KEY_READ is passed for both int parameters. The returned int is the handle used by
			// the query and by closeKey.
			nHandle = (Integer) methodOpenKey.invoke(prefSystemRoot, new Object[] {
					toCstr(strKey), KEY_READ, KEY_READ
            });
			byte[] bRawValue = (byte[]) methodWindowsGetRawKey.invoke(prefSystemRoot, new Object[] {
					nHandle, toCstr(strValue)
            });
			if (bRawValue != null) {
				// The bytes are decoded with the platform charset. trim also strips the trailing
				// NUL terminator.
				strResult = new String(bRawValue).trim();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// closeKey runs even after a failure so an opened handle is released. Errors here are
			// only printed.
			try {
				methodCloseKey.invoke(prefSystemRoot, new Object[] {
					nHandle
                });

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return strResult;
	}

	/**
	 * Builds a NUL-terminated byte string by keeping the low 8 bits of each char, so only chars up
	 * to 0xFF survive unchanged. For example, "ab" becomes {97, 98, 0}.
	 */
	private static byte[] toCstr(String strValue) {
		byte[] bStr = new byte[strValue.length() + 1];
		for (int i = 0; i < strValue.length(); i++) {
			bStr[i] = (byte) strValue.charAt(i);
		}
		bStr[strValue.length()] = 0; // NULL
		return bStr;
	}
}
