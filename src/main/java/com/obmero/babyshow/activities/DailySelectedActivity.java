/*
 * Shows the daily selected posts in a pull-to-refresh list that loads pages of 16. onCreate1
 * builds the list and footer, takes the user id from Config and starts DailySelectedLoadTask.
 * loadPosts fetches and caches page 0, and initPosts decides whether more pages exist, configures
 * the shared RemoteDailySelectedPostDataSource and hands the list to
 * DailySelectedUpdatePostsThread. Extra info for posts is fetched again through
 * DailySelectedExtraInfoThread when a result arrives for REQ_COMMENT_BACK. The static finished
 * flag is false while an instance is live and set to true in onDestroy.
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;
import com.obmero.babyshow.adapter.DailySelectedPostAdapter;
import com.obmero.babyshow.dto.ResourcePagedQuery;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.resource.datasource.RemoteDailySelectedPostDataSource;
import com.obmero.babyshow.resource.parse.RemoteJsonParser;
import com.obmero.babyshow.services.CacheService;
import com.obmero.babyshow.utils.NetworkUtils;
import com.obmero.babyshow.utils.StringUtils;
import com.obmero.babyshow.widget.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DailySelectedActivity extends NewsBaseActivity {

	/**
	 * When a result for this request code is RESULT_OK, extra info is fetched again for the
	 * current list.
	 */
	public static final int REQ_COMMENT_BACK = 123;
	
	@SuppressWarnings("rawtypes")
	List selectedList;

	DailySelectedPostAdapter adapter;
	
	/**
	 * With 1 column, buildViewData puts each post on its own row.
	 */
	int columnCount = 1;
	
	int userId = 0;
	
	int pageCount = 0;
	
	Map extraInfoMap = null;
	
	boolean hasMore;
	
    Button loadMoreButton;
	
	public PullToRefreshListView pulltoRefreshList;
	
	RemoteDailySelectedPostDataSource dataSource;
	
	View.OnClickListener loadMoreListener = new DailySelectedLoadMoreListener(this);

	private View reloadButton;
	
	static List retrievePosts(int userId) {
		return CacheService.getDailySelectedPostResource(userId);
	}
	
	void initPosts(List list) {
		// For example, 32 posts give hasMore true and show the footer, while 20 hide it; a null or
		// empty list leaves everything untouched.
		if (list != null && list.size() != 0) {
			if (list.size() % 16 == 0) {
				hasMore = true;
				loadMoreButton.setVisibility(View.VISIBLE);
			} else {
				hasMore = false;
				loadMoreButton.setVisibility(View.INVISIBLE);
			}
			dataSource.setInfo(16, pageCount, hasMore, userId);
			new DailySelectedUpdatePostsThread(this, list).start();
		}
	}
	
	/**
	 * Requests page 0 with 16 items. On success, selectedList is cached even when parsing returns
	 * null, in which case the previous value is kept and cached. pageCount is size/16; on failure
	 * any error text is shown and null is returned.
	 */
	List loadPosts(int userId) {
		ResourcePagedQuery query = new ResourcePagedQuery();
		query.setPage(0);
		query.setPageSize(16);
		query.setUserId(userId);
		CallResult result = RemoteService.getPagedDailySelectedResource(query);
		if (result.isSuccess()) {
			List list = RemoteJsonParser.parseResources(result);
			if (list != null) {
				selectedList = list;
				pageCount = selectedList.size() / 16;
			}
			CacheService.saveDailySelectedPostResource(userId, selectedList);
			return selectedList;
		}
		String errorMsg = result.getErrorMsg();
		if (StringUtils.isNotBlank(errorMsg)) {
			sendToastMessage(errorMsg, Toast.LENGTH_SHORT);
		}
		return null;
	}
	
	// splits the posts into rows of columnCount items each
	List buildViewData(List list) {
		int size = list.size();
		// Example: 5 posts with columnCount 2 give ceil(2.5) = 3 rows, [0,1], [2,3] and [4],
		// because the last row's end is clamped to the size.
		int rowCount = (int) Math.ceil((double) size / columnCount);
		List rows = new ArrayList(rowCount);
		for (int row = 0; row < rowCount; row++) {
			int start = columnCount * row;
			if (start < 0) {
				start = 0;
			}
			int end = (row + 1) * columnCount;
			if (end >= size) {
				end = size;
			}
			List rowItems = new ArrayList(columnCount);
			for (; start < end; start++) {
				// Each element must be a Resource, or the cast throws ClassCastException.
				rowItems.add((Resource) list.get(start));
			}
			rows.add(rowItems);
		}
		return rows;
	}
	
	/**
	 * Returns null without a connection, throws a RuntimeException carrying the server message
	 * when the call fails, and otherwise returns the parsed map, so callers must handle all three
	 * outcomes.
	 */
	static Map retrieveExtraInfos(List list) {
		if (!NetworkUtils.hasConnection()) {
			return null;
		}
		CallResult result = RemoteService.getPostExtraInfo(list);
		if (!result.isSuccess()) {
			throw new RuntimeException(result.getErrorMsg());
		}
		return RemoteJsonParser.extractExtraInfosMap(result);
	}
	
	@Override
	protected final View getContentView() {
		return findViewById(R.id.dailySelected);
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
		tagName = "DailySelectedActivity";
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQ_COMMENT_BACK:
				// Uses the activity's current selectedList, not anything from the returned intent.
				updateExtraInfos(selectedList);
			}
		}
	}

	@Override
	protected void onCreate1(Bundle savedInstanceState) {
		setContentView(R.layout.activity_dailyselected);
		
		// The flag is static and outlives instances, so each new screen resets it.
		finished = false;
		
		
		pulltoRefreshList = (PullToRefreshListView) findViewById(R.id.daily_selected_list);
		pulltoRefreshList.setParentActivity(this);
		pulltoRefreshList.setOnRefreshListener(new DailySelectedRefreshListener(this));
		
		dataSource = RemoteDailySelectedPostDataSource.getRemoteDailySelectedPostDataSource();
		
		loadMoreButton = new Button(this);
        loadMoreButton.setText(R.string.load_more);
		loadMoreButton.setBackgroundResource(R.drawable.tm_btn_general);
		loadMoreButton.setTextColor(getResources().getColor(R.color
				.contentcolor));
        loadMoreButton.setOnClickListener(loadMoreListener);
        
        pulltoRefreshList.addFooterView(loadMoreButton);
		loadMoreButton.setVisibility(View.INVISIBLE);
		
		pulltoRefreshList.setSelection(1);
		
		// userId stays 0 when no id is configured, and that value is passed to the load task.
		if (StringUtils.isNotBlank(Config.getUserId()))
			userId = Integer.valueOf(Config.getUserId());
		
		// The map is created only if absent, so an existing one is kept.
		if (extraInfoMap == null)
			extraInfoMap = new HashMap();
		
		reloadButton = findViewById(R.id.reloadContentFlow);
		reloadButton.setOnClickListener(new DailySelectedSearchClickListener(this));
		
		new DailySelectedLoadTask(this, userId).execute();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The adapter is released only when it holds a media player.
		if (adapter != null && adapter.getMediaPlayer() != null)
		      adapter.destroy();
		
		finished = true;
	}
	
	@Override
	protected void onPause() {
	
		super.onPause();
		if (adapter != null && adapter.getMediaPlayer() != null) {
			// Pauses only when the player's state field equals 1.
			if(adapter.getMediaPlayer().state == 1) {
				adapter.getMediaPlayer().pause();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	/**
	 * Shared by every instance of this activity.
	 */
	public static boolean finished = false;
	
	public void refreshPosts(View v) {
		final ProgressDialog dialog = new ProgressDialog(this);
		dialog.setTitle("请稍候");
		dialog.setMessage("正在获取精选内容..");
		dialog.show();
		new DailySelectedInitTask(this, dialog).execute();
	}
	
	public void updateExtraInfos(List selectedList) {
		// Skips the work when there is no connection or the list is empty.
		if (NetworkUtils.hasConnection() && selectedList.size() != 0) {
			
			new DailySelectedExtraInfoThread(this, selectedList).start();
		}
	}
}
