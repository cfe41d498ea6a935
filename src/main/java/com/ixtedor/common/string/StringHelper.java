package com.ixtedor.common.string;

/**
 * Static helpers for text.
 */
public class StringHelper {

	private StringHelper() {
	}

	/**
	 * Name usable as a file name: spaces and path separators become '_'. Null gives null.
	 */
	public static String getFriendlyFileName(String name) {
		if (name == null) {
			return null;
		}
		return name.replace(' ', '_').replace('/', '_').replace('\\', '_');
	}

	/**
	 * Puts the given line feed (e.g. "<br>" or "\r\n") wherever the message breaks a line. A null
	 * line feed leaves the message as it is.
	 */
	public static String insertLF(String lineFeed, String msg) {
		if (lineFeed == null || msg == null) {
			return msg;
		}
		return msg.replace("\n", lineFeed);
	}
}
