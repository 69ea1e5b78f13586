/*
 * Stand-in for React Native's ReactActivity: React Native runs its JS on native libraries that can't load
 * under Robolectric. It keeps the host's part: the activity creates its delegate and hands onCreate to it.
 */
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

import javax.annotation.Nullable;

public abstract class ReactActivity extends Activity {

	private final ReactActivityDelegate mDelegate;

	protected ReactActivity() {
		mDelegate = createReactActivityDelegate();
	}

	protected @Nullable String getMainComponentName() {
		return null;
	}

	protected ReactActivityDelegate createReactActivityDelegate() {
		return new ReactActivityDelegate(this, getMainComponentName());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mDelegate.onCreate(savedInstanceState);
	}

	protected ReactInstanceManager getReactInstanceManager() {
		return mDelegate.getReactInstanceManager();
	}
}
