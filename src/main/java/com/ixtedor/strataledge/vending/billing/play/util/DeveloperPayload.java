package com.ixtedor.strataledge.vending.billing.play.util;

import android.app.Activity;
import android.provider.Settings;

/**
 * The payload handed to the store with a purchase, which comes back with it: the app and the
 * device that bought it.
 */
public final class DeveloperPayload {

	private DeveloperPayload() {
	}

	public static String generate(final Activity activity) {
		return activity.getPackageName() + ":" + Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
