/*
 * Base activity that gives each screen the custom action-bar header, the slide menu and swipe
 * handling. onCreate builds the header, its two buttons and the two touch listeners. Subclasses
 * call initSlideMenu after their own setContentView so the menu view exists. Back, menu-key and
 * home handling all act on that menu afterwards. A horizontal fling from left to right shows the
 * menu, and one from right to left hides it.
 */
package si.meldalio.PrvaPomoc.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.coboltforge.slidemenu.SlideMenu;
import com.coboltforge.slidemenu.SlideMenuInterface;

import si.meldalio.PrvaPomoc.FirstAidConf;
import si.meldalio.PrvaPomoc.R;

/**
 * Defines base layout and functionality for all activities with slide menu.
 * 
 */
public class SlideMenuActivity extends ActionBarActivity implements
		SlideMenuInterface.OnSlideMenuItemClickListener {
	private static String TAG = "SlideMenuActivity";
	/**
	 * Used inside the emergency button's listener to read the emergency number resource.
	 */
	private Context instance;

	protected SlideMenu slidemenu;
	private static final int SWIPE_MIN_DISTANCE = 60;
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_THRESHOLD_VELOCITY = 110;

	private GestureDetector gestureDetector;
	protected View.OnTouchListener gestureListener;
	protected View.OnTouchListener gestureListenerConsume;
	
	private static final int SWIPE_SLIDE_SPEED_MS = 666;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		instance = this;
		super.onCreate(savedInstanceState);
		getSupportActionBar().setBackgroundDrawable(
				getResources().getDrawable(R.drawable.header));
		getSupportActionBar().setDisplayOptions(
				ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(R.layout.header);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		TextView headerTitle = (TextView) getSupportActionBar().getCustomView()
				.findViewById(R.id.header_text);
		headerTitle.setTypeface(FirstAidConf.APP_FONT);

		/*
		 * Home button opens menu.
		 */
		ImageButton homeButton = (ImageButton) findViewById(R.id.header_home);
		homeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// slidemenu is only assigned by initSlideMenu, so this click depends on the
				// subclass having called it.
				slidemenu.show();
			}
		});

		/*
		 * Emergency button opens user's phone to dial.
		 */
		ImageButton emergencyButton = (ImageButton) findViewById(R.id.header_emrgcy);
		emergencyButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// ACTION_DIAL opens the dialer with the number filled in; the user still has to
				// place the call.
				Intent callIntent = new Intent(Intent.ACTION_DIAL);
				callIntent.setData(Uri.parse("tel:"
						+ instance.getResources().getString(
								R.string.content_emergency_number)));
				startActivity(callIntent);
			}
		});

		// Gesture detection
		gestureDetector = new GestureDetector(this, new MyGestureDetector());
		gestureListener = new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Returns the detector's result, so touches it does not consume still reach the
				// view, for example for list scrolling and clicks.
				return gestureDetector.onTouchEvent(event);
			}
		};
		
		// This handler consumes the events and doesn't pass them to other listeners.
		gestureListenerConsume = new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				gestureDetector.onTouchEvent(event);
				// Always reports the event as handled, so the view under it gets no touch handling
				// of its own.
				return true;
			}
		};
	}

	protected void initSlideMenu() {
		slidemenu = (SlideMenu) findViewById(R.id.slideMenu);
		// Menu items come from R.menu.slide, and their clicks come back to onSlideMenuItemClick;
		// SWIPE_SLIDE_SPEED_MS is passed along with them.
		slidemenu.init(this, R.menu.slide, this, SWIPE_SLIDE_SPEED_MS);
		slidemenu.setHeaderImage(getResources()
				.getDrawable(R.drawable.ic_launcher));
		slidemenu.setFont(FirstAidConf.APP_FONT);
		// Passes the shared non-consuming swipe listener to the menu as well.
		slidemenu.setGestureListener(gestureListener);
	}

	@Override
	public void onSlideMenuItemClick(int itemId) {
		// Each choice starts a new activity, even when it is the screen already shown.
		switch (itemId) {
		case R.id.menuitem_help:
			Intent intent = new Intent(this, MainFirstAidActivity.class);
			startActivity(intent);
			break;
		case R.id.menuitem_ts:
			 intent = new Intent(this, TsActivity.class);
			startActivity(intent);
			break;
		case R.id.menuitem_about:
			intent = new Intent(this, AboutActivity.class);
			startActivity(intent);
			break;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			slidemenu.show();
			break;
		}
		// The home case still falls through to the default handling.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		if (slidemenu.isMenuShown())
			slidemenu.hide();
		else
			super.onBackPressed();
	}

	/**
	 * Overridden to show menu in case user hit menu button.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean done = true;
		// The menu key only ever opens the menu and is reported as handled; every other key goes
		// to the default handling.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			if (!slidemenu.isMenuShown()) {
				slidemenu.show();
			}
		} else {
			done = super.onKeyUp(keyCode, event);
		}

		return done;
	}

	/**
	 * Simple implementation responsible for showing sliding menu on each
	 * activity (wherever defined).
	 * 
	 */
	private class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			try {
				Log.d(TAG, "onFling gesture");
				// A fling that drifts more than SWIPE_MAX_OFF_PATH pixels vertically is not
				// treated as a horizontal swipe.
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
					return false;

				// Right to left swipe.
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					// Example: a fling from x 300 to x 200 at 500 px/s moves 100 px left, which is
					// more than SWIPE_MIN_DISTANCE, at a speed above SWIPE_THRESHOLD_VELOCITY, so
					// the menu is hidden.
					if (slidemenu.isMenuShown()) {
						slidemenu.hide();
					}

					Log.d(TAG, "Hiding slide menu");

				} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					if (!slidemenu.isMenuShown()) {
						slidemenu.show();
					}

					Log.d(TAG, "Showing slide menu");
				}
			} catch (Exception e) {
				// nothing.
			}
			// Always false, so this detector never marks a fling as consumed, and any exception
			// thrown above is ignored.
			return false;
		}
	}
}
