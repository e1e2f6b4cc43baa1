/*
 * Lists the current user's notification messages. onCreate sets the layout, keeps the notification
 * manager and wires the refresh and close buttons. Each onResume dismisses the status-bar
 * notification with id 1, then either shows cached notifications and reloads in the background,
 * or, with an empty cache, calls refreshNotification. refreshNotification hides the refresh button
 * and shows the progress bar before starting its load task. loadNotifications fetches messages and
 * caches them per user; loadAllNotifications fetches follow invitations without caching them.
 */
package com.obmero.babyshow.activities;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;
import com.obmero.babyshow.adapter.NotificationListAdapter;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.resource.parse.RemoteJsonParser;
import com.obmero.babyshow.services.CacheService;
import com.obmero.babyshow.utils.StringUtils;

import java.util.List;

public class NotificationV2Activity extends
		AbstractActivity {

	int userId;
	Button refreshButton;
	private NotificationManager notificationManager;
	NotificationListAdapter adapter;
	ProgressBar progressBar;
	List notifications;

	/**
	 * The request takes no user id; userId is only the cache key. On failure a toast appears only
	 * if the server sent a non-blank message, and null is returned without touching the cache.
	 */
	List loadNotifications(int userId) {
		CallResult result = RemoteService.getMessages();
		List list;
		if (!result.isSuccess()) {
			String errorMsg = result.getErrorMsg();
			if (StringUtils.isNotBlank(errorMsg)) {
				sendToastMessage(errorMsg, Toast.LENGTH_SHORT);
			}
			list = null;
		} else {
			list = RemoteService.queryMessages(result);
			// save notifications into cache
			CacheService.saveNotification(userId, list);
		}
		return list;
	}

	/**
	 * Null or empty lists leave the screen as it is; building the adapter is handed to a task.
	 */
	void showNotifications(List notifications) {
		if (notifications == null || notifications.size() == 0) {
			return;
		}
		new SetupNotificationAdapterTask(this, notifications)
				.execute(new Void[0]);

	}

	/**
	 * Unlike loadNotifications, this neither takes a user id nor caches the parsed invitations.
	 */
	List loadAllNotifications() {
		CallResult result = RemoteService.getFollowMeInvitation();
		List list;
		if (!result.isSuccess()) {
			String errorMsg = result.getErrorMsg();
			if (StringUtils.isNotBlank(errorMsg)) {
				sendToastMessage(errorMsg, Toast.LENGTH_SHORT);
			}
			list = null;
		} else {
			list = RemoteJsonParser.queryFollowInvitations(result);
		}
		return list;
	}

	@Override
	public void initTag() {
		tagName = "NotificationV2Activity";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_notification_v2);

		notificationManager = (NotificationManager) getSystemService(
				Context.NOTIFICATION_SERVICE);
		// The keyboard starts hidden and the window resizes when it opens.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		this.userId = getIntent().getIntExtra("userId",
				Integer.parseInt(Config.getUserId()));
		this.refreshButton = (Button) findViewById(R.id.refreshNotificationButton);
		this.progressBar = (ProgressBar) findViewById(R.id.load_progress);

		refreshButton.setOnClickListener(new RefreshNotificationClickListener(
				this));

		View closeButton = this.findViewById(R.id.closeButton);
		closeButton.setOnClickListener(new CloseNotificationListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so returning to this screen always clears notification id 1.
		notificationManager.cancel(1);
		List cachedNotifications = CacheService.getNotification(userId);
		if (cachedNotifications == null || cachedNotifications.size() == 0) {
			refreshNotification(null);
		} else {
			this.showNotifications(cachedNotifications);
			new LoadNotificationsTask(this).execute(new Void[0]);
		}
	}

	/**
	 * The view argument is unused, so onResume can call this with null.
	 */
	public void refreshNotification(View view) {
		refreshButton.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		new LoadNotificationsWithProgressTask(this)
				.execute(new Void[0]);
	}
}
