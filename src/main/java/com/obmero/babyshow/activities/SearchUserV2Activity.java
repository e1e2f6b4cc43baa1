/*
 * Searches users by keyword on a standalone screen with its own back button and follow-status map.
 * A search needs at least two typed characters. onCreate wires the text watcher, clear, search,
 * invite and back buttons, and schedules SearchUserV2ShowKeyboardTask after 500 ms.
 * refreshFollowers checks the input length, shows a progress dialog and starts
 * SearchUserV2LoadTask. loadUsersFromServer queries by keyword, and displayUsers fills a single
 * UserAdapter.
 */
package com.obmero.babyshow.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;
import com.obmero.babyshow.adapter.UserAdapter;
import com.obmero.babyshow.model.UserProfile;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.resource.parse.RemoteJsonParser;
import com.obmero.babyshow.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public class SearchUserV2Activity extends AbstractActivity {

	ListView listView;
	UserAdapter userAdapter;
	int userId;
	EditText searchEditText;
	View closeButton;
	private View searchButton;
	private View clearButton;
	/**
	 * The search text that loadUsersFromServer sends to the server.
	 */
	String keyword;

	/**
	 * Lazily created and shared with UserAdapter. Any entry makes the back key return
	 * ChangedFollowing.
	 */
	private Map followStatusMap;

	/**
	 * No paging here: the adapter is built once, and later calls swap its users.
	 */
	void displayUsers(UserProfile[] accounts) {
		if (userAdapter == null) {
			userAdapter = new UserAdapter(accounts, this, getFollowStatusMap());
			listView.setAdapter(userAdapter);
		} else {
			userAdapter.setUsers(accounts);
		}
	}

	/**
	 * Hands the refresh to uiHandler instead of running it inline.
	 */
	void postRefresh() {
		uiHandler.post(new SearchUserV2FollowerRefreshRunnable(this));
	}

	public Map getFollowStatusMap() {
		if (this.followStatusMap == null) {
			followStatusMap = new HashMap();
		}
		return followStatusMap;
	}

	@Override
	public void initTag() {
		tagName = "SearchUserV2Activity";
	}

	/**
	 * On failure, shows any non-blank error as a toast and returns null. It returns an empty array
	 * for no matches and the profiles otherwise.
	 */
	public UserProfile[] loadUsersFromServer(int page) {
		UserProfile[] accounts = null;
		CallResult result = RemoteService.getSearchUsers(keyword);
		if (!result.isSuccess()) {
			String alert = result.getErrorMsg();
			if (StringUtils.isNotBlank(alert)) {
				sendToastMessage(alert, Toast.LENGTH_SHORT);
			}
		} else {
			List _accounts = RemoteJsonParser.extractUserProfilesFromJsonArray(result);
			if (_accounts == null || _accounts.size() == 0) {
				accounts = new UserProfile[0];
			} else {
				accounts = (UserProfile[]) _accounts.toArray(new UserProfile[_accounts.size()]);
			}
		}
		return accounts;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.search_user_v2);
		if (StringUtils.isBlank(Config.getUserId())) {
			RemoteService.loginSecurity();
		}
		// Config.getUserId() is parsed for the default before the extra is read, so it must be
		// numeric.
		userId = getIntent().getIntExtra("userId", Integer.parseInt(Config.getUserId()));

		listView = (ListView) findViewById(R.id.searchUserListView);

		closeButton = findViewById(R.id.gobutton);
		closeButton.setOnClickListener(new SearchUserV2InviteClickListener(this));

		searchEditText = (EditText) findViewById(R.id.editText);
		searchEditText.addTextChangedListener(new SearchUserV2TextWatcher(this));

		clearButton = findViewById(R.id.cleanButton);
		clearButton.setOnClickListener(new SearchUserV2ClearClickListener(this));

		searchButton = findViewById(R.id.searchButton);
		searchButton.setOnClickListener(new SearchUserV2SearchClickListener(this));

		findViewById(R.id.backButton).setOnClickListener(new SearchUserV2BackClickListener(this));

		Timer timer = new Timer();
		// java.util.Timer runs this task on a background thread 500 ms after creation.
		timer.schedule(new SearchUserV2ShowKeyboardTask(this), 500);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Sets RESULT_OK with ChangedFollowing only when a follow change was recorded. Back is
			// always consumed.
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

	/*
	 * @see android.app.Activity#onPause()
	 */
	@Override
	protected void onPause() {
		InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
		// Hides the keyboard tied to the search field before pausing.
		inputMethodManager.hideSoftInputFromWindow(this.searchEditText.getWindowToken(), 0);

		super.onPause();
	}

	public void refreshFollowers() {
		// The length is checked on the field's current text, not on keyword. "a" is refused with a
		// toast, while "ab" goes ahead.
		if (2 > searchEditText.getText().toString().length()) {
			sendToastMessage("搜索关键字不能低于两个哦", Toast.LENGTH_SHORT);
			return;
		}
		// The progress dialog is handed to SearchUserV2LoadTask together with the activity.
		ProgressDialog dialog = new ProgressDialog(this);
		dialog.setTitle("请稍候");
		dialog.setMessage("正在搜索用户..");
		dialog.show();
		new SearchUserV2LoadTask(this, dialog).execute();
	}

}
