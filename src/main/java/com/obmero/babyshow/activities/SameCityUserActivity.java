/*
 * Lists same-city users in batches of ten inside the tab set provided by SearchUserBaseActivity,
 * which also owns the follow-status map and the back-key result. onResume renders users cached by
 * CacheService, or posts SameCityUserRefreshRunnable when the cache is empty. refreshFollowers
 * shows a progress dialog and starts SameCityUserLoadTask. loadUsersFromServer keeps the fetched
 * list in users and derives page from it, displayUsers fills one UserAdapter and toggles the
 * load-more footer, and onStop saves users back to the cache.
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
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

import java.util.List;

public class SameCityUserActivity extends SearchUserBaseActivity {

	PullToRefreshListView listView;
	int userId;
	Button loadMoreButton;
	boolean hasMore;

	/**
	 * Full pages of ten held in users, so 35 users give page 3. It is the page sent with the next
	 * same-city request.
	 */
	int page = 0;
	List users;
	RemoteGuideUserDataSource dataSource;
	private UserAdapter userAdapter;

	View.OnClickListener loadMoreListener = new SameCityUserLoadMoreClickListener(this);

	/**
	 * Null or empty input only hides the footer. dataSource is updated only for a non-empty array.
	 */
	void displayUsers(UserProfile[] accounts) {

		if (accounts == null || accounts.length == 0) {
			loadMoreButton.setVisibility(View.INVISIBLE);
		} else {
			// 10 or 20 users show the load-more button, while 7 hide it.
			if (accounts.length % 10 == 0) {
				hasMore = true;
				loadMoreButton.setVisibility(View.VISIBLE);
			} else {
				hasMore = false;
				loadMoreButton.setVisibility(View.INVISIBLE);
			}
			dataSource.setInfo(10, page, hasMore, userId);
		}

		if (userAdapter == null) {
			userAdapter = new UserAdapter(accounts, this, getFollowStatusMap());
			listView.setAdapter(userAdapter);
		} else {
			userAdapter.setUsers(accounts);
		}
	}

	/**
	 * This tab's own button. The base class clears its click listener on every resume.
	 */
	@Override
	protected final View getSearchBox() {
		return findViewById(R.id.cityUserButton);
	}

	@Override
	public void initTag() {
		tagName = "SameCityUserActivity";
	}

	/**
	 * Returns null on failure and an empty array for an empty reply. A non-empty reply replaces
	 * users and recomputes page from the list size.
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

		setContentView(R.layout.same_city_user);

		if (StringUtils.isBlank(Config.getUserId())) {
			RemoteService.loginSecurity();
		}
		// Config.getUserId() is parsed for the default even when the intent has userId, so it must
		// be numeric here.
		userId = getIntent().getIntExtra("userId", Integer.parseInt(Config.getUserId()));
		dataSource = new RemoteGuideUserDataSource(GuideUserType.SAME_CITY);
		listView = (PullToRefreshListView) findViewById(R.id.userListView);
		listView.setParentActivity(this);
		listView.setOnRefreshListener(new SameCityUserRefreshListener(this));

		loadMoreButton = new Button(this);
		loadMoreButton.setText(R.string.load_more_ui_loadMore);
		loadMoreButton.setOnClickListener(loadMoreListener);
		listView.addFooterView(loadMoreButton);

		// The footer stays hidden until displayUsers sees a full batch.
		loadMoreButton.setVisibility(View.INVISIBLE);
	}

	/* Called when the Activity becomes visible. */
	@Override
	public void onResume() {
		super.onResume();
		// A cached list is shown directly with page set to its size divided by ten. Only a missing
		// or empty cache posts a refresh.
		List cachedUsers = CacheService.getSameCityUser(userId);
		if (cachedUsers == null || cachedUsers.size() == 0) {
			// 没有缓存才去刷新数据
			uiHandler.post(new SameCityUserRefreshRunnable(this));
		} else {
			page = cachedUsers.size() / 10;
			users = cachedUsers;
			UserProfile[] accounts = new UserProfile[this.users.size()];
			displayUsers((UserProfile[]) users.toArray(accounts));
		}
	}

	@Override
	protected void onStop() {
		// Stores the current list so the next onResume can skip the network.
		CacheService.saveSameCityUser(userId, users);
		super.onStop();
	}

	/**
	 * The progress dialog is passed to SameCityUserLoadTask along with the activity.
	 */
	public void refreshFollowers() {
		ProgressDialog dialog = new ProgressDialog(this);
		dialog.setTitle("请稍候");
		dialog.setMessage("正在加载同城宝宝..");
		dialog.show();
		new SameCityUserLoadTask(this, dialog).execute();
	}

}
