/*
 * Shows the logged-in user's followed-content stream in a pull-to-refresh list with a load-more
 * footer. onCreate1 builds the views and, when the user is logged in, starts
 * ContentFlowRefreshTask. loadContents and loadPageContents make remote calls synchronously, and
 * showContentFlow updates the views. showContentFlow decides from the list size whether more pages
 * exist and configures the shared RemoteContentFlowDataSource for paging. contentFlowList is
 * written to CacheService per user in onPause. The recommend-users screen returns under request
 * code 1 and triggers a reload when following changed.
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;
import com.obmero.babyshow.adapter.ContentFlowAdapter;
import com.obmero.babyshow.constants.NetworkType;
import com.obmero.babyshow.dto.ResourcePagedQuery;
import com.obmero.babyshow.model.MyUserProfile;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.resource.datasource.RemoteContentFlowDataSource;
import com.obmero.babyshow.resource.parse.RemoteJsonParser;
import com.obmero.babyshow.services.CacheService;
import com.obmero.babyshow.utils.NetworkUtils;
import com.obmero.babyshow.utils.StringUtils;
import com.obmero.babyshow.widget.PullToRefreshListView;

import java.util.List;

public class ContentFlowActivity extends NewsBaseActivity {

	RemoteContentFlowDataSource dataSource;

	ContentFlowAdapter adapter;

	RelativeLayout guideLayout;

	FrameLayout contentLayout;

	List contentFlowList;

	PullToRefreshListView listView;

	boolean refreshing;

	public final int DISPLAY_COUNT = 6;

	public final int CONTENT_FLOW_CACHE_COUNT = 20;

	View followHintView;

	private View followingTab;

	private View reloadButton;

	boolean hasMore;

	Button loadMoreButton;

	int pageCount = 0;

	int currentUserId;

	private static int initialSelection = 1;

	private static int minFollowingCount = 5;

	/**
	 * Reads the per-user list that onPause writes through CacheService.saveContentFlow.
	 */
	static List retrieveContents(int userId) {
		return CacheService.getContentFlow(userId);
	}

	static void loadSameEntityImage(int userId, List list) {
		// Stores the list through CacheService.savePostResource under the given user id.
		CacheService.savePostResource(userId, list);
	}

	void initContentFlow(List list) {
		// A null list is ignored here, and an empty one is ignored by showContentFlow.
		if (list != null) {
			showContentFlow(list);
		}
	}

	/**
	 * Requests page 0 with 10 items. On success with a parsed list, it replaces contentFlowList,
	 * sets refreshing so that the next showContentFlow wipes the adapter status, and computes
	 * pageCount as size/10 (10 items give 1, 7 give 0). If parsing yields null, the previous list
	 * is returned; on failure it shows any error text and returns null.
	 */
	List loadContents(int userId) {
		ResourcePagedQuery query = new ResourcePagedQuery();
		query.setPage(0);
		query.setPageSize(10);
		query.setUserId(userId);
		CallResult stream = RemoteService.getStream(query);
		if (stream.isSuccess()) {
			List list = RemoteJsonParser.parseSubscription(stream, userId);
			if (list != null) {
				contentFlowList = list;
				refreshing = true;
				pageCount = contentFlowList.size() / 10;
			}
			return contentFlowList;
		}
		String errorMsg = stream.getErrorMsg();
		if (StringUtils.isNotBlank(errorMsg)) {
			sendToastMessage(errorMsg, Toast.LENGTH_SHORT);
		}
		return null;
	}

	private void loadContentFlow(int userId) {
		new ContentFlowRefreshTask(this, userId).execute();
	}

	/**
	 * A user id of 0 skips the network entirely; otherwise it fetches 30 items from page 0 and
	 * returns the parsed list or null without changing any field.
	 */
	List loadPageContents(int userId) {
		if (userId != 0) {
			ResourcePagedQuery query = new ResourcePagedQuery();
			query.setPage(0);
			query.setPageSize(30);
			query.setUserId(userId);
			CallResult result = RemoteService.getPagedResourceEx(query);
			if (result.isSuccess()) {
				List list = RemoteJsonParser.parseResources(result);
				if (list != null) {
					return list;
				}
				return null;
			}
			String errorMsg = result.getErrorMsg();
			if (StringUtils.isNotBlank(errorMsg)) {
				sendToastMessage(errorMsg, Toast.LENGTH_SHORT);
			}
		}
		return null;
	}
	
	final void showContentFlow(List contentFlowList) {
		if (contentFlowList == null || contentFlowList.size() == 0)
			return;
		
		// a full page means more items may follow
		if (contentFlowList.size() % 10 == 0) {
			// For example, 20 items give hasMore true and a visible footer, while 13 items hide
			// it.
			hasMore = true;
			loadMoreButton.setVisibility(View.VISIBLE);
		} else {
			hasMore = false;
			loadMoreButton.setVisibility(View.INVISIBLE);
		}
				
		// Gives the data source the page size of 10, the pages already loaded, the hasMore result
		// and the user, so it can request the following page.
		dataSource.setInfo(10, pageCount, hasMore, currentUserId);
		
		// The first call builds the adapter with the current refreshing value; later calls reuse
		// it and wipe the status list only once after a reload.
		if (adapter == null) {
			adapter = new ContentFlowAdapter(contentFlowList, this, refreshing);
			listView.setAdapter(adapter);
			
		} else {
			if (refreshing) {
				refreshing = false;
				adapter.wipeStatusList();
			}
			adapter.setResources(contentFlowList);
		}
	}

	static void buildEntityMap() {
	}

	@Override
	protected final View getContentView() {
		return findViewById(R.id.contentFlow);
	}
	
	@Override
	protected final View getBackView() {
	      return findViewById(R.id.content_flow);
	}
	
	@Override
	protected final View getNoticeCountView() {
		return findViewById(R.id.followingCountText);
	}
	
	 @Override
  	 protected final View getAdsNoticeView() {
       return findViewById(R.id.homePagePoint);
    }
	
	@Override
	public void initTag() {
		tagName = "ContentFlowActivity";
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				// The guide is hidden and the content shown on any OK result; the stream is
				// reloaded only when the "ChangedFollowing" extra is true.
				guideLayout.setVisibility(View.GONE);
				contentLayout.setVisibility(View.VISIBLE);
				
				if (data.getBooleanExtra("ChangedFollowing", false)) {
					currentUserId = Integer.parseInt(Config.getUserId());
					loadContentFlow(currentUserId);
				}
				
				break;
			}
		}
	}
	
	@Override
	protected void onCreate1(Bundle savedInstanceState) {
		setContentView(R.layout.activity_contentflow);
		findViewById(R.id.content_flow_title);
		
		followHintView = findViewById(R.id.find_friend_hint);
		followingTab = findViewById(R.id.guide_user_tab);
		followingTab.setOnClickListener(new GuideUsersClickListener(this));
		
		View hintClose = findViewById(R.id.close_find_friend_hint);
		hintClose.setOnClickListener(new HideFindFriendsHintListener(this));
		
		reloadButton = findViewById(R.id.reloadContentFlow);
		reloadButton.setOnClickListener(new ContentFlowSearchClickListener(this));
		
		dataSource = RemoteContentFlowDataSource.getRemoteContentFlowDataSource();

		listView = (PullToRefreshListView) findViewById(R.id.content_flow_list);
		listView.setParentActivity(this);
		listView.setOnRefreshListener(new ContentFlowRefreshListener(this));
		
		contentLayout = (FrameLayout) findViewById(R.id.fl_contentflow);
		guideLayout = (RelativeLayout) findViewById(R.id.rl_recommend_user);
		
		Button btnGuideUsers = (Button) findViewById(R.id.btn_guide_user);
		btnGuideUsers.setOnClickListener(new GuideUsersButtonListener(this));
		
		// The footer button is built in code and starts hidden until showContentFlow sees a full
		// page.
		loadMoreButton = new Button(this);
        loadMoreButton.setText(R.string.load_more);
		loadMoreButton.setBackgroundResource(R.drawable.tm_btn_general);
		loadMoreButton.setTextColor(getResources().getColor(R.color
				.contentcolor));
        // loadMoreListener is a field initializer, so it is already set when onCreate1 runs even
        // though it is declared further down.
        loadMoreButton.setOnClickListener(loadMoreListener);
        
        listView.addFooterView(loadMoreButton);
		loadMoreButton.setVisibility(View.INVISIBLE);

		// When logged out, nothing is loaded and the list stays empty.
		if (Config.isLogin()) {
			currentUserId = Integer.parseInt(Config.getUserId());
		
			loadContentFlow(currentUserId);
		
			listView.requestFocus();
			listView.setSelection(initialSelection);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		if (Config.isLogin()) {
			int userId = currentUserId;
			// The list is saved only when a user id is set and a list has been loaded, so
			// retrieveContents has data for that user later.
			List cachedContentFlow = contentFlowList;

			if (userId != 0 && cachedContentFlow != null)
				CacheService.saveContentFlow(userId, cachedContentFlow);					
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		if (Config.isLogin()) {
			// The hint shows when fewer than 5 users are followed (e.g. 3) and it has not been
			// dismissed before; when logged out, its visibility is left unchanged.
			if (minFollowingCount > MyUserProfile.getInstance().getFollowingCount() && !Config.isHintedFindFriends()) 
				followHintView.setVisibility(View.VISIBLE);
				else followHintView.setVisibility(View.GONE);
		}
	}
	
	View.OnClickListener loadMoreListener = new ContentFlowLoadMoreListener(this);
	
    public void refreshContentFlow(View v) {
    	
    	// The dialog is handed to ContentFlowInitTask together with this activity.
    	final ProgressDialog dialog = new ProgressDialog(this);
		dialog.setTitle("请稍候");
		dialog.setMessage("正在加载最新内容..");
		dialog.show();
		new ContentFlowInitTask(this, dialog).execute();
    }

	public void refreshPosts(int userId) {
		new ContentFlowLoadTask(this, userId).execute();
	}
	
	/**
	 * Keeps the current first visible row selected after requesting focus.
	 */
	public void setPosition() {
		int curIndex = listView.getFirstVisiblePosition();
		listView.requestFocus();
		listView.setSelection(curIndex);
	}
    
	public void showGuideUsers() {
		// With no network it only shows a toast; otherwise the result comes back to
		// onActivityResult as request code 1.
		if (NetworkType.NONE == NetworkUtils.getNetworkType()) {
			sendToastMessage(getString(R.string.internet_is_disconnect), Toast.LENGTH_SHORT);
			return;
		}
		startActivityForResult(new Intent(this, RecommendUserV2Activity.class), 1);
	}
}
