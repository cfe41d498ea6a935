package com.ixtedor.strataledge.gui.crashreport;

/**
 * Told how the sending of a crash report goes; called on the UI thread.
 */
public interface ICrashReportSenderListener {
	void onCrashReportSending();

	void onCrashReportSentSuccess();

	void onCrashReportSentFailure();

	void onNoNetworkConnection();
}
