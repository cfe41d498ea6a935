/*
 * Builds the crash report message from static data. The body lists package name and version,
 * licence name, database version, device and Android release, and ends with the whole log file
 * when one exists. The recipient comes from SystemConfig, and the subject joins the app name with
 * the version.
 */
package com.ixtedor.strataledge.gui.crashreport.messagebuilder;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.config.SystemConfig;
import com.ixtedor.strataledge.gui.crashreport.EMessage;
import com.ixtedor.strataledge.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Builds the messages that report a crash: the application, licence, device and the
 * application's log file.
 */
public final class EMessageFactory {

	/**
	 * Static methods only; no instance is ever made.
	 */
	private EMessageFactory() {
	}

	public static EMessage getCrashReportPostMessage(final Activity activity) {
		// Stays empty when the package info cannot be read, so the report is still built.
		String version = "";
		try {
			final PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
			// Written as versionName, a space and versionCode in parentheses.
			version = info.versionName + " (" + info.versionCode + ")";
		} catch (final PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		final SystemConfig systemConfig = SystemConfig.getInstance();
		final StringBuilder body = new StringBuilder();
		body.append("Application: ").append(activity.getPackageName()).append(' ').append(version).append('\n');
		body.append("Licence: ").append(systemConfig.getVersion().getName()).append('\n');
		body.append("Database: ").append(systemConfig.getDatabaseVersion().getStrVersion()).append('\n');
		body.append("Device: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL).append('\n');
		body.append("Android: ").append(Build.VERSION.RELEASE).append(" (API ").append(Build.VERSION.SDK_INT).append(")\n");
		final File logFile = Log.getLogFile();
		// The log is appended only when the file exists as a regular file; it is read into memory
		// whole, in one piece.
		if (logFile != null && logFile.isFile()) {
			try {
				body.append("Log:\n").append(new String(Files.readAllBytes(logFile.toPath()), StandardCharsets.UTF_8));
			} catch (final IOException e) {
				// A read failure is noted in the body instead of aborting, so the report still
				// goes out without the log.
				body.append("Log not readable: ").append(e.getMessage()).append('\n');
			}
		}
		// With an empty version, the subject ends in "crash report " with a trailing space.
		return new EMessage(systemConfig.getReportCrashEmail(),
				activity.getString(R.string.app_name) + " crash report " + version, body.toString());
	}
}
