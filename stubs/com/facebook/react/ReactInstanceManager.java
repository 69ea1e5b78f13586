/*
 * Stand-in for React Native's ReactInstanceManager: no JS runtime runs here, so starting the React app
 * logs, on tag ReactNative, the component and the launch options that its JS would be given.
 */
package com.facebook.react;

import android.os.Bundle;
import android.util.Log;

import javax.annotation.Nullable;

public class ReactInstanceManager {

	private static final String TAG = "ReactNative";

	private final String mAppKey;
	private final @Nullable Bundle mLaunchOptions;

	ReactInstanceManager(String appKey, @Nullable Bundle launchOptions) {
		mAppKey = appKey;
		mLaunchOptions = launchOptions;
	}

	public void createReactContextInBackground() {
		Log.i(TAG, "Running \"" + mAppKey + "\" with " + mLaunchOptions);
	}

	public void recreateReactContextInBackground() {
		createReactContextInBackground();
	}
}
