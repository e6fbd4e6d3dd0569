/*
 * Stand-in for the slide-menu library com.coboltforge.slidemenu, which no registry here serves:
 * only what the app calls, written from its callers.
 */
package com.coboltforge.slidemenu;

public interface SlideMenuInterface {

	/**
	 * Told the id of the menu item that was tapped.
	 */
	interface OnSlideMenuItemClickListener {
		void onSlideMenuItemClick(int itemId);
	}
}
