package com.ixtedor.common.util;

public class SystemHelper {

	private SystemHelper() {
	}

	/**
	 * True when the JVM runs on Windows ("os.name" starts with "Windows").
	 */
	public static boolean isWindows() {
		return System.getProperty("os.name", "").toLowerCase().startsWith("windows");
	}
}
