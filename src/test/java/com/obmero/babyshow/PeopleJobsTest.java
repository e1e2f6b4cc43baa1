/*
 * Drives the people screens (personal page, account, a user's page, follower and following lists,
 * user search, same-city, same-age and recommended users, Weibo friends) and checks their effects
 * through RemoteService and TestServer. Each test registers two users and runs as leleDad, the one
 * registered second, switching users through TestServer.login where a step must be done by the
 * other. Screens are opened through open, which records their controllers so closeScreens can tear
 * them down and reset the settings the tests change. waitFor polls a condition while draining the
 * main looper, because the screens fetch their data in the background. The text, row and
 * nextStarted helpers read views, build adapter rows and pop started intents.
 */
package com.obmero.babyshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obmero.babyshow.activities.AccountActivity;
import com.obmero.babyshow.activities.FollowerActivity;
import com.obmero.babyshow.activities.FollowingActivity;
import com.obmero.babyshow.activities.HostPageActivity;
import com.obmero.babyshow.activities.LoginV2Activity;
import com.obmero.babyshow.activities.MoreActivity;
import com.obmero.babyshow.activities.MyPostActivity;
import com.obmero.babyshow.activities.NotificationV2Activity;
import com.obmero.babyshow.activities.OpenFriendsActivity;
import com.obmero.babyshow.activities.PersonalActivity;
import com.obmero.babyshow.activities.PostLikedUserActivity;
import com.obmero.babyshow.activities.RecommendUserActivity;
import com.obmero.babyshow.activities.SameAgeUserActivity;
import com.obmero.babyshow.activities.SameCityUserActivity;
import com.obmero.babyshow.activities.SearchUserActivity;
import com.obmero.babyshow.activities.SearchUserV2Activity;
import com.obmero.babyshow.activities.SearchV2Activity;
import com.obmero.babyshow.activities.WebviewDetailActivity;
import com.obmero.babyshow.constants.ResourceType;
import com.obmero.babyshow.constants.ShareType;
import com.obmero.babyshow.constants.UploadStatus;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.model.Baby;
import com.obmero.babyshow.model.NotificationFollowInvitation;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.services.ServiceLocator;
import com.obmero.babyshow.share.OAuth2Factory;
import com.obmero.babyshow.widget.InviteFriendsDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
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
 * The people jobs: the personal page, a user's page with follow, unfollow and asking to follow,
 * the follower and following lists, finding users and the friends of a bound Weibo account. Two
 * users are registered on the stand-in; 乐乐爸 is the one logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class PeopleJobsTest {

	/**
	 * Ids from TestServer.register; the screens receive them as the UserId extra, and follow lists
	 * are checked against them.
	 */
	int doudouMum;
	int leleDad;

	@Before
	public void twoUsers() throws Exception {
		TestServer.start();
		doudouMum = TestServer.register("13800000101", "豆豆妈");
		leleDad = TestServer.register("13800000102", "乐乐爸");
	}

	/**
	 * Raw-typed controllers of every screen a test opened, in opening order.
	 */
	final List<ActivityController> opened = new ArrayList<>();

	/** Opens the screen with the Intent its caller builds; it is closed again after the test. */
	<T extends Activity> T open(Class<T> screen, Intent intent) {
		// setup runs the full create, start and resume sequence, so the screen is on show and has
		// begun its loading.
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		opened.add(controller);
		return controller.get();
	}

	/** Closes the screens and puts back the settings the tests changed, for the tests that follow. */
	@After
	public void closeScreens() {
		for (ActivityController controller : opened) {
			// Pause, stop, destroy follows the activity lifecycle order, so each screen can
			// release what it holds before the next test.
			controller.pause().stop().destroy();
		}
		// The personal-page test closes the device banner and the friends test binds Weibo; both
		// are undone here so later tests start with the banner not closed and Weibo unbound.
		Config.setCloseFdqByHand(false);
		OAuth2Factory.getOAuth2(ShareType.weibo).clearBinding();
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Up to 500 rounds of a 10 ms sleep and a main-looper drain, roughly five seconds; the
		// final assert fails the test if the condition never held.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(done.getAsBoolean());
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static String text(Activity activity, int id) {
		// Going through the decor view finds any view in the activity's window by id.
		return text(activity.getWindow().getDecorView(), id);
	}

	/** The row of the list's adapter at position, laid out as the list shows it. */
	static View row(AdapterView list, int position) {
		// A null convertView inflates a new row on every call; tests that click a button on a row
		// keep that same view to read its text afterwards.
		return list.getAdapter().getView(position, null, (ViewGroup) list);
	}

	static Baby baby(String name, String birthday) {
		Baby baby = new Baby();
		baby.setName(name);
		baby.setBirthday(birthday);
		return baby;
	}

	static String nextStarted(Activity activity) {
		// Pops the oldest started intent from the shadow's queue, so calls must match the order in
		// which the clicks started screens.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void personalPageShowsTheProfileAndTheDevicePanel() throws Exception {
		PersonalActivity page = open(PersonalActivity.class, new Intent());
		waitFor(() -> "乐乐爸".equals(text(page, R.id.whose_baby_text)));
		// No follows exist yet, so the following count is zero.
		assertEquals("0", text(page, R.id.following_count));
		assertEquals("签名：", text(page, R.id.description_text));
		// no VIP level: the invitation to become one shows instead of a badge
		assertEquals(View.VISIBLE, page.findViewById(R.id.vip_badge_container).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.vip_badge_image).getVisibility());

		// Each click starts a screen; nextStarted checks them in the same order.
		page.findViewById(R.id.follow).performClick();
		assertEquals(FollowingActivity.class.getName(), nextStarted(page));
		page.findViewById(R.id.menu_setting).performClick();
		assertEquals(MoreActivity.class.getName(), nextStarted(page));

		// the device turned off by hand: its panel says so; closing the banner is remembered
		page.sendBroadcast(new Intent("com.obmero.offbyhand"));
		ShadowLooper.idleMainLooper();
		assertEquals("重新启用防丢器", text(page, R.id.backline_desc));
		View banner = page.findViewById(R.id.fdq_panel_close);
		assertEquals(View.VISIBLE, banner.getVisibility());
		// the user taps the panel's corner, beside its picture
		int[] at = new int[2];
		banner.getLocationInWindow(at);
		float x = at[0] + banner.getWidth() - 2, y = at[1] + banner.getHeight() - 2;
		// Actions 0 and 1 are MotionEvent ACTION_DOWN and ACTION_UP, making a tap dispatched
		// through the whole window.
		page.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, 0, x, y, 0));
		page.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, 1, x, y, 0));
		ShadowLooper.idleMainLooper();
		assertEquals(View.GONE, banner.getVisibility());
		// The choice is stored in Config; closeScreens resets it.
		assertTrue(Config.hasUserCloseFdq());
	}

	@Test
	public void accountScreenLogsOut() {
		AccountActivity account = open(AccountActivity.class, new Intent());
		// The profile row logs out, starts the login screen and finishes the account screen.
		account.findViewById(R.id.profile).performClick();
		assertFalse(Config.isLogin());
		assertEquals(LoginV2Activity.class.getName(), nextStarted(account));
		assertTrue(account.isFinishing());
	}

	@Test
	public void hostPageFollowsAndUnfollowsAndTheListsShowIt() throws Exception {
		// as a row of a user list opens it
		Intent intent = new Intent().putExtra("UserId", doudouMum);
		HostPageActivity host = open(HostPageActivity.class, intent);
		waitFor(() -> "豆豆妈".equals(text(host, R.id.name)));
		assertEquals("豆豆妈的记录", text(host, R.id.titleView));
		Button follow = (Button) host.findViewById(R.id.followButton);
		// The button reads 关注 while not following and 已关注 once the server has confirmed the
		// follow.
		assertEquals("关注", follow.getText().toString());

		follow.performClick();
		waitFor(() -> "已关注".equals(follow.getText().toString()));

		// my following list has her; her follower list, opened from her page, has me
		FollowingActivity following = open(FollowingActivity.class, new Intent());
		AdapterView grid = (AdapterView) following.findViewById(R.id.users_grid_view);
		waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
		assertEquals("豆豆妈", text(row(grid, 0), 2131427644));
		// The follower list opens with an intent built by the host page, which the test passes on
		// unchanged.
		host.findViewById(R.id.followerLayout).performClick();
		Intent followers = shadowOf(host).getNextStartedActivity();
		assertEquals(FollowerActivity.class.getName(), followers.getComponent().getClassName());
		FollowerActivity herFollowers = open(FollowerActivity.class, followers);
		AdapterView herGrid = (AdapterView) herFollowers.findViewById(R.id.users_grid_view);
		waitFor(() -> herGrid.getAdapter() != null && herGrid.getAdapter().getCount() == 1);
		assertEquals("乐乐爸", text(row(herGrid, 0), 2131427644));

		// A second click unfollows; the server's following array for leleDad must then be empty.
		follow.performClick();
		waitFor(() -> "关注".equals(follow.getText().toString()));
		CallResult mine = RemoteService.getFollowing(leleDad);
		assertEquals(0, ((org.json.JSONArray) mine.get("following")).length());
	}

	@Test
	public void followingAUserWhoChecksFollowersSendsARequest() throws Exception {
		// 豆豆妈 wants to check who follows her
		TestServer.login(RemoteService.login("13800000101", "secret1"));
		// Rule 1 makes following her need her approval; it is set while logged in as her, then the
		// test switches back.
		assertTrue(RemoteService.modifyFollowRule(1, "", "").isSuccess());
		TestServer.login(RemoteService.login("13800000102", "secret1"));

		HostPageActivity host = open(HostPageActivity.class, new Intent().putExtra("UserId", doudouMum));
		waitFor(() -> host.findViewById(R.id.tipLayout).getVisibility() == View.VISIBLE);
		assertEquals("豆豆妈设置了关注需要验证，通过后才能查看记录", text(host, R.id.tipTextView));

		// With approval required, the button opens a dialog whose view is the message box instead
		// of following at once.
		host.findViewById(R.id.followButton).performClick();
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		EditText message = (EditText) shadowOf(ask).getView();
		message.setText("我是乐乐爸");
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

		// she accepts it from her notifications
		TestServer.login(RemoteService.login("13800000101", "secret1"));
		NotificationV2Activity notices = open(NotificationV2Activity.class, new Intent());
		ListView list = (ListView) notices.findViewById(R.id.list);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		// The first invitation among the notifications is the one to accept.
		int at = 0;
		while (!(list.getAdapter().getItem(at) instanceof NotificationFollowInvitation)) {
			at++;
		}
		View request = row(list, at);
		assertEquals("我是乐乐爸", text(request, R.id.invitation_description));
		request.findViewById(R.id.notification_btn_apply_accept).performClick();
		// The same row view shows the acceptance once the server replies, so no new row is built.
		waitFor(() -> "你已同意对方的关注请求".equals(text(request, R.id.notification_msg_tip)));
		assertTrue(RemoteService.getFollowing(leleDad).get("following").toString().contains("豆豆妈"));
	}

	@Test
	public void postsShowOnTheUsersPagesAndTheirLikesListWhoLikedThem() throws Exception {
		// 豆豆妈 posts a note through the upload queue
		TestServer.login(RemoteService.login("13800000101", "secret1"));
		// Lets the upload queue run without Wi-Fi during the test; it is set back to true once the
		// note is on the server.
		Config.setUploadOnlyInWifi(false);
		Resource note = new Resource();
		note.setType(ResourceType.NOTE);
		note.setDesc("豆豆会走路了");
		// Status NOT marks the note as waiting, so the resource service queues it for upload.
		note.setUploadStatus(UploadStatus.NOT);
		note.setCreateTime(new Date());
		ServiceLocator.getResourceService().saveOrUpdate(note, true);
		waitFor(() -> UploadStatus.UPLOADED == ((Resource) DaoLocator.getResourceDao().findById(note.getId())).getUploadStatus());
		// Once uploaded, the local record holds the server's post id as a string; it is used for
		// liking and for the likers screen.
		int postId = Integer.parseInt(((Resource) DaoLocator.getResourceDao().findById(note.getId())).getRemoteId());
		Config.setUploadOnlyInWifi(true);

		// her own posts, from her personal page
		PersonalActivity mine = open(PersonalActivity.class, new Intent());
		waitFor(() -> "1".equals(text(mine, R.id.my_article_count)));
		mine.findViewById(R.id.menu_show_mine_article).performClick();
		Intent myPosts = shadowOf(mine).getNextStartedActivity();
		assertEquals(MyPostActivity.class.getName(), myPosts.getComponent().getClassName());
		MyPostActivity posts = open(MyPostActivity.class, myPosts);
		ListView postList = (ListView) posts.findViewById(R.id.postListView);
		// The post is read at position 1, so the list must hold more than one entry.
		waitFor(() -> postList.getAdapter() != null && postList.getAdapter().getCount() > 1);
		assertEquals("豆豆会走路了", text(row(postList, 1), R.id.post_text));

		// 乐乐爸 sees it on her page and likes it
		TestServer.login(RemoteService.login("13800000102", "secret1"));
		HostPageActivity host = open(HostPageActivity.class, new Intent().putExtra("UserId", doudouMum));
		ListView hostList = (ListView) host.findViewById(R.id.postListView);
		waitFor(() -> hostList.getAdapter() != null && hostList.getAdapter().getCount() > 1);
		assertEquals("豆豆会走路了", text(row(hostList, 1), R.id.post_text));
		// The like goes straight to the server as leleDad, the user now logged in.
		assertTrue(RemoteService.like(postId).isSuccess());

		PostLikedUserActivity liked = open(PostLikedUserActivity.class, new Intent().putExtra("postId", postId));
		ListView likers = (ListView) liked.findViewById(R.id.liked_user_list);
		waitFor(() -> likers.getAdapter() != null);
		assertEquals(1, likers.getAdapter().getCount());
		assertEquals("乐乐爸", text(row(likers, 0), 2131427870));
	}

	@Test
	public void searchFindsUsersByNameAndRefusesAnEmptyKeyword() throws Exception {
		SearchUserActivity search = open(SearchUserActivity.class, new Intent());
		// An empty keyword is refused with a toast before any search runs.
		search.findViewById(R.id.searchButton).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("搜索条件不能为空", ShadowToast.getTextOfLatestToast());

		((EditText) search.findViewById(R.id.editText)).setText("豆豆");
		search.findViewById(R.id.searchButton).performClick();
		ListView list = (ListView) search.findViewById(R.id.searchUserListView);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(1, list.getAdapter().getCount());
		View row = row(list, 0);
		assertEquals("豆豆妈", text(row, 2131427870));

		Button follow = (Button) row.findViewById(R.id.follow);
		follow.performClick();
		// In the search rows a followed user's button reads 取消关注, which differs from the user
		// page's 已关注.
		waitFor(() -> "取消关注".equals(follow.getText().toString()));
		assertTrue(RemoteService.getFollowing(leleDad).get("following").toString().contains("豆豆妈"));
		// back tells the opener that the follows changed
		search.findViewById(R.id.backButton).performClick();
		// Back returns ChangedFollowing set to true because a follow was made from this screen.
		assertTrue(shadowOf(search).getResultIntent().getBooleanExtra("ChangedFollowing", false));

		// a keyword nobody matches: the invitation shows instead of the list
		((EditText) search.findViewById(R.id.editText)).setText("没有这个人");
		search.findViewById(R.id.searchButton).performClick();
		// With no match, a toast shows and the invite button appears; tapping it opens the
		// invite-friends dialog.
		waitFor(() -> "没有搜索到相关的用户哦～".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.VISIBLE, search.findViewById(R.id.gobutton).getVisibility());
		search.findViewById(R.id.gobutton).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof InviteFriendsDialog);

		// the search opened from the find-friends screen wants two characters at least
		SearchV2Activity find = open(SearchV2Activity.class, new Intent());
		find.findViewById(R.id.search_user_button).performClick();
		SearchUserV2Activity searchV2 = open(SearchUserV2Activity.class, shadowOf(find).getNextStartedActivity());
		((EditText) searchV2.findViewById(R.id.editText)).setText("豆");
		// The screen opened from find-friends refuses a one-character keyword and accepts two.
		searchV2.findViewById(R.id.searchButton).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("搜索关键字不能低于两个哦", ShadowToast.getTextOfLatestToast());
		((EditText) searchV2.findViewById(R.id.editText)).setText("豆豆");
		searchV2.findViewById(R.id.searchButton).performClick();
		ListView found = (ListView) searchV2.findViewById(R.id.searchUserListView);
		waitFor(() -> found.getAdapter() != null);
		assertEquals("豆豆妈", text(row(found, 0), 2131427870));
	}

	@Test
	public void sameCityAndRecommendedUsersAreListedAndTheTabsSwitch() throws Exception {
		SameCityUserActivity city = open(SameCityUserActivity.class, new Intent());
		ListView cityList = (ListView) city.findViewById(R.id.userListView);
		waitFor(() -> cityList.getAdapter() != null && cityList.getAdapter().getCount() > 1);
		// the list view's own header and the load-more footer wrap the one user in 北京
		assertEquals("豆豆妈", text(row(cityList, 1), 2131427870));

		// 朵朵妈's baby and mine were born the same month
		ArrayList duoduo = new ArrayList();
		duoduo.add(baby("朵朵", "2025-03-02"));
		RemoteService.registerV2("朵朵妈", "上海", "上海", duoduo, 0, "", "", "", "", "");
		assertTrue(RemoteService.createBaby(baby("乐乐", "2025-03-20")).isSuccess());
		// The same-age tab starts its own screen and finishes this one, so switching tabs replaces
		// the screen.
		city.findViewById(R.id.ageUserButton).performClick();
		Intent sameAge = shadowOf(city).getNextStartedActivity();
		assertEquals(SameAgeUserActivity.class.getName(), sameAge.getComponent().getClassName());
		assertTrue(city.isFinishing());
		SameAgeUserActivity age = open(SameAgeUserActivity.class, sameAge);
		ListView ageList = (ListView) age.findViewById(R.id.user_list);
		waitFor(() -> ageList.getAdapter() != null && ageList.getAdapter().getCount() > 1);
		assertEquals("朵朵妈", text(row(ageList, 1), 2131427870));

		RecommendUserActivity recommend = open(RecommendUserActivity.class, new Intent());
		ListView recommended = (ListView) recommend.findViewById(R.id.lv_find_user_list);
		waitFor(() -> recommended.getAdapter() != null);
		// This list has no header, so the only other user is at position 0.
		assertEquals("豆豆妈", text(row(recommended, 0), 2131427870));
	}

	@Test
	public void friendsOfABoundWeiboAccountAreListedAndFollowed() throws Exception {
		// 豆豆妈's account came from Weibo
		ArrayList noBabies = new ArrayList();
		// The last two arguments are an open-platform uid and platform type; the new user's id
		// comes back as userId.
		int weiboMum = Integer.parseInt(RemoteService.registerV2("糖糖妈", "北京", "北京", noBabies, 0, "", "", "", "w-88", "weibo")
				.getString("userId"));
		// Restores leleDad as the current user before the friends screens are opened.
		TestServer.login(RemoteService.login("13800000102", "secret1"));

		SearchV2Activity find = open(SearchV2Activity.class, new Intent());
		find.findViewById(R.id.invite_button).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof InviteFriendsDialog);

		// not bound yet: the authorization page opens first
		find.findViewById(R.id.xinlang_friend_button).performClick();
		Intent authorize = shadowOf(find).getNextStartedActivity();
		assertEquals(WebviewDetailActivity.class.getName(), authorize.getComponent().getClassName());
		// A callback URL whose fragment carries access_token, expires_in and uid; accepting it
		// binds Weibo, which closeScreens clears later.
		assertTrue(OAuth2Factory.getOAuth2(ShareType.weibo).getAccessToken("cb#access_token=t1&expires_in=604800&uid=w-99"));
		// Returning RESULT_OK from the authorization page makes the screen go on and start the
		// friends list.
		shadowOf(find).receiveResult(authorize, Activity.RESULT_OK, null);
		Intent friendsIntent = shadowOf(find).getNextStartedActivity();
		assertEquals(OpenFriendsActivity.class.getName(), friendsIntent.getComponent().getClassName());

		OpenFriendsActivity friends = open(OpenFriendsActivity.class, friendsIntent);
		assertEquals("新浪微博好友", text(friends, R.id.tabFollowing));
		ListView list = (ListView) friends.findViewById(R.id.followedListView);
		waitFor(() -> list.getAdapter() != null);
		View row = row(list, 0);
		assertEquals("糖糖妈", text(row, R.id.invite_friend_nick));
		Button follow = (Button) row.findViewById(R.id.follow_btn);
		follow.performClick();
		waitFor(() -> "已关注".equals(follow.getText().toString()));
		// The follow is checked in the server's JSON by the userId field of the Weibo-registered
		// user.
		assertTrue(RemoteService.getFollowing(leleDad).get("following").toString().contains("\"userId\":" + weiboMum));
	}
}
