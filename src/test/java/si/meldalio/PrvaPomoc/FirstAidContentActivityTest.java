/*
 * Tests for the topic page, each reached through the real main list. The helpers tap a link by
 * calling the page's WebViewClient with an asset URL. shown reads the HTML that was last loaded,
 * and startedVideo reads the video extra of the next started activity. The tests cover which page
 * a topic loads, how links change the page and the topic, which route a video takes (toast,
 * built-in player or outside app), the back links that reshape the main list, and state kept
 * across recreation.
 */
package si.meldalio.PrvaPomoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

import si.meldalio.PrvaPomoc.ui.FirstAidContentActivity;
import si.meldalio.PrvaPomoc.ui.FirstAidVideoActivity;
import si.meldalio.PrvaPomoc.ui.MainFirstAidActivity;

@RunWith(RobolectricTestRunner.class)
public class FirstAidContentActivityTest {

	/** The page of the topic at flatPosition of the main list, with group 0 collapsed. */
	private static ActivityController<FirstAidContentActivity> pageController(int flatPosition) throws Exception {
		MainFirstAidActivity main = AppStart.mainList();
		MainFirstAidActivityTest.click(main, flatPosition);
		return AppStart.follow(main, FirstAidContentActivity.class);
	}

	private static FirstAidContentActivity page(int flatPosition) throws Exception {
		return pageController(flatPosition).get();
	}

	private static WebView web(FirstAidContentActivity page) {
		return (WebView) page.findViewById(R.id.web_content);
	}

	private static String shown(FirstAidContentActivity page) {
		return shadowOf(web(page)).getLastLoadDataWithBaseURL().data;
	}

	private static boolean link(FirstAidContentActivity page, String href) {
		// A true return means the page's client handled the link itself rather than letting the
		// WebView load it.
		return shadowOf(web(page)).getWebViewClient().shouldOverrideUrlLoading(web(page), "file:///android_asset/" + href);
	}

	private static String startedVideo(FirstAidContentActivity page) {
		// The extra holds the raw resource id as a decimal string, which is why the tests compare
		// it with "" + R.raw.x.
		return shadowOf(page).getNextStartedActivity().getStringExtra(FirstAidContentActivity.FIRST_AID_CONTENT_CHOICE_VIDEO);
	}

