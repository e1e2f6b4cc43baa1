/*
 * Handles a tap on a print ad. For a logged-in user with a connection, it opens the ad's URL with
 * the session id added in the web view activity.
 */
package com.obmero.babyshow.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.WebviewDetailActivity;
import com.obmero.babyshow.model.Ad;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.NetworkUtils;
import com.obmero.babyshow.utils.StringUtils;

final class PrintAdClickListener implements View.OnClickListener {
	private PrintAdsAdapter adapter;
	private final Ad ad;

	PrintAdClickListener(
			final PrintAdsAdapter adapter,
			final Ad ad) {
		this.adapter = adapter;
		this.ad = ad;
	}

	@Override
	public final void onClick(final View v) {
		// A tap from a logged-out user does nothing and gives no feedback.
		if (Config.isLogin()) {
			if (!NetworkUtils.hasConnection()) {
				// Without a connection, the network error toast is shown and no page opens.
				adapter.activity.sendToastMessage(adapter.activity.getString(R.string.network_error), Toast.LENGTH_SHORT);
			} else {
				final Intent intent = new Intent();
				final String url = ad.getUrl();
				// A blank URL means nothing is started, even when online.
				if (!StringUtils.isBlank(url)) {
					intent.putExtra("url", RemoteService.constructUrlWithSid(url));
					intent.setClass(adapter.activity, WebviewDetailActivity.class);
					adapter.activity.startActivity(intent);
				}
			}
		}
	}
}
