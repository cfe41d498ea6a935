package com.ixtedor.strataledge.gui.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Surface;

/**
 * Screen helpers for activities: holding the orientation while a task or dialog runs, and the
 * screen's size.
 */
public final class ActivityScreenUtils {

	private ActivityScreenUtils() {
	}

	/**
	 * Keeps the activity in the orientation it has now.
	 */
	public static void lockOrientation(final Activity activity) {
		final int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
		final boolean landscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		final int orientation;
		// A rotation is counted from the device's natural orientation, which is portrait on phones
		// and landscape on most tablets.
		switch (rotation) {
		case Surface.ROTATION_0:
			orientation = landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
			break;
		case Surface.ROTATION_90:
			orientation = landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
			break;
		case Surface.ROTATION_180:
			orientation = landscape ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
			break;
		default:
			orientation = landscape ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
			break;
		}
		activity.setRequestedOrientation(orientation);
	}//lockOrientation

	public static void unlockOrientation(final Activity activity) {
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
	}

	/**
	 * The screen's diagonal in whole inches, rounded to the nearest.
	 */
	public static int getScreenInches(final Activity activity) {
		final DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		final double width = metrics.widthPixels / (double) metrics.xdpi;
		final double height = metrics.heightPixels / (double) metrics.ydpi;
		return (int) Math.round(Math.sqrt(width * width + height * height));
	}
}
