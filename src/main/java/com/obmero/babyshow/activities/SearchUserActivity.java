/*
 * Searches users by keyword inside the tab set of SearchUserBaseActivity, showing results in a
 * plain list without paging. onCreate wires the text watcher, clear, search and invite buttons to
 * their handlers, and schedules SearchUserShowKeyboardTask 500 ms later. refreshFollowers shows a
 * progress dialog and starts SearchUserLoadTask. loadUsersFromServer queries by keyword, and
 * displayUsers hands the results to one UserAdapter.
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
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

import java.util.List;
import java.util.Timer;

public class SearchUserActivity extends SearchUserBaseActivity {

	ListView listView;
	UserAdapter userAdapter;
	int userId;
	EditText searchEditText;
	View closeButton;
	private View searchButton;
	private View clearButton;
	/**
	 * The query text read by loadUsersFromServer.
	 */
	String keyword;

	/**
	 * Unlike the paged lists there is no footer. The adapter is created once, then only fed new
	 * arrays.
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
	 * Runs the refresh through uiHandler instead of inline.
	 */
	void postRefresh() {
		uiHandler.post(new SearchUserFollowerRefreshRunnable(this));
	}

	/**
	 * This tab's own button, whose click the base class removes on resume.
	 */
	@Override
	protected final View getSearchBox() {
		return findViewById(R.id.searchUserButton);
	}

	@Override
	public void initTag() {
		tagName = "SearchUserActivity";
	}

	/**
	 * Toasts a non-blank error message and returns null on failure, an empty array when nothing
	 * matches, and the matches otherwise. No list or page state is kept.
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

		setContentView(R.layout.search_user);
		if (StringUtils.isBlank(Config.getUserId())) {
			RemoteService.loginSecurity();
		}
		userId = getIntent().getIntExtra("userId", Integer.parseInt(Config.getUserId()));

		listView = (ListView) findViewById(R.id.searchUserListView);

		closeButton = findViewById(R.id.gobutton);
		closeButton.setOnClickListener(new SearchUserInviteClickListener(this));

		searchEditText = (EditText) findViewById(R.id.editText);
		searchEditText.addTextChangedListener(new SearchUserTextWatcher(this));

		clearButton = findViewById(R.id.cleanButton);
		clearButton.setOnClickListener(new SearchUserClearClickListener(this));

		searchButton = findViewById(R.id.searchButton);
		searchButton.setOnClickListener(new SearchUserSearchClickListener(this));

		// java.util.Timer runs the task on its own thread after 500 ms.
		Timer timer = new Timer();
		timer.schedule(new SearchUserShowKeyboardTask(this), 500);
	}

	/*
	 * @see android.app.Activity#onPause()
	 */
	@Override
	protected void onPause() {
		// Hides the soft keyboard attached to the search field before the screen pauses.
		InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(this.searchEditText.getWindowToken(), 0);

		super.onPause();
	}

	/* Called when the Activity becomes visible. */
	@Override
	public void onResume() {
		// Only the base resume runs, which rewires the back and tab buttons.
		super.onResume();
	}

	/**
	 * The progress dialog is passed to SearchUserLoadTask along with the activity.
	 */
	public void refreshFollowers() {
		ProgressDialog dialog = new ProgressDialog(this);
		dialog.setTitle("请稍候");
		dialog.setMessage("正在搜索用户..");
		dialog.show();
		new SearchUserLoadTask(this, dialog).execute();
	}

}
