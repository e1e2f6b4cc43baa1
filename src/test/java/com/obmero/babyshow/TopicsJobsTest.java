package com.obmero.babyshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obmero.babyshow.activities.HotTopicActivity;
import com.obmero.babyshow.activities.NewForumPost;
import com.obmero.babyshow.activities.NewPostActivity;
import com.obmero.babyshow.activities.PhotoImportActivity;
import com.obmero.babyshow.activities.SingleSubjectActivity;
import com.obmero.babyshow.activities.SingleTopicActivity;
import com.obmero.babyshow.activities.UserTopicActivity;
import com.obmero.babyshow.activities.WebviewDetailActivity;
import com.obmero.babyshow.activities.detail.AddTopicActivity;
import com.obmero.babyshow.activities.detail.CommentActivity;
import com.obmero.babyshow.activities.detail.CommentListActivity;
import com.obmero.babyshow.activities.detail.ForumCommentActivity;
import com.obmero.babyshow.activities.detail.ReferSubjectActivity;
import com.obmero.babyshow.activities.detail.SubjectCommentsActivity;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.interaction.JavaScriptInterface;
import com.obmero.babyshow.model.Comment;
import com.obmero.babyshow.model.Image;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.remote.RemoteConfig;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.task.TaskManager;

import example.service.ServiceStandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TopicsJobsTest {

	@Before
	public void logIn() throws Exception {
		TestServer.start();
		TestServer.register("13900000001", "乐乐妈");
	}

	/** Runs the main looper until the app's background work makes done true. */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// At most 300 rounds of a 10 ms sleep, about three seconds plus the looper's work. Idling
		// the main looper runs the callbacks that background threads posted to it, and those
		// callbacks are what make done true.
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		// Checked once more after the loop, so that a timeout fails the test here instead of
		// letting it go on with unfinished state.
		assertTrue(done.getAsBoolean());
	}

	/**
	 * Kept in the order the screens were opened; one test takes opened.get(0) as the first screen
	 * it opened.
	 */
	private final List<ActivityController> opened = new ArrayList<>();

	/** Closes the screens opened, which would stay on the app's list of shown screens. */
	@After
	public void closeScreens() {
		for (ActivityController screen : opened) {
			// Each controller went through setup() in open(), so it is resumed and can be taken
			// through pause, stop and destroy in that lifecycle order.
			screen.pause().stop().destroy();
		}
	}

	private <T extends Activity> T open(Class<T> screen, Intent intent) {
		// The target class is set on the given intent, so an intent taken from
		// getNextStartedActivity keeps its extras and a fresh intent works too.
		intent.setClass(RuntimeEnvironment.getApplication(), screen);
		// setup() takes the screen through create, start, postCreate and resume and makes it
		// visible before the test touches it.
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		opened.add(controller);
		return controller.get();
	}

	/** Clicks the view under root that shows text. */
	private static boolean click(View root, String text) {
		// A depth-first search: the first TextView whose whole text equals text is clicked, and
		// its performClick result is returned. Buttons are TextViews, so a dialog button labelled
		// "相册" matches.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root.performClick();
		}
		// The loop condition checks both the type and the bound, so a leaf that is not a ViewGroup
		// ends the loop at once.
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			if (click(((ViewGroup) root).getChildAt(i), text)) {
				return true;
			}
		}
		// Returns false when nothing under root matches, so callers wrap the call in assertTrue.
		return false;
	}

	private static String text(View root, int id) {
		// Fails with a NullPointerException if root has no view with id, and with a
		// ClassCastException if that view is not a TextView.
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void hotTopicsListTheOfficialTopicsAndOpenOne() throws Exception {
		HotTopicActivity hot = open(HotTopicActivity.class, new Intent());
		ListView list = (ListView) hot.findViewById(R.id.listView);
		// The topics load in the background, so the adapter may still be missing or empty. The
		// seed data holds two official topics, and the test waits for both.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		// A null convertView makes the adapter build a new row outside the list, so the row's own
		// views and click handling are tested directly.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("宝宝的第一次", text(row, R.id.topic_name));
		assertEquals("0人参与", text(row, R.id.topic_join_number));

		// the write button shows the topic view over the list, the right one the list again
		hot.findViewById(R.id.topicWriteBtn).performClick();
		assertEquals(View.GONE, hot.findViewById(R.id.hot_topic_list).getVisibility());
		hot.findViewById(R.id.topicRightBtn).performClick();
		assertEquals(View.VISIBLE, hot.findViewById(R.id.hot_topic_list).getVisibility());
		assertEquals(View.GONE, hot.findViewById(R.id.hot_topic_view).getVisibility());

		// Clicking the row queues the next screen rather than starting it, so the intent is read
		// from the shadow and then opened by hand.
		row.performClick();
		Intent started = shadowOf(hot).getNextStartedActivity();
		assertEquals(SingleTopicActivity.class.getName(), started.getComponent().getClassName());
		SingleTopicActivity topic = open(SingleTopicActivity.class, started);
		assertEquals("宝宝的第一次", text(topic.getWindow().getDecorView(), R.id.topic_name_view));
		String page = shadowOf((WebView) topic.findViewById(R.id.web_view)).getLastLoadedUrl();
		// The topic page is topic 13 with the session id appended as the sid parameter.
		assertTrue(page, page.startsWith("http://m.service.example/topic/v3/13?sid="));

		View write = topic.findViewById(R.id.jointed_child_view);
		// Idling lets the layout pass run, so the write view has a real size before the test
		// checks that a user could tap it.
		ShadowLooper.idleMainLooper();
		assertTrue(write.isShown() && write.getWidth() > 0 && write.getHeight() > 0);
		write.performClick();
		Intent post = shadowOf(topic).getNextStartedActivity();
		assertEquals(NewPostActivity.class.getName(), post.getComponent().getClassName());
		assertEquals("第一次", post.getStringExtra("topicTag"));
		// The post screen gets the topic's tag and a ResourceType of 3 from the topic screen.
		assertEquals(3, post.getIntExtra("ResourceType", 0));
	}

	@Test
	public void userTopicsListTheUsersTopics() throws Exception {
		UserTopicActivity topics = open(UserTopicActivity.class, new Intent());
		ListView list = (ListView) topics.findViewById(R.id.topiclist);
		waitFor(() -> list.getAdapter() != null);
		// The seed data gives this user one topic.
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("辅食", text(row, R.id.topic_item_name));
		row.performClick();
		Intent started = shadowOf(topics).getNextStartedActivity();
		assertEquals(SingleTopicActivity.class.getName(), started.getComponent().getClassName());
		// The row shows the short name "辅食", while the intent carries the topic's full name.
		assertEquals("宝宝辅食大家谈", started.getStringExtra("topicName"));
	}

	private static File photo(String name) throws Exception {
		// Written into the app's cache directory under name, replacing any file of that name, as a
		// 64×48 red JPEG at quality 90.
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		FileOutputStream out = new FileOutputStream(photo);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		return photo;
	}

	@Test
	public void aPhotoTakenOnATopicIsPostedWithItsTagAndCounts() throws Exception {
		HotTopicActivity hot = open(HotTopicActivity.class, new Intent());
		ListView list = (ListView) hot.findViewById(R.id.listView);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		list.getAdapter().getView(1, null, list).performClick();
		SingleTopicActivity topic = open(SingleTopicActivity.class, shadowOf(hot).getNextStartedActivity());
		// Registers the media store provider from CameraJobsTest under the authority "media", so
		// that the app's MediaStore calls during the camera step reach it.
		Robolectric.setupContentProvider(CameraJobsTest.MediaStoreStandIn.class, "media");
		topic.findViewById(R.id.add_photo_button).performClick();
		ShadowActivity.IntentForResult camera = shadowOf(topic).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// the camera writes its picture where it was asked to
		File taken = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		assertTrue(photo("topic.jpg").renameTo(taken));
		// A RESULT_OK with no data is what a camera returns after writing to EXTRA_OUTPUT. The
		// topic screen answers by starting AddTopicActivity.
		shadowOf(topic).receiveResult(camera.intent, Activity.RESULT_OK, null);

		AddTopicActivity add = open(AddTopicActivity.class, shadowOf(topic).getNextStartedActivity());
		EditText content = (EditText) add.findViewById(R.id.edit_contents_topic);
		// The hint embeds the topic's tag between # signs.
		assertEquals("说说你对#第一次#的看法吧", content.getHint().toString());
		content.setText("第一次戴帽子");
		add.findViewById(R.id.white_send_comment_btn).performClick();
		// The add screen finishes once its send has been handled; the upload comes later.
		waitFor(add::isFinishing);
		// The user starts with no local resources, so the first one listed is the record just
		// saved. Its id is kept so the record can be read again after the upload.
		int record = ((Resource) DaoLocator.getResourceDao().listAllResources().get(0)).getId();

		// uploaded on Wi-Fi, the photo reaches the server with the topic's tag and counts for it
		ConnectivityManager network = (ConnectivityManager) add.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Reports a connected Wi-Fi network and then notifies the TaskManager, which is what makes
		// the pending upload run in this test. The wait ends once the record has the server's id.
		shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		TaskManager.getInstance().notifyNetworkChange();
		waitFor(() -> ((Resource) DaoLocator.getResourceDao().findById(record)).getRemoteId() != null);
		// Reads the post back from the server by that remote id, to check what the upload sent.
		JSONObject post = (JSONObject) RemoteService.getPost(Integer.parseInt(((Resource) DaoLocator.getResourceDao().findById(record)).getRemoteId())).get("post");
		assertEquals("第一次", post.getString("tags"));
		String photo = post.getJSONObject("content").getString("photo");
		assertTrue(photo, photo.startsWith("qbox://") && ServiceStandIn.files.toString().contains(photo.substring(7)));
		ListView again = (ListView) open(HotTopicActivity.class, new Intent()).findViewById(R.id.listView);
		// A new list screen reloads the counts; the waited-for text "1人参与" shows the photo was
		// counted for the topic.
		waitFor(() -> "1人参与".equals(text(again.getAdapter().getView(1, null, again), R.id.topic_join_number)));
	}

	/** An editor's subject, opened as a notification of it opens it. */
	private static Intent subject() {
		Intent intent = new Intent();
		// The extras a subject screen reads: editor 5 with an empty avatar and a name, and subject
		// 7.
		intent.putExtra("editorId", 5);
		intent.putExtra("editorAvatar", "");
		intent.putExtra("editorName", "育儿编辑");
		intent.putExtra("subjectId", 7);
		return intent;
	}

	@Test
	public void aSubjectShowsItsPageAndTakesALike() throws Exception {
		SingleSubjectActivity subject = open(SingleSubjectActivity.class, subject());
		assertEquals("育儿编辑", text(subject.getWindow().getDecorView(), R.id.editor_name_view));
		String page = shadowOf((WebView) subject.findViewById(R.id.web_view)).getLastLoadedUrl();
		// The page is subject 7 with the session id appended.
		assertTrue(page, page.startsWith("http://m.service.example/subject/7?sid="));

		subject.findViewById(R.id.like_button).performClick();
		// The first like succeeds. The second is answered with a toast saying the article was
		// already liked, so the like is also remembered.
		waitFor(() -> "您成功地为这篇文章赞了一下".equals(ShadowToast.getTextOfLatestToast()));
		subject.findViewById(R.id.like_button).performClick();
		waitFor(() -> "你已经赞过了".equals(ShadowToast.getTextOfLatestToast()));

		subject.findViewById(R.id.comment_button).performClick();
		Intent comments = shadowOf(subject).getNextStartedActivity();
		assertEquals(SubjectCommentsActivity.class.getName(), comments.getComponent().getClassName());
		// The comments screen is started for the same subject id.
		assertEquals(7, comments.getIntExtra("subjectId", 0));
	}

	@Test
	public void aSubjectIsForwardedWithAWord() throws Exception {
		SingleSubjectActivity subject = open(SingleSubjectActivity.class, subject());
		subject.findViewById(R.id.share_button).performClick();
		ReferSubjectActivity refer = open(ReferSubjectActivity.class, shadowOf(subject).getNextStartedActivity());
		((EditText) refer.findViewById(R.id.private_content)).setText("推荐大家看看");
		refer.findViewById(R.id.send_button).performClick();
		waitFor(() -> "转发成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(refer.isFinishing());
		assertEquals("推荐大家看看", ServiceStandIn.received.get("subject_refer").get(0).optString("content"));
	}

	@Test
	public void subjectCommentsAreListedAndAnsweredButNotWithNothing() throws Exception {
		// The second user registers, which logs him in, and comments on subject 7. The first user
		// then logs in again, which also rebuilds the DAOs for him.
		TestServer.register("13900000002", "豆豆爸");
		assertTrue(RemoteService.commentSubject(7, "写得真好").isSuccess());
		TestServer.login(RemoteService.login("13900000001", "secret1"));
		SingleSubjectActivity subject = open(SingleSubjectActivity.class, subject());
		subject.findViewById(R.id.comment_button).performClick();
		SubjectCommentsActivity comments = open(SubjectCommentsActivity.class, shadowOf(subject).getNextStartedActivity());
		ListView list = (ListView) comments.findViewById(R.id.commentList);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		// The row is taken from the list itself, not from getView, so its own answer box is the
		// one wired by the list. The list must be laid out before getChildAt(0) returns it.
		ShadowLooper.idleMainLooper();
		View row = list.getChildAt(0);
		assertEquals("豆豆爸", text(row, R.id.comment_author));
		assertEquals("写得真好", text(row, R.id.comment_bdy));
		// the row's own answer box: nothing typed, refused
		tap(row.findViewById(R.id.submit));
		ShadowLooper.idleMainLooper();
		assertEquals("回应不能为空", ShadowToast.getTextOfLatestToast());
		// Clears the recorded toasts, so the next check cannot pass on the toast left from the
		// row's box.
		ShadowToast.reset();

		// nothing typed: refused, nothing sent
		EditText input = (EditText) comments.findViewById(R.id.commentInput);
		// Taken from the input's parent, so this is the submit beside the main input and not a
		// row's submit with the same id.
		View submit = ((View) input.getParent()).findViewById(R.id.submit);
		tap(submit);
		ShadowLooper.idleMainLooper();
		assertEquals("回应不能为空", ShadowToast.getTextOfLatestToast());

		// an answer to the comment, with an emoticon of the second page
		tap(row.findViewById(R.id.reply));
		ShadowLooper.idleMainLooper();
		// Reply fills the main input with "@", the author's name and a space.
		assertEquals("@豆豆爸 ", input.getText().toString());
		// the toggle beside the input opens the emotion panel; each emotion tab shows its own page
		tap(comments.findViewById(R.id.overlayView));
		ViewPager pictures = (ViewPager) comments.findViewById(R.id.emotionImage);
		tap(comments.findViewById(R.id.leftTab));
		assertTrue(comments.findViewById(R.id.emotionLabel).isShown());
		tap(comments.findViewById(R.id.rightTab));
		assertTrue(pictures.isShown());
		LinearLayout dots = (LinearLayout) comments.findViewById(R.id.dotsLayout);
		// Tapping the second dot turns the pager to page 1. The current page's dot is disabled and
		// the others are enabled.
		tap(dots.getChildAt(1));
		assertEquals(1, pictures.getCurrentItem());
		assertTrue(dots.getChildAt(0).isEnabled() && !dots.getChildAt(1).isEnabled());
		GridView page = (GridView) pictures.getChildAt(1).findViewById(R.id.preview_grid);
		page.performItemClick(null, 0, 0);
		// The first emotion on the second page is entry 30 of emotion_name, so a page of this grid
		// holds 30 emotions. It is appended after the prefilled mention.
		String answer = "@豆豆爸 " + comments.getResources().getStringArray(R.array.emotion_name)[30];
		assertEquals(answer, input.getText().toString());
		tap(submit);
		// The list reloads after the answer is sent. The new comment comes first and its author is
		// shown as "我".
		waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("回应成功", ShadowToast.getTextOfLatestToast());
		assertEquals("我", text(list.getAdapter().getView(0, null, list), R.id.comment_author));
		assertEquals(answer, ((Comment) list.getAdapter().getItem(0)).getContent());

		// the toggle closes the panel again; an answer from a row's own box, and each row of the
		// refreshed list still has its box
		tap(comments.findViewById(R.id.overlayView));
		ShadowLooper.idleMainLooper();
		((EditText) list.getChildAt(0).findViewById(R.id.editText)).setText("谢谢");
		tap(list.getChildAt(0).findViewById(R.id.submit));
		waitFor(() -> list.getAdapter().getCount() == 3);
		ShadowLooper.idleMainLooper();
		// After the refresh at least two rows must be laid out, so that the loop below checks more
		// than one row.
		assertTrue(list.getChildCount() > 1);
		for (int i = 0; i < list.getChildCount(); i++) {
			assertTrue(list.getChildAt(i).findViewById(R.id.editText).isShown() && list.getChildAt(i).findViewById(R.id.submit).isShown());
		}
	}

	/** Taps the view as a user can: only where it is shown. */
	private static void tap(View view) {
		// A view that is hidden or inside a hidden parent fails the test, since a user could not
		// tap it.
		assertTrue(view.isShown());
		view.performClick();
	}

	/** The user picks the first emotion of the page that the pager shows. */
	private static void pickFirst(ViewPager pager, int grid) {
		// Idling lets the pager lay out its pages before the test checks that it is shown and
		// picks from the current page.
		ShadowLooper.idleMainLooper();
		assertTrue(pager.isShown());
		GridView page = (GridView) pager.getChildAt(pager.getCurrentItem()).findViewById(grid);
		page.performItemClick(null, 0, 0);
	}

	/** Chooses a photo from the album in the chooser that the post screen shows. */
	private void chooseFromAlbum(NewForumPost post, String name) throws Exception {
		// The post screen's chooser dialog is searched for the button labelled "相册".
		assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册"));
		ShadowActivity.IntentForResult pick = shadowOf(post).getNextStartedActivityForResult();
		assertEquals(PhotoImportActivity.class.getName(), pick.intent.getComponent().getClassName());
		// The result has the shape PhotoImportActivity returns: a serializable list of one Image
		// with a path and a date taken, under "selectedImageList".
		Image picked = new Image();
		picked.setPath(photo(name).getAbsolutePath());
		picked.setDateTakenStr("2014-03-08 10:00:00");
		ArrayList selected = new ArrayList();
		selected.add(picked);
		shadowOf(post).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("selectedImageList", selected));
		// Idling lets the post screen handle the result and update its photo preview.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void aForumThreadIsPostedWithATitleEmotionsAndPhotosFromItsPanels() throws Exception {
		// the forum's page asks the app for the new thread screen
		WebviewDetailActivity forum = open(WebviewDetailActivity.class, new Intent().putExtra("url", RemoteConfig.WEB_URL_FORUM));
		WebView page = (WebView) forum.findViewById(R.id.web_view);
		((JavaScriptInterface) shadowOf(page).getJavascriptInterface("jsapi")).openNewForumPost("onThreadPosted", 3);
		ShadowActivity.IntentForResult asked = shadowOf(forum).getNextStartedActivityForResult();
		NewForumPost post = open(NewForumPost.class, asked.intent);
		ShadowLooper.idleMainLooper();
		View send = post.findViewById(R.id.post_reply_button);
		tap(send);
		ShadowLooper.idleMainLooper();
		// An empty send is refused before anything else is checked.
		assertEquals("输入文字不能为空", ShadowToast.getTextOfLatestToast());

		EditText content = (EditText) post.findViewById(R.id.post_content);
		// The focus and the cursor at the end decide where the emotions are inserted, so they are
		// appended after the typed text.
		shadowOf(post).setCurrentFocus(content);
		content.setText("宝宝半岁了，推荐几款好用的辅食机吧");
		content.setSelection(content.length());
		// the emotion panel opens with the screen; an emotion from each of its tabs
		tap(post.findViewById(R.id.img_emo_pagetab));
		pickFirst((ViewPager) post.findViewById(R.id.emotion_pager), R.id.emotionPageGrid);
		tap(post.findViewById(R.id.img_picemo_pagetab));
		pickFirst((ViewPager) post.findViewById(R.id.picemo_pager), R.id.preview_grid);
		// The first tab's first emotion inserts "＞﹏＜", and the picture tab's first emotion inserts
		// entry 0 of p_emoticon_name.
		String text = "宝宝半岁了，推荐几款好用的辅食机吧＞﹏＜" + post.getResources().getStringArray(R.array.p_emoticon_name)[0];
		assertEquals(text, content.getText().toString());
		// 更多 closes the open panel
		tap(post.findViewById(R.id.post_toolbar_more_button));
		assertFalse(post.findViewById(R.id.post_soft_emotion_panel).isShown());
		tap(send);
		ShadowLooper.idleMainLooper();
		// With text present, the next refusal is for the missing title.
		assertEquals("标题不能为空～", ShadowToast.getTextOfLatestToast());

		// a photo through the photo button, a second through the add tile of the photo panel
		tap(post.findViewById(R.id.post_toolbar_button_image_btn));
		chooseFromAlbum(post, "album.jpg");
		GridView photos = (GridView) post.findViewById(R.id.post_photo_preview);
		// The preview holds the photos plus one add tile: one photo gives two children, and a
		// second photo gives three.
		assertEquals(2, photos.getChildCount());
		tap(photos.getChildAt(0).findViewById(R.id.normal_post_add));
		chooseFromAlbum(post, "album2.jpg");
		assertEquals(3, photos.getChildCount());
		// The add tile stays at position 0, and the last child is a photo.
		assertTrue(photos.getChildAt(0).findViewById(R.id.normal_post_add) != null && photos.getChildAt(2).findViewById(R.id.normal_post_add) == null);
		// a look at a photo leaves the post's photos and the add tile as they are
		tap(photos.getChildAt(1).findViewById(R.id.post_picture));
		// The viewer is given only the two photos, without the add tile, and the preview still
		// holds three items afterwards.
		assertEquals(2, ((List) shadowOf(post).getNextStartedActivity().getSerializableExtra("imageList")).size());
		assertEquals(3, photos.getAdapter().getCount());

		((EditText) post.findViewById(R.id.post_topic_url_edit)).setText("辅食机求推荐");
		tap(send);
		waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(post.isFinishing());
		// The post screen's result code and data are handed back to the forum screen, which then
		// calls the page's callback with true.
		shadowOf(forum).receiveResult(asked.intent, shadowOf(post).getResultCode(), shadowOf(post).getResultIntent());
		assertEquals("javascript:onThreadPosted(true)", shadowOf(page).getLastLoadedUrl());
		// Only one thread was posted, so the first value of threads is the one sent.
		JSONObject thread = ServiceStandIn.threads.values().iterator().next();
		assertEquals("辅食机求推荐", thread.optString("title"));
		assertEquals(text, thread.optString("content"));
		assertEquals(3, thread.optInt("forum_id"));
		String[] images = thread.optString("images").split(",");
		assertEquals(2, images.length);
		for (String image : images) {
			assertTrue(image, image.startsWith("qbox://") && ServiceStandIn.files.toString().contains(image.substring(7)));
		}
	}

	@Test
	public void aForumThreadIsAnsweredButNotWithNothing() throws Exception {
		// The first user opens a thread in forum 3. The second user then registers, which logs him
		// in, so the reply comes from another user.
		int threadId = Integer.parseInt(RemoteService.newForumPost(3, "宝宝几点睡觉？", "", "我家的十点才睡").getString("id"));
		TestServer.register("13900000002", "豆豆爸");
		// the thread's page, as a notification opens it, asks the app for the reply screen
		Intent intent = new Intent();
		intent.putExtra("url", RemoteService.constructUrlWithSid(RemoteService.getForumThreadAddress(threadId)));
		WebviewDetailActivity thread = open(WebviewDetailActivity.class, intent);
		WebView page = (WebView) thread.findViewById(R.id.web_view);
		((JavaScriptInterface) shadowOf(page).getJavascriptInterface("jsapi")).openForumComment("onReplied", threadId, 0);
		ShadowActivity.IntentForResult asked = shadowOf(thread).getNextStartedActivityForResult();
		ForumCommentActivity reply = open(ForumCommentActivity.class, asked.intent);
		reply.findViewById(R.id.submit_confirm).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("评论不能为空...", ShadowToast.getTextOfLatestToast());

		EditText input = (EditText) reply.findViewById(R.id.comment_input);
		input.setText("我家九点就睡了");
		reply.findViewById(R.id.submit_confirm).performClick();
		waitFor(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(reply.isFinishing());
		shadowOf(thread).receiveResult(asked.intent, shadowOf(reply).getResultCode(), shadowOf(reply).getResultIntent());
		// The callback gets true and the reply text as a quoted string.
		assertEquals("javascript:onReplied(true,\"我家九点就睡了\")", shadowOf(page).getLastLoadedUrl());
	}

	/** A note posted by the logged-in user; returns its post id. */
	private static int postNote(String text) {
		Map form = new HashMap();
		form.put("type", "note");
		// The text is put into the JSON by concatenation, so it must not contain a quote or a
		// backslash.
		form.put("content", "{\"desc\":\"" + text + "\"}");
		form.put("ext", "{}");
		form.put("babies", "[]");
		// The id of the new post comes from the server's answer.
		return Integer.parseInt(RemoteService.createOrUpdateResourceV2(form, null).getString("id"));
	}

	@Test
	public void aPostsCommentsAreListedAndAnsweredButNotWithNothing() throws Exception {
		// The second user posts a note and comments on it himself, then the first user logs in
		// again to answer him.
		TestServer.register("13900000002", "豆豆爸");
		int postId = postNote("今天会爬了");
		assertTrue(RemoteService.sendComment(postId, "终于会爬了").isSuccess());
		TestServer.login(RemoteService.login("13900000001", "secret1"));

		// as a post's comment link opens it
		Intent intent = new Intent();
		intent.putExtra("postId", postId);
		CommentListActivity list = open(CommentListActivity.class, intent);
		ListView comments = (ListView) list.findViewById(R.id.comment_list);
		waitFor(() -> comments.getAdapter() != null);
		View row = comments.getAdapter().getView(0, null, comments);
		assertEquals("豆豆爸", text(row, R.id.comment_owner));
		// Floors count from 1 in the order the comments were posted.
		assertEquals("1楼", text(row, R.id.comment_floor));
		assertEquals("终于会爬了", text(row, R.id.comment_content));

		// the answer goes to the comment tapped
		row.performClick();
		// Tapping a row aims the answer at that comment's author.
		assertEquals("@豆豆爸", text(list.getWindow().getDecorView(), R.id.open_comment));
		list.findViewById(R.id.open_comment).performClick();
		CommentActivity comment = open(CommentActivity.class, shadowOf(list).getNextStartedActivity());
		EditText input = (EditText) comment.findViewById(R.id.comment_input);
		assertEquals("@豆豆爸 ", input.getText().toString());
		// The input holds only the mention, and that counts as empty.
		comment.findViewById(R.id.submit_comment).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());

		input.append("加油");
		comment.findViewById(R.id.send_comment).performClick();
		comment.findViewById(R.id.comment_emoji_tab).performClick();
		ShadowLooper.idleMainLooper();
		ViewPager texts = (ViewPager) comment.findViewById(R.id.emojiEmotionPager);
		((GridView) texts.getChildAt(0).findViewById(R.id.emotionPageGrid)).performItemClick(null, 0, 0);
		// The emoji tab's first emotion is appended after "加油".
		assertEquals("@豆豆爸 加油＞﹏＜", input.getText().toString());
		comment.findViewById(R.id.submit_comment).performClick();
		waitFor(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(comment.isFinishing());

		// opened.get(0) is this test's comment list. Pausing and resuming it makes it load the
		// comments again, with the newest first on floor 2.
		opened.get(0).pause().resume();
		waitFor(() -> comments.getAdapter().getCount() == 2);
		View answer = comments.getAdapter().getView(0, null, comments);
		assertEquals("2楼", text(answer, R.id.comment_floor));
		assertEquals("乐乐妈", text(answer, R.id.comment_owner));
		assertEquals("@豆豆爸 加油＞﹏＜", text(answer, R.id.comment_content));

		// a post that is gone says that its comments failed to load
		CommentListActivity gone = open(CommentListActivity.class, new Intent().putExtra("postId", postId + 1000));
		waitFor(() -> "加载评论失败...".equals(ShadowToast.getTextOfLatestToast()));
		// After the failure the screen stays open.
		assertFalse(gone.isFinishing());
	}

	@Test
	public void aVoiceCommentIsRecordedAndSent() throws Exception {
		int postId = postNote("第一次叫妈妈");
		Intent intent = new Intent();
		intent.putExtra("postId", postId);
		CommentListActivity list = open(CommentListActivity.class, intent);
		ListView comments = (ListView) list.findViewById(R.id.comment_list);
		// A new note has no comments, so the empty view is shown once loading ends.
		waitFor(() -> list.findViewById(R.id.empty_comment).getVisibility() == View.VISIBLE);

		list.findViewById(R.id.record_audio).performClick();
		assertEquals(View.VISIBLE, list.findViewById(R.id.record_panel).getVisibility());
		TextView play = (TextView) list.findViewById(R.id.play_button);
		// a recording that Back discards leaves no clock to run out at the limit
		play.performClick();
		// Two seconds into a recording, Back discards it and hides the panel.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(View.GONE, list.findViewById(R.id.record_panel).getVisibility());
		// Idling 31 seconds would run any timer left by the discarded recording before the next
		// one starts.
		ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
		list.findViewById(R.id.record_audio).performClick();
		play.performClick();
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		// After five seconds of recording the clock reads 00:00:05.
		assertEquals("00:00:05", text(list.getWindow().getDecorView(), R.id.record_time));
		play.performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// A second tap on play stops the recording, and the button then offers to record again.
		assertEquals("重录", play.getText().toString());

		// played back before it is sent
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
		list.findViewById(R.id.record_icon).performClick();
		assertEquals("...", play.getText().toString());
		assertTrue(!play.isEnabled());
		// Six seconds is past the 5-second playback, so the play button is enabled again.
		ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
		assertTrue(play.isEnabled());

		list.findViewById(R.id.record_button).performClick();
		// The list replaces the empty view once the voice comment is sent and reloaded.
		waitFor(() -> comments.getVisibility() == View.VISIBLE);
		assertEquals("提交语音评论成功！", ShadowToast.getTextOfLatestToast());
		View row = comments.getAdapter().getView(0, null, comments);
		assertEquals(View.VISIBLE, row.findViewById(R.id.audio_media_container).getVisibility());
		String audio = ((Comment) comments.getAdapter().getItem(0)).getAudio();
		assertTrue(audio, audio.startsWith("qbox://") && ServiceStandIn.files.toString().contains(audio.substring(7)));
	}
}
