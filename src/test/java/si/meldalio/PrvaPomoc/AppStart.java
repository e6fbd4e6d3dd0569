/*
 * Test helpers that reach screens the way a user does, not by building activities directly.
 * launcher resolves the manifest's launch intent. mainList taps through the splash screen from
 * there. follow takes the intent that an activity last started, checks its class and builds that
 * activity from the intent. Each step runs setup, so every returned activity has been created,
 * started and resumed.
 */
package si.meldalio.PrvaPomoc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import si.meldalio.PrvaPomoc.ui.MainFirstAidActivity;

/**
 * Test helper: starts the app from its launcher and follows the activities that it starts.
 */
public class AppStart {

	/** The launcher activity of the manifest, set up from the launch intent. */
	public static Activity launcher() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The package manager answers from the manifest's launcher entry, so the test follows
		// whatever activity the manifest names.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// asSubclass throws ClassCastException if the named class is not an Activity.
		Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(cls, launch).setup().get();
	}

	/** The main topic list, as a tap on the splash screen opens it. */
	public static MainFirstAidActivity mainList() throws Exception {
		Activity splash = launcher();
		// The tap is what starts the main list here, so there is no wait for the splash timer.
		splash.findViewById(R.id.splash_firstaid).performClick();
		return follow(splash, MainFirstAidActivity.class).get();
	}

	/** The activity that from started last, which must be of class cls, set up from its intent. */
	public static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> cls) {
		// getNextStartedActivity removes the intent it returns, so each call sees a started
		// activity only once. It returns null when nothing was started, and then the next line
		// fails.
		Intent started = shadowOf(from).getNextStartedActivity();
		// Comparing class names ties the test to the exact target, not just to some started
		// activity.
		assertEquals(cls.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(cls, started).setup();
	}
}
