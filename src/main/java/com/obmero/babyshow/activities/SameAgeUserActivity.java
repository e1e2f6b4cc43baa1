/*
 * Lists users whose babies share an age in a pull-to-refresh list with a load-more footer, in
 * pages of 10. onResume draws cached users through renderUsers, or posts a refresh when the cache
 * is empty. refreshFollowers shows a progress dialog and starts SameAgeUserLoadTask, and
 * loadUsersFromServer fetches from pageIndex. renderUsers sets hasMore and passes the paging state
 * to dataSource, and onStop writes the list back to the cache.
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

/**
 * 同龄宝宝列表页面
 */
public class SameAgeUserActivity extends SearchUserBaseActivity {
	/**
	 * Comes from the "userId" extra, defaults to the logged-in user, and keys the same-age cache.
	 */
	int userId;
	List sameAgeUsers;
	private UserAdapter adapter;
	PullToRefreshListView listView;
	Button loadMoreButton;
	/**
	 * Derived from the number of users held, for example 20 users give page 2.
	 */
	int pageIndex = 0; // 当前要加载的列表页数
	RemoteGuideUserDataSource dataSource;
	boolean hasMore;

	View.OnClickListener loadMoreListener = new SameAgeUserLoadMoreClickListener(this);

	/**
	 * 显示用户列表
	 */
	void renderUsers(UserProfile[] users) {

		// 判断是否有下一页
		if (users == null || users.length == 0) {
			// 第一页就为空
			loadMoreButton.setVisibility(View.INVISIBLE);
		} else {
			// 判断是否有下一页 有：传入给下一个页面
			if (users.length % 10 == 0) {
				hasMore = true;
				loadMoreButton.setVisibility(View.VISIBLE);
			} else {
				hasMore = false;
				loadMoreButton.setVisibility(View.INVISIBLE);
			}
			dataSource.setInfo(10, pageIndex, hasMore,
					userId);
		}

		// The adapter is created on the first render and only gets new users afterwards.
		if (adapter == null) {
			adapter = new UserAdapter(users, this, super.getFollowStatusMap());
			listView.setAdapter(adapter);
		} else {
			adapter.setUsers(users);
		}
	}

	@Override
	protected final View getSearchBox() {
		return findViewById(R.id.search_box);
	}

	@Override
	public void initTag() {
		this.tagName = "SameAgeUserActivity";
	}

	/**
	 * Returns null when the call fails and an empty array when nothing parses. Otherwise it
	 * replaces the held list rather than appending to it, and sets pageIndex to its size divided
	 * by 10.
	 */
	public UserProfile[] loadUsersFromServer(int pageLoadFrequencyCount) {

		CallResult callResult = RemoteService.getSameAgeUsers(
				10, pageIndex);

		if (!callResult.isSuccess()) {
			@SuppressWarnings("unused")
			String errorMsg = callResult.getErrorMsg();
			return null;
		}

		// 解析
		List newUsers = RemoteJsonParser
				.extractUserProfilesFromJsonArray(callResult);
		if (newUsers == null || newUsers.size() == 0) {
			return new UserProfile[0];
		}

		// 应用
		this.sameAgeUsers = newUsers;
		pageIndex = this.sameAgeUsers.size() / 10;
		UserProfile[] arr = new UserProfile[newUsers.size()];
		arr = (UserProfile[]) newUsers.toArray(arr);
		return arr;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.same_age_user);

		// Logs in first when no user id is saved, because the id is parsed just below.
		if (StringUtils.isBlank(Config.getUserId()))
			RemoteService.loginSecurity();

		// 同龄页面默认用当前用户id
		userId = getIntent().getIntExtra("userId",
				Integer.parseInt(Config.getUserId()));
		dataSource = new RemoteGuideUserDataSource(GuideUserType.SAME_AGE);

		listView = (PullToRefreshListView) findViewById(R.id.user_list);
		listView.setParentActivity(this);

		listView.setOnRefreshListener(new SameAgeUserRefreshListener(this));

		loadMoreButton = new Button(this);
		loadMoreButton.setText(R.string.same_age_user_load_more);
		loadMoreButton.setOnClickListener(loadMoreListener);

		// The footer starts hidden until renderUsers decides whether more pages exist.
		listView.addFooterView(loadMoreButton);
		loadMoreButton.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onResume() {
		super.onResume();

		// 判断缓存中是否存在数据
		List temp = CacheService.getSameAgeUser(userId);

		if (temp == null || temp.size() == 0) {
			this.uiHandler.post(new SameAgeUserRefreshRunnable(this));
		}

		else {
			// Resumes paging from the cached count, so 30 cached users give page 3.
			this.pageIndex = temp.size() / 10;
			this.sameAgeUsers = temp;
			UserProfile[] users = new UserProfile[this.sameAgeUsers.size()];
			users = (UserProfile[]) this.sameAgeUsers.toArray(users);
			this.renderUsers(users);
		}
	}

	@Override
	protected void onStop() {
		// Saves whatever list is held, which is null if nothing has loaded yet.
		CacheService.saveSameAgeUser(userId, sameAgeUsers);
		super.onStop();
	}

	public void refreshFollowers() {
		ProgressDialog pd = new ProgressDialog(this);
		pd.setTitle("请稍候");
		pd.setMessage("正在加载同龄宝宝..");
		pd.show();
		new SameAgeUserLoadTask(this, pd).execute();
	}
}
