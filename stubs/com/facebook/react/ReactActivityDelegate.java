/*
 * Stand-in for React Native's ReactActivityDelegate: on start it asks the activity's delegate for its
 * launch options and starts the React app with them, through the ReactInstanceManager stand-in.
 */
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

import javax.annotation.Nullable;

public class ReactActivityDelegate {

	private final @Nullable String mMainComponentName;
	private ReactInstanceManager mReactInstanceManager;

	public ReactActivityDelegate(Activity activity, @Nullable String mainComponentName) {
		mMainComponentName = mainComponentName;
	}

	protected @Nullable Bundle getLaunchOptions() {
		return null;
	}

	protected void onCreate(Bundle savedInstanceState) {
		if (mMainComponentName != null) {
			loadApp(mMainComponentName);
		}
	}

	protected void loadApp(String appKey) {
		mReactInstanceManager = new ReactInstanceManager(appKey, getLaunchOptions());
		mReactInstanceManager.createReactContextInBackground();
	}

	public ReactInstanceManager getReactInstanceManager() {
		return mReactInstanceManager;
	}
}
