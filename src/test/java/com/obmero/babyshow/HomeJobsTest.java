/*
 * Drives the app's screens the way a user would: the launcher, the home screens, writing posts
 * with photos, voice, place, tags, babies and a member, and the note and tag screens. Before each
 * test TestServer is started, and each test registers a user with a phone number of its own.
 * Screens are opened through open so that stopWork can close every one afterwards. stopWork then
 * lets the upload queue finish before the next test. Work on the app's own threads is awaited with
 * waitFor, which sleeps and runs the main looper in turns. Results are checked against the saved
 * resources and tasks in DaoLocator, the intents each screen started, toasts, dialogs and Config
 * flags.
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
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obmero.babyshow.activities.AddBabyStatusActivity;
import com.obmero.babyshow.activities.AddNoteActivity;
import com.obmero.babyshow.activities.AddTagActivity;
import com.obmero.babyshow.activities.AppActivity;
import com.obmero.babyshow.activities.EditNoteActivity;
import com.obmero.babyshow.activities.LoginV2Activity;
import com.obmero.babyshow.activities.MemorabiliaActivity;
import com.obmero.babyshow.activities.PersonalActivity;
import com.obmero.babyshow.activities.RecordActivity;
import com.obmero.babyshow.activities.ChooseLocationActivity;
import com.obmero.babyshow.activities.NewPostActivity;
import com.obmero.babyshow.activities.PhotoImportActivity;
import com.obmero.babyshow.activities.PostExtraInfoActivity;
import com.obmero.babyshow.activities.RecordV2Activity;
import com.obmero.babyshow.activities.StartActivity;
import com.obmero.babyshow.activities.WebviewDetailActivity;
import com.obmero.babyshow.activities.reg.PhoneValidationActivity;
import com.obmero.babyshow.activities.wall.WallFlipper;
import com.obmero.babyshow.activities.detail.CaptureVideoActivity;
import com.obmero.babyshow.activities.detail.ImageFlipper;
import com.obmero.babyshow.activities.detail.TagActivity;
import com.obmero.babyshow.activities.share.WeiboWebViewActivity;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.constants.ResourceType;
import com.obmero.babyshow.constants.UploadStatus;
import com.obmero.babyshow.model.Baby;
import com.obmero.babyshow.model.Image;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.services.ServiceLocator;
import com.obmero.babyshow.task.TaskManager;

import example.service.ServiceStandIn;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/**
 * The launcher, the home screen and making a post (text, voice, location, tags, babies and
 * member), the note and tag screens, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

	@Before
	public void server() throws Exception {
		TestServer.start();
	}

	static void idle() {
		// Runs the tasks already due on the main looper, without moving the clock on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until done holds, while the app's threads talk to the server. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// At most 500 rounds of 10 ms, about 5 s. The assertion after the loop fails the test if
		// done never became true.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
		assertTrue(done.getAsBoolean());
	}

	/**
	 * Takes the next intent the screen started and checks its target class. If nothing was
	 * started, the intent is null and getComponent throws.
	 */
	static Intent next(Activity activity, Class type) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/**
	 * Static so that stopWork can reach it, and cleared after each test so controllers do not pile
	 * up.
	 */
	static final List<ActivityController> opened = new ArrayList<ActivityController>();

	static <T extends Activity> T open(Class<T> type, Intent intent) {
		// setup takes the screen through create, start and resume, so its views are ready to
		// click.
		ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
		opened.add(screen);
		return screen.get();
	}

	/** Closes the screens and ends the upload queue, so that the next test starts from none. */
	@After
	public void stopWork() throws Exception {
		for (ActivityController screen : opened) {
			// Moves each screen down in lifecycle order, pause then stop then destroy.
			screen.pause().stop().destroy();
		}
		opened.clear();
		Global.stopAllServices();
		// Lifts the Wi-Fi-only rule and wakes the queue so pending uploads run out. It waits up to
		// about 3 s, then sets the Wi-Fi-only default back.
		Config.setUploadOnlyInWifi(false);
		TaskManager.getInstance().notifyNetworkChange();
		for (int i = 0; i < 300 && TaskManager.getInstance().isRunning(); i++) {
			Thread.sleep(10);
		}
		Config.setUploadOnlyInWifi(true);
	}

	/** A logged-in parent of 乐乐, his profile loaded the way the home screen loads it. */
	static int parentOfLele(String phone) {
		// Registers the user, adds one baby through RemoteService, then loads the profile so the
		// screens find the baby.
		int userId = TestServer.register(phone, "乐乐妈");
		Baby baby = new Baby();
		baby.setName("乐乐");
		baby.setGender(1);
		baby.setBirthday("2013-03-01 08:00");
		assertTrue(RemoteService.createBaby(baby).isSuccess());
		RemoteService.prepareMyUserProfile(userId);
		return userId;
	}

	static Resource lastResource() {
		List all = DaoLocator.getResourceDao().listAllResources();
		// The last row in listAllResources order; with no rows, get(-1) throws.
		return (Resource) all.get(all.size() - 1);
	}

	@Test
	public void launcherOpensHomeForALoggedInUserOrThePendingPage() throws Exception {
		TestServer.register("13700000001", "乐乐妈");
		// With the experience-user flag off, the launcher sends a registered user to
		// RecordV2Activity.
		Config.setExpUserFlag(false);
		StartActivity start = open(StartActivity.class, new Intent());
		// Moves the clock on two seconds so the launcher's delayed start fires.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		next(start, RecordV2Activity.class);

		// With a url extra, the launcher opens WebviewDetailActivity and passes the same url on.
		Intent link = new Intent().putExtra("url", "http://m.service.example/topic/v3/12");
		start = open(StartActivity.class, link);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("http://m.service.example/topic/v3/12", next(start, WebviewDetailActivity.class).getStringExtra("url"));
	}

	@Test
	public void homeShowsTheBabyAndItsNoteButtonMakesAPostThatIsSavedAndQueued() throws Exception {
		parentOfLele("13700000002");
		RecordV2Activity home = open(RecordV2Activity.class, new Intent());
		assertEquals("乐乐", ((TextView) home.findViewById(R.id.baby_name_view)).getText().toString());

		home.findViewById(R.id.note_view).performClick();
		NewPostActivity post = open(NewPostActivity.class, next(home, NewPostActivity.class));
		assertEquals("乐乐", ((TextView) post.findViewById(R.id.post_baby_btn)).getText().toString());
		// the guide tip over the panels closes on a tap, which is remembered
		View guide = post.findViewById(R.id.post_guide_tip);
		assertTrue(guide.isShown());
		guide.performClick();
		assertFalse(guide.isShown());
		// Closing the tip sets the guided flag for KEY_NEW_POST_TXT_TIME, so the tip is remembered
		// as seen.
		assertTrue(Config.isGuided(Config.KEY_NEW_POST_TXT_TIME));

		// an empty post is refused
		post.findViewById(R.id.submit_btn).performClick();
		// Runs the main looper so the toast is posted before it is read.
		idle();
		assertEquals("输入文字不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(post.isFinishing());

		// the first save after registering asks when to upload, then saves
		Config.setNeedSettingTip(true);
		((EditText) post.findViewById(R.id.content_edit)).setText("今天会叫妈妈了");
		post.findViewById(R.id.submit_btn).performClick();
		Dialog tip = ShadowDialog.getLatestDialog();
		((RadioButton) tip.findViewById(R.id.rb_mobile_and_wifi)).setChecked(true);
		tip.findViewById(R.id.iv_confirm_button).performClick();
		// Choosing mobile and Wi-Fi in the dialog clears the Wi-Fi-only rule and the need-tip
		// flag, then the post saves and the screen finishes.
		assertFalse(Config.isUploadOnlyInWifi());
		assertFalse(Config.isNeedSettingTip());
		assertTrue(post.isFinishing());
		Resource note = lastResource();
		assertEquals("今天会叫妈妈了", note.getDesc());
		// No tag was chosen, so the note has the default tag text.
		assertEquals("其他", note.getTags());
		// Saving queues exactly one upload task for the note.
		assertEquals(1, DaoLocator.getTaskDao().findTasksByResId(note.getId()).size());

		// a second baby: the switch cycles through them; an experience user is asked to validate
		Baby second = new Baby();
		second.setName("笑笑");
		second.setBirthday("2014-01-01 08:00");
		assertTrue(RemoteService.createBaby(second).isSuccess());
		// Reloads the profile so that the home screen sees both babies.
		RemoteService.prepareMyUserProfile(Integer.parseInt(Config.getUserId()));
		Config.setExpUserFlag(true);
		home = open(RecordV2Activity.class, new Intent());
		TextView name = (TextView) home.findViewById(R.id.baby_name_view);
		home.findViewById(R.id.baby_switch_view).performClick();
		String first = name.getText().toString();
		home.findViewById(R.id.baby_switch_view).performClick();
		// Each press of the switch moves to another baby, so the name differs between the two
		// presses.
		assertTrue(!first.equals(name.getText().toString()));
		home.findViewById(R.id.exp_user_view).performClick();
		next(home, PhoneValidationActivity.class);
		// Cleared so the flag does not carry into later steps.
		Config.setExpUserFlag(false);
	}

	@Test
	public void anEditedPostKeepsItsTypeAndATopicPostGetsTheDefaultTag() throws Exception {
		parentOfLele("13700000009");
		// ResourceType 3 opens a text post, saved later as NOTE. The topic tag shows wrapped in #
		// marks.
		NewPostActivity post = open(NewPostActivity.class, new Intent().putExtra("ResourceType", 3).putExtra("topicTag", "春游"));
		assertEquals("#春游#", ((TextView) post.findViewById(R.id.post_tag_text)).getText().toString());
		Config.setNeedSettingTip(false);
		((EditText) post.findViewById(R.id.content_edit)).setText("去春游");
		post.findViewById(R.id.submit_btn).performClick();
		Resource note = lastResource();
		// The saved tags are the topic tag, a space, then the default tag.
		assertEquals("#春游# 其他", note.getTags());

		// opened to edit, as the walls open it: an emptied note is refused, a changed one saved
		Intent edit = new Intent().putExtra("isModifyPost", true).putExtra("modifyResource", note);
		post = open(NewPostActivity.class, edit);
		assertEquals("编辑", ((TextView) post.findViewById(R.id.title_text)).getText().toString());
		EditText text = (EditText) post.findViewById(R.id.content_edit);
		assertEquals("去春游", text.getText().toString());
		// Text of only a space counts as empty and brings the same toast as an empty post.
		text.setText(" ");
		post.findViewById(R.id.submit_btn).performClick();
		idle();
		assertEquals("输入文字不能为空", ShadowToast.getTextOfLatestToast());
		text.setText("去春游，看到了小鸭子");
		post.findViewById(R.id.submit_btn).performClick();
		assertTrue(post.isFinishing());
		Resource saved = (Resource) DaoLocator.getResourceDao().findById(note.getId());
		assertEquals("去春游，看到了小鸭子", saved.getDesc());
		assertEquals(ResourceType.NOTE, saved.getType());
		// Editing updated the same row instead of adding a second one.
		assertEquals(1, DaoLocator.getResourceDao().listAllResources().size());

		// leaving a written post asks first
		post = open(NewPostActivity.class, new Intent().putExtra("ResourceType", 3));
		((EditText) post.findViewById(R.id.content_edit)).setText("不发了");
		// Back with text written shows a confirm dialog instead of closing.
		post.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog discard = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("确定要放弃发布帖子吗？", shadowOf(discard).getMessage().toString());
		discard.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(post.isFinishing());
		// Discarding closes the screen without saving anything.
		assertEquals(1, DaoLocator.getResourceDao().listAllResources().size());
	}

	/** The view under root that shows text. */
	static View withText(View root, String text) {
		// Depth-first in child order, so the first matching view is returned; null if none
		// matches.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = withText(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static Image photo(String name) throws Exception {
		// Writes a real 8 x 8 PNG into the cache directory so the image path names an existing
		// file.
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Image image = new Image();
		image.setPath(file.getAbsolutePath());
		image.setDateTakenStr("2014-05-01 10:00:00");
		image.setHasTakenTimeStamp(true);
		return image;
	}

	@Test
	public void aPhotoPostSavesEachChosenPhotoWithTheText() throws Exception {
		parentOfLele("13700000005");
		// ResourceType 1 opens a photo post, which shows a source chooser; its album option starts
		// PhotoImportActivity.
		NewPostActivity post = open(NewPostActivity.class, new Intent().putExtra("ResourceType", 1));
		withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册").performClick();
		Intent album = next(post, PhotoImportActivity.class);
		ArrayList chosen = new ArrayList();
		chosen.add(photo("a.png"));
		chosen.add(photo("b.png"));
		// Hands both photos back as the album's result.
		shadowOf(post).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("selectedImageList", chosen));
		GridView grid = (GridView) post.findViewById(R.id.post_photo_grid);
		// the grid draws the add tile and both photos; a photo opens the viewer on itself
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// The add tile comes first, then one tile per photo, so child 2 is the second photo and
		// opens the viewer at index 1.
		assertEquals(3, grid.getChildCount());
		assertNotNull(grid.getChildAt(0).findViewById(R.id.add_photo_picture));
		grid.getChildAt(2).findViewById(R.id.picture).performClick();
		Intent viewer = next(post, ImageFlipper.class);
		assertEquals(1, viewer.getIntExtra("index", -1));
		ImageFlipper flipper = open(ImageFlipper.class, viewer);
		assertEquals(2, ((ViewPager) flipper.findViewById(R.id.image_pager)).getAdapter().getCount());
		// Confirming sets the result intent that carries modifiedImageList.
		flipper.confirmAndFinish();
		// the list comes back as a copy, as it does through a parcel
		List viewed = (List) shadowOf(flipper).getResultIntent().getSerializableExtra("modifiedImageList");
		shadowOf(post).receiveResult(viewer, Activity.RESULT_OK, new Intent().putExtra("modifiedImageList", new ArrayList(viewed)));
		// Nothing was removed in the viewer, so the grid still holds the add tile and both photos.
		assertEquals(3, grid.getAdapter().getCount());

		Config.setNeedSettingTip(false);
		((EditText) post.findViewById(R.id.content_edit)).setText("两张照片");
		post.findViewById(R.id.submit_btn).performClick();
		List all = DaoLocator.getResourceDao().listAllResources();
		// Each chosen photo is saved as its own IMAGE resource, each with the same text.
		assertEquals(2, all.size());
		for (Object each : all) {
			assertEquals(ResourceType.IMAGE, ((Resource) each).getType());
			assertEquals("两张照片", ((Resource) each).getDesc());
		}
	}

	@Test
	public void aPhotoPostTurnedKeepsOneAddTileAndSavesOnePostWithItsPhoto() throws Exception {
		parentOfLele("13700000016");
		// Built directly so the controller can apply a configuration change later.
		ActivityController<NewPostActivity> screen = Robolectric.buildActivity(NewPostActivity.class, new Intent().putExtra("ResourceType", 1)).setup();
		opened.add(screen);
		NewPostActivity post = screen.get();
		withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册").performClick();
		ArrayList chosen = new ArrayList();
		chosen.add(photo("turned.png"));
		shadowOf(post).receiveResult(next(post, PhotoImportActivity.class), Activity.RESULT_OK, new Intent().putExtra("selectedImageList", chosen));
		// Swaps the screen width and height in dp and marks the orientation landscape.
		Configuration turned = new Configuration(post.getResources().getConfiguration());
		turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
		turned.screenWidthDp = turned.screenHeightDp;
		turned.screenHeightDp = post.getResources().getConfiguration().screenWidthDp;
		screen.configurationChange(turned);
		// The change can recreate the screen, so the activity and its views are looked up again.
		post = screen.get();
		GridView grid = (GridView) post.findViewById(R.id.post_photo_grid);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// After the turn the grid holds one add tile and one photo, not a second add tile.
		assertEquals(2, grid.getChildCount());
		assertNotNull(grid.getChildAt(0).findViewById(R.id.add_photo_picture));
		assertNull(grid.getChildAt(1).findViewById(R.id.add_photo_picture));

		Config.setNeedSettingTip(false);
		post.findViewById(R.id.submit_btn).performClick();
		List all = DaoLocator.getResourceDao().listAllResources();
		assertEquals(1, all.size());
		// The saved post's data is the chosen photo's file path.
		assertEquals(((Image) chosen.get(0)).getPath(), ((Resource) all.get(0)).getData());
	}

	@Test
	public void thePostsSharePanelChoosesBabiesMemberAndABoundWeiboThePostCarries() throws Exception {
		int userId = parentOfLele("13700000006");
		Baby second = new Baby();
		second.setName("笑笑");
		second.setBirthday("2014-01-01 08:00");
		assertTrue(RemoteService.createBaby(second).isSuccess());
		assertTrue(RemoteService.createMember("王芳", "外婆", 1).isSuccess());
		RemoteService.prepareMyUserProfile(userId);
		NewPostActivity post = open(NewPostActivity.class, new Intent().putExtra("ResourceType", 3));
		post.findViewById(R.id.post_share_panel).performClick();
		Intent choose = next(post, PostExtraInfoActivity.class);
		PostExtraInfoActivity extra = open(PostExtraInfoActivity.class, choose);
		ViewGroup babies = (ViewGroup) extra.findViewById(R.id.baby_list);
		assertEquals(2, babies.getChildCount());
		// Ticks the second baby; the saved post later carries both babies' ids.
		babies.getChildAt(1).findViewById(R.id.name_box_checkview_box).performClick();
		extra.findViewById(R.id.select_option_view).performClick();
		AlertDialog members = (AlertDialog) ShadowDialog.getLatestDialog();
		// Picks the first member; the label then shows the relation and the name.
		shadowOf(members).clickOnItem(0);
		assertEquals("外婆：王芳", ((TextView) extra.findViewById(R.id.member_name)).getText().toString());

		// the sign-in page's redirect, as the web view follows it, comes back to the screen
		extra.findViewById(R.id.bind_weibo).performClick();
		// Binding starts the web screen only after work on another thread, so the test waits for
		// the intent.
		waitFor(() -> shadowOf(extra).peekNextStartedActivity() != null);
		Intent web = next(extra, WeiboWebViewActivity.class);
		// Opens the sign-in url without following redirects. The Location header is handed back as
		// the web screen's result, the way the web view would return it.
		HttpURLConnection page = (HttpURLConnection) new URL(web.getStringExtra("url")).openConnection();
		page.setInstanceFollowRedirects(false);
		shadowOf(extra).receiveResult(web, Activity.RESULT_OK, new Intent().setData(Uri.parse(page.getHeaderField("Location"))));
		// Once bound, the bind button is hidden.
		assertEquals(View.GONE, extra.findViewById(R.id.bind_weibo).getVisibility());
		extra.findViewById(R.id.share_select_icon_weibo).performClick();
		extra.findViewById(R.id.share_select_icon_weibo).performClick();
		extra.findViewById(R.id.option_confirm).performClick();
		// Passes the extras screen's result to the post screen as the answer to its request.
		shadowOf(post).receiveResult(choose, Activity.RESULT_OK, shadowOf(extra).getResultIntent());

		Config.setNeedSettingTip(false);
		((EditText) post.findViewById(R.id.content_edit)).setText("第一次去公园");
		post.findViewById(R.id.submit_btn).performClick();
		// Saving with sharing on finishes the screen only after the share call returns, so the
		// test waits for it.
		waitFor(() -> post.isFinishing());
		// The first body recorded under the "weibo" key holds the post text.
		assertEquals("第一次去公园", ((JSONObject) ServiceStandIn.received.get("weibo").get(0)).getString("text"));
		Resource saved = lastResource();
		assertEquals("第一次去公园", saved.getDesc());
		assertEquals(2, saved.getBabyIds().size());
		assertEquals("外婆", saved.getMemberName());
	}

	@Test
	public void notesAreWrittenAndEditedAndAPhotoGetsItsDescription() throws Exception {
		parentOfLele("13700000007");
		// Here the topic tag arrives already wrapped in # marks and is saved exactly as given.
		AddNoteActivity add = open(AddNoteActivity.class, new Intent().putExtra("topicTag", "#春游#"));
		add.findViewById(R.id.saveButton).performClick();
		idle();
		assertEquals("请填写小记", ShadowToast.getTextOfLatestToast());
		((EditText) add.findViewById(R.id.noteContent)).setText("去春游了");
		add.findViewById(R.id.saveButton).performClick();
		// A saved note sets RESULT_OK for the screen that opened AddNoteActivity.
		assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
		Resource note = lastResource();
		assertEquals("#春游#", note.getTags());

		// The id extra is read as an int, so the Long id is narrowed.
		EditNoteActivity edit = open(EditNoteActivity.class, new Intent().putExtra("id", note.getId().intValue()));
		assertEquals("编辑文字", ((TextView) edit.findViewById(R.id.noteTextView)).getText().toString());
		EditText text = (EditText) edit.findViewById(R.id.noteContent);
		assertEquals("去春游了", text.getText().toString());
		text.setText("去春游了，还放了风筝");
		edit.findViewById(R.id.saveButton).performClick();
		assertEquals("去春游了，还放了风筝", ((Resource) DaoLocator.getResourceDao().findById(note.getId())).getDesc());

		// a note takes no description on the tag screen; a photo does
		TagActivity noteTag = open(TagActivity.class, new Intent().putExtra("id", note.getId().intValue()));
		assertEquals(View.GONE, noteTag.findViewById(R.id.descEditText).getVisibility());
		Resource picture = new Resource();
		picture.setType(ResourceType.IMAGE);
		picture.setData(photo("c.png").getPath());
		picture.setCreateTime(new Date());
		picture.setUploadStatus(UploadStatus.NOT);
		// Saved with false, as the photo only needs a row for the tag screen to load.
		ServiceLocator.getResourceService().saveOrUpdate(picture, false);
		TagActivity photoTag = open(TagActivity.class, new Intent().putExtra("id", picture.getId().intValue()));
		((EditText) photoTag.findViewById(R.id.descEditText)).setText("放风筝");
		photoTag.findViewById(R.id.save).performClick();
		assertEquals("放风筝", ((Resource) DaoLocator.getResourceDao().findById(picture.getId())).getDesc());
	}

	@Test
	public void theOlderHomeTheAppPageAndTheBottomBarOpenTheirScreens() throws Exception {
		parentOfLele("13700000008");
		String storage = RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath() + "/";
		// Gives the files directory 1000 blocks with 500 free and 500 available, so the free-space
		// check passes.
		ShadowStatFs.registerStats(storage, 1000, 500, 500);
		RecordActivity old = open(RecordActivity.class, new Intent());
		assertEquals("乐乐", ((TextView) old.findViewById(R.id.baby_name_view)).getText().toString());
		old.findViewById(R.id.member_video_record).performClick();
		// This button opens a photo post (ResourceType 1).
		assertEquals(1, next(old, NewPostActivity.class).getIntExtra("ResourceType", 0));
		old.findViewById(R.id.event_record_action).performClick();
		next(old, AddBabyStatusActivity.class);

		WallFlipper wall = open(WallFlipper.class, new Intent());
		wall.findViewById(R.id.appBtn).performClick();
		AppActivity apps = open(AppActivity.class, next(wall, AppActivity.class));
		// Opening AppActivity records it as the last wall screen in Config.
		assertEquals(AppActivity.class.getName(), Config.getLastWallActivity());
		apps.findViewById(R.id.home_app_item2).performClick();
		next(apps, MemorabiliaActivity.class);

		RecordV2Activity home = open(RecordV2Activity.class, new Intent());
		home.findViewById(R.id.bottom_item_me).performClick();
		next(home, PersonalActivity.class);
		// Moving to the personal screen finishes the home screen.
		assertTrue(home.isFinishing());
		home.findViewById(R.id.photo_view).performClick();
		assertEquals(1, next(home, NewPostActivity.class).getIntExtra("ResourceType", 0));
		home.findViewById(R.id.video_view).performClick();
		// External storage is not mounted here, so the video button shows a toast and starts
		// nothing.
		assertEquals("没有SD卡", ShadowToast.getTextOfLatestToast());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		home.findViewById(R.id.video_view).performClick();
		next(home, CaptureVideoActivity.class);
		// Sets the storage state back to removed so later steps see no card again.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);

		// on a full phone the photo and video buttons only say so
		ShadowStatFs.registerStats(storage, 1000, 0, 0);
		home = open(RecordV2Activity.class, new Intent());
		home.findViewById(R.id.video_view).performClick();
		idle();
		assertEquals("可用空间太低，此功能不可用", ShadowToast.getTextOfLatestToast());
		// No screen was started, only the toast shown.
		assertEquals(null, shadowOf(home).getNextStartedActivity());

		// Logged out, the same app item opens LoginV2Activity instead.
		Config.setLogin(false);
		apps.findViewById(R.id.home_app_item2).performClick();
		next(apps, LoginV2Activity.class);
	}

	@Test
	public void aVoicePostRecordsAWavFileThatTheNoteKeeps() throws Exception {
		parentOfLele("13700000004");
		final NewPostActivity post = open(NewPostActivity.class, new Intent().putExtra("ResourceType", 3));
		post.findViewById(R.id.post_tab_media).performClick();
		assertEquals(View.VISIBLE, post.findViewById(R.id.post_media_panel).getVisibility());

		// The first press starts recording and the second stops it; stopping shows the reset
		// button.
		post.findViewById(R.id.record_toggle_btn).performClick();
		assertEquals("正在录音…", ((TextView) post.findViewById(R.id.record_status_text)).getText().toString());
		Thread.sleep(300); // the recorder starts on its own thread
		post.findViewById(R.id.record_toggle_btn).performClick();
		assertEquals(View.VISIBLE, post.findViewById(R.id.record_reset_btn).getVisibility());

		Config.setNeedSettingTip(false);
		((EditText) post.findViewById(R.id.content_edit)).setText("乐乐在唱歌");
		post.findViewById(R.id.submit_btn).performClick();
		// 44 bytes is the standard WAV header length: "RIFF" at offset 0 and "WAVE" at offset 8.
		byte[] header = new byte[44];
		try (FileInputStream in = new FileInputStream(lastResource().getAudioPath())) {
			assertEquals(44, in.read(header));
		}
		assertEquals("RIFF", new String(header, 0, 4, "US-ASCII"));
		assertEquals("WAVE", new String(header, 8, 4, "US-ASCII"));
	}

	@Test
	public void aPostTakesAPlaceNearThePhoneAndTagsChosenOnTheTagScreen() throws Exception {
		parentOfLele("13700000003");
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(31.23);
		fix.setLongitude(121.47);
		fix.setTime(System.currentTimeMillis());
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// Gives the phone a last known network fix at the same point used in the location test.
		shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);

		NewPostActivity post = open(NewPostActivity.class, new Intent().putExtra("ResourceType", 3));
		post.findViewById(R.id.post_tab_location).performClick();
		Intent pick = next(post, ChooseLocationActivity.class);
		ChooseLocationActivity places = open(ChooseLocationActivity.class, pick);
		final ListView list = (ListView) places.findViewById(R.id.location_list);
		// The adapter is set once nearby places arrive from the server on another thread.
		waitFor(() -> list.getAdapter() != null);
		View nearest = list.getAdapter().getView(0, null, list);
		assertEquals("人民公园", ((TextView) nearest.findViewById(R.id.address_name)).getText().toString());
		nearest.performClick();
		assertTrue(places.isFinishing());
		shadowOf(post).receiveResult(pick, Activity.RESULT_OK, shadowOf(places).getResultIntent());
		assertEquals("人民公园", ((TextView) post.findViewById(R.id.post_location_text)).getText().toString());

		post.findViewById(R.id.post_tag_panel).performClick();
		Intent tagging = next(post, AddTagActivity.class);
		AddTagActivity tags = open(AddTagActivity.class, tagging);
		((EditText) tags.findViewById(R.id.tag_input)).setText("翻身 第一次学会自己翻身了真开心呀");
		tags.findViewById(R.id.x_button).performClick();
		idle();
		assertEquals("单个标签的长度不能超过12个字符哦", ShadowToast.getTextOfLatestToast());
		assertFalse(tags.isFinishing());
		((EditText) tags.findViewById(R.id.tag_input)).setText("翻身");
		tags.findViewById(R.id.x_button).performClick();
		// Passes the tag screen's result to the post screen.
		shadowOf(post).receiveResult(tagging, Activity.RESULT_OK, shadowOf(tags).getResultIntent());

		Config.setNeedSettingTip(false);
		((EditText) post.findViewById(R.id.content_edit)).setText("在公园里翻身");
		post.findViewById(R.id.submit_btn).performClick();
		Resource note = lastResource();
		assertEquals("翻身", note.getTags());
		assertEquals("人民公园", note.getLocationDesc());
		// The latitude comes from the chosen place, not from the phone's 31.23 fix; the check
		// allows a difference of up to 1e-6.
		assertEquals(31.2328, note.getLatitude(), 1e-6);
	}

	@Test
	public void closingTheExtrasScreenDropsABindingUnderWay() throws Exception {
		parentOfLele("13700000010");
		PostExtraInfoActivity extra = open(PostExtraInfoActivity.class,
				new Intent().putIntegerArrayListExtra("babyIds", new ArrayList()));
		extra.findViewById(R.id.bind_tqq).performClick();
		// Binding shows a progress dialog while it runs.
		Dialog connecting = ShadowDialog.getLatestDialog();
		assertTrue(connecting.isShowing());
		extra.findViewById(R.id.title_bar_back).performClick();
		// Leaving the screen dismisses that dialog as well as finishing the screen.
		assertFalse(connecting.isShowing());
		assertTrue(extra.isFinishing());
	}
}
