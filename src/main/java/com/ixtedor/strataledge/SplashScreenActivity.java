/*
 * Shows a full-screen splash while StrataledgeInitializationTask runs in the background, then
 * replaces itself with HomeActivity. onCreate registers the activity as the task's listener and as
 * the timer task's static target, records the start time and executes the task. When the task
 * reports completion, onApplicationInitialized opens the home screen at once, or schedules a
 * one-second timer to do it if initialization took less than a second. onDestroy unregisters both
 * static references and cancels the timer.
 */
package com.ixtedor.strataledge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.ixtedor.strataledge.gui.util.ActivityScreenUtils;

import java.util.Timer;
import java.util.TimerTask;

public class SplashScreenActivity extends Activity
		implements StrataledgeInitializationTask.ApplicationInitializationListener {
	/**
	 * Reaches the activity through a static field, so a firing timer opens only the most recently
	 * registered splash instance.
	 */
	private static class RedirectHomeActivityTimerTask extends TimerTask {
		private static SplashScreenActivity SPLASH_SCREEN;

		/**
		 * Clears the field only when the caller is the registered instance, so destroying an older
		 * splash cannot detach a newer one.
		 */
		public static void removeSplashScreen(final SplashScreenActivity splashScreenActivity) {
			if (SPLASH_SCREEN == splashScreenActivity) {
				SPLASH_SCREEN = null;
			}
		}//removeSplashScreen

		public static void setSplashScreen(final SplashScreenActivity splashScreenActivity) {
			SPLASH_SCREEN = splashScreenActivity;
		}//setSplashScreen

		@Override
		public void run() {
			final SplashScreenActivity splashScreen = SPLASH_SCREEN;
			if (null != splashScreen) {
				splashScreen.openHomeActivity();
			}
		}//run()
	}

	// Initially load minimum for 1 sec so the splashscreen can show
	private static final long			MINIMUM_SPLASH_DURATION	= 1000L;
	private long						endTime;
	private long						startTime;
	private Timer						redirectHomeActivityTimer;

	private void openHomeActivity() {
		final Intent goToMainScreen = new Intent(this, HomeActivity.class);
		// Finishing first keeps the splash out of the back stack, so Back from the home screen
		// does not return here.
		finish();
		startActivity(goToMainScreen);
	}

	@Override
	public void onApplicationInitialized() {
		this.endTime = System.currentTimeMillis();
		// The delay is the full minimum, not the remainder: if initialization takes 300 ms, a 1000
		// ms timer is scheduled, so the home screen appears about 1300 ms after start.
		if ((this.endTime - this.startTime) < MINIMUM_SPLASH_DURATION) {
			this.redirectHomeActivityTimer = new Timer();
			redirectHomeActivityTimer.schedule(new RedirectHomeActivityTimerTask(), MINIMUM_SPLASH_DURATION);
		} else {
			this.openHomeActivity();
		}
	}//onApplicationInitialized

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActivityScreenUtils.lockOrientation(this);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The flags to make it fullscreen
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Both registrations and setContext come before execute(), because the task's onPreExecute
		// cancels itself when the listener or context is still unset.
		StrataledgeInitializationTask.setInitializationListener(this);
		RedirectHomeActivityTimerTask.setSplashScreen(this);

		StrataledgeInitializationTask.setContext(this.getApplicationContext());

		this.startTime = System.currentTimeMillis();

		final StrataledgeInitializationTask initTask = new StrataledgeInitializationTask();
		initTask.execute();

		this.setContentView(R.layout.splash_screen);
	}//onCreate

	@Override
	protected void onDestroy() {
	    super.onDestroy();
	    StrataledgeInitializationTask.removeInitializationListener(this);
	    RedirectHomeActivityTimerTask.removeSplashScreen(this);
	    if (null != this.redirectHomeActivityTimer) {
	        this.redirectHomeActivityTimer.cancel();
	    }
    }

}//class
