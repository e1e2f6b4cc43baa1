/*
 * Shows a list of friends from the share platform named in the intent and tracks follow changes
 * made in it. onCreate reads the share type name, the title and an optional serialized friend list
 * from the intent. A missing list triggers refreshOpenFriends, a non-empty one is shown directly,
 * and an empty one shows nothing. followStatusMap is created on first use and shared with the
 * adapter. The back key returns RESULT_OK with ChangedFollowing only when that map has entries.
 */
package com.obmero.babyshow.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.adapter.OpenFriendsAdapter;
import com.obmero.babyshow.constants.ShareType;
import com.obmero.babyshow.model.OpenFriend;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.resource.parse.RemoteJsonParser;
import com.obmero.babyshow.utils.NetworkUtils;
import com.obmero.babyshow.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OpenFriendsActivity extends
		AbstractActivity {

	private List openFriends;
	private Map followStatusMap;
	private ListView listView;
	private OpenFriendsAdapter adapter;
	String shareTypeName;

	String title;

	/**
	 * The first call builds the adapter with the shared follow map; later calls only replace the
	 * users it shows.
	 */
	void showFriends(OpenFriend[] users) {
		if (adapter == null) {
			adapter = new OpenFriendsAdapter(users, this,
					getFollowStatusMap());
			listView.setAdapter(adapter);
		} else {
			adapter.setUsers(users);
		}
	}

	/**
	 * Created on first access and then reused, so the adapter and onKeyDown always read the same
	 * map.
	 */
	public Map getFollowStatusMap() {
		if (this.followStatusMap == null) {
			this.followStatusMap = new HashMap();
			return this.followStatusMap;
		}
		return this.followStatusMap;
	}

	@Override
	public void initTag() {
		tagName = "OpenFriendsActivity";
	}

	/**
	 * Returns null when the call fails. It returns an empty array when parsing yields null or no
	 * friends, and otherwise an array of the same length, e.g. 3 parsed friends give a 3-element
	 * array.
	 */
	public OpenFriend[] loadOpenFriendsFromServer(ShareType shareType) {
		CallResult result = RemoteService.getOpenFriendsInMige(shareType);
		OpenFriend[] users = null;
		if (!result.isSuccess()) {
			String errorMsg = result.getErrorMsg();
			if (StringUtils.isNotBlank(errorMsg)) {
				sendToastMessage(errorMsg, Toast.LENGTH_SHORT);
			}
		} else {
			List friends = RemoteJsonParser
					.parseOpenFriends(result);
			if (friends != null && friends.size() != 0) {

				users = new OpenFriend[friends.size()];
				users = (OpenFriend[]) friends.toArray(users);
			} else {
				users = new OpenFriend[] {};
			}

		}

		return users;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.open_friends_activity);
		this.shareTypeName = getIntent().getStringExtra("ShareType");
		title = getIntent().getStringExtra("title");
		openFriends = (List) getIntent().getSerializableExtra(
				"openFriends");
		// find list view
		listView = (ListView) this.findViewById(R.id.followedListView);

		// Set Title if present
		TextView titleView = (TextView) this.findViewById(R.id.tabFollowing);
		if (StringUtils.isNotBlank(title)) {
			titleView.setText(title);
		}
		// find view and add listener
		View closeButton = this.findViewById(R.id.closeButton);
		closeButton.setOnClickListener(new OpenFriendsDoneClickListener(this));

		// Only a missing list triggers a load; an empty list that was passed in leaves the list
		// view without an adapter.
		if (openFriends == null) {
			refreshOpenFriends(ShareType.getByString(shareTypeName));
		} else if (openFriends != null && openFriends.size() > 0) {
			OpenFriend[] arrays = new OpenFriend[openFriends.size()];
			arrays = (OpenFriend[]) openFriends
					.toArray(arrays);
			this.showFriends(arrays);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// With no recorded follow changes the activity finishes without setting a result.
			if (!this.getFollowStatusMap().isEmpty()) {
				Intent intent = new Intent();
				intent.putExtra("ChangedFollowing", true);
				OpenFriendsActivity.this.setResult(Activity.RESULT_OK, intent);
			}
			OpenFriendsActivity.this.finish();
		} else {
			// Other keys are reported as unhandled, so they keep their default handling; back is
			// consumed by returning true.
			return false;
		}
		return true;
	}

	@Override
	protected void onStop() {
		// The friend list is emptied and dropped on every stop, so openFriends is null afterwards.
		if (openFriends != null) {
			openFriends.clear();
			openFriends = null;
		}
		super.onStop();
	}

	public void refreshOpenFriends(ShareType type) {
		// Without a connection only a toast is shown; no dialog or load task is started.
		if (!NetworkUtils.hasConnection()) {
			sendToastMessage(getString(R.string.network_connection_needed),
					Toast.LENGTH_SHORT);
			return;
		}
		ProgressDialog progress = new ProgressDialog(this);
		progress.setTitle("请稍候");
		progress.setMessage("正在加载" + title + "..");
		progress.show();
		new OpenFriendsLoadTask(this, type, progress)
				.execute(new Void[0]);

	}
}
