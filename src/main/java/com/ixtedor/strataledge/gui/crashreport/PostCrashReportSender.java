/*
 * Sends a crash report to an HTTP service, after first checking that an active network is
 * connected, and tells the listener each stage. sendReport reads the address from the manifest on
 * the calling thread, then starts an AsyncTask. The task runs post in the background and reports
 * the result on the UI thread. post turns the message into a UTF-8 plain-text body, and only a 2xx
 * status counts as sent.
 */
package com.ixtedor.strataledge.gui.crashreport;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts a crash report as plain text to the crash-report service. The service's address is the
 * manifest's application meta-data {@link #ADDRESS_SETTING}.
 */
public class PostCrashReportSender {

	/**
	 * Key of the application-level meta-data entry whose string value is the URL that post opens.
	 */
	public static final String ADDRESS_SETTING = "com.ixtedor.strataledge.CRASH_REPORT_URL";

	/**
	 * Applied separately to connecting and to reading the response, so one attempt can take up to
	 * about 30 seconds.
	 */
	private static final int TIMEOUT_MS = 15000;

	private final Context context;
	private final ICrashReportSenderListener listener;

	PostCrashReportSender(final Activity activity, final ICrashReportSenderListener listener) {
		// Keeps only the application context, so a running task does not hold on to the activity
		// that created the sender.
		this.context = activity.getApplicationContext();
		this.listener = listener;
	}

	/**
	 * The address of the crash-report service, from the manifest.
	 */
	public static String getAddress(final Context context) {
		try {
			// Bundle.getString gives null when the key is absent, so a missing entry shows up
			// later as a failed URL parse inside post.
			return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
					.metaData.getString(ADDRESS_SETTING);
		} catch (final PackageManager.NameNotFoundException e) {
			// The app's own package should always be found, so this case is turned into an
			// unchecked exception rather than being passed to callers.
			throw new IllegalStateException(e);
		}
	}

	public void sendReport(final EMessage message) {
		final NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// With no connected network, no request is started and the listener gets only
		// onNoNetworkConnection.
		if (network == null || !network.isConnected()) {
			listener.onNoNetworkConnection();
			return;
		}
		// Read before the task starts, so a NameNotFoundException is thrown on the caller's
		// thread, not in the background.
		final String address = getAddress(context);
		new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected void onPreExecute() {
				listener.onCrashReportSending();
			}

			@Override
			protected Boolean doInBackground(final Void... params) {
				// Runs off the UI thread; the listener callbacks in onPreExecute and onPostExecute
				// run on the UI thread.
				return post(address, message);
			}

			@Override
			protected void onPostExecute(final Boolean sent) {
				if (sent) {
					listener.onCrashReportSentSuccess();
				} else {
					listener.onCrashReportSentFailure();
				}
			}
		}.execute();
	}//sendReport

	/**
	 * Sends the message as "To:" (when it has a recipient) and "Subject:" lines, a blank line and the body. True when the
	 * service answers 2xx.
	 */
	private static boolean post(final String address, final EMessage message) {
		// A null recipient leaves out the To line, so the body then starts "Subject: ...", a blank
		// line, then the message text.
		final String to = message.getRecipient() == null ? "" : "To: " + message.getRecipient() + "\n";
		final byte[] content = (to + "Subject: " + message.getSubject() + "\n\n" + message.getMessageBody())
				.getBytes(StandardCharsets.UTF_8);
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(address).openConnection();
			connection.setConnectTimeout(TIMEOUT_MS);
			connection.setReadTimeout(TIMEOUT_MS);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "text/plain; charset=UTF-8");
			// Uses the byte length of the UTF-8 encoding, not the character count, so any
			// non-ASCII text is declared at its true size.
			connection.setFixedLengthStreamingMode(content.length);
			try (OutputStream out = connection.getOutputStream()) {
				out.write(content);
			}
			final int status = connection.getResponseCode();
			// For example, 201 counts as sent, while 302 or 500 count as failure.
			return status >= 200 && status < 300;
		} catch (final IOException e) {
			// Any I/O failure, such as a timeout or a refused connection, becomes a plain false
			// for the listener.
			e.printStackTrace();
			return false;
		} finally {
			if (connection != null) {
				// Runs on success and on failure alike, releasing the connection on every path.
				connection.disconnect();
			}
		}
	}//post
}
