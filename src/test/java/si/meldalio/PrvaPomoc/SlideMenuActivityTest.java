/*
 * Tests for the slide menu shared by the screens. They open it with the header button, the menu
 * key or a fling, and close it with back, a fling or a tap on an item. A tapped item starts the
 * screen it names. The emergency button opens the dialer with 112. openFromMenu finds an item by
 * its title text and is reused by other tests.
 */
package si.meldalio.PrvaPomoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.coboltforge.slidemenu.SlideMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import si.meldalio.PrvaPomoc.ui.AboutActivity;
import si.meldalio.PrvaPomoc.ui.MainFirstAidActivity;
import si.meldalio.PrvaPomoc.ui.TsActivity;

@RunWith(RobolectricTestRunner.class)
public class SlideMenuActivityTest {

	static SlideMenu menu(Activity activity) {
		return (SlideMenu) activity.findViewById(R.id.slideMenu);
	}

	/** Opens the menu with header_home and taps the item titled with the string title. */
	static void openFromMenu(Activity activity, int title) {
		activity.findViewById(R.id.header_home).performClick();
		ArrayList<View> items = new ArrayList<View>();
		// findViewsWithText matches text within the menu only, and the assertion then demands
		// exactly one match, so a title that appears twice fails the test.
		menu(activity).findViewsWithText(items, activity.getString(title), View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, items.size());
		items.get(0).performClick();
		// Tapping an item hides the menu before the listener runs.
		assertFalse(menu(activity).isMenuShown());
	}

	/**
	 * A fling is a horizontal drag at y 100 over 40 ms: down at fromX, one move at the midpoint,
	 * and up at toX.
	 */
	private static void fling(View view, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 100, 0));
	}

	@Test
	public void menuItemsOpenTheirScreens() throws Exception {
		MainFirstAidActivity main = AppStart.mainList();
		openFromMenu(main, R.string.header_main);
		// Choosing the main list from the main list still starts a new main activity.
		AppStart.follow(main, MainFirstAidActivity.class);
		openFromMenu(main, R.string.header_ts);
		TsActivity ts = AppStart.follow(main, TsActivity.class).get();
		openFromMenu(ts, R.string.header_about);
		AppStart.follow(ts, AboutActivity.class);
	}

	@Test
	public void menuOpensAndCloses() throws Exception {
		MainFirstAidActivity main = AppStart.mainList();
		assertFalse(menu(main).isMenuShown());
		main.findViewById(R.id.header_home).performClick();
		assertTrue(menu(main).isMenuShown());
		assertEquals(View.VISIBLE, menu(main).getVisibility());
		// Back with the menu open only hides the menu and does not finish the activity.
		main.onBackPressed();
		assertFalse(menu(main).isMenuShown());
		assertFalse(main.isFinishing());

		// The menu key opens the menu just as the header button does.
		main.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
		assertTrue(menu(main).isMenuShown());
		main.onBackPressed();

		View list = main.findViewById(R.id.firstaid_list);
		// A rightward fling over the list opens the menu, and a leftward one closes it again.
		fling(list, 50, 400);
		assertTrue(menu(main).isMenuShown());
		fling(list, 400, 50);
		assertFalse(menu(main).isMenuShown());
	}

	@Test
	public void emergencyButtonDials112() throws Exception {
		MainFirstAidActivity main = AppStart.mainList();
		main.findViewById(R.id.header_emrgcy).performClick();
		Intent dial = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The dialer intent only fills in 112, so no call is made without the user.
		assertEquals(Uri.parse("tel:112"), dial.getData());
	}
}
