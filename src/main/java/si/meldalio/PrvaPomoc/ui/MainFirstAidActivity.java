/*
 * Shows an expandable list of first-aid topics and opens the content screen for the chosen topic.
 * loadLevel fills firstLevel and secondLevel according to showLevel, createGroupList and
 * createChildList wrap those strings in maps, and reloadData hands the maps to a
 * FirstAidListAdapter. load runs these steps in that order. Only group 0 ever has children, so a
 * click on any other group opens its content directly. The children of group 0 either open content
 * or, for the not-breathing entry, switch showLevel to SECOND_LEVEL and reload, and back from
 * SECOND_LEVEL returns to the first list.
 */
package si.meldalio.PrvaPomoc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import si.meldalio.PrvaPomoc.R;
import si.meldalio.PrvaPomoc.adapter.FirstAidListAdapter;

public class MainFirstAidActivity extends SlideMenuActivity implements AdapterView.OnItemClickListener, ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener {
	private static final String TAG = "MainFirstAidActivity";

	/**
	 * Set in onCreate so the static resetAndExpand can reach the live activity; it stays null
	 * until an instance has been created.
	 */
	private static MainFirstAidActivity instance;

	private List<?> firstLevel;
	private List<List<?>> secondLevel;

	public final static int FIRST_LEVEL = 0;
	public final static int SECOND_LEVEL = 1;

	/**
	 * Holds FIRST_LEVEL or SECOND_LEVEL; loadLevel and onBackPressed read it, and it is changed
	 * before each reload that switches lists.
	 */
	private int showLevel;

	public final static String FIRST_AID_CONTENT_CHOICE = "firstAidContent";
	
	/**
	 * Switches to the given level and reloads it with group 0 expanded, since FIRST_LEVEL doubles
	 * as the group index 0 here; does nothing if no activity has been created yet.
	 */
	public static void resetAndExpand(int level) {
		if (instance != null) {
			instance.setShowLevel(level);
			instance.load(FIRST_LEVEL);
		}
	}

	private void setShowLevel(int sl) {
		showLevel = sl;
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;

		setContentView(R.layout.main_screen);
		ExpandableListView elv = (ExpandableListView) findViewById(R.id.firstaid_list);
		elv.setGroupIndicator(null);
		elv.setOnItemClickListener(this);
		elv.setOnGroupClickListener(this);
		elv.setOnChildClickListener(this);

		// Touch listener.
		elv.setOnTouchListener(gestureListener);
		findViewById(R.id.empty_space).setOnTouchListener(
				gestureListenerConsume);

		// Start on the full topic list, loaded with no group expanded (-1).
		showLevel = FIRST_LEVEL;

		// Load first-aid data.
		load(-1);

		// Must come after setContentView, since the slide menu view is looked up in main_screen;
		// onBackPressed depends on it being set.
		initSlideMenu();
	}

	@Override
	protected void onResume() {
		super.onResume();
		TextView headerText = (TextView) findViewById(R.id.header_text);
		headerText.setText(getResources().getString(R.string.header_main));
	}

	/**
	 * Rebuilds the list from showLevel; expandedPosition is a group index to expand and select, or
	 * -1 for none.
	 */
	private void load(int expandedPosition) {
		loadLevel();
		reloadData((ExpandableListView) findViewById(R.id.firstaid_list),
				expandedPosition);
	}

	/**
	 * Prepares expendable items.
	 */
	private void loadLevel() {
		// Each branch replaces both lists; secondLevel gets a single child list, which belongs to
		// group 0, so only the first group ever has children.
		if (showLevel == FIRST_LEVEL) {
			List<String> rowData = new ArrayList<String>();
			rowData.add(getResources().getString(
					R.string.main_list_aid_motionless_person));
			rowData.add(getResources().getString(
					R.string.main_list_aid_heart_attack));
			rowData.add(getResources().getString(
					R.string.main_list_aid_stroke));
			rowData.add(getResources().getString(
					R.string.main_list_aid_choking));
			rowData.add(getResources().getString(
					R.string.main_list_aid_bleeding));
			rowData.add(getResources().getString(
					R.string.main_list_aid_allergy));
			rowData.add(getResources().getString(
					R.string.main_list_aid_amputated_finger));
			rowData.add(getResources().getString(
					R.string.main_list_aid_epilepsy));
			rowData.add(getResources().getString(
					R.string.main_list_aid_burns));
			rowData.add(getResources().getString(
					R.string.main_list_aid_damage_head));
			rowData.add(getResources().getString(
					R.string.main_list_aid_damage_spine));
			rowData.add(getResources().getString(
					R.string.main_list_aid_damage_eye));
			rowData.add(getResources().getString(
					R.string.main_list_aid_damage_tooth));
			rowData.add(getResources().getString(
					R.string.main_list_aid_panic_attack));
			rowData.add(getResources().getString(
					R.string.main_list_aid_wound));
			rowData.add(getResources().getString(
					R.string.main_list_aid_diabetes));
			rowData.add(getResources().getString(
					R.string.main_list_aid_intoxication));
			rowData.add(getResources().getString(
					R.string.main_list_aid_broken_leg));
			rowData.add(getResources().getString(
					R.string.main_list_aid_broken_arm));
			rowData.add(getResources().getString(
					R.string.main_list_aid_sprain_dislocation));
			
			firstLevel = rowData;

			secondLevel = new ArrayList<List<?>>();
			List<String> rowChildData = new ArrayList<String>();
			rowChildData.add(getResources().getString(
					R.string.main_list_aid_approach));
			rowChildData.add(getResources().getString(
					R.string.main_list_aid_unconscious_breathing));
			rowChildData.add(getResources().getString(
					R.string.main_list_aid_unconscious_not_breathing));

			secondLevel.add(rowChildData);
		} else if (SECOND_LEVEL == showLevel) {
			// The second level shows one group, the not-breathing entry, with its two children.
			List<String> rowData = new ArrayList<String>();
			rowData.add(getResources().getString(
					R.string.main_list_aid_unconscious_not_breathing));

			firstLevel = rowData;

			secondLevel = new ArrayList<List<?>>();
			List<String> rowChildData = new ArrayList<String>();
			rowChildData.add(getResources().getString(
					R.string.main_list_aid_unconscious_no_aed));
			rowChildData.add(getResources().getString(
					R.string.main_list_aid_unconscious_aed));

			secondLevel.add(rowChildData);
		}
	}