	@Test
	public void topicShowsItsPage() throws Exception {
		FirstAidContentActivity page = page(8);
		// The asset base URL makes relative links and files in the HTML resolve under the app's
		// assets.
		assertEquals("file:///android_asset/", shadowOf(web(page)).getLastLoadDataWithBaseURL().baseUrl);
		assertEquals(FirstAidContentActivity.getHtml(page, "content/opeklinske_rane.html"), shown(page));
		assertTrue(shown(page).contains(page.getString(R.string.main_list_aid_burns)));
		// A topic that has a page shows no toast.
		assertEquals(null, ShadowToast.getLatestToast());

		// The motionless person topic has no page of its own, so building the page for it gives
		// the content_missing_html toast.
		Intent noPage = new Intent(page, FirstAidContentActivity.class)
				.putExtra(MainFirstAidActivity.FIRST_AID_CONTENT_CHOICE, page.getString(R.string.main_list_aid_motionless_person));
		Robolectric.buildActivity(FirstAidContentActivity.class, noPage).setup();
		assertEquals(page.getString(R.string.content_missing_html), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void linksLoadPagesAndChangeTheTopic() throws Exception {
		// Amputated finger has no video; its link to severe bleeding makes the bleeding video play.
		FirstAidContentActivity page = page(6);
		assertTrue(link(page, "video.mp4"));
		assertEquals(page.getString(R.string.video_missing), ShadowToast.getTextOfLatestToast());

		// Following the bleeding link loads that page and makes bleeding the current topic, so the
		// next video link finds a video.
		assertTrue(link(page, "content/krvavitve_hude.html"));
		assertEquals(FirstAidContentActivity.getHtml(page, "content/krvavitve_hude.html"), shown(page));
		assertTrue(link(page, "video.mp4"));
		// External storage is not set to mounted in this test, so the page toasts
		// video_cant_save_externally and starts the built-in player with the raw id.
		assertEquals(page.getString(R.string.video_cant_save_externally), ShadowToast.getTextOfLatestToast());
		assertEquals("" + R.raw.krvavitev_320x240, startedVideo(page));

		assertFalse(page.isFinishing());
		assertTrue(link(page, "GoBack"));
		assertTrue(page.isFinishing());
	}

	@Test
	public void backLinksResetTheMainList() throws Exception {
		MainFirstAidActivity main = AppStart.mainList();
		MainFirstAidActivityTest.click(main, 0);
		MainFirstAidActivityTest.click(main, 1);
		FirstAidContentActivity approach = AppStart.follow(main, FirstAidContentActivity.class).get();
		// GoBackSecond finishes the page and leaves the main list at a level with one group,
		// expanded.
		assertTrue(link(approach, "GoBackSecond"));
		assertTrue(approach.isFinishing());
		assertEquals(1, MainFirstAidActivityTest.list(main).getExpandableListAdapter().getGroupCount());
		assertTrue(MainFirstAidActivityTest.list(main).isGroupExpanded(0));

		// On that one-group level, flat 1 is the first child of the only group.
		MainFirstAidActivityTest.click(main, 1);
		FirstAidContentActivity noAed = AppStart.follow(main, FirstAidContentActivity.class).get();
		// GoBackRoot finishes the page and restores all 20 groups, with group 0 still expanded.
		assertTrue(link(noAed, "GoBackRoot"));
		assertTrue(noAed.isFinishing());
		assertEquals(20, MainFirstAidActivityTest.list(main).getExpandableListAdapter().getGroupCount());
		assertTrue(MainFirstAidActivityTest.list(main).isGroupExpanded(0));
	}

	@Test
	public void videoGoesToAVideoAppOrTheBuiltInPlayer() throws Exception {
		// Topic 19 has no video.
		FirstAidContentActivity page = page(19);
		assertTrue(link(page, "video.mp4"));
		assertEquals(page.getString(R.string.video_missing), ShadowToast.getTextOfLatestToast());

		page = page(18);
		// With storage mounted but no app able to view video, the toast is video_missing_app and
		// the built-in player still starts.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertTrue(link(page, "video.mp4"));
		assertEquals(page.getString(R.string.video_missing_app), ShadowToast.getTextOfLatestToast());
		assertEquals("" + R.raw.zlom_na_roki_320x240, startedVideo(page));

		Intent view = new Intent(Intent.ACTION_VIEW)
				.setDataAndType(Uri.parse("file://" + FirstAidConf.VIDEO_TEMPORARY_PATH), "video/*");
		// Registering a resolver for the file view intent makes a video app available. The page
		// then copies the raw video to VIDEO_TEMPORARY_PATH and sends that file URI instead of
		// opening the player.
		shadowOf(page.getPackageManager()).addResolveInfoForIntent(view, new ResolveInfo());
		assertTrue(link(page, "video.mp4"));
		Intent started = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(view.getData(), started.getData());
		File copy = new File(FirstAidConf.VIDEO_TEMPORARY_PATH);
		// A copy of the same length as the raw resource shows that the whole video was written.
		assertEquals(page.getResources().openRawResourceFd(R.raw.zlom_na_roki_320x240).getLength(), copy.length());
	}

	@Test
	public void playerPlaysTheTopicVideo() throws Exception {
		FirstAidContentActivity page = page(1);
		link(page, "video.mp4");
		ActivityController<FirstAidVideoActivity> player = AppStart.follow(page, FirstAidVideoActivity.class);
		// The player must get the android.resource URI built from the package name and the raw id.
		String uri = "android.resource://si.meldalio.PrvaPomoc/" + R.raw.hude_in_nenadna_prsna_bolecina_320x240;
		ShadowVideoView video = shadowOf((VideoView) player.get().findViewById(R.id.content_video));
		assertEquals(uri, video.getVideoURIString());
		// START means that start() was called on the VideoView, so the video plays without a tap.
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

		// After recreation the player sets the same URI again.
		player.recreate();
		assertEquals(uri, shadowOf((VideoView) player.get().findViewById(R.id.content_video)).getVideoURIString());
	}

	@Test
	public void recreatedPageKeepsItsTopic() throws Exception {
		// The page starts on topic 4, but the link switches it to the wounds page before
		// recreation.
		ActivityController<FirstAidContentActivity> controller = pageController(4);
		link(controller.get(), "content/rane.html");
		controller.recreate();
		FirstAidContentActivity page = controller.get();
		// The recreated page shows the page it was switched to, not the page of the topic it was
		// opened with, and shows no toast.
		assertEquals(FirstAidContentActivity.getHtml(page, "content/rane.html"), shown(page));
		assertEquals(null, ShadowToast.getLatestToast());
		assertTrue(link(page, "video.mp4"));
		// The video lookup also follows the switched topic, and that topic has no video.
		assertEquals(page.getString(R.string.video_missing), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void readRawReturnsTheResourceText() throws Exception {
		// Reading a binary video must still give back its text, including the MP4 ftyp header, at
		// full length rather than a short fragment.
		String text = FirstAidContentActivity.readRaw(AppStart.mainList(), R.raw.nezavest_pristop_320x240);
		assertTrue(text.contains("ftypisom"));
		assertTrue(text.length() > 1000);
	}
}
