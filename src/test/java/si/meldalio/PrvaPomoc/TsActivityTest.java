/*
 * Tests for the screens reached from the slide menu. The app list screen has ten entries in the
 * app font, and each entry opens its store link with ACTION_VIEW. It shows one toast when an entry
 * has no link and another when nothing can open the link. The about screen shows the package's
 * version name after its label.
 */
package si.meldalio.PrvaPomoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import si.meldalio.PrvaPomoc.adapter.TelecomAdapter;
import si.meldalio.PrvaPomoc.ui.AboutActivity;
import si.meldalio.PrvaPomoc.ui.MainFirstAidActivity;
import si.meldalio.PrvaPomoc.ui.TsActivity;

@RunWith(RobolectricTestRunner.class)
public class TsActivityTest {

	@Test
	public void appsOpenTheirStoreLinks() throws Exception {
		MainFirstAidActivity main = AppStart.mainList();
		SlideMenuActivityTest.openFromMenu(main, R.string.header_ts);
		TsActivity ts = AppStart.follow(main, TsActivity.class).get();
		assertEquals(ts.getString(R.string.header_ts), ((TextView) ts.findViewById(R.id.header_text)).getText());

		ListView list = (ListView) ts.findViewById(R.id.app_list);
		// Ten app entries; positions run from 0 to 9.
		assertEquals(10, list.getAdapter().getCount());
		TextView label = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.ts_app_label);
		assertEquals(ts.getString(R.string.ts_siol_tvin_title), label.getText());
		assertSame(FirstAidConf.APP_FONT, label.getTypeface());

		// Position 1 opens the link held in the string resource ts_siol_box_d_link.
		list.performItemClick(null, 1, 0);
		Intent store = shadowOf(ts).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(Uri.parse(ts.getString(R.string.ts_siol_box_d_link)), store.getData());
		// Position 6 gives a Play Store details URL.
		list.performItemClick(null, 6, 0);
		assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=si.mobitel.dogajaitak"),
				shadowOf(ts).getNextStartedActivity().getData());

		((TelecomAdapter) list.getAdapter()).onItemClick(list, null, 10, 0);
		assertEquals(null, shadowOf(ts).getNextStartedActivity());
		assertEquals(ts.getString(R.string.ts_missing_app_link), ShadowToast.getTextOfLatestToast());

		// With checkActivities on, starting an intent that no activity resolves fails, so the same
		// tap now shows ts_missing_store_app.
		shadowOf(ts.getApplication()).checkActivities(true);
		list.performItemClick(null, 1, 0);
		assertEquals(ts.getString(R.string.ts_missing_store_app), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aboutShowsTheVersion() throws Exception {
		MainFirstAidActivity main = AppStart.mainList();
		SlideMenuActivityTest.openFromMenu(main, R.string.header_about);
		AboutActivity about = AppStart.follow(main, AboutActivity.class).get();
		PackageInfo info = about.getPackageManager().getPackageInfo(about.getPackageName(), 0);
		// The version comes from the manifest's versionName, and the screen appends it after the
		// about_version label with a space.
		assertEquals("1.0", info.versionName);
		assertEquals(about.getString(R.string.about_version) + " 1.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
		assertEquals(about.getString(R.string.header_about), ((TextView) about.findViewById(R.id.header_text)).getText());
	}
}
