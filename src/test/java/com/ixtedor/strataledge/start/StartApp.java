package com.ixtedor.strataledge.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** Runs the app's start (AppStart) in its host, Robolectric, outside the test runner. */
public final class StartApp {
	private StartApp() {
	}

	public static void main(final String[] args) {
		final Result result = JUnitCore.runClasses(AppStart.class);
		for (final Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.out.println("screens written to " + AppStart.OUTPUT.getAbsolutePath());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}
}
