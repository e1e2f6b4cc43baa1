/*
 * Refresh button listener for the notification screen: with no network it shows the
 * no-data-connection hint and stops, otherwise it asks the activity to refresh with the clicked
 * view.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.utils.NetworkUtils;

final class RefreshNotificationClickListener implements View.OnClickListener {

	public RefreshNotificationClickListener(NotificationV2Activity activity) {
		this.activity = activity;
	}

	private NotificationV2Activity activity;

	@Override
	public final void onClick(final View v) {
		if (!NetworkUtils.hasConnection()) {
			activity.sendToastMessage(activity.getString(R.string.hint_no_data_connection), Toast.LENGTH_SHORT);
			return;
		}

		activity.refreshNotification(v);
	}

}
