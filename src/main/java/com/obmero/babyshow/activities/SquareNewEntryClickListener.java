/*
 * Opens the destination for one square entry. Offline, only the network_error toast appears.
 * Online, it first records the entry's id and update time in Config, then routes on the entry's
 * tab items: a single print tab opens PrintingManagerActivity, and any other list opens
 * WebviewDetailActivity with the tabs.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.detail.PrintingManagerActivity;
import com.obmero.babyshow.model.SquareEntryItem;
import com.obmero.babyshow.model.TabItem;
import com.obmero.babyshow.utils.NetworkUtils;

import java.io.Serializable;
import java.util.List;

final class SquareNewEntryClickListener implements View.OnClickListener {

	private SquareNewActivity activity;
	private final SquareEntryItem entry;

	SquareNewEntryClickListener(SquareNewActivity activity, SquareEntryItem entry) {
		this.activity = activity;
		this.entry = entry;
	}

	@Override
	public final void onClick(View v) {
		if (!NetworkUtils.hasConnection()) {
			this.activity.sendToastMessage(
					activity.getString(R.string.network_error), Toast.LENGTH_SHORT);
		} else {
			// This is recorded before tabItems is checked, so even an entry with no tabs gets its
			// update time stored.
			Config.setSquareEntriesNeedUpdateNotice(
					String.valueOf(this.entry.getId()), this.entry.getUpdateTime());
			List<TabItem> tabItems = this.entry.getTabItems();
			// A null tab list opens nothing after the record above.
			if (null != tabItems) {
				if (1 == tabItems.size()) {
					if ("babyshow://print".equals(tabItems.get(0).getUrl())) {
						Intent printingManagerIntent = new Intent();
						printingManagerIntent.setClass(this.activity,
								PrintingManagerActivity.class);
						this.activity.startActivity(printingManagerIntent);
					} else {
						Intent webDetailIntent = new Intent();
						webDetailIntent.putExtra("tabItems", (Serializable) tabItems);
						webDetailIntent.setClass(this.activity, WebviewDetailActivity.class);
						this.activity.startActivity(webDetailIntent);
					}
				} else {
					// Two or more tabs, and also an empty list, reach this branch. The list must
					// be Serializable, or the cast throws.
					Intent webDetailIntent = new Intent();
					webDetailIntent.putExtra("tabItems", (Serializable) tabItems);
					webDetailIntent.setClass(this.activity, WebviewDetailActivity.class);
					this.activity.startActivity(webDetailIntent);
				}
			}
		}
	}

}