	/**
	 * Sets the adapter with the prepared items on the list.
	 * 
	 * @param elv
	 * @param defaultExpanded
	 */
	private void reloadData(ExpandableListView elv, int defaultExpanded) {
		// The key and view-id arrays pair up by index: each group map's "firstLevelName" value
		// goes into group_item_text and each child map's "secondLevelName" value into
		// child_item_text, so these keys must match those used in createGroupList and
		// createChildList.
		FirstAidListAdapter expListAdapter = new FirstAidListAdapter(this,
				createGroupList(), // groupData
											// describes
											// the first-level
											// entries
				R.layout.group_row_item, // Layout for the first-level entries
				new String[] { "firstLevelName" }, // Key in the groupData maps
													// to
													// display
				new int[] { R.id.group_item_text }, // Data under "firstLevelName"
													// key goes into
													// this TextView
				createChildList(), // childData describes second-level entries
				R.layout.child_row_item, // Layout for second-level entries
				new String[] { "secondLevelName" }, // Keys in childData maps to
													// display
				new int[] { R.id.child_item_text } // Data under the keys above
													// go into these TextViews
				);
		elv.setAdapter(expListAdapter); // setting the adapter in the list
		// The group is expanded only after setAdapter, because the new adapter defines which
		// groups exist.
		if (-1 != defaultExpanded) {
			elv.expandGroup(defaultExpanded);
			elv.setSelectedGroup(defaultExpanded);
		}
	}

	/**
	 * Creates the group list out of the first-level data.
	 * 
	 * @return
	 */
	private List createGroupList() {
		ArrayList result = new ArrayList();
		// One map per topic, in list order, so group position i matches firstLevel index i.
		for (int i = 0; i < firstLevel.size(); ++i) {
			HashMap m = new HashMap();
			m.put("firstLevelName", firstLevel.get(i));
			result.add(m);
		}
		return result;
	}

	/**
	 * Creates the child list out of the second-level data.
	 * 
	 * @return
	 */
	private List createChildList() {
		ArrayList result = new ArrayList();
		for (int i = 0; i < secondLevel.size(); ++i) {
			// Second-Level lists
			ArrayList secList = new ArrayList();
			// A null child list still adds an empty list, keeping result aligned with the group
			// positions.
			if (secondLevel.get(i) != null) {
				for (int n = 0; n < secondLevel.get(i).size(); n++) {
					HashMap child = new HashMap();
					child.put("secondLevelName", secondLevel.get(i).get(n));
					secList.add(child);
				}
			}
			result.add(secList);
		}
		return result;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Log.d(TAG, "Item clicked position: " + position);
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		Log.d(TAG, "Item clicked group position: " + groupPosition
				+ " child position: " + childPosition);
		
		String choice = null;
		// Group positions at or beyond secondLevel's size have no child list; in the first level
		// that is every group from 1 up.
		if (secondLevel.size() <= groupPosition) {
			// First level.
			choice = (String) firstLevel.get(groupPosition);
		} else {
			// Second level.
			choice = (String) secondLevel.get(groupPosition).get(childPosition);
		}
		// Choices are matched by their displayed string, so this comparison depends on the
		// resource text being identical to the child entry's text.
		if (!TextUtils.isEmpty(choice)) {
			// Switch to the NOT BREATHING children.
			if (choice.equals(getResources().getString(
					R.string.main_list_aid_unconscious_not_breathing))) {
				// Example: in the first level, child 2 of group 0 is the not-breathing entry;
				// choosing it shows that entry as the only group, with group 0 expanded so its two
				// children are visible.
				showLevel = SECOND_LEVEL;
				load(FIRST_LEVEL);
			} else {
				// Any other choice is passed on by its display text under
				// FIRST_AID_CONTENT_CHOICE.
				Intent i = new Intent(instance, FirstAidContentActivity.class);
				i.putExtra(FIRST_AID_CONTENT_CHOICE, choice);
				startActivity(i);
			}
		} else {
			Log.d(TAG, "No choice in expandable list view.");
		}
		// Returning false leaves the click to the list's default handling.
		return false;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		Log.d(TAG, "Item clicked group position: " + groupPosition);

		boolean done = false;
		// Example: the first level has one child list, so group 0 returns false and expands
		// normally, while group 3 (size 1 <= 3) opens its content and returns true, which stops
		// the list from trying to expand it.
		if (secondLevel.size() <= groupPosition) {
			// No children.
			Intent i = new Intent(instance, FirstAidContentActivity.class);
			i.putExtra(FIRST_AID_CONTENT_CHOICE,
					(String) firstLevel.get(groupPosition));
			startActivity(i);
			done = true;
		}
		return done;
	}

	@Override
	public void onBackPressed() {
		// While the slide menu is open, the base class back handling closes it instead of changing
		// the list level.
		if (slidemenu.isMenuShown()) {
			super.onBackPressed();
			return;
		}
		if (showLevel == SECOND_LEVEL) {
			showLevel = FIRST_LEVEL;
			// Returns to the full topic list with nothing expanded.
			load(-1);
		} else {
			super.onBackPressed();
		}
	}
}
