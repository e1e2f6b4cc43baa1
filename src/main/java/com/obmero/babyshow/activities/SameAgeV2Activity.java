/*
 * Shows a pull-to-refresh list of same-age users, ten per request, but only once the signed-in
 * user's first baby has a birthday. onResume either renders the list cached by CacheService or
 * posts SameAgeV2RefreshRunnable. refreshFollowers shows a progress dialog and starts
 * SameAgeV2LoadTask. loadUsersFromServer keeps the fetched list in users and derives page from its
 * size. renderUsers feeds that array to a single UserAdapter and toggles the load-more footer, and
 * onStop writes users back to the cache.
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
import com.obmero.babyshow.model.Baby;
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

public class SameAgeV2Activity extends AbstractActivity {

	PullToRefreshListView listView;
	int userId;
	Button loadMoreButton;
	/**
	 * Set by renderUsers and passed on to dataSource. It is true only when the last non-empty
	 * array had a length that is a multiple of ten.
	 */
	boolean hasMore;

	/**
	 * Number of full pages of ten held in users, so 25 users give page 2. It is sent as the page
	 * of the next same-age request.
	 */
	int page = 0;
	/**
	 * Latest user list, taken from the server or the cache. onStop saves it under userId.
	 */
	List users;
	RemoteGuideUserDataSource dataSource;
	private UserAdapter userAdapter;

	/**
	 * Created lazily and shared with UserAdapter. Any entry makes the back key report
	 * ChangedFollowing.
	 */
	private Map followStatusMap;

	View.OnClickListener loadMoreListener = new SameAgeV2LoadMoreClickListener(this);

	/**
	 * Null or empty input hides the footer and leaves hasMore and dataSource untouched. The
	 * adapter is still given the array.
	 */
	void renderUsers(UserProfile[] accounts) {

		if (accounts == null || accounts.length == 0) {
			loadMoreButton.setVisibility(View.INVISIBLE);
		} else {
			// A full batch suggests another page exists: 20 users show the button, while 23 hide
			// it.
			if (accounts.length % 10 == 0) {
				hasMore = true;
				loadMoreButton.setVisibility(View.VISIBLE);
			} else {
				hasMore = false;
				loadMoreButton.setVisibility(View.INVISIBLE);
			}
			dataSource.setInfo(10, page, hasMore, userId);
		}

		// Only one adapter is built. Later calls swap its users instead of replacing the list's
		// adapter.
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
		tagName = "SameAgeV2Activity";
	}

	/**
	 * Returns null when the call fails, an empty array when the server list is empty, and the
	 * profiles as an array otherwise. The request is built from the field page, and a non-empty
	 * reply replaces users.
	 */
	public UserProfile[] loadUsersFromServer(int page) {
		UserProfile[] accounts = null;
		CallResult result = RemoteService.getSameAgeUsers(10, this.page);
		if (!result.isSuccess()) {
			result.getErrorMsg();
		} else {
			List _accounts = RemoteJsonParser.extractUserProfilesFromJsonArray(result);
			if (_accounts == null || _accounts.size() == 0) {
				accounts = new UserProfile[0];
			} else {
				users = _accounts;
				// For example, 30 profiles give page 3.
				this.page = this.users.size() / 10;
				accounts = (UserProfile[]) _accounts.toArray(new UserProfile[_accounts.size()]);
			}
		}
		return accounts;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.same_age_v2);

		if (StringUtils.isBlank(Config.getUserId())) {
			RemoteService.loginSecurity();
		}
		// The default is parsed before the extra is read, so Config.getUserId() must hold a number
		// even when the intent carries userId.
		userId = getIntent().getIntExtra("userId", Integer.parseInt(Config.getUserId()));
		dataSource = new RemoteGuideUserDataSource(GuideUserType.SAME_AGE);
		listView = (PullToRefreshListView) findViewById(R.id.userListView);
		listView.setParentActivity(this);
		listView.setOnRefreshListener(new SameAgeV2RefreshListener(this));

		// The button is built in code and added as a list footer, so it scrolls with the rows.
		loadMoreButton = new Button(this);
		loadMoreButton.setText(R.string.load_more_ui_loadMore);
		loadMoreButton.setOnClickListener(loadMoreListener);
		listView.addFooterView(loadMoreButton);

		// The footer stays hidden until renderUsers sees a full page.
		loadMoreButton.setVisibility(View.INVISIBLE);

		findViewById(R.id.backButton).setOnClickListener(new SameAgeV2DoneClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// A recorded follow change returns RESULT_OK with ChangedFollowing. Otherwise no
			// result is set before finishing.
			if (!getFollowStatusMap().isEmpty()) {
				Intent intent = new Intent();
				intent.putExtra("ChangedFollowing", true);
				setResult(Activity.RESULT_OK, intent);
			}
			finish(); // back button
			// Back is consumed, and every other key returns false.
			return true;
		}
		return false;
	}

	/* Called when the Activity becomes visible. */
	@Override
	public void onResume() {
		super.onResume();
		// This check runs on each resume, so the prompt reappears every time the screen returns
		// while no birthday is set.
		UserProfile userProfile = CacheService.getUserProfile(Integer.valueOf(Config.getUserId()));
		// A missing profile or baby counts as a blank birthday. Only the first baby's birthday is
		// checked, and a blank birthday shows the prompt and skips loading the list.
		boolean babyBirthdayExist = userProfile != null && !userProfile.getBabyList().isEmpty()
				&& StringUtils.isNotBlank(((Baby) userProfile.getBabyList().get(0)).getBirthday());
		if (!babyBirthdayExist) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setPositiveButton("确定", new SameAgeV2BabyProfileDialogListener(this));
			builder.setNegativeButton("取消", new DismissDialogListener4());
			builder.setTitle(R.string.comment_alert_title);
			builder.setMessage(R.string.not_set_birthday_tip);
			AlertDialog alert = builder.create();
			alert.show();
			return;
		}
		// A cache hit renders at once and rebuilds page from its count. Only a missing or empty
		// cache posts a refresh.
		List cachedUsers = CacheService.getSameAgeUser(userId);
		if (cachedUsers == null || cachedUsers.size() == 0) {
			// 没有缓存才去刷新数据
			uiHandler.post(new SameAgeV2RefreshRunnable(this));
		} else {
			page = cachedUsers.size() / 10;
			users = cachedUsers;
			UserProfile[] accounts = new UserProfile[this.users.size()];
			renderUsers((UserProfile[]) users.toArray(accounts));
		}
	}

	@Override
	protected void onStop() {
		// Saves the list so the next onResume can render without a request.
		CacheService.saveSameAgeUser(userId, users);
		super.onStop();
	}

	/**
	 * The dialog is handed to SameAgeV2LoadTask together with the activity.
	 */
	public void refreshFollowers() {
		ProgressDialog dialog = new ProgressDialog(this);
		dialog.setTitle("请稍候");
		dialog.setMessage("正在加载同龄宝宝..");
		dialog.show();
		new SameAgeV2LoadTask(this, dialog).execute();
	}

}
