/*
 * Checks that CarInit's goToAndroidMarket click listener opens the app's store page with a VIEW
 * intent, started from the activity given to InitConnectedTask.
 */
package persistance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CarInitTest {

	@Test
	public void goToAndroidMarketOpensStorePageFromTaskActivity() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		CarInit carInit = new CarInit();
		// The task object is not kept, so the click below relies only on what building it leaves
		// on carInit. The cast requires the application to be a CarGlobal.
		carInit.new InitConnectedTask((CarGlobal) activity.getApplication(), activity, activity);
		// The listener is called with no dialog and button 0, and its effect is read from the next
		// intent the activity started.
		carInit.goToAndroidMarket.onClick(null, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.galvenix.android", intent.getDataString());
	}
}
