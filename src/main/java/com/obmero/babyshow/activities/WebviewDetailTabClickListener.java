/*
 * Tab click handler for the web detail screen. With a network connection, it resets every tab in
 * tabContainer to the normal color with its indicator hidden, highlights this tab, and loads the
 * tab's URL as built by RemoteService.constructUrlWithSid.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.model.TabItem;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.NetworkUtils;

final class WebviewDetailTabClickListener implements View.OnClickListener {
	private WebviewDetailActivity activity;
	private final TextView label;
	private final View indicator;
	private final TabItem tabItem;
	
	WebviewDetailTabClickListener(WebviewDetailActivity activity, TextView label, View indicator, TabItem tabItem) {
		this.activity = activity;
		this.label = label;
		this.indicator = indicator;
		this.tabItem = tabItem;
	}
	
	@Override
	public final void onClick(View view) {
		// Without a connection, only a toast appears; the tab styling and the current page stay as
		// they are.
		if (NetworkUtils.hasConnection()) {
			int tabCount = activity.tabContainer.getChildCount();
			// Each child must contain gallery_tab and gallery_tab_indicator views, or the cast or
			// the lookup fails.
			for (int i = 0; i < tabCount; i++) {
				TextView tabLabel = ((TextView) (activity.tabContainer.getChildAt(i).findViewById(R.id.gallery_tab)));
				tabLabel.setTextColor(activity.getResources().getColor(R.color.dark_gray_bg_color));
				activity.tabContainer.getChildAt(i).findViewById(R.id.gallery_tab_indicator).setVisibility(View.INVISIBLE);
			}
			label.setTextColor(activity.getResources().getColor(R.color.highlight_bg_color));
			indicator.setVisibility(View.VISIBLE);
			// updatedUrl is cleared before loading; WebviewDetailWebClient sets it again when the
			// new page finishes.
			activity.updatedUrl = "";
			activity.url = RemoteService.constructUrlWithSid(tabItem.getUrl());
	        activity.loadPage();
		} else {
			activity.sendToastMessage(activity.getString(R.string.network_connection_none), Toast.LENGTH_SHORT);
		}
	}

}
