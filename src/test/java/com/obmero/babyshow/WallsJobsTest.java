/*
 * Robolectric tests drive the app's date and tag walls, day lists, tag editors and post, picture,
 * voice, map and video viewers through their views, against a test server started before each
 * test. Notes are saved straight through the resource service before a screen opens. Each screen
 * is built with the intent its caller would send and kept for teardown, and background loading is
 * awaited by polling a condition while idling the main looper. Assertions read adapters, started
 * intents, dialogs, toasts, shared requests and the resource DAO. Teardown closes every screen,
 * then stops any running task queue and gives it Wi-Fi so it can end.
 */
package com.obmero.babyshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.obmero.babyshow.activities.NewPostActivity;
import com.obmero.babyshow.activities.RecordV2Activity;
import com.obmero.babyshow.activities.ThemeEditActivity;
import com.obmero.babyshow.activities.ThemeWallDetailActivity;
import com.obmero.babyshow.activities.ThemeWallDetailEditActivity;
import com.obmero.babyshow.activities.VideoActivity;
import com.obmero.babyshow.activities.WallDetailActivity;
import com.obmero.babyshow.activities.WallDetailEditActivity;
import com.obmero.babyshow.activities.detail.ImageFlipper;
import com.obmero.babyshow.activities.detail.ResourceFlipper;
import com.obmero.babyshow.activities.detail.view.AudioAttachmentDetail;
import com.obmero.babyshow.activities.detail.view.MapAttachmentDetail;
import com.obmero.babyshow.activities.detail.view.VideoPreviewActivity;
import com.obmero.babyshow.activities.wall.ThemeWallFlipper;
import com.obmero.babyshow.activities.wall.WallFlipper;
import com.obmero.babyshow.constants.ResourceType;
import com.obmero.babyshow.constants.UploadStatus;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.model.Image;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.services.ServiceLocator;
import com.obmero.babyshow.task.TaskManager;
import com.obmero.babyshow.utils.DateUtils;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXTextObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WallsJobsTest {

	/**
	 * A condition that waitFor polls; done returns true once the screen has reached the awaited
	 * state.
	 */
	interface Check {
		boolean done();
	}

	/** Lets the app's background work and the main looper run until check holds. */
	static void waitFor(Check check) throws InterruptedException {
		// The check runs before any sleep, so a state already reached costs nothing. At most 1000
		// rounds of 10 ms give about ten seconds. On timeout it returns quietly, and the assertion
		// that follows reports the failure. Idling the main looper each round lets results posted
		// by background loaders reach the views.
		for (int i = 0; i < 1000 && !check.done(); i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
	}

	/** A note made on the given day at noon, saved as the post screen saves it. */
	static Resource note(String text, String day, String tags) {
		Resource note = new Resource();
		note.setType(ResourceType.NOTE);
		note.setData("");
		note.setDesc(text);
		note.setTags(tags);
		note.setUploadStatus(UploadStatus.NOT);
		note.setCreateTime(new Date());
		// The day part of the make time is the date that the wall tests below expect to see on a
		// day cell or day row.
		note.setMakeTime(day + " 12:00:00");
		// Saved before any screen opens, so each screen's loader finds the note in the local
		// store.
		ServiceLocator.getResourceService().saveOrUpdate(note, false);
		return note;
	}

	/** The grid of the pager's page that shows count cells. */
	static GridView gridOfPageWith(ViewGroup pager, int count) {
		// Looks only at pages the pager has already laid out and matches them by cell count, so
		// the first page with that count wins. If none matches it returns null, and the caller's
		// click then throws.
		for (int i = 0; i < pager.getChildCount(); i++) {
			GridView grid = (GridView) pager.getChildAt(i).findViewById(R.id.id_grid);
			if (grid.getAdapter().getCount() == count) {
				return grid;
			}
		}
		return null;
	}

	/** The first text view under root that shows text, of the given id unless id is 0. */
	static TextView withText(View root, int id, String text) {
		// Depth-first search in child order. A text view matches only on the exact text and,
		// unless id is 0, the same id. For example, withText(list, R.id.id_date, "2013-05-04")
		// finds the date label of that day's row.
		if (root instanceof TextView && (id == 0 || root.getId() == id)
				&& text.equals(((TextView) root).getText().toString())) {
			return (TextView) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				TextView found = withText(((ViewGroup) root).getChildAt(i), id, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Clicks the button with this text on the dialog shown last. */
	static void clickOnLatestDialog(String text) {
		// The button is found by its label in the latest alert dialog. A label not shown there
		// gives null and a NullPointerException. Idling after the click runs whatever the click
		// posted.
		View decor = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
		withText(decor, 0, text).performClick();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Every controller opened during a test, closed in order by the teardown.
	 */
	private final List<ActivityController> screens = new ArrayList<ActivityController>();

	/** Starts a screen with the intent its caller builds; it is closed after the test. */
	<T extends Activity> T open(Class<T> type, Intent intent) {
		// setup() takes the screen through create, start, resume and visible, so its views exist
		// when the test reads them.
		ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
		screens.add(screen);
		return screen.get();
	}

	/** The phone joins a Wi-Fi network, which lets the upload queue run. */
	static void onWifi() {
		ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A connected Wi-Fi network is set as the active one. notifyNetworkChange then makes the
		// task manager look at the network again.
		shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		TaskManager.getInstance().notifyNetworkChange();
	}

	/**
	 * Runs before every test, so each test has a fresh test server and a registered user with this
	 * phone and name.
	 */
	@Before
	public void logIn() throws Exception {
		TestServer.start();
		TestServer.register("13700137000", "果果妈");
	}

	@After
	public void closeScreensAndQueue() throws Exception {
		// Each screen goes through pause, stop and destroy in that order.
		for (ActivityController screen : screens) {
			screen.pause().stop().destroy();
		}
		// saved tags queue an upload that waits for Wi-Fi; it is told to stop and woken by one
		if (TaskManager.getInstance().isRunning()) {
			TaskManager.getInstance().stop();
			onWifi();
		}
		// Waits up to 300 × 10 ms for the queue to end, and does not fail if it is still running.
		for (int i = 0; i < 300 && TaskManager.getInstance().isRunning(); i++) {
			Thread.sleep(10);
		}
	}

	@Test
	public void dateWallShowsNineDatesAPageAndOpensADay() throws Exception {
		// Ten notes, one per day from 2013-05-01 to 2013-05-10, all tagged 成长.
		for (int day = 1; day <= 10; day++) {
			note("第" + day + "天", String.format("2013-05-%02d", day), "成长");
		}
		final WallFlipper wall = open(WallFlipper.class, null);
		final ViewPager pager = (ViewPager) wall.findViewById(R.id.wall_flipper);
		waitFor(new Check() {
			public boolean done() {
				// Waits until the pager has pages and at least one of them has laid out its grid.
				return pager.getAdapter().getCount() > 0 && pager.findViewById(R.id.id_grid) != null;
			}
		});
		// ten days and today: two pages, opened on the last
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
		// The page dots show because there is more than one page.
		assertEquals(View.VISIBLE, wall.findViewById(R.id.layout_point).getVisibility());

		pager.setCurrentItem(0);
		ShadowLooper.idleMainLooper();
		// Page 0 holds nine day cells, so its grid is the one with nine.
		GridView grid = gridOfPageWith(pager, 9);
		// Position 2 is the third day, so the day list must open on 2013-05-03.
		grid.performItemClick(null, 2, 0);
		Intent opened = shadowOf(wall).getNextStartedActivity();
		assertEquals(WallDetailActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("2013-05-03", opened.getStringExtra("date"));

		// nothing recorded today: the cell after the last day records it
		gridOfPageWith(pager, 2).performItemClick(null, 1, 0);
		// The last page has two cells: 2013-05-10 at position 0 and the record cell at position 1.
		// Opening the recorder also finishes the wall.
		assertEquals(RecordV2Activity.class.getName(), shadowOf(wall).getNextStartedActivity().getComponent().getClassName());
		assertTrue(wall.isFinishing());
	}

	@Test
	public void nineDatesWithTodaysFillOnePageWithoutDots() throws Exception {
		// Eight past days plus today make nine dates, exactly one page of nine.
		for (int day = 1; day <= 8; day++) {
			note("第" + day + "天", String.format("2013-05-%02d", day), "成长");
		}
		note("今天的", DateUtils.getFormmattedDate(new Date()), "成长");
		WallFlipper wall = open(WallFlipper.class, null);
		final ViewPager pager = (ViewPager) wall.findViewById(R.id.wall_flipper);
		waitFor(new Check() {
			public boolean done() {
				return pager.getChildCount() > 0;
			}
		});
		assertEquals(1, pager.getAdapter().getCount());
		// With a single page, the dots are hidden.
		assertEquals(View.GONE, wall.findViewById(R.id.layout_point).getVisibility());
		// today has its post, so no cell is added for recording it
		assertNotNull(gridOfPageWith(pager, 9));
	}

	@Test
	public void dayWallOpensAtTheChosenDayAndDeletesAPostFromItsOptions() throws Exception {
		Resource crawl = null;
		for (int day = 1; day <= 8; day++) {
			Resource post = note("第" + day + "天", String.format("2013-05-%02d", day), "成长");
			// Keeps the 2013-05-04 note so its deletion can be checked.
			crawl = day == 4 ? post : crawl;
		}
		// as the date wall opens it
		Intent intent = new Intent();
		intent.putExtra("date", "2013-05-04");
		WallDetailActivity detail = open(WallDetailActivity.class, intent);
		final ListView list = (ListView) detail.findViewById(R.id.list);
		waitFor(new Check() {
			public boolean done() {
				View day = withText(list, R.id.id_date, "2013-05-04");
				// Ready only when that day's row is shown and its grid is visible, so the grid has
				// its posts.
				return day != null && ((View) day.getParent()).findViewById(R.id.id_grid).getVisibility() == View.VISIBLE;
			}
		});
		// One row per day for the eight days. The list opens scrolled to the chosen day, the
		// fourth row at position 3.
		assertEquals(8, list.getAdapter().getCount());
		assertEquals(3, list.getFirstVisiblePosition());
		View day = (View) withText(list, R.id.id_date, "2013-05-04").getParent();
		GridView grid = (GridView) day.findViewById(R.id.id_grid);
		assertEquals(1, grid.getAdapter().getCount());

		// a long press offers the post's options; delete asks once more
		grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
		clickOnLatestDialog("删除");
		// The positive button of the confirmation dialog carries out the delete.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// The post leaves both the store and the list, which drops from 8 rows to 7.
		assertNull(DaoLocator.getResourceDao().findById(crawl.getId()));
		assertEquals(7, list.getAdapter().getCount());
	}

	@Test
	public void chosenPostsGetTheTagsEditedForThem() throws Exception {
		final Resource walk = note("会走了", "2013-05-03", "成长");
		note("去公园", "2013-05-02", "旅行");
		// Opened without extras; it lists every post.
		final WallDetailEditActivity edit = open(WallDetailEditActivity.class, null);
		waitFor(new Check() {
			public boolean done() {
				return withText(edit.findViewById(R.id.list), R.id.id_res_desc, "会走了") != null;
			}
		});
		// The row is two levels above the description text, and clicking it toggles the post's
		// choice.
		View row = (View) withText(edit.findViewById(R.id.list), R.id.id_res_desc, "会走了").getParent().getParent();
		row.performClick();
		Button confirm = (Button) edit.findViewById(R.id.addBtn);
		// The confirm label counts the chosen posts.
		assertEquals("编辑标签(1)", confirm.getText().toString());
		confirm.performClick();
		ShadowActivity.IntentForResult next = shadowOf(edit).getNextStartedActivityForResult();
		assertEquals(ThemeEditActivity.class.getName(), next.intent.getComponent().getClassName());
		// The edit screen asks the tag editor for a result under this request code.
		assertEquals(768, next.requestCode);

		// The tag editor is opened with the intent the edit screen built for it.
		ThemeEditActivity tags = open(ThemeEditActivity.class, next.intent);
		((EditText) tags.findViewById(R.id.tagEditText)).setText("周岁");
		tags.findViewById(R.id.addTagView).performClick();
		tags.findViewById(R.id.saveTagsView).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(tags).getResultCode());
		// The new tag is appended to the post's existing tag with a space: "成长" plus "周岁" gives
		// "成长 周岁". It also joins the distinct tag list.
		assertEquals("成长 周岁", ((Resource) DaoLocator.getResourceDao().findById(walk.getId())).getTags());
		assertTrue(DaoLocator.getResourceDao().listAllDistinctTags().contains("周岁"));
	}

	@Test
	public void tagWallOpensATagWithItsPosts() throws Exception {
		note("会走了", "2013-05-03", "成长");
		Resource park = note("去公园", "2013-05-02", "旅行");
		final ThemeWallFlipper wall = open(ThemeWallFlipper.class, null);
		final ViewPager pager = (ViewPager) wall.findViewById(R.id.wall_flipper);
		waitFor(new Check() {
			public boolean done() {
				return pager.getChildCount() > 0;
			}
		});
		// the two tags, then the cell that records today
		GridView cells = gridOfPageWith(pager, 3);
		// The test expects the second cell to be the 旅行 tag.
		cells.performItemClick(null, 1, 0);
		Intent opened = shadowOf(wall).getNextStartedActivity();
		assertEquals(ThemeWallDetailActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("旅行", opened.getStringExtra("tag"));

		final ThemeWallDetailActivity detail = open(ThemeWallDetailActivity.class, opened);
		waitFor(new Check() {
			public boolean done() {
				return withText(detail.findViewById(R.id.list), R.id.id_date, "旅行") != null;
			}
		});
		// Each tag row shows its tag in the id_date label; the grid beside it holds that tag's
		// posts.
		View tag = (View) withText(detail.findViewById(R.id.list), R.id.id_date, "旅行").getParent();
		GridView grid = (GridView) tag.findViewById(R.id.id_grid);
		assertEquals(1, grid.getAdapter().getCount());
		grid.performItemClick(null, 0, 0);
		Intent post = shadowOf(detail).getNextStartedActivity();
		assertEquals(ResourceFlipper.class.getName(), post.getComponent().getClassName());
		// The post viewer receives the tapped posts as a serializable list under "resources".
		assertEquals(park.getId(), ((Resource) ((List) post.getSerializableExtra("resources")).get(0)).getId());
	}

	@Test
	public void postViewerPagesThePostsAndSharesANoteToWeChat() throws Exception {
		// a note written on the post screen by a parent
		HomeJobsTest.parentOfLele("13700000011");
		NewPostActivity write = open(NewPostActivity.class, new Intent().putExtra("ResourceType", 3));
		// Set after the post screen has opened and before submit is clicked.
		Config.setNeedSettingTip(false);
		((EditText) write.findViewById(R.id.content_edit)).setText("会走了");
		write.findViewById(R.id.submit_btn).performClick();
		// The submitted note is the only stored resource. The park note is added to the list, so
		// the viewer gets two pages.
		ArrayList posts = new ArrayList(DaoLocator.getResourceDao().listAllResources());
		assertEquals(1, posts.size());
		posts.add(note("去公园", "2013-05-02", "旅行"));
		// as a wall's grid opens it
		Intent intent = new Intent();
		intent.putExtra("resources", posts);
		// Index 0 opens the viewer on the written note.
		intent.putExtra("index", 0);
		ResourceFlipper flipper = open(ResourceFlipper.class, intent);
		final ViewPager pager = (ViewPager) flipper.findViewById(R.id.viewpager);
		waitFor(new Check() {
			public boolean done() {
				return pager.getVisibility() == View.VISIBLE;
			}
		});
		assertEquals(2, pager.getAdapter().getCount());
		View page = (View) withText(pager, R.id.detail_note_view, "会走了").getParent().getParent();
		// The page label reads position/total, so the first of two pages shows "1/2".
		assertEquals("1/2", ((TextView) page.findViewById(R.id.page_index_text)).getText().toString());

		page.findViewById(R.id.detail_option_btn).performClick();
		clickOnLatestDialog(flipper.getString(R.string.post_comm_share_to_wx));
		// The last request recorded by WXAPIFactory is the share just made.
		List sent = WXAPIFactory.sentRequests();
		SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(sent.size() - 1);
		assertEquals("会走了", ((WXTextObject) req.message.mediaObject).text);
		// Scene 1 is the WeChat SDK's timeline scene. The friend option below uses 0, the session
		// scene.
		assertEquals(1, req.scene);
		// the friend button says so and sends to a friend
		page.findViewById(R.id.detail_option_btn).performClick();
		clickOnLatestDialog("发送给微信好友");
		sent = WXAPIFactory.sentRequests();
		req = (SendMessageToWX.Req) sent.get(sent.size() - 1);
		// For the friend option, the text is checked on the message's description.
		assertEquals("会走了", req.message.description);
		assertEquals(0, req.scene);
	}

	/** A small picture file, as the camera leaves one. */
	static String picture(String name) throws Exception {
		// Writes an 8×8 PNG into the cache dir and returns its path. Later tests also pass such
		// files as a voice path and a clip path.
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file.getPath();
	}

	@Test
	public void pictureViewerChangesWhenAPictureWasTaken() throws Exception {
		ArrayList images = new ArrayList();
		for (String name : new String[] { "a.png", "b.png" }) {
			Image image = new Image();
			image.setPath(picture(name));
			image.setDateTakenStr("2013-05-01 08:00:00");
			images.add(image);
		}
		// as the post screen opens it
		Intent intent = new Intent();
		intent.putExtra("imageList", images);
		intent.putExtra("index", 0);
		ImageFlipper flipper = open(ImageFlipper.class, intent);
		ShadowLooper.idleMainLooper();
		// The first picture's page is found through its "1/2" index label, two levels above it.
		View page = (View) withText(flipper.findViewById(R.id.image_pager), R.id.index_text, "1/2").getParent().getParent();
		TextView taken = (TextView) page.findViewById(R.id.date);
		// Before any edit, the label has a space after 发生于.
		assertEquals("发生于 2013-05-01 08:00:00", taken.getText().toString());

		taken.performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from 0, so updateDate(2013, 5, 1) is 1 June 2013. That is why
		// the label later reads 2013-06-01.
		date.updateDate(2013, 5, 1);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// Confirming the date opens a time picker for the hour and minute.
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		time.updateTime(9, 30);
		time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// After the edit, the label has no space after 发生于.
		assertEquals("发生于2013-06-01 09:30:00", taken.getText().toString());

		// Confirming returns the images under "modifiedImageList".
		page.findViewById(R.id.btn_confirm).performClick();
		Intent result = shadowOf(flipper).getResultIntent();
		List changed = (List) result.getSerializableExtra("modifiedImageList");
		// Only the first image's time changes; the second keeps 2013-05-01 08:00:00.
		assertEquals("2013-06-01 09:30:00", ((Image) changed.get(0)).getDateTakenStr());
		assertEquals("2013-05-01 08:00:00", ((Image) changed.get(1)).getDateTakenStr());
	}

	@Test
	public void voicePlayerPlaysAPostsVoiceAndLeavesWithoutOne() throws Exception {
		// as the post viewer opens it
		Intent intent = new Intent();
		// The written file serves as the voice path.
		intent.putExtra("audioPath", picture("voice.amr"));
		AudioAttachmentDetail player = open(AudioAttachmentDetail.class, intent);
		VideoView video = (VideoView) player.findViewById(R.id.videoview);
		player.findViewById(R.id.playButton).performClick();
		// The first click plays and hides the cover; the second click pauses.
		assertTrue(video.isPlaying());
		assertEquals(View.INVISIBLE, player.findViewById(R.id.videoCover).getVisibility());
		player.findViewById(R.id.playButton).performClick();
		assertFalse(video.isPlaying());

		// no voice to play: it says so and closes
		AudioAttachmentDetail none = open(AudioAttachmentDetail.class, new Intent());
		assertTrue(none.isFinishing());
		assertEquals("获取音频地址时发生错误", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tagEditListJumpsToASearchedTagAndEditsTheChosenPosts() throws Exception {
		for (int day = 1; day <= 10; day++) {
			// Each day gets its own tag, 标签A on day 1 through 标签J on day 10.
			note("第" + day + "天", String.format("2013-05-%02d", day), "标签" + (char) ('A' + day - 1));
		}
		final ThemeWallDetailEditActivity edit = open(ThemeWallDetailEditActivity.class, null);
		final ListView list = (ListView) edit.findViewById(R.id.list);
		waitFor(new Check() {
			public boolean done() {
				return list.getChildCount() > 0;
			}
		});
		// the list starts at the top and moves to the tag typed in the search
		String fourth = (String) DaoLocator.getResourceDao().listAllDistinctTagsDesc().get(3);
		EditText search = (EditText) edit.findViewById(R.id.tagEditText);
		search.requestFocus();
		// substring(2) drops the two-character prefix 标签, so 标签G becomes "G". The list then
		// scrolls so that the tag's row is first, at position 3.
		search.setText(fourth.substring(2));
		ShadowLooper.idleMainLooper();
		assertEquals(3, list.getFirstVisiblePosition());
		assertEquals(fourth, ((TextView) list.getChildAt(0).findViewById(R.id.id_date)).getText().toString());

		// nothing chosen yet: the editor does not open
		edit.findViewById(R.id.addBtn).performClick();
		assertNull(shadowOf(edit).getNextStartedActivity());
		// The first post row under the tag row at the top of the list.
		View row = (View) ((ViewGroup) list.getChildAt(0).findViewById(R.id.id_resource_list)).getChildAt(0);
		row.performClick();
		edit.findViewById(R.id.addBtn).performClick();
		ShadowActivity.IntentForResult next = shadowOf(edit).getNextStartedActivityForResult();
		assertEquals(ThemeEditActivity.class.getName(), next.intent.getComponent().getClassName());
		// The chosen post goes to the tag editor under "choosedResources" and carries the searched
		// tag.
		assertEquals(fourth, ((Resource) ((List) next.intent.getSerializableExtra("choosedResources")).get(0)).getTags());
	}

	@Test
	public void placeViewerShowsTheMapOfAPostsPlace() throws Exception {
		Resource walk = note("会走了", "2013-05-03", "成长");
		// The coordinates are set on the object only after it was saved. The screen gets them
		// through the intent extra.
		walk.setLatitude(31.23);
		walk.setLongitude(121.47);
		// as the post viewer opens it
		Intent intent = new Intent();
		intent.putExtra("resource", walk);
		final MapAttachmentDetail place = open(MapAttachmentDetail.class, intent);
		waitFor(new Check() {
			public boolean done() {
				// Ready once the loading spinner is gone.
				return place.findViewById(R.id.loading_progress).getVisibility() == View.GONE;
			}
		});
		// root_layout is an image view, and the map picture is its drawable.
		assertNotNull(((ImageView) place.findViewById(R.id.root_layout)).getDrawable());
		// A tap on the map hides the bottom bar; the finish button closes the screen.
		place.findViewById(R.id.root_layout).performClick();
		assertEquals(View.INVISIBLE, place.findViewById(R.id.listBottom).getVisibility());
		place.findViewById(R.id.finish_btn).performClick();
		assertTrue(place.isFinishing());
	}

	@Test
	public void videoPreviewPlaysFromItsPosterAndPauses() throws Exception {
		// as the post screen opens it for the clip just taken
		Intent intent = new Intent();
		intent.putExtra("videoPath", picture("clip.mp4"));
		VideoPreviewActivity preview = open(VideoPreviewActivity.class, intent);
		VideoView video = (VideoView) preview.findViewById(R.id.videoview);
		// A tap on the poster starts playback and hides the detail image. The play button pauses
		// and shows the poster again.
		preview.findViewById(R.id.thumbView).performClick();
		assertTrue(video.isPlaying());
		assertEquals(View.GONE, preview.findViewById(R.id.detailImage).getVisibility());
		preview.findViewById(R.id.playButton).performClick();
		assertFalse(video.isPlaying());
		assertEquals(View.VISIBLE, preview.findViewById(R.id.thumbView).getVisibility());
	}

	@Test
	public void videoScreenPlaysAndPausesItsVideo() throws Exception {
		// Opened without extras.
		VideoActivity screen = open(VideoActivity.class, null);
		VideoView video = (VideoView) screen.findViewById(R.id.videoView);
		screen.findViewById(R.id.playIcon).performClick();
		assertTrue(video.isPlaying());
		assertEquals(View.GONE, screen.findViewById(R.id.thumbnailImageView).getVisibility());
		// The toggle button is shown while playing and pauses the video.
		assertTrue(screen.findViewById(R.id.toggleButton).isShown());
		screen.findViewById(R.id.toggleButton).performClick();
		assertFalse(video.isPlaying());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.playIcon).getVisibility());
		screen.findViewById(R.id.videoCloseBtn).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void uploadedPostIsLikedAndDeletedFromThePostViewer() throws Exception {
		final Resource walk = note("会走了", "2013-05-03", "成长");
		// sync queues the upload. onWifi gives the queue the network it needs to run.
		ServiceLocator.getResourceService().sync(walk);
		onWifi();
		waitFor(new Check() {
			public boolean done() {
				Resource stored = (Resource) DaoLocator.getResourceDao().findById(walk.getId());
				// Ready only when the stored post is marked uploaded and the queue has stopped.
				return UploadStatus.UPLOADED.equals(stored.getUploadStatus()) && !TaskManager.getInstance().isRunning();
			}
		});
		Resource uploaded = (Resource) DaoLocator.getResourceDao().findById(walk.getId());
		assertEquals(UploadStatus.UPLOADED, uploaded.getUploadStatus());

		// A viewer with one post and no index extra.
		ArrayList posts = new ArrayList();
		posts.add(uploaded);
		Intent intent = new Intent();
		intent.putExtra("resources", posts);
		ResourceFlipper flipper = open(ResourceFlipper.class, intent);
		final ViewPager pager = (ViewPager) flipper.findViewById(R.id.viewpager);
		waitFor(new Check() {
			public boolean done() {
				return pager.getVisibility() == View.VISIBLE;
			}
		});
		final View page = (View) withText(pager, R.id.detail_note_view, "会走了").getParent().getParent();
		page.findViewById(R.id.detail_like_btn).performClick();
		waitFor(new Check() {
			public boolean done() {
				// The like count is updated after the like call, so the test waits for it to read
				// "1".
				return "1".equals(((TextView) page.findViewById(R.id.detail_like_num)).getText().toString());
			}
		});
		assertEquals("1", ((TextView) page.findViewById(R.id.detail_like_num)).getText().toString());

		page.findViewById(R.id.detail_more_menu_btn).performClick();
		// Deleting from the more menu removes the stored post and finishes the viewer.
		clickOnLatestDialog(flipper.getString(R.string.post_comm_del));
		assertNull(DaoLocator.getResourceDao().findById(walk.getId()));
		assertTrue(flipper.isFinishing());
	}
}
