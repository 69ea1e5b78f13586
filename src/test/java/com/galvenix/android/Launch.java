package com.galvenix.android;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app: launches MainActivity in Robolectric, the Android host, and prints the app's log.
 * Run with: mvn -B -q test-compile exec:exec@start
 */
public class Launch {

	@RunWith(RobolectricTestRunner.class)
	public static class App {
		@Test
		public void launch() {
			ShadowLog.stream = System.out;
			Robolectric.buildActivity(MainActivity.class).setup();
		}
	}

	public static void main(String[] args) {
		System.exit(JUnitCore.runClasses(App.class).wasSuccessful() ? 0 : 1);
	}
}
