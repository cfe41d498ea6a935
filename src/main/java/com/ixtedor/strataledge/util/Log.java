/*
 * Wraps android.util.Log behind the compile-time switch LOG and can start a logcat process that
 * writes the app's own lines to a file. configureLogcat records the file, builds the logcat
 * command from fixed options plus one tag:priority filter per SystemTag, and runs it with
 * Runtime.exec. getLogFile returns the recorded file. With LOG false, as set here, every wrapper
 * method does nothing.
 */
package com.ixtedor.strataledge.util;

import java.io.File;
import java.io.IOException;

public class Log {

	/**
	 * A constant, so each if (LOG) body below is dead code while it stays false; setting it true
	 * forwards every call to android.util.Log.
	 */
	public static final boolean LOG = false;

	/**
	 * Passed as logcat's -r value: the size in kilobytes at which the output file is rotated.
	 */
	public static final String LOG_SIZE_KBYTES = "512";

	/**
	 * Set by configureLogcat; null until that method has run.
	 */
	private static File LOG_FILE;

	/**
	 * Separator between a tag and its priority letter in a logcat filter spec.
	 */
	public static final String COLUMN = ":";

	/**
	 * Each constant adds one filter to the logcat command, letting its tag through at or above the
	 * given priority.
	 */
	public enum SystemTag {
		Strataledge("Strataledge", FilterPriority.V), AndroidRuntime("AndroidRuntime", FilterPriority.E);

		private final String tag;

		private final FilterPriority filter;

		private SystemTag(final String tag, final FilterPriority filter) {
			this.tag = tag;
			this.filter = filter;
		}

		/**
		 * Builds the filter spec; for example, Strataledge with V gives Strataledge:V.
		 */
		public String getLogcatTag() {
			return this.tag + COLUMN + filter.getTag();
		}

		public String getTag() {
			return tag;
		}
	}

	/**
	 * The letters are logcat priority codes, from V (verbose) up to S (silent).
	 */
	private enum FilterPriority {

		V("V"), D("D"), I("I"), W("W"), E("E"), F("F"), S("S");

		private final String tag;

		private FilterPriority(final String tag) {
			this.tag = tag;
		}

		public String getTag() {
			return tag;
		}

	}

	public static void configureLogcat(final File file) {
		// logcat -f file -r kbytes -n 1 -v long, silencing every tag not listed in SystemTag
		final String cmd[] = new String[] { "logcat", "-f", file.getAbsolutePath(), "-r", LOG_SIZE_KBYTES, "-n", "1", "-v", "long", "*:S" };

		final SystemTag[] systemTags = SystemTag.values();

		// Sized to hold the fixed options followed by one filter per SystemTag, appended in
		// declaration order.
		final String tagsQuery[] = new String[cmd.length + systemTags.length];

		// Recorded before exec, so getLogFile returns this file even when starting logcat fails.
		LOG_FILE = file;

		System.arraycopy(cmd, 0, tagsQuery, 0, cmd.length);
		int i = cmd.length;
		for (final SystemTag systemTag : systemTags) {
			tagsQuery[i++] = systemTag.getLogcatTag();
		}

		try {
			// Starts logcat as a separate process; the returned Process is neither kept nor waited
			// on.
			Runtime.getRuntime().exec(tagsQuery);
		} catch (final IOException e) {
			e.printStackTrace();
			// Goes through d, so this message appears only when LOG is true.
			Log.d(Log.class, "Unable to configure Logcat");
		}
	}

	public static void i(final Class<?> objectClass, final String message) {
		if (LOG) {
			// The tag is the class's canonical name, which Java gives as null for anonymous and
			// local classes.
			android.util.Log.i(objectClass.getCanonicalName(), message);
		}
	}

	public static void i(final String tag, final String message) {
		if (LOG) {
			android.util.Log.i(tag, message);
		}
	}

	public static void e(final Class<?> objectClass, final String message) {
		if (LOG) {
			android.util.Log.e(objectClass.getCanonicalName(), message);
		}
	}

	public static void e(final String tag, final String message) {
		if (LOG) {
			android.util.Log.e(tag, message);
		}
	}

	public static void d(final Class<?> objectClass, final String message) {
		if (LOG) {
			android.util.Log.d(objectClass.getCanonicalName(), message);
		}
	}

	public static void d(final String tag, final String message) {
		if (LOG) {
			android.util.Log.d(tag, message);
		}
	}

	public static void v(final Class<?> objectClass, final String message) {
		if (LOG) {
			android.util.Log.v(objectClass.getCanonicalName(), message);
		}
	}

	public static void v(final String tag, final String message) {
		if (LOG) {
			android.util.Log.v(tag, message);
		}
	}

	public static void w(final Class<?> objectClass, final String message) {
		if (LOG) {
			android.util.Log.w(objectClass.getCanonicalName(), message);
		}
	}

	public static void w(final String tag, final String message) {
		if (LOG) {
			android.util.Log.w(tag, message);
		}
	}

	public static void i(final Class<?> objectClass, final String message, final Throwable tr) {
		if (LOG) {
			android.util.Log.i(objectClass.getCanonicalName(), message, tr);
		}
	}

	public static void e(final Class<?> objectClass, final String message, final Throwable tr) {
		if (LOG) {
			android.util.Log.e(objectClass.getCanonicalName(), message, tr);
		}
	}

	public static void d(final Class<?> objectClass, final String message, final Throwable tr) {
		if (LOG) {
			android.util.Log.d(objectClass.getCanonicalName(), message, tr);
		}
	}

	public static void v(final Class<?> objectClass, final String message, final Throwable tr) {
		if (LOG) {
			android.util.Log.v(objectClass.getCanonicalName(), message, tr);
		}
	}

	public static void w(final Class<?> objectClass, final String message, final Throwable tr) {
		if (LOG) {
			android.util.Log.w(objectClass.getCanonicalName(), message, tr);
		}
	}

	public static void wtf(final Class<?> objectClass, final String message) {
		if (LOG) {
			android.util.Log.wtf(objectClass.getCanonicalName(), message);
		}
	}

	public static void wtf(final String tag, final String message) {
		if (LOG) {
			android.util.Log.wtf(tag, message);
		}
	}

	/**
	 * Logs only the throwable, with no message text.
	 */
	public static void wtf(final String tag, final Throwable tr) {
		if (LOG) {
			android.util.Log.wtf(tag, tr);
		}
	}

	public static File getLogFile() {
		return LOG_FILE;
	}

}
