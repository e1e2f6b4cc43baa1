/*
 * Shows users to follow under four tabs (search, recommend, same age, same city), filled from a
 * per-user cache and otherwise from the remote service. onCreate wires the views, picks the
 * starting tab from the "fromFollow" extra and calls loadCachedUsers. That method either posts the
 * cached profiles to uiHandler or posts RefreshFollowersRunnable. refreshFollowers shows a
 * progress dialog and starts SearchProfilesTask; loadUsersFromServer fetches the list for
 * currentType, and showUsers gives the array to the adapter and sets the load-more footer.
 * followMap, which is handed to the adapter, is keyed by user id and feeds syncFollowState and the
 * back-key result.
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;
import com.obmero.babyshow.adapter.GuideUserToFollowAdapter;
import com.obmero.babyshow.constants.GuideUserType;
import com.obmero.babyshow.model.UserProfile;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.resource.datasource.RemoteGuideUserDataSource;
import com.obmero.babyshow.resource.parse.RemoteJsonParser;
import com.obmero.babyshow.services.CacheService;
import com.obmero.babyshow.utils.StringUtils;
import com.obmero.babyshow.widget.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuideUserToFollow extends AbstractActivity {

	private View backButton;
	private TextView searchTabText;
	private TextView sameCityTabText;
	private TextView sameAgeTabText;
	private TextView recommendTabText;

	private View sameAgeTabView;
	private View sameCityTabView;
	private View recommendTabView;
	private View searchBarView;
	/**
	 * Read in selectTab and loadCachedUsers; searchKeyword, not this field, is what
	 * loadUsersFromServer sends.
	 */
	EditText searchEditText;
	private View searchButton;
	private View clearSearchButton;

	GuideUserToFollowAdapter adapter;

	/**
	 * Raw lists holding UserProfile objects, one per tab; null until that tab is loaded from cache
	 * or server.
	 */
	private List recommendUsers;
	List searchUsers = new ArrayList();
	List sameCityUsers, sameAgeUsers;

	/**
	 * Integer user id to Boolean followed; created in onCreate if null and handed to the adapter
	 * when the adapter is first built.
	 */
	Map followMap;

	/**
	 * Decides which cache, server call, list field and data source every load step uses, so it
	 * must be set by selectTab before any load.
	 */
	GuideUserType currentType;
	/**
	 * Next page index for the paged tabs, passed with a page size of 2; reset to 0 in onDestroy.
	 */
	int sameCityOffset = 0, sameAgeOffset = 0;

	RemoteGuideUserDataSource sameCityDataSource;
	RemoteGuideUserDataSource sameAgeDataSource;

	int userId;
	boolean sameCityHasMore;
	boolean sameAgeHasMore;

	Button loadMoreButton;

	PullToRefreshListView userListView;

	View.OnClickListener loadMoreListener = new LoadMoreClickListener(this);

	String searchKeyword;

	static void clearSearchCache(int userId) {
		CacheService.clearSearchUser(userId);
	}

	static boolean isDebugMode() {
		return false;
	}

	/**
	 * On the first call, builds the adapter with this array and attaches it; on later calls, only
	 * swaps the users. The array may be null or empty, and both hide the footer.
	 */
	void showUsers(UserProfile[] profiles) {
		// For the paged tabs, the footer shows only after a full page. For example, 4 profiles
		// show "load more" and 3 hide it. The data source is then given the page size, the current
		// offset, the has-more flag and the user id.
		if (profiles != null && profiles.length != 0) {
			// an even count means another page may follow
			switch (currentType) {
			case SAME_AGE:
				if (profiles.length % 2 == 0) {
					sameAgeHasMore = true;
					loadMoreButton.setVisibility(View.VISIBLE);
				} else {
					sameAgeHasMore = false;
					loadMoreButton.setVisibility(View.INVISIBLE);
				}
				sameAgeDataSource.setInfo(2, sameAgeOffset, sameAgeHasMore,
						userId);
				break;
			case SAME_CITY:
				if (profiles.length % 2 == 0) {
					sameCityHasMore = true;
					loadMoreButton.setVisibility(View.VISIBLE);
				} else {
					sameCityHasMore = false;
					loadMoreButton.setVisibility(View.INVISIBLE);
				}
				sameCityDataSource.setInfo(2, sameCityOffset, sameCityHasMore,
						userId);
				break;
			// Search and recommend results are not paged, so the footer stays hidden.
			default:
				loadMoreButton.setVisibility(View.INVISIBLE);
				break;
			}
		} else {
			loadMoreButton.setVisibility(View.INVISIBLE);
		}
		if (adapter == null) {
			adapter = new GuideUserToFollowAdapter(profiles, this, followMap);
			userListView.setAdapter(adapter);
		} else {
			adapter.setUsers(profiles);
		}
	}

	/**
	 * Writes the follow changes made on this page into the users held for each tab and caches
	 * those lists, so the page opens with them next time.
	 */
	void syncFollowState() {
		// Null lists (tabs never loaded) are skipped, and only users whose ids appear in followMap
		// get changed.
		List[] lists = new List[] { recommendUsers, searchUsers, sameAgeUsers, sameCityUsers };
		for (int i = 0; i < lists.length; i++) {
			if (lists[i] == null) {
				continue;
			}
			for (Object elem : lists[i]) {
				UserProfile profile = (UserProfile) elem;
				Boolean followed = (Boolean) followMap.get(Integer.valueOf(profile.getUserId()));
				if (followed != null) {
					profile.setFollowed(followed.booleanValue());
				}
			}
		}
		// All four lists are written even when some are null.
		CacheService.saveRecommendUser(userId, recommendUsers);
		CacheService.saveSameAgeUser(userId, sameAgeUsers);
		CacheService.saveSameCityUser(userId, sameCityUsers);
		CacheService.saveSearchUser(userId, searchUsers);
	}

	/**
	 * Sets currentType and shows the search bar only for SEARCH, filling it with the last keyword
	 * when one exists. The chosen tab's label gets R.color.tab_unselected and the other three get
	 * R.color.tab_selected.
	 */
	void selectTab(GuideUserType type) {
		switch (type) {
		case SEARCH:
			currentType = GuideUserType.SEARCH;
			searchBarView.setVisibility(View.VISIBLE);
			if (StringUtils.isNotBlank(searchKeyword)) {
				searchEditText.setText(searchKeyword);
			}

			recommendTabText.setTextColor(getResources().getColor(R.color.tab_selected));
			searchTabText.setTextColor(getResources().getColor(R.color.tab_unselected));
			sameAgeTabText.setTextColor(getResources().getColor(R.color.tab_selected));
			sameCityTabText.setTextColor(getResources().getColor(R.color.tab_selected));
			break;
		case RECOMMEND:
			currentType = GuideUserType.RECOMMEND;
			searchBarView.setVisibility(View.GONE);

			recommendTabText.setTextColor(getResources().getColor(R.color.tab_unselected));
			searchTabText.setTextColor(getResources().getColor(R.color.tab_selected));
			sameAgeTabText.setTextColor(getResources().getColor(R.color.tab_selected));
			sameCityTabText.setTextColor(getResources().getColor(R.color.tab_selected));
			break;
		case SAME_AGE:
			currentType = GuideUserType.SAME_AGE;
			searchBarView.setVisibility(View.GONE);

			recommendTabText.setTextColor(getResources().getColor(R.color.tab_selected));
			searchTabText.setTextColor(getResources().getColor(R.color.tab_selected));
			sameAgeTabText.setTextColor(getResources().getColor(R.color.tab_unselected));
			sameCityTabText.setTextColor(getResources().getColor(R.color.tab_selected));
			break;
		case SAME_CITY:
			currentType = GuideUserType.SAME_CITY;
			searchBarView.setVisibility(View.GONE);

			recommendTabText.setTextColor(getResources().getColor(R.color.tab_selected));
			searchTabText.setTextColor(getResources().getColor(R.color.tab_selected));
			sameAgeTabText.setTextColor(getResources().getColor(R.color.tab_selected));
			sameCityTabText.setTextColor(getResources().getColor(R.color.tab_unselected));
			break;
		default:
			break;
		}
	}

	/**
	 * Picks the cache for currentType; an unknown type gives null. An empty or missing cache posts
	 * RefreshFollowersRunnable. Otherwise the cached list becomes that tab's list and is posted to
	 * the UI as an array.
	 */
	final void loadCachedUsers(int userId) {
		List result = GuideUserType.SEARCH == currentType ? CacheService
				.getSearchUser(userId)
				: GuideUserType.RECOMMEND == currentType ? CacheService
						.getRecommendUser(userId)
						: GuideUserType.SAME_AGE == currentType ? CacheService
								.getSameAgeUser(userId)
								: GuideUserType.SAME_CITY == currentType ? CacheService
										.getSameCityUser(userId) : null;

		if (result == null || result.size() == 0) {
			uiHandler.post(new RefreshFollowersRunnable(this));
		} else {
			// Offsets for the paged tabs are rebuilt from the cached count at 2 users per page.
			// For example, 6 cached users give offset 3.
			int cachedSize = result.size();
			switch (currentType) {
			case SEARCH:
				// Restores the keyword of the last successful search, which loadUsersFromServer
				// saved through Config.setHistorySearchString.
				searchEditText.setText(Config.getHistorySearchString());
				searchUsers = result;
				UserProfile searchProfiles[] = new UserProfile[searchUsers.size()];
				uiHandler.post(new ApplyProfilesRunnable4(this,
						(UserProfile[]) searchUsers.toArray(searchProfiles)));
				break;
			case RECOMMEND:
				recommendUsers = result;
				UserProfile recommendProfiles[] = new UserProfile[recommendUsers
						.size()];
				uiHandler.post(new ApplyProfilesRunnable(this,
						(UserProfile[]) recommendUsers.toArray(recommendProfiles)));
				break;
			case SAME_AGE:
				sameAgeOffset = cachedSize / 2;
				sameAgeUsers = result;
				UserProfile sameAgeProfiles[] = new UserProfile[sameAgeUsers.size()];
				uiHandler.post(new ApplyProfilesRunnable2(this,
						(UserProfile[]) sameAgeUsers.toArray(sameAgeProfiles)));
				break;
			case SAME_CITY:
				sameCityOffset = cachedSize / 2;
				sameCityUsers = result;
				UserProfile sameCityProfiles[] = new UserProfile[sameCityUsers.size()];
				uiHandler.post(new ApplyProfilesRunnable3(this,
						(UserProfile[]) sameCityUsers.toArray(sameCityProfiles)));
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void initTag() {
		tagName = "GuideUserToFollow";
	}

	/**
	 * Returns null on a failed call or a blank search keyword, after queueing a toast. A
	 * successful call with no users returns an empty array. Otherwise the tab's list field is
	 * replaced and its contents are returned as an array.
	 */
	public UserProfile[] loadUsersFromServer(int userId) {
		UserProfile[] result = null;
		CallResult callResult = null;
		if (GuideUserType.SAME_CITY == currentType) {
			callResult = RemoteService.getSameCityUsers(2, sameCityOffset);
		} else if (GuideUserType.SAME_AGE == currentType) {
			callResult = RemoteService.getSameAgeUsers(2, sameAgeOffset);
		} else if (GuideUserType.RECOMMEND == currentType) {
			callResult = RemoteService.getRecommendUsersEx();
		} else if (StringUtils.isNotBlank(searchKeyword)) {
			callResult = RemoteService.getSearchUsers(searchKeyword);
		} else {
			sendToastMessage("搜索条件不能为空", Toast.LENGTH_SHORT);
			return null;
		}
		if (!callResult.isSuccess()) {
			String msg = callResult.getErrorMsg();
			// A blank server message is swapped for a fixed fallback text so the toast is never
			// empty.
			if (StringUtils.isBlank(msg)) {
				msg = "暂时查不到数据哦...";
			}
			sendToastMessage(msg, Toast.LENGTH_SHORT);
		} else {
			List followers = RemoteJsonParser
					.extractUserProfilesFromJsonArray(callResult);

			if (followers != null && followers.size() != 0) {
				// These saves run before the switch below, so they store the lists as they were
				// before this result replaced one of them.
				CacheService.saveRecommendUser(this.userId, recommendUsers);
				CacheService.saveSameAgeUser(this.userId, sameAgeUsers);
				CacheService.saveSameCityUser(this.userId, sameCityUsers);
				CacheService.saveSearchUser(this.userId, searchUsers);
				switch (currentType) {
				case SEARCH:
					// The keyword is stored only when the search returned users.
					Config.setHistorySearchString(searchKeyword);
					searchUsers = followers;
					break;
				case RECOMMEND:
					recommendUsers = followers;
					break;
				case SAME_AGE:
					sameAgeUsers = followers;
					break;
				case SAME_CITY:
					sameCityUsers = followers;
					break;
				default:
					break;
				}
				result = (UserProfile[]) followers
						.toArray(new UserProfile[followers.size()]);
			} else {
				result = new UserProfile[0];
			}
		}
		return result;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide_user_to_follow);
		// Integer.parseInt below runs whether or not the "userId" extra is present, so
		// Config.getUserId must hold a number by then; loginSecurity is called first when it is
		// blank.
		if (StringUtils.isBlank(Config.getUserId())) {
			RemoteService.loginSecurity();
		}
		userId = getIntent().getIntExtra("userId",
				Integer.parseInt(Config.getUserId()));
		// The null check keeps an existing map instead of replacing it.
		if (followMap == null) {
			followMap = new HashMap();
		}
		searchTabText = (TextView) findViewById(R.id.guide_user_to_follow_tab_search);
		sameAgeTabText = (TextView) findViewById(R.id.guide_user_to_follow_tab_same_age);
		sameCityTabText = (TextView) findViewById(R.id.guide_user_to_follow_tab_same_city);
		recommendTabText = (TextView) findViewById(R.id.guide_user_to_follow_tab_recommend);

		backButton = findViewById(R.id.personal_countdown_back);
		backButton.setOnClickListener(new SearchClickListener(this));

		sameAgeTabView = findViewById(R.id.guide_user_to_follow_layout_same_age);
		sameAgeTabView.setOnClickListener(new SameAgeClickListener(this));

		sameCityTabView = findViewById(R.id.guide_user_to_follow_layout_same_city);
		sameCityTabView.setOnClickListener(new SameCityClickListener(this));

		recommendTabView = findViewById(R.id.guide_user_to_follow_layout_recommend);
		recommendTabView.setOnClickListener(new RecommendClickListener(this));

		searchBarView = findViewById(R.id.guide_user_to_follow_relative_search);
		searchEditText = (EditText) findViewById(R.id.guide_user_to_follow_search_text);
		searchEditText.addTextChangedListener(new SearchTextWatcher(this));

		searchButton = findViewById(R.id.guide_user_to_follow_search_button);
		searchButton.setOnClickListener(new SubmitSearchClickListener(this));

		clearSearchButton = findViewById(R.id.guide_user_to_follow_clear_search_button);
		clearSearchButton.setOnClickListener(new ClearSearchClickListener(this));

		// Only RECOMMEND or SEARCH can be the starting tab; the other two tabs are reached through
		// their click listeners.
		if (getIntent().getBooleanExtra("fromFollow", false)) {
			selectTab(GuideUserType.RECOMMEND);
		} else {
			selectTab(GuideUserType.SEARCH);
		}

		findViewById(R.id.main_header_done_message).setOnClickListener(
				new FinishWithResultClickListener(this));
		// Both data sources must exist before any showUsers call for a paged tab, because
		// showUsers calls setInfo on them.
		sameCityDataSource = new RemoteGuideUserDataSource(
				GuideUserType.SAME_CITY);
		sameAgeDataSource = new RemoteGuideUserDataSource(GuideUserType.SAME_AGE);

		userListView = (PullToRefreshListView) findViewById(R.id.guide_user_list);
		userListView.setParentActivity(this);

		userListView.setOnRefreshListener(new PullRefreshListener(this));
		// The footer button is built before loadCachedUsers because showUsers changes its
		// visibility. It starts invisible until a full page arrives.
		loadMoreButton = new Button(this);
		loadMoreButton.setText(R.string.load_more);
		loadMoreButton.setOnClickListener(loadMoreListener);
		userListView.addFooterView(loadMoreButton);
		loadMoreButton.setVisibility(View.INVISIBLE);
		loadCachedUsers(userId);
	}

	@Override
	public void onDestroy() {
		// followMap is cleared only when the recommend list was non-empty.
		if (recommendUsers != null && recommendUsers.size() != 0) {
			recommendUsers.clear();
			followMap.clear();
		}
		sameCityOffset = 0;
		sameAgeOffset = 0;
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent e) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// A non-empty followMap tells the caller through the "ChangedFollowing" extra that
			// follows changed. Without any changes, finish runs with no result set.
			if (!followMap.isEmpty()) {
				Intent intent = new Intent();
				intent.putExtra("ChangedFollowing", true);
				setResult(RESULT_OK, intent);
			}
			finish();
			result = true;
		}
		// Keys other than back return false here and are not passed to the superclass.
		return result;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * The dialog message depends on currentType, and search is the fallback. The dialog goes to
	 * SearchProfilesTask, which receives this activity.
	 */
	public void refreshFollowers() {
		final ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("请稍候");
		if (GuideUserType.SAME_CITY == currentType) {
			progressDialog.setMessage("正在加载同城宝宝..");
		} else if (GuideUserType.SAME_AGE == currentType) {
			progressDialog.setMessage("正在加载同龄宝宝..");
		} else if (GuideUserType.RECOMMEND == currentType) {
			progressDialog.setMessage("正在加载推荐用户..");
		} else {
			progressDialog.setMessage("正在搜索用户..");
		}
		progressDialog.show();
		new SearchProfilesTask(this, progressDialog).execute();
	}
}
