package com.ixtedor.strataledge.start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of the app's start, as a device's launcher and activity manager do it: launches
 * the LAUNCHER activity of the manifest, runs the main looper while the app works, and opens each
 * activity that the app starts. Each screen reached is written as a PNG with the texts it shows
 * (under target/start/). It does nothing of the app's own work.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class AppStart {
	/** How long the host waits for the app to open its next screen. */
	private static final long SCREEN_TIMEOUT = 60000L;

	/** How long the app must do nothing before the host takes its screen as settled (a timer may still start one). */
	private static final long QUIET = 2500L;

	public static final File OUTPUT = new File(System.getProperty("start.output", "target/start"));

	/** The activities reached from the launcher, in order. */
	public static List<Activity> start(final int maxScreens) throws Exception {
		final Application app = RuntimeEnvironment.getApplication();
		// a device's shared storage is mounted and writable
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		final Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		final ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
		launch.setClassName(app, launcher.activityInfo.name);
		final List<Activity> reached = new ArrayList<>();
		OUTPUT.mkdirs();
		Intent next = launch;
		while (next != null && reached.size() < maxScreens) {
			final Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			final Activity activity = Robolectric.buildActivity(type, next).setup().get();
			reached.add(activity);
			next = null;
			final long end = System.currentTimeMillis() + SCREEN_TIMEOUT;
			long quietSince = System.currentTimeMillis();
			screen(activity, reached.size());
			while (next == null && System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < QUIET) {
				shadowOf(Looper.getMainLooper()).idle();
				next = shadowOf(activity).getNextStartedActivity();
				final ThreadPoolExecutor background = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
				if (background.getActiveCount() > 0 || !background.getQueue().isEmpty()) {
					quietSince = System.currentTimeMillis();
				}
				Thread.sleep(50);
			}
			screen(activity, reached.size());
		}
		return reached;
	}

	/** Writes the PNG of the activity's window and of the dialog over it, with the texts shown. */
	public static void screen(final Activity activity, final int index) throws IOException {
		final String name = String.format("%02d-%s", index, activity.getClass().getSimpleName());
		final List<String> texts = new ArrayList<>();
		draw(activity.getWindow().getDecorView(), new File(OUTPUT, name + ".png"), texts);
		final Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			texts.add("--- dialog ---");
			draw(dialog.getWindow().getDecorView(), new File(OUTPUT, name + "-dialog.png"), texts);
		}
		try (PrintWriter out = new PrintWriter(new File(OUTPUT, name + ".txt"), "UTF-8")) {
			texts.forEach(out::println);
		}
	}

	private static void draw(final View root, final File png, final List<String> texts) throws IOException {
		if (root.getWidth() > 0 && root.getHeight() > 0) {
			final Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			try (OutputStream out = new FileOutputStream(png)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
		collectTexts(root, texts);
	}

	private static void collectTexts(final View view, final List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	@Test
	public void start() throws Exception {
		for (final Activity activity : start(Integer.getInteger("start.screens", 5))) {
			System.out.println("screen: " + activity.getClass().getName());
		}
	}
}
