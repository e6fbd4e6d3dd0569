/*
 * Tests for the main topic list: how many groups it has, their texts and font, and which flat
 * position opens which page. They also cover the two-level structure. The last child of group 0
 * switches the list to a one-group level instead of opening a page, and back presses unwind the
 * state in order: the slide menu first, then the level, then the activity. click and list are
 * shared with other tests.
 */
package si.meldalio.PrvaPomoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import si.meldalio.PrvaPomoc.ui.FirstAidContentActivity;
import si.meldalio.PrvaPomoc.ui.MainFirstAidActivity;

@RunWith(RobolectricTestRunner.class)
public class MainFirstAidActivityTest {

	static void click(MainFirstAidActivity main, int flatPosition) {
		// The view argument is null, so any item click handling must not depend on the view. The
		// ExpandableListView maps the flat position to a group or a child, and a group click
		// toggles its expansion.
		list(main).performItemClick(null, flatPosition, 0);
	}

	static ExpandableListView list(MainFirstAidActivity main) {
		return (ExpandableListView) main.findViewById(R.id.firstaid_list);
	}

	private static String groupText(MainFirstAidActivity main, int group) {
		ExpandableListView list = list(main);
		// A null convertView makes the adapter build a fresh row, and the cast assumes the row
		// itself is a TextView.
		return ((TextView) list.getExpandableListAdapter().getGroupView(group, false, null, list)).getText().toString();
	}

	@Test
	public void topicsOpenTheirPages() throws Exception {
		MainFirstAidActivity main = AppStart.mainList();
		ExpandableListView list = list(main);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		assertEquals(20, adapter.getGroupCount());
		assertEquals(main.getString(R.string.main_list_aid_motionless_person), groupText(main, 0));
		assertEquals(main.getString(R.string.header_main), ((TextView) main.findViewById(R.id.header_text)).getText());
		// assertSame checks that FirstAidListAdapter set exactly the shared APP_FONT object.
		assertSame(FirstAidConf.APP_FONT, ((TextView) adapter.getGroupView(1, false, null, list)).getTypeface());

		// The first tap on group 0 expands it, so the next three flat positions become its
		// children.
		click(main, 0);
		assertTrue(list.isGroupExpanded(0));
		assertEquals(3, adapter.getChildrenCount(0));

		// Flat positions: 0 the group, 1-3 its children, 4 the heart attack topic.
		click(main, 4);
		Intent page = shadowOf(main).getNextStartedActivity();
		assertEquals(FirstAidContentActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(main.getString(R.string.main_list_aid_heart_attack), page.getStringExtra(MainFirstAidActivity.FIRST_AID_CONTENT_CHOICE));
		// Opening a topic does not collapse the open group.
		assertTrue(list.isGroupExpanded(0));

		// Flat 1 is the first child of group 0, the approach topic.
		click(main, 1);
		page = shadowOf(main).getNextStartedActivity();
		assertEquals(main.getString(R.string.main_list_aid_approach), page.getStringExtra(MainFirstAidActivity.FIRST_AID_CONTENT_CHOICE));
	}

	@Test
	public void notBreathingSwitchesLevelsAndBackReturns() throws Exception {
		MainFirstAidActivity main = AppStart.mainList();
		click(main, 0);
		// Flat 3 is the last child of group 0. It replaces the list with a single expanded group
		// of two children and starts no activity.
		click(main, 3);
		assertEquals(1, list(main).getExpandableListAdapter().getGroupCount());
		assertEquals(main.getString(R.string.main_list_aid_unconscious_not_breathing), groupText(main, 0));
		assertTrue(list(main).isGroupExpanded(0));
		assertEquals(2, list(main).getExpandableListAdapter().getChildrenCount(0));
		assertEquals(null, shadowOf(main).getNextStartedActivity());

		// On that level, flat 2 is the second child of the only group, the AED topic.
		click(main, 2);
		assertEquals(main.getString(R.string.main_list_aid_unconscious_aed),
				shadowOf(main).getNextStartedActivity().getStringExtra(MainFirstAidActivity.FIRST_AID_CONTENT_CHOICE));

		// Back with the menu open only hides the menu.
		main.findViewById(R.id.header_home).performClick();
		main.onBackPressed();
		assertEquals(1, list(main).getExpandableListAdapter().getGroupCount());

		// The second back press returns to the 20 groups, all collapsed, without finishing the
		// activity.
		main.onBackPressed();
		assertEquals(20, list(main).getExpandableListAdapter().getGroupCount());
		assertFalse(list(main).isGroupExpanded(0));
		assertFalse(main.isFinishing());

		// Only a back press at the top level finishes the activity.
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}
}
