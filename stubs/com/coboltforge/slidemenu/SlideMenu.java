/*
 * Stand-in for the slide-menu library com.coboltforge.slidemenu, which no registry here serves:
 * only what the app calls, written from its callers. A view laid over the screen that slides a
 * panel with a header image and the items of a menu resource in from the left.
 */
package com.coboltforge.slidemenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class SlideMenu extends FrameLayout {
	private final LinearLayout panel;
	private final ImageView header;
	private int slideDuration;
	private boolean shown;

	public SlideMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		panel = new LinearLayout(context);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setBackgroundColor(Color.rgb(38, 50, 56));
		panel.setClickable(true);
		header = new ImageView(context);
		panel.addView(header);
		int width = (int) (250 * getResources().getDisplayMetrics().density);
		addView(panel, new LayoutParams(width, LayoutParams.MATCH_PARENT, Gravity.LEFT));
		setVisibility(GONE);
	}

	/**
	 * Adds a row for each item of menuResource; a tap on one hides the menu and tells the listener.
	 */
	public void init(Activity act, int menuResource, final SlideMenuInterface.OnSlideMenuItemClickListener listener, int slideDuration) {
		this.slideDuration = slideDuration;
		Menu menu = new PopupMenu(act, this).getMenu();
		act.getMenuInflater().inflate(menuResource, menu);
		for (int i = 0; i < menu.size(); i++) {
			final MenuItem item = menu.getItem(i);
			TextView row = new TextView(act);
			row.setText(item.getTitle());
			row.setTextColor(Color.WHITE);
			row.setTextSize(18);
			row.setPadding(24, 24, 24, 24);
			row.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					hide();
					listener.onSlideMenuItemClick(item.getItemId());
				}
			});
			panel.addView(row);
		}
	}

	public void setHeaderImage(Drawable image) {
		header.setImageDrawable(image);
	}

	/**
	 * Sets the font of the item titles.
	 */
	public void setFont(Typeface font) {
		for (int i = 1; i < panel.getChildCount(); i++) {
			((TextView) panel.getChildAt(i)).setTypeface(font);
		}
	}

	/**
	 * Set on the panel, so that flings on the open menu reach the activity's gesture detector.
	 */
	public void setGestureListener(View.OnTouchListener listener) {
		panel.setOnTouchListener(listener);
	}

	public boolean isMenuShown() {
		return shown;
	}

	public void show() {
		shown = true;
		setVisibility(VISIBLE);
		slide(-1, 0, null);
	}

	public void hide() {
		shown = false;
		slide(0, -1, new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {}
			public void onAnimationRepeat(Animation animation) {}
			public void onAnimationEnd(Animation animation) {
				if (!shown) {
					setVisibility(GONE);
				}
			}
		});
	}

	private void slide(float fromX, float toX, Animation.AnimationListener listener) {
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX,
				Animation.RELATIVE_TO_SELF, toX, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
		animation.setDuration(slideDuration);
		animation.setAnimationListener(listener);
		panel.startAnimation(animation);
	}
}
