/*
 * Tests that the splash screen opens the main list exactly once, whether the timer fires first or
 * a tap comes first. In both orders the later trigger must start nothing.
 */
package si.meldalio.PrvaPomoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import si.meldalio.PrvaPomoc.ui.MainFirstAidActivity;
import si.meldalio.PrvaPomoc.ui.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	private static void waitForTimer() throws InterruptedException {
		// Sleeps past SPLASHSCREEN_TIMEOUT_TIME with half a second to spare, then idles the main
		// looper so that work queued there runs.
		Thread.sleep(FirstAidConf.SPLASHSCREEN_TIMEOUT_TIME + 500);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void opensMainListOnceAfterTheDelay() throws Exception {
		Activity splash = AppStart.launcher();
		assertTrue(splash instanceof SplashActivity);
		// Setting up the launcher is enough to load the shared font.
		assertNotNull(FirstAidConf.APP_FONT);

		waitForTimer();
		assertEquals(MainFirstAidActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// After the timer has opened the list, a tap starts nothing more.
		splash.findViewById(R.id.splash_firstaid).performClick();
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void tapOpensMainListOnce() throws Exception {
		Activity splash = AppStart.launcher();
		splash.findViewById(R.id.splash_firstaid).performClick();
		assertEquals(MainFirstAidActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

		waitForTimer();
		// After a tap has opened the list, the timer starts nothing more.
		assertNull(shadowOf(splash).getNextStartedActivity());
	}
}
