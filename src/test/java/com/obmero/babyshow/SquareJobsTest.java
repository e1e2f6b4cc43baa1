/*
 * Drives the app's square, web-page, essay, topic, content-flow and daily-selection screens under
 * Robolectric against a test server, checking what each screen loads and which screen it opens
 * next. Each test registers or logs in users through TestServer and RemoteService, then builds an
 * activity from an intent, often the one the previous screen started. It then acts on that
 * activity by clicking views, calling the page's JavaScript interface directly, or invoking the
 * WebView clients the screen installed. Screens that wait on the network are polled with
 * waitUntil, which idles the main looper until a condition holds. The shadows record the last
 * loaded URL and the next started intent, and the assertions observe navigation through them.
 */
package com.obmero.babyshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obmero.babyshow.activities.ActActivity;
import com.obmero.babyshow.activities.ActOfficialActivity;
import com.obmero.babyshow.activities.ActTopicActivity;
import com.obmero.babyshow.activities.ActUserActivity;
import com.obmero.babyshow.activities.ContentFlowActivity;
import com.obmero.babyshow.activities.DailySelectedActivity;
import com.obmero.babyshow.activities.EditorHostPageActivity;
import com.obmero.babyshow.activities.EssayHostPage;
import com.obmero.babyshow.activities.HostPageActivity;
import com.obmero.babyshow.activities.HotEssayActivity;
import com.obmero.babyshow.activities.MigeSubjectActivity;
import com.obmero.babyshow.activities.MyEssayActivity;
import com.obmero.babyshow.activities.RecommendUserV2Activity;
import com.obmero.babyshow.activities.SingleTopicActivity;
import com.obmero.babyshow.activities.SquareNewActivity;
import com.obmero.babyshow.activities.SquareWebViewActivity;
import com.obmero.babyshow.activities.WebviewDetailActivity;
import com.obmero.babyshow.activities.detail.ActWebViewDetailActivity;
import com.obmero.babyshow.activities.detail.OpenWebViewActivity;
import com.obmero.babyshow.activities.detail.PointWebViewDetail;
import com.obmero.babyshow.activities.share.WeiboWebViewActivity;
import com.obmero.babyshow.interaction.JavaScriptInterface;
import com.obmero.babyshow.model.TabItem;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.services.CacheService;
import com.obmero.babyshow.widget.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric supplies the Android framework inside the JVM, and its shadows expose the recorded
 * URL loads, started intents, dialogs and toasts that the tests assert on.
 */
@RunWith(RobolectricTestRunner.class)
public class SquareJobsTest {

	@Before
	public void startServer() throws Exception {
		// Runs before every test; each test then registers its own distinct phone numbers for the
		// users it needs.
		TestServer.start();
	}

	/** Lets the screens' background tasks finish and their results reach the UI thread. */
	private static void waitUntil(BooleanSupplier done) throws InterruptedException {
		// Polls at most 500 times with a 10 ms sleep, so a condition that never holds gives up
		// after at least 5 seconds of sleeping. Each pass idles the main looper, so results that
		// background tasks posted to it run before the next check.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
		// One last idle before the check, so the assertion fails the test only when the condition
		// is still false after that final pass.
		ShadowLooper.idleMainLooper();
		assertTrue(done.getAsBoolean());
	}

	private static String loaded(Activity activity, int webViewId) {
		// The shadow keeps only the most recent loadUrl argument, so javascript: callbacks issued
		// through loadUrl replace the page URL here; the choice checks below rely on that.
		return shadowOf((WebView) activity.findViewById(webViewId)).getLastLoadedUrl();
	}

	private static JavaScriptInterface jsapi(Activity activity, int webViewId) {
		// Returns the object the screen registered under the name jsapi, letting a test call its
		// methods the way page script would.
		return (JavaScriptInterface) shadowOf((WebView) activity.findViewById(webViewId)).getJavascriptInterface("jsapi");
	}

