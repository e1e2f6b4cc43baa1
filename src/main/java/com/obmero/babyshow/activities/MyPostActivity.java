/*
 * Shows one user's posts in a pull-to-refresh list where each row holds columnCount resources.
 * onCreate reads the user id from the intent, falling back to the configured id, and takes that
 * user's profile from the cache. It then adds a load-more footer and either shows the cached posts
 * and starts a background load, or, with no cache, loads behind a progress dialog.
 * loadPostResourceFromServer fetches the first page, caches it and rebuilds dataSource.
 * updateResultView regroups a flat list into rows for the grid adapter.
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;
import com.obmero.babyshow.adapter.PostListGridAdapter;
import com.obmero.babyshow.dto.ResourcePagedQuery;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.model.UserProfile;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.resource.datasource.RemoteResourceDataSource;
import com.obmero.babyshow.resource.parse.RemoteJsonParser;
import com.obmero.babyshow.services.CacheService;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.StringUtils;
import com.obmero.babyshow.widget.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MyPostActivity extends
		ContentBaseActivity {

	int userId;
	private UserProfile userProfile;
	List resources;
	Button loadMoreButton;
	PullToRefreshListView listView;
	private PostListGridAdapter adapter;
	// number of resources shown in one grid row
	private int columnCount = 2;
	RemoteResourceDataSource dataSource;
	View.OnClickListener loadMoreListener = new MyPostLoadMoreClickListener(
			this);
	private static int pageSize = 16;

	/**
	 * A null list, or an empty one once listView exists, only hides the footer and leaves the
	 * adapter and its rows as they were.
	 */
	void updateResultView(List resources) {
		if (resources == null || (resources.size() == 0 && listView != null)) {
			loadMoreButton.setVisibility(View.GONE);
			return;
		}
		// convert resource list to resource 2 dimension list
		int resourceSize = resources.size();
		// Rounding up keeps a partial last row: 5 resources in 2 columns give ceil(2.5) = 3 rows,
		// holding indexes [0,1], [2,3] and [4].
		int row = (int) Math.ceil(((double) resourceSize) / (double) columnCount);
		List<List<Resource>> resourceArray = new ArrayList<List<Resource>>(row);
		for (int i = 0; i < row; i++) {
			int fromIndex = i * columnCount < 0 ? 0 : i * columnCount;
			int toIndex = fromIndex;
			if (fromIndex < resourceSize) {
				// The end index is clamped to the list size, so for 5 items the third row runs
				// from 4 to 5 instead of to 6.
				toIndex = (i + 1) * columnCount >= resourceSize ? resourceSize
						: (i + 1) * columnCount;
			}
			List<Resource> row2DArray = new ArrayList<Resource>(columnCount);
			// to list
			for (; fromIndex < toIndex; fromIndex++) {
				row2DArray.add((Resource) resources.get(fromIndex));
			}
			resourceArray.add(row2DArray);
		}

		// The adapter is built once with the profile read in onCreate; later calls only swap the
		// row and flat lists, so the profile it holds is never replaced.
		if (adapter == null) {
			adapter = new PostListGridAdapter(resourceArray, resources, this,
					userProfile);
			listView.setAdapter(adapter);
		} else {
			adapter.setResources(resourceArray, resources);
		}
	}

	@Override
	protected final View getHeaderView() {
		return findViewById(R.id.commonTopBar);
	}

	@Override
	protected final View getContentView() {
		return null;
	}

	@Override
	protected final View getEmptyView() {
		return null;
	}

	@Override
	public void initTag() {
		tagName = "MyPostActivity";
	}

	/**
	 * Always asks for page 0 with pageSize items, so each call reloads from the start instead of
	 * appending. A failed call shows the server's message, or a default text when that is blank,
	 * and returns null. Any exception, including one from building the data source, is logged and
	 * also gives null. On success the parsed list becomes the resources field, is cached under
	 * userId and seeds a new dataSource with the profile's post count and id.
	 */
	public List loadPostResourceFromServer(int userId) {
		try {
			// query resource
			ResourcePagedQuery query = new ResourcePagedQuery();
			query.setPage(0);
			query.setPageSize(pageSize);
			query.setUserId(userId);
			CallResult resourceResult = RemoteService.getPagedResource(query);
			if (!resourceResult.isSuccess()) {
				String errorMsg = resourceResult.getErrorMsg();
				if (StringUtils.isBlank(errorMsg)) {
					errorMsg = "暂时查不到数据哦...";
				}
				sendToastMessage(errorMsg, Toast.LENGTH_SHORT);
				return null;
			} else {
				resources = RemoteJsonParser.parseResources(resourceResult);
				// save resources into cache
				CacheService.savePostResource(userId, resources);
				// keep the data source in memory
				dataSource = new RemoteResourceDataSource(this.userProfile.getPostCount(), resources, this.userProfile.getId());
				return resources;
			}
		} catch (Exception e) {
			DebugUtils.error("MPA.loadPostResourceFromServer", e);
			return null;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_post_activity);

		// find view
		View clsButton = this.findViewById(R.id.closeButton);
		clsButton.setOnClickListener(new MyPostCloseClickListener(this));
		// load resource from cache

		this.userId = getIntent().getIntExtra("userId",
				Integer.parseInt(Config.getUserId()));
		// The profile is read from the cache under the same id used for the post cache; both the
		// adapter and the data source take values from it.
		this.userProfile = CacheService.getUserProfile(userId);
		// find list view
		listView = (PullToRefreshListView) this.findViewById(R.id.postListView);
		listView.setParentActivity(this);
		listView.setOnRefreshListener(new MyPostRefreshListener(this));
		// Set loadMore button
		loadMoreButton = new Button(this);
		loadMoreButton.setText(R.string.to_be_continued);
		loadMoreButton.setBackgroundResource(R.drawable.home_load_more_bg);
		loadMoreButton.setTextColor(this.getResources().getColor(
				R.color.load_more_text_color));
		loadMoreButton.setOnClickListener(this.loadMoreListener);
		// The footer is added here, before updateResultView sets the adapter. Older ListView versions
		// reject footers added after setAdapter.
		listView.addFooterView(loadMoreButton);
		// INVISIBLE keeps the footer's space until results arrive; updateResultView switches it to
		// GONE when there is nothing to show.
		loadMoreButton.setVisibility(View.INVISIBLE);
		// load from local first
		List cachedResources = CacheService.getPostResource(userId);
		// An empty cache is treated like a missing one, so the first screen waits on a server load
		// shown with a dialog.
		if (cachedResources == null || cachedResources.size() == 0) {
			refreshMyPosts(null);
		} else {
			this.updateResultView(cachedResources);
			// Cached posts are drawn first; this background load is started without a dialog.
			new MyPostLoadTask(this, userId)
					.execute(new Void[0]);
		}

	}

	/**
	 * The view argument is unused, which lets onCreate call this with null as well as from a
	 * click. The dialog is shown before the task starts and is passed to it.
	 */
	public void refreshMyPosts(View view) {
		ProgressDialog progress = new ProgressDialog(this);
		progress.setTitle("请稍候");
		progress.setMessage("正在从服务器获取数据...");
		progress.show();
		new MyPostLoadWithDialogTask(this, progress).execute(new Void[0]);
	}
}
