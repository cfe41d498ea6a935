package com.ixtedor.strataledge.gui.crashreport;

import android.app.Activity;

/**
 * Creates the senders of crash reports.
 */
public final class CrashReportSenderFactory {

	private CrashReportSenderFactory() {
	}

	/**
	 * A sender that posts the report to the crash-report service over HTTP.
	 */
	public static PostCrashReportSender newPostCrashReportSender(final Activity activity, final ICrashReportSenderListener listener) {
		return new PostCrashReportSender(activity, listener);
	}
}
