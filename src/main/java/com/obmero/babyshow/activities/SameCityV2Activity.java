/*
 * Lists same-city users in batches of ten, but only after the signed-in user's cached profile has
 * a province and city. If the location is blank, onResume shows a prompt and stops. Otherwise it
 * renders the list cached by CacheService or posts SameCityV2FollowerRefreshRunnable.
 * refreshFollowers shows a progress dialog and starts SameCityV2LoadTask, and loadUsersFromServer
 * keeps the reply in users and derives page from its size. displayUsers fills one UserAdapter and
 * the load-more footer, and the follow-status map decides the result sent back on the back key.
 */
package com.obmero.babyshow.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;
import com.obmero.babyshow.adapter.UserAdapter;
import com.obmero.babyshow.constants.GuideUserType;
import com.obmero.babyshow.model.UserProfile;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.resource.datasource.RemoteGuideUserDataSource;
import com.obmero.babyshow.resource.parse.RemoteJsonParser;
import com.obmero.babyshow.services.CacheService;
import com.obmero.babyshow.utils.StringUtils;
import com.obmero.babyshow.widget.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SameCityV2Activity extends AbstractActivity {

	PullToRefreshListView listView;
	int userId;
	Button loadMoreButton;
	boolean hasMore;

	/**
	 * Full pages of ten in users, so 18 users give page 1. It is sent as the page of the next
	 * request.
	 */
	int page = 0;
	List users;
	RemoteGuideUserDataSource dataSource;
	private UserAdapter userAdapter;

	/**
	 * Lazily created and shared with UserAdapter. A non-empty map marks a follow change on exit.
	 */
	private Map followStatusMap;

	View.OnClickListener loadMoreListener = new SameCityV2LoadMoreClickListener(this);

	/**
	 * Null or empty input hides the footer and skips the dataSource update. The adapter still
	 * receives the array.
	 */
	void displayUsers(UserProfile[] accounts) {

		if (accounts == null || accounts.length == 0) {
			loadMoreButton.setVisibility(View.INVISIBLE);
		} else {
			// A length that is a multiple of ten sets hasMore: 30 users show the button, while 31
			// hide it.
			if (accounts.length % 10 == 0) {
				hasMore = true;
				loadMoreButton.setVisibility(View.VISIBLE);
			} else {
				hasMore = false;
				loadMoreButton.setVisibility(View.INVISIBLE);
			}
			dataSource.setInfo(10, page, hasMore, userId);
		}

		// The first call creates and attaches the adapter, and later calls only replace its users.
		if (userAdapter == null) {
			userAdapter = new UserAdapter(accounts, this, getFollowStatusMap());
			listView.setAdapter(userAdapter);
		} else {
			userAdapter.setUsers(accounts);
		}
	}

	public Map getFollowStatusMap() {
		if (this.followStatusMap == null) {
			followStatusMap = new HashMap();
		}
		return followStatusMap;
	}

	@Override
	public void initTag() {
		tagName = "SameCityV2Activity";
	}

	/**
	 * Returns null when the call fails and an empty array when the server sends none. A non-empty
	 * list replaces users, and page becomes size divided by ten.
	 */
	public UserProfile[] loadUsersFromServer(int page) {
		UserProfile[] accounts = null;
		CallResult result = RemoteService.getSameCityUsers(10, this.page);
		if (!result.isSuccess()) {
			result.getErrorMsg();
		} else {
			List _accounts = RemoteJsonParser.extractUserProfilesFromJsonArray(result);
			if (_accounts == null || _accounts.size() == 0) {
				accounts = new UserProfile[0];
			} else {
				users = _accounts;
				this.page = this.users.size() / 10;
				accounts = (UserProfile[]) _accounts.toArray(new UserProfile[_accounts.size()]);
			}
		}
		return accounts;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.same_city_v2);

		if (StringUtils.isBlank(Config.getUserId())) {
			RemoteService.loginSecurity();
		}
		// The default is computed by parsing Config.getUserId() before the extra is consulted, so
		// that id must be numeric.
		userId = getIntent().getIntExtra("userId", Integer.parseInt(Config.getUserId()));
		dataSource = new RemoteGuideUserDataSource(GuideUserType.SAME_CITY);
		listView = (PullToRefreshListView) findViewById(R.id.userListView);
		listView.setParentActivity(this);
		listView.setOnRefreshListener(new SameCityV2RefreshListener(this));

		loadMoreButton = new Button(this);
		loadMoreButton.setText(R.string.load_more_ui_loadMore);
		loadMoreButton.setOnClickListener(loadMoreListener);
		listView.addFooterView(loadMoreButton);

		// Kept hidden until displayUsers gets a full batch.
		loadMoreButton.setVisibility(View.INVISIBLE);

		findViewById(R.id.backButton).setOnClickListener(new SameCityV2BackClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The caller receives RESULT_OK with ChangedFollowing only if a follow status was
			// recorded. Back is always consumed.
			if (!getFollowStatusMap().isEmpty()) {
				Intent intent = new Intent();
				intent.putExtra("ChangedFollowing", true);
				setResult(Activity.RESULT_OK, intent);
			}
			finish(); // back button
			return true;
		}
		return false;
	}

	/* Called when the Activity becomes visible. */
	@Override
	public void onResume() {
		super.onResume();
		UserProfile userProfile = CacheService.getUserProfile(Integer.valueOf(Config.getUserId()));
		// The location comes from the cached profile of the signed-in user, not from userId.
		boolean locationExist = StringUtils.isNotBlank(userProfile.getLocProvAndCity());
		if (!locationExist) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setPositiveButton("确定", new OpenProfileClickListener(this));
			builder.setNegativeButton("取消", new DismissDialogClickListener());
			builder.setTitle(R.string.comment_alert_title);
			builder.setMessage(R.string.not_set_loc_tip);
			AlertDialog alert = builder.create();
			alert.show();
			// Returning here leaves both cache and network untouched while the location is blank.
			return;
		}
		// A cache hit is rendered with page set to its size divided by ten. Only a missing or
		// empty list posts a refresh.
		List cachedUsers = CacheService.getSameCityUser(userId);
		if (cachedUsers == null || cachedUsers.size() == 0) {
			// 没有缓存才去刷新数据
			uiHandler.post(new SameCityV2FollowerRefreshRunnable(this));
		} else {
			page = cachedUsers.size() / 10;
			users = cachedUsers;
			UserProfile[] accounts = new UserProfile[this.users.size()];
			displayUsers((UserProfile[]) users.toArray(accounts));
		}
	}

	@Override
	protected void onStop() {
		// Saves users so the next resume can render from the cache.
		CacheService.saveSameCityUser(userId, users);
		super.onStop();
	}

	/**
	 * The progress dialog is given to SameCityV2LoadTask together with the activity.
	 */
	public void refreshFollowers() {
		ProgressDialog dialog = new ProgressDialog(this);
		dialog.setTitle("请稍候");
		dialog.setMessage("正在加载同城宝宝..");
		dialog.show();
		new SameCityV2LoadTask(this, dialog).execute();
	}

}
