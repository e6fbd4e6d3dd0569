/*
 * main runs Host through JUnitCore, because only the Robolectric runner provides an Android
 * environment. Host starts at the launcher and, after each screen, polls the main looper for up to
 * about three seconds for a newly started activity, then builds that activity from its intent.
 * When none appears, it walks the view tree of the last screen to print its visible texts and
 * draws the decor view into a PNG. Test failures become stack traces on stderr and exit code 1.
 */
package si.meldalio.PrvaPomoc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app in its host, Robolectric: from the manifest's launcher activity, following the
 * activities that it starts until the screen it rests on, whose texts it prints and whose picture
 * it writes to target/screen.png. Run with: mvn -q test-compile exec:exec
 */
public class Start {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Host.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/**
	 * Native graphics mode is what makes draw produce real pixels for the picture.
	 */
	@RunWith(RobolectricTestRunner.class)
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public static class Host {

		@Test
		public void run() throws Exception {
			Activity activity = AppStart.launcher();
			while (true) {
				System.out.println("Screen: " + activity.getClass().getName());
				Intent next = null;
				// Up to 30 rounds of 100 ms: each one idles the looper so that posted work such as
				// a timer runs, then checks for a started activity.
				for (int i = 0; i < 30 && next == null; i++) {
					Thread.sleep(100);
					shadowOf(Looper.getMainLooper()).idle();
					next = shadowOf(activity).getNextStartedActivity();
				}
				// No started activity within the window means this is the screen the app rests on.
				if (next == null) {
					break;
				}
				Class<?> cls = Class.forName(next.getComponent().getClassName());
				activity = Robolectric.buildActivity(cls.asSubclass(Activity.class), next).setup().get();
			}
			View screen = activity.getWindow().getDecorView();
			printTexts(screen);
			// The bitmap takes the decor view's laid-out size; a width or height of zero makes
			// createBitmap throw.
			Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(picture));
			try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
				picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Picture: target/screen.png");
		}

		private static void printTexts(View view) {
			// An invisible or gone view is skipped along with all its children, so hidden text is
			// not printed.
			if (view.getVisibility() != View.VISIBLE) {
				return;
			}
			if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
				System.out.println("  " + ((TextView) view).getText());
			}
			if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					printTexts(((ViewGroup) view).getChildAt(i));
				}
			}
		}
	}
}