	private static String rowText(ListView list, int position, int textId) {
		// A null convertView makes the adapter build a fresh row on each call, and performClick on
		// the returned view reaches only the listeners set on that row itself.
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(textId)).getText().toString();
	}

	/** Posts a note as the current user; returns the post's id. */
	private static int post(String text) throws Exception {
		// The raw map mixes an int, strings and JSON values; the reply carries the id as a string,
		// which is parsed, so a non-numeric id throws NumberFormatException.
		Map form = new HashMap();
		form.put("app", 1);
		form.put("makeTime", "2014-03-02 10:00:00");
		form.put("type", "text");
		form.put("content", new JSONObject().put("text", text));
		form.put("tags", "");
		form.put("babies", new JSONArray());
		form.put("ext", new JSONObject());
		return Integer.parseInt(RemoteService.createOrUpdateResourceV2(form, "").getString("id"));
	}

	/** The rows of a list that has header and footer views around them. */
	private static ListAdapter rows(ListView list) {
		// Null until the screen sets an adapter, which is why the wait conditions check it first.
		// The wrapped adapter counts data rows only, so a load-more footer is never in its count.
		return list.getAdapter() == null ? null : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	@Test
	public void squareShowsTheAdsAndEntriesAndOpensAnEntrysPagesAsTabs() throws Exception {
		TestServer.register("13800000101", "广场妈妈");
		ActivityController<SquareNewActivity> controller = Robolectric.buildActivity(SquareNewActivity.class).setup();
		SquareNewActivity square = controller.get();
		ViewPager ads = (ViewPager) square.findViewById(R.id.ads_pager);
		ViewGroup dots = (ViewGroup) square.findViewById(R.id.ads_dots_container);
		ViewGroup entries = (ViewGroup) square.findViewById(R.id.square_entries_container);
		// Both the ads and the entries arrive asynchronously, so the test waits for the two ads
		// and three entries the server returns before looking at them.
		waitUntil(() -> ads.getAdapter().getCount() == 2 && entries.getChildCount() == 3);

		// One dot per ad; the dot of the page being shown is the disabled one, so clicking dot 1
		// moves the pager to page 1 and swaps which dot is enabled.
		assertEquals(2, dots.getChildCount());
		assertFalse(dots.getChildAt(0).isEnabled());
		dots.getChildAt(1).performClick();
		assertEquals(1, ads.getCurrentItem());
		assertFalse(dots.getChildAt(1).isEnabled());
		assertTrue(dots.getChildAt(0).isEnabled());

		// Entry 1 shows a pending update notice before it is opened. Opening it starts the web
		// detail screen with the entry's pages, a serializable list of TabItem under tabItems.
		View diary = entries.getChildAt(1);
		assertEquals("妈妈日记", ((TextView) diary.findViewById(R.id.title_view)).getText().toString());
		assertEquals(View.VISIBLE, diary.findViewById(R.id.update_notice_view).getVisibility());
		diary.findViewById(R.id.square_layout).performClick();
		// getNextStartedActivity removes the intent it returns, so each started screen can be read
		// from the shadow only once.
		Intent opened = shadowOf(square).getNextStartedActivity();
		assertEquals(WebviewDetailActivity.class.getName(), opened.getComponent().getClassName());
		List tabs = (List) opened.getSerializableExtra("tabItems");
		assertEquals("适合我", ((TabItem) tabs.get(1)).getTitle());
		// back on the square, the entry that was seen no longer shows its update notice
		controller.pause().resume();
		// INVISIBLE rather than GONE keeps the row's layout. Entry 0 keeping its notice shows that
		// only the opened entry is marked as seen.
		assertEquals(View.INVISIBLE, entries.getChildAt(1).findViewById(R.id.update_notice_view).getVisibility());
		assertEquals(View.VISIBLE, entries.getChildAt(0).findViewById(R.id.update_notice_view).getVisibility());
	}

	@Test
	public void webDetailShowsTheTabsPagesWithTheSessionAndAnswersThePagesChoices() throws Exception {
		TestServer.register("13800000102", "网页妈妈");
		// The session id read after registering is the one the screen is expected to append to
		// each tab's URL.
		String sid = Global.getSessionId();
		ArrayList tabs = new ArrayList();
		tabs.add(new TabItem("http://m.service.example/subject/hot", "热门"));
		tabs.add(new TabItem("http://m.service.example/subject/suitable?p=1", "适合我"));
		WebviewDetailActivity detail = Robolectric.buildActivity(WebviewDetailActivity.class,
				new Intent().putExtra("tabItems", tabs)).setup().get();
		WebView web = (WebView) detail.findViewById(R.id.web_view);
		// The first tab loads on setup. With no query the id follows a ?; the second tab already
		// has ?p=1, so there the id is joined with &.
		assertEquals("http://m.service.example/subject/hot?sid=" + sid, loaded(detail, R.id.web_view));
		ViewGroup tabBar = (ViewGroup) detail.findViewById(R.id.tab_container);
		assertEquals(2, tabBar.getChildCount());
		tabBar.getChildAt(1).performClick();
		assertEquals("http://m.service.example/subject/suitable?p=1&sid=" + sid, loaded(detail, R.id.web_view));
		// Only the selected tab shows its indicator, and the other keeps its space as INVISIBLE.
		assertEquals(View.VISIBLE, tabBar.getChildAt(1).findViewById(R.id.gallery_tab_indicator).getVisibility());
		assertEquals(View.INVISIBLE, tabBar.getChildAt(0).findViewById(R.id.gallery_tab_indicator).getVisibility());

		// a page followed inside the view is the one a reload shows again
		shadowOf(web).getWebViewClient().onPageFinished(web, "http://m.service.example/subject/7");
		// Full progress and a received title reach the screen through the chrome client it
		// installed. Idling the looper lets any UI updates they post run before the checks.
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
		shadowOf(web).getWebChromeClient().onReceivedTitle(web, "育儿美文");
		ShadowLooper.idleMainLooper();
		assertEquals("育儿美文", ((TextView) detail.findViewById(R.id.title_view)).getText().toString());
		assertEquals(View.INVISIBLE, detail.findViewById(R.id.progress_layout).getVisibility());
		// Refresh reloads the last finished page exactly as it was reported, with no session
		// added, rather than the selected tab's URL.
		detail.findViewById(R.id.refreshButton).performClick();
		assertEquals("http://m.service.example/subject/7", loaded(detail, R.id.web_view));

		// the page asks to choose on a wheel, then from a list; a cancelled choice answers false
		JavaScriptInterface jsapi = jsapi(detail, R.id.web_view);
		// choose takes the callback name, a JSON array of labels and the initial index. Confirming
		// the wheel at index 1 calls back with true and that index, not the label.
		jsapi.choose("onBaby", "[\"大宝\",\"二宝\"]", 0);
		Dialog wheelDialog = ShadowDialog.getLatestDialog();
		((WheelView) wheelDialog.findViewById(R.id.choice_wheel)).setCurrentItem(1);
		wheelDialog.findViewById(R.id.ok).performClick();
		assertEquals("javascript:onBaby(true,1)", loaded(detail, R.id.web_view));
		// Menu items carry an id and a name. Picking the second item reports its id 9 rather than
		// its position 1, and the dialog is dismissed after the pick.
		jsapi.chooseFromMenu("onBind", "[{\"id\":7,\"name\":\"微博\"},{\"id\":9,\"name\":\"QQ\"}]");
		Dialog menu = ShadowDialog.getLatestDialog();
		// The menu's items are the children of the first view in the dialog's content frame.
		ViewGroup items = (ViewGroup) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("QQ", ((TextView) items.getChildAt(1)).getText().toString());
		items.getChildAt(1).performClick();
		assertEquals("javascript:onBind(true,9)", loaded(detail, R.id.web_view));
		assertFalse(menu.isShowing());
		jsapi.choose("onBaby", "[\"大宝\"]", 0);
		// Cancelling reports false with no value. The idle lets work posted by the cancel handling
		// run before the URL is read.
		ShadowDialog.getLatestDialog().cancel();
		ShadowLooper.idleMainLooper();
		assertEquals("javascript:onBaby(false)", loaded(detail, R.id.web_view));

		// Closing hands RESULT_OK back to the caller and finishes the screen.
		detail.findViewById(R.id.close).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
		assertTrue(detail.isFinishing());
	}

	@Test
	public void editorPageOpenedFromAPageSubscribesToTheEditor() throws Exception {
		// register returns the new user's id. Registering the reader afterwards makes the reader
		// the user whose session the following calls and screens carry.
		int editor = TestServer.register("13800000103", "小编");
		TestServer.register("13800000104", "读者");
		WebviewDetailActivity page = Robolectric.buildActivity(WebviewDetailActivity.class,
				new Intent().putExtra("url", RemoteService.constructUrlWithSid("http://m.service.example/subject/hot"))).setup().get();
		// The page script asks for the editor's page, and the intent this starts is fed straight
		// into a new EditorHostPageActivity controller.
		jsapi(page, R.id.web_view).openEditorHostPage(editor, "", false, "小编");
		Intent opened = shadowOf(page).getNextStartedActivity();
		EditorHostPageActivity host = Robolectric.buildActivity(EditorHostPageActivity.class, opened).setup().get();
		// The title is the editor name passed from the page plus a fixed suffix. The page URL is
		// the one RemoteService builds for the editor, carrying the reader's session.
		assertEquals("小编的主页", ((TextView) host.findViewById(R.id.editor_host_title)).getText().toString());
		assertEquals(RemoteService.getSubjectEditorUrl(editor), loaded(host, R.id.host_page_web));
		assertTrue(loaded(host, R.id.host_page_web).contains("sid=" + Global.getSessionId()));

		Button subscribe = (Button) host.findViewById(R.id.action_menu_btn);
		assertEquals("订阅", subscribe.getText().toString());
		// Each click toggles the subscription on the server and, once the reply arrives, the
		// label. bookEditor failing afterwards confirms that the first click really subscribed.
		subscribe.performClick();
		waitUntil(() -> "取消订阅".equals(subscribe.getText().toString()));
		assertFalse(RemoteService.bookEditor(editor).isSuccess());
		subscribe.performClick();
		waitUntil(() -> "订阅".equals(subscribe.getText().toString()));

		// subscribed elsewhere meanwhile: the server refuses and the button stays as it was
		assertTrue(RemoteService.bookEditor(editor).isSuccess());
		// The direct booking leaves the button out of date. Clicking it asks to subscribe again,
		// the refusal surfaces as a toast, and the label is left unchanged.
		subscribe.performClick();
		waitUntil(() -> "你已经订阅了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("订阅", subscribe.getText().toString());
	}

	@Test
	public void essayPagesShowTheirAuthorsEssaysWithTheSession() throws Exception {
		int author = TestServer.register("13800000105", "美文作者");
		int me = TestServer.register("13800000106", "读美文");
		// Holds the query pair with its prefix, so expected URLs append it right after a ?.
		String sid = "sid=" + Global.getSessionId();

		HotEssayActivity hot = Robolectric.buildActivity(HotEssayActivity.class).setup().get();
		// This screen's WebView uses the id webView, unlike the web_view the other essay screens
		// use.
		assertEquals("http://m.service.example/subject/hot?" + sid, loaded(hot, R.id.webView));
		MyEssayActivity mine = Robolectric.buildActivity(MyEssayActivity.class).setup().get();
		// The own-essays page is keyed by the signed-in reader's id, not the author's.
		assertEquals("http://m.service.example/essay/user/" + me + "?" + sid, loaded(mine, R.id.web_view));

		// The hot page opens an author's essays; the started intent builds EssayHostPage, whose
		// title and URL use the name and id the page passed.
		jsapi(hot, R.id.webView).openEssayHostPage(author, "", "美文作者");
		EssayHostPage essays = Robolectric.buildActivity(EssayHostPage.class, shadowOf(hot).getNextStartedActivity())
				.setup().get();
		assertEquals("美文作者的文章", ((TextView) essays.findViewById(R.id.title)).getText().toString());
		assertEquals("http://m.service.example/essay/user/" + author + "?" + sid, loaded(essays, R.id.host_page_web));
		// Tapping the cover name opens the author's profile with the id under UserId; the 0 is
		// only the default getIntExtra falls back to.
		essays.findViewById(R.id.cover_name).performClick();
		Intent hostPage = shadowOf(essays).getNextStartedActivity();
		assertEquals(HostPageActivity.class.getName(), hostPage.getComponent().getClassName());
		assertEquals(author, hostPage.getIntExtra("UserId", 0));

		// the moms' essays open from the tab of the daily selection, replacing it
		DailySelectedActivity daily = Robolectric.buildActivity(DailySelectedActivity.class).setup().get();
		// The tab click both starts the essay screen and finishes the daily one; the started
		// intent then builds MigeSubjectActivity.
		daily.findViewById(R.id.momsEssayTab).performClick();
		assertTrue(daily.isFinishing());
		MigeSubjectActivity moms = Robolectric.buildActivity(MigeSubjectActivity.class,
				shadowOf(daily).getNextStartedActivity()).setup().get();
		assertEquals("http://m.service.example/essay?" + sid, loaded(moms, R.id.web_view));

		// a square page opens another page in its own screen, titled as the page is
		jsapi(moms, R.id.web_view).openWebPage("http://m.service.example/topic", "话题");
		// openWebPage passes its URL through unchanged, with no session added, and the title later
		// reported by the page's chrome client replaces the screen title.
		ActivityController<SquareWebViewActivity> otherScreen = Robolectric.buildActivity(SquareWebViewActivity.class,
				shadowOf(moms).getNextStartedActivity()).setup();
		SquareWebViewActivity other = otherScreen.get();
		WebView otherWeb = (WebView) other.findViewById(R.id.web_view);
		assertEquals("http://m.service.example/topic", loaded(other, R.id.web_view));
		shadowOf(otherWeb).getWebChromeClient().onReceivedTitle(otherWeb, "热门话题");
		assertEquals("热门话题", ((TextView) other.findViewById(R.id.title_view)).getText().toString());
		// a link followed in the page is still shown after the screen comes back
		shadowOf(otherWeb).getWebViewClient().shouldOverrideUrlLoading(otherWeb, "http://m.service.example/topic/2");
		// shouldOverrideUrlLoading is called directly, as the WebView would on a link. Pausing and
		// resuming must not bring back the start URL.
		otherScreen.pause().resume();
		assertEquals("http://m.service.example/topic/2", loaded(other, R.id.web_view));
	}

	@Test
	public void webScreensLoadTheirPagesAndHandBackTheAuthorization() throws Exception {
		TestServer.register("13800000107", "积分妈妈");
		String sid = "sid=" + Global.getSessionId();

		// The points page appends the session id to its URL on setup.
		PointWebViewDetail points = Robolectric.buildActivity(PointWebViewDetail.class).setup().get();
		WebView pointsWeb = (WebView) points.findViewById(R.id.webview_page);
		assertEquals("http://m.service.example/credit?" + sid, loaded(points, R.id.webview_page));
		// A download request is handed on as an ACTION_VIEW intent on the file URL; the empty user
		// agent and content disposition and the length of 10 are not checked.
		shadowOf(pointsWeb).getDownloadListener().onDownloadStart("http://file.service.example/gift.apk", "", "",
				"application/vnd.android.package-archive", 10);
		Intent download = shadowOf(points).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals(Uri.parse("http://file.service.example/gift.apk"), download.getData());

		// The act detail screen appends the session to the URL it is given, while the open web
		// screen loads its URL unchanged.
		ActWebViewDetailActivity act = Robolectric.buildActivity(ActWebViewDetailActivity.class,
				new Intent().putExtra("url", "http://m.service.example/topic/activity")).setup().get();
		assertEquals("http://m.service.example/topic/activity?" + sid, loaded(act, R.id.detail_webview));
		OpenWebViewActivity open = Robolectric.buildActivity(OpenWebViewActivity.class,
				new Intent().putExtra("url", "http://open.service.example/authorize")).setup().get();
		assertEquals("http://open.service.example/authorize", loaded(open, R.id.webview_page));

		// the authorization page ends once a redirect carries the access token, not before
		WeiboWebViewActivity weibo = Robolectric.buildActivity(WeiboWebViewActivity.class,
				new Intent().putExtra("url", "http://open.service.example/weibo/authorize")).setup().get();
		// onPageStarted is called directly for each redirect, and a URL without an access_token
		// fragment leaves the screen open.
		WebView weiboWeb = (WebView) weibo.findViewById(R.id.wv_weibo_browser);
		assertEquals("http://open.service.example/weibo/authorize", loaded(weibo, R.id.wv_weibo_browser));
		shadowOf(weiboWeb).getWebViewClient().onPageStarted(weiboWeb, "http://open.service.example/weibo/login", null);
		assertFalse(weibo.isFinishing());
		// A callback whose fragment carries access_token ends the screen with RESULT_OK and
		// returns the whole URL, fragment included, as the result intent's data.
		String callback = "http://app.example/cb#access_token=t1&expires_in=3600";
		shadowOf(weiboWeb).getWebViewClient().onPageStarted(weiboWeb, callback, null);
		assertTrue(weibo.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(weibo).getResultCode());
		assertEquals(callback, shadowOf(weibo).getResultIntent().getDataString());
	}

	@Test
	public void actsListTheirTopicsAndOpenEachAsATopicOrAWebPage() throws Exception {
		TestServer.register("13800000110", "活动妈妈");
		WebviewDetailActivity page = Robolectric.buildActivity(WebviewDetailActivity.class,
				new Intent().putExtra("url", "http://m.service.example/topic")).setup().get();
		// The page opens the acts list, which fills once the server replies; it has two rows here.
		jsapi(page, R.id.web_view).openActs();
		ActActivity acts = Robolectric.buildActivity(ActActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
		ListView actList = (ListView) acts.findViewById(R.id.list);
		waitUntil(() -> actList.getAdapter() != null && actList.getAdapter().getCount() == 2);
		assertEquals("宝宝去春游", rowText(actList, 0, R.id.topic_name));
		assertEquals("晒出宝宝的春游照片", rowText(actList, 0, R.id.desc));
		// Row 0 is a topic act and opens the single topic screen with its id and tag. Row 1 is a
		// web act and opens the act detail screen; its intent carries the bare URL, because that
		// screen adds the session itself.
		actList.getAdapter().getView(0, null, actList).performClick();
		Intent topic = shadowOf(acts).getNextStartedActivity();
		assertEquals(SingleTopicActivity.class.getName(), topic.getComponent().getClassName());
		// The 12 and the tag come from the act the test server returns; 0 is only getIntExtra's
		// default.
		assertEquals(12, topic.getIntExtra("topicId", 0));
		assertEquals("春游", topic.getStringExtra("topicTag"));
		actList.getAdapter().getView(1, null, actList).performClick();
		Intent web = shadowOf(acts).getNextStartedActivity();
		assertEquals(ActWebViewDetailActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://m.service.example/topic/activity", web.getStringExtra("url"));

		// the activity topics, then the official and the users' topics through the side panel
		jsapi(page, R.id.web_view).openActTopics();
		ActTopicActivity actTopics = Robolectric.buildActivity(ActTopicActivity.class,
				shadowOf(page).getNextStartedActivity()).setup().get();
		ListView topicList = (ListView) actTopics.findViewById(R.id.topic_list);
		// The act topics list holds one topic fetched the same asynchronous way, so it is waited
		// on too.
		waitUntil(() -> topicList.getAdapter() != null && topicList.getAdapter().getCount() == 1);
		assertEquals("宝宝去春游", rowText(topicList, 0, R.id.topic_name));
		// the header's right button opens the panel and its left one, still shown, closes it
		actTopics.findViewById(R.id.topicRightBtn).performClick();
		// The left button is the panel's close control and is checked as shown before it is
		// clicked; once it is clicked, the topic list is visible again.
		View close = actTopics.findViewById(R.id.topicLeftBtn);
		assertTrue(close.isShown());
		close.performClick();
		assertTrue(topicList.isShown());
		// Choosing the official topics from the panel starts that screen and finishes this one.
		actTopics.findViewById(R.id.official_topic_nav).performClick();
		assertTrue(actTopics.isFinishing());
		ActOfficialActivity official = Robolectric.buildActivity(ActOfficialActivity.class,
				shadowOf(actTopics).getNextStartedActivity()).setup().get();
		ListView officialList = (ListView) official.findViewById(R.id.official_list);
		waitUntil(() -> officialList.getAdapter() != null && officialList.getAdapter().getCount() == 2);
		assertEquals("晒晒宝宝的萌照", rowText(officialList, 0, R.id.topic_name));
		// its own entry only closes the panel, and the header's left button brings the list back
		official.findViewById(R.id.topicRightBtn).performClick();
		// On the official screen its own nav entry only hides the official topic list as GONE,
		// without finishing or restarting the screen.
		official.findViewById(R.id.official_topic_nav).performClick();
		assertEquals(View.GONE, official.findViewById(R.id.official_topic_list).getVisibility());
		assertFalse(official.isFinishing());
		View back = official.findViewById(R.id.topicLeftBtn);
		assertTrue(back.isShown());
		back.performClick();
		assertTrue(officialList.isShown());
		// the users' topics come from the cache the activity topics filled, or are fetched when it is empty
		official.findViewById(R.id.user_topic_nav).performClick();
		// The intent is kept so the users' topics screen can be built twice from it.
		Intent usersIntent = shadowOf(official).getNextStartedActivity();
		ActUserActivity users = Robolectric.buildActivity(ActUserActivity.class, usersIntent).setup().get();
		// No waitUntil is needed here, because the one row is in place as soon as setup returns.
		assertEquals(1, ((ListView) users.findViewById(R.id.list3)).getAdapter().getCount());
		users.findViewById(R.id.topicRightBtn).performClick();
		assertTrue(users.findViewById(R.id.topicLeftBtn).isShown());
		// Saving an empty list empties that cache, so the second screen built from the same intent
		// has to fetch its row and is waited on.
		CacheService.saveActUserTopic(new ArrayList());
		ActUserActivity fetched = Robolectric.buildActivity(ActUserActivity.class, usersIntent).setup().get();
		ListView userList = (ListView) fetched.findViewById(R.id.list3);
		waitUntil(() -> userList.getAdapter() != null && userList.getAdapter().getCount() == 1);
		assertEquals("宝宝去春游", rowText(userList, 0, R.id.topic_name));
	}

	@Test
	public void contentFlowShowsTheFollowedUsersPostsByUserOrTheGuideToFindSome() throws Exception {
		TestServer.register("13800000111", "新妈妈");
		ContentFlowActivity empty = Robolectric.buildActivity(ContentFlowActivity.class).setup().get();
		// A user who follows nobody gets the recommend-user guide in place of the flow, whose
		// container is GONE.
		waitUntil(() -> empty.findViewById(R.id.rl_recommend_user).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, empty.findViewById(R.id.fl_contentflow).getVisibility());
		empty.findViewById(R.id.btn_guide_user).performClick();
		assertEquals(RecommendUserV2Activity.class.getName(),
				shadowOf(empty).getNextStartedActivity().getComponent().getClassName());

		// The author posts twice under the author's own session; a third user then registers and
		// follows the author, so the flow built next is the follower's.
		int author = TestServer.register("13800000112", "晒娃妈妈");
		post("宝宝会翻身了");
		post("宝宝长牙了");
		TestServer.register("13800000113", "关注者");
		assertTrue(RemoteService.follow(author).isSuccess());
		ContentFlowActivity flow = Robolectric.buildActivity(ContentFlowActivity.class).setup().get();
		ListView list = (ListView) flow.findViewById(R.id.content_flow_list);
		// Posts are grouped by user: one row for the author, with a count of 2 and a grid of the
		// two posts.
		waitUntil(() -> rows(list) != null && rows(list).getCount() == 1);
		View row = rows(list).getView(0, null, list);
		assertEquals("晒娃妈妈", ((TextView) row.findViewById(R.id.item_content_flow_common_user_name)).getText().toString());
		assertEquals("共2条", ((TextView) row.findViewById(R.id.item_content_flow_common_resource_count)).getText().toString());
		assertEquals(2, ((GridView) row.findViewById(R.id.item_content_flow_resources_grid)).getAdapter().getCount());
		// Tapping the user's name opens the profile with that user's id.
		row.findViewById(R.id.item_content_flow_common_user_name).performClick();
		Intent hostPage = shadowOf(flow).getNextStartedActivity();
		assertEquals(HostPageActivity.class.getName(), hostPage.getComponent().getClassName());
		assertEquals(author, hostPage.getIntExtra("UserId", 0));

		// ten users make a page, the eleventh comes with "load more"; a pull brings new posts
		List<Integer> others = new ArrayList<Integer>();
		// Each new user is signed in by registering and posts once. The follower then logs back
		// in, with login's result handed to TestServer, so the follows below belong to the
		// follower.
		for (int i = 0; i < 10; i++) {
			others.add(TestServer.register("138000002" + (10 + i), "作者" + i));
			post("动态" + i);
		}
		TestServer.login(RemoteService.login("13800000113", "secret1"));
		for (int other : others) {
			assertTrue(RemoteService.follow(other).isSuccess());
		}
		// With 11 users followed and 10 rows to a page, the first load shows 10 rows. The
		// load-more button is the outer adapter's last item, outside the wrapped count.
		ContentFlowActivity paged = Robolectric.buildActivity(ContentFlowActivity.class).setup().get();
		ListView pagedList = (ListView) paged.findViewById(R.id.content_flow_list);
		waitUntil(() -> rows(pagedList) != null && rows(pagedList).getCount() == 10);
		Button more = (Button) pagedList.getAdapter().getView(pagedList.getAdapter().getCount() - 1, null, pagedList);
		assertEquals(View.VISIBLE, more.getVisibility());
		// The click fetches the second page, which holds the one remaining user; that short page
		// removes the footer, so the footer count drops to 0.
		more.performClick();
		waitUntil(() -> rows(pagedList).getCount() == 11);
		assertEquals(0, pagedList.getFooterViewsCount());

		// The author adds a third post while the screen still shows the old data.
		TestServer.login(RemoteService.login("13800000112", "secret1"));
		post("宝宝会走了");
		TestServer.login(RemoteService.login("13800000113", "secret1"));
		// one long pull: the list scrolls back to its top, then its header is pulled down
		long now = SystemClock.uptimeMillis();
		// Events go straight to onTouchEvent at x 50, all with the same timestamps: down at y 10,
		// moves to 300, 310 and 900, then up at 900. The 890-pixel drag has to be long enough to
		// trigger the refresh.
		for (int y : new int[] { 10, 300, 310, 900 }) {
			pagedList.onTouchEvent(MotionEvent.obtain(now, now, y == 10 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 50, y, 0));
		}
		pagedList.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 50, 900, 0));
		// The refresh reloads the first page only, so the wrapped count goes from 11 back to 10,
		// and the author's row now shows 3 posts; countOf returns an empty string until that row
		// appears.
		waitUntil(() -> rows(pagedList).getCount() == 10 && countOf(pagedList, "晒娃妈妈").equals("共3条"));
	}

	/** The post count a content flow row shows for the named user, or "" when none shows him. */
	private static String countOf(ListView list, String name) {
		// Rows are rebuilt with a null convertView on every pass. The first row whose name matches
		// exactly wins.
		for (int i = 0; i < rows(list).getCount(); i++) {
			View row = rows(list).getView(i, null, list);
			if (name.equals(((TextView) row.findViewById(R.id.item_content_flow_common_user_name)).getText().toString())) {
				return ((TextView) row.findViewById(R.id.item_content_flow_common_resource_count)).getText().toString();
			}
		}
		return "";
	}

	@Test
	public void dailySelectionShowsSixteenPostsAtATimeWithTheirLikes() throws Exception {
		// One author posts 17 notes and recommends each, so the selection holds 17 posts, one more
		// than a page of 16.
		TestServer.register("13800000114", "精选作者");
		List ids = new ArrayList();
		for (int i = 0; i < 17; i++) {
			ids.add(post("精选" + i));
			assertTrue(RemoteService.recommendPost((Integer) ids.get(i)).isSuccess());
		}
		TestServer.register("13800000115", "看精选");
		// A second user, registered after the author, likes only the newest post, id 16 in the
		// list.
		assertTrue(RemoteService.like((Integer) ids.get(16)).isSuccess());

		DailySelectedActivity daily = Robolectric.buildActivity(DailySelectedActivity.class).setup().get();
		ListView list = (ListView) daily.findViewById(R.id.daily_selected_list);
		// Newest first: the top row is the last note posted, with one like, and the next row has
		// none.
		waitUntil(() -> rows(list) != null && rows(list).getCount() == 16);
		View newest = rows(list).getView(0, null, list);
		assertEquals("精选16", ((TextView) newest.findViewById(R.id.noteText)).getText().toString());
		assertEquals("1", ((TextView) newest.findViewById(R.id.likeCountText)).getText().toString());
		assertEquals("0", ((TextView) rows(list).getView(1, null, list).findViewById(R.id.likeCountText)).getText().toString());

		// a full page offers more; the last, short page takes the offer away
		Button more = (Button) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		assertEquals(View.VISIBLE, more.getVisibility());
		// The second page holds only the oldest note, which lands at the bottom as row 16; a page
		// shorter than 16 rows removes the load-more footer.
		more.performClick();
		waitUntil(() -> rows(list).getCount() == 17);
		assertEquals("精选0", ((TextView) rows(list).getView(16, null, list).findViewById(R.id.noteText)).getText().toString());
		assertEquals(0, list.getFooterViewsCount());
	}
}
